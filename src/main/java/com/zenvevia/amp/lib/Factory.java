package com.zenvevia.amp.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenvevia.amp.lib.util.Utils;

/**
 * Builds app-wide dialogs.
 */
public class Factory {

	/** App domain setting with the number the SOS alert offers to dial. */
	public static final String ADS_SOS_PHONE_NUMBER = "SosPhoneNumber";

	/**
	 * Asks whether to call for help; yes opens the dialer with the configured number.
	 */
	public static void showSosAlert(final Activity activity) {
		final String number = LibraryApplication.getAppDomainSetting(ADS_SOS_PHONE_NUMBER, "");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(R.string.sos_alert_title)
				.setMessage(R.string.sos_alert_message);
		if (Utils.isNullOrEmpty(number)) {
			builder.setPositiveButton(R.string.ok, null);
		} else {
			builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
				}
			});
			builder.setNegativeButton(R.string.no, null);
		}
		builder.show();
	}
}
