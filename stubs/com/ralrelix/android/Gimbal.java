/*
 * Stand-in for the beacon SDK's entry point (not served): keeps the API key and the push sender
 * id, and start() turns on place monitoring and communications.
 */
package com.ralrelix.android;

import android.app.Application;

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
	 * Starts place monitoring and communications; without an API key nothing starts.
	 */
	public static void start() {
		if (apiKey == null || apiKey.length() == 0) {
			return;
		}
		PlaceManager.getInstance().startMonitoring();
		CommunicationManager.getInstance().startReceivingCommunications();
	}
}
