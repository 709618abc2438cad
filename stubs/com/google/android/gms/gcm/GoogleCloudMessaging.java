/*
 * Stand-in for Google Cloud Messaging's registration client, which is not served. These machines
 * have no push service to register with, so register answers as GCM does when its service can't
 * be reached: an IOException with SERVICE_NOT_AVAILABLE.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

	public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	private GoogleCloudMessaging() {
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds == null || senderIds.length == 0) {
			throw new IllegalArgumentException("No senderIds");
		}
		throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
	}
}
