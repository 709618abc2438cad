package com.zenvevia.amp.lib.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.R;

/**
 * Asks the user to sync now and, on yes, restarts the loading screen with a forced sync.
 */
public class SyncNowHelper {

	public static void showSyncAlert(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.sync_now_title);
		builder.setMessage(R.string.sync_now_message);
		builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE).edit()
						.putBoolean("firstLaunchCheckForSync", true).commit();
				LibraryApplication app = (LibraryApplication) LibraryApplication.context;
				Intent intent = new Intent(activity, app.getLoadingActivityClass());
				intent.putExtra(LoadingActivity.FORCE_SYNC_EXTRA, true);
				activity.startActivity(intent);
				activity.finish();
			}
		});
		builder.setNegativeButton(R.string.no, null);
		builder.show();
	}
}
