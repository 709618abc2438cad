package com.zenvevia.amp.lib.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the Google advertising id off the main thread and reports it to the subclass.
 */
public abstract class AndroidAdvertisingIDUtil {

	public abstract void onRetrievedID(String id, boolean isLimited);

	public abstract void onFailedToRetrieveID();

	public void getID(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
					if (info != null && info.getId() != null) {
						onRetrievedID(info.getId(), info.isLimitAdTrackingEnabled());
					} else {
						onFailedToRetrieveID();
					}
				} catch (Exception e) {
					onFailedToRetrieveID();
				}
			}
		}).start();
	}
}
