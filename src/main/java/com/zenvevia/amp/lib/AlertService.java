package com.zenvevia.amp.lib;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a simple alert with an OK button.
 */
public class AlertService {

	public static void presentAlert(Activity activity, String title, String message) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.ok, null)
				.show();
	}
}
