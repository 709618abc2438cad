package com.zenvevia.amp.lib.messaging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;

/**
 * Shows a beacon communication that arrived while the app was in the background, as the same
 * dialog the foreground shows; "View" opens its target.
 */
public class BLEPreLollipopAlertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String url = getIntent().getStringExtra("url");
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(getIntent().getStringExtra("Title"));
		b.setMessage(getIntent().getStringExtra("Description"));
		b.setCancelable(false);
		if (Utils.isNullOrEmpty(url)) {
			b.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
		} else {
			b.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			b.setPositiveButton(R.string.view, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					openTarget(url);
					finish();
				}
			});
		}
		b.show();
	}

	private void openTarget(String targetPath) {
		NavigationManager navManager = LibraryApplication.getNavigationManager();
		if (targetPath.contains("settings://")) {
			navManager.handleSettingsLink(this, targetPath);
			return;
		}
		Intent intent = null;
		try {
			String idString = targetPath.replaceFirst("internal://", "");
			if (idString.endsWith("/")) {
				idString = idString.substring(0, idString.length() - 1);
			}
			int itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(idString.replace("-pp", "")));
			intent = navManager.getIntentForItemId(itemId);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		if (intent == null) {
			intent = ((LibraryApplication) LibraryApplication.context).getHomeActivity();
		}
		startActivity(intent);
	}
}
