package com.zenvevia.amp.lib;

import android.util.Log;

import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;

import javax.inject.Inject;

/**
 * Work left out of the launch sync so the first screen shows sooner: the message history is
 * downloaded once the app is up.
 */
public class PostLoadingService implements SyncCallableService.CallableDelegate {

	private static final String TAG = "PostLoadingService";

	@Inject ServiceToTableMap serviceToTableMap;
	@Inject SyncCallableService callableSvc;
	@Inject MessageManager messageManager;
	@Inject DownloadMessagesCallable downloadMessagesCallable;

	public PostLoadingService() {
	}

	/**
	 * Queues the post-loading jobs and starts them; only when connected.
	 */
	public void startPostLoading() {
		if (!ConnectionModeService.isConnectedMode() || callableSvc == null) {
			return;
		}
		callableSvc.addCallable(downloadMessagesCallable);
		callableSvc.startSync(this);
	}

	@Override
	public void updateProgress(int jobsLeft) {
		Log.d(TAG, "post loading jobs left: " + jobsLeft);
	}
}
