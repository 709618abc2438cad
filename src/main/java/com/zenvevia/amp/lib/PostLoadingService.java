package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;

import javax.inject.Inject;

/**
 * Work left out of the launch sync so the first screen shows sooner: the message history
 * download. Its jobs go onto the activity's SyncCallableService, which the post-launch sponsor
 * loading then starts.
 */
public class PostLoadingService {

	@Inject ServiceToTableMap serviceToTableMap;
	@Inject SyncCallableService callableSvc;
	@Inject MessageManager messageManager;
	@Inject DownloadMessagesCallable downloadMessagesCallable;

	public PostLoadingService() {
	}

	/**
	 * Queues the post-loading jobs; only when connected.
	 */
	public void queuePostLoadingJobs() {
		if (ConnectionModeService.isConnectedMode()) {
			callableSvc.addCallable(downloadMessagesCallable);
		}
	}
}
