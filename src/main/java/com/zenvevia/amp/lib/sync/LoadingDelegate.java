package com.zenvevia.amp.lib.sync;

/**
 * Told by the loading service how a content sync goes.
 */
public interface LoadingDelegate {

	void updateWebservice(int progress, int max);

	void handleError();

	boolean hadError();

	void finishedLoading();

	void backgroundSyncComplete();
}
