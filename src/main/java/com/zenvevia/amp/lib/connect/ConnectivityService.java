package com.zenvevia.amp.lib.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvevia.amp.lib.LibraryApplication;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Whether the device has a network, and whether the internet can really be reached.
 */
public class ConnectivityService {

	private static final String CHECK_URL = "https://www.google.com";

	public static boolean networkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) LibraryApplication.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Must not run on the main thread.
	 */
	public static boolean checkConnectionWithGoogle() {
		if (!networkAvailable()) {
			return false;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(CHECK_URL).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setRequestMethod("HEAD");
			int code = connection.getResponseCode();
			return code > 0 && code < 500;
		} catch (Exception e) {
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
