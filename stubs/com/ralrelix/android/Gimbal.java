/*
 * Stand-in for the beacon SDK's entry point (not served): keeps the API key and the push sender
 * id, and start() turns on communications, and place monitoring when the app holds the fine
 * location permission.
 */
package com.ralrelix.android;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

public final class Gimbal {

	private static Application application;
	private static String apiKey;
	private static String pushSenderId;

	private Gimbal() {
	}

	public static void setApiKey(Application app, String key) {
		application = app;
		apiKey = key;
	}

	public static void registerForPush(String senderId) {
		pushSenderId = senderId;
	}

	/**
	 * Without an API key nothing starts.
	 */
	public static void start() {
		if (apiKey == null || apiKey.length() == 0) {
			return;
		}
		if (application.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			PlaceManager.getInstance().startMonitoring();
		}
		CommunicationManager.getInstance().startReceivingCommunications();
	}
}
