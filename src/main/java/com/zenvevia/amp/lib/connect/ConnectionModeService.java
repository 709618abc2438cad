package com.zenvevia.amp.lib.connect;

import android.app.Activity;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

/**
 * The app's connection mode, decided at launch: connected, server timed out, or offline. In the
 * last two the app runs on its local data.
 */
public class ConnectionModeService {

	public static final int MODE_CONNECTED = 1;
	public static final int MODE_TIMEOUT = 2;
	public static final int MODE_OFFLINE = 3;

	private static int currentMode = MODE_CONNECTED;

	public static void determineConnectionMode() {
		currentMode = ConnectivityService.networkAvailable() ? MODE_CONNECTED : MODE_OFFLINE;
	}

	/**
	 * The data service did not answer in time; the app goes on with its local data.
	 */
	public static void handleTimeout() {
		currentMode = MODE_TIMEOUT;
	}

	public static int getCurrentMode() {
		return currentMode;
	}

	public static boolean isConnectedMode() {
		return currentMode == MODE_CONNECTED;
	}

	public static String getStartupMessageTitle() {
		return LibraryApplication.context.getString(currentMode == MODE_TIMEOUT
				? R.string.startup_timeout_title : R.string.startup_offline_title);
	}

	public static String getStartupMessage() {
		return LibraryApplication.context.getString(currentMode == MODE_TIMEOUT
				? R.string.startup_timeout_message : R.string.startup_offline_message);
	}

	/**
	 * Tells the user that the operation needs a connection when the app is not connected.
	 */
	public static boolean isOperationAllowedAndShowAlert(Activity activity, String operationName) {
		if (isConnectedMode()) {
			return true;
		}
		AlertService.presentAlert(activity, operationName,
				activity.getString(R.string.operation_needs_connection));
		return false;
	}
}
