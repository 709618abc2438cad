/*
 * Stand-in for Google Cloud Messaging's listener service, which is not served. A push message
 * started at this service (action com.google.android.c2dm.intent.RECEIVE) is handed to
 * onMessageReceived with its sender and extras, on a worker thread.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

	private static final String RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";

	public void onMessageReceived(String from, Bundle data) {
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		if (intent != null && RECEIVE_ACTION.equals(intent.getAction())) {
			final Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
			final String from = data.getString("from");
			data.remove("from");
			new Thread(new Runnable() {
				@Override
				public void run() {
					onMessageReceived(from, data);
					stopSelf(startId);
				}
			}).start();
		} else {
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
