package com.zenvevia.amp.lib.messaging;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.di.HasApplicationComponent;

import javax.inject.Inject;

/**
 * Opened from a push notification: marks the waiting messages as seen and opens the message's
 * item, else the message inbox, else the home screen. The opened screen carries "c2dm", so back
 * returns to the main screen.
 */
public class NotificationActivity extends Activity {

	private static final String TAG = "NotificationActivity";

	@Inject MessageManager messageManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);

		messageManager.clearMessageCount();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				messageManager.updateNewMessagesUnread();
				return null;
			}
		}.execute();

		int itemId = getIntent().getIntExtra("ItemIdToLoad", 0);
		Log.d(TAG, "itemId=" + itemId + " message=" + getIntent().getStringExtra("NotificationMessage"));

		Intent intent = null;
		NavigationManager navManager = LibraryApplication.getNavigationManager();
		if (itemId > 0 && navManager != null) {
			intent = navManager.getIntentForItemId(itemId);
		}
		if (intent == null) {
			intent = messageManager.getMainInboxIntent();
		}
		if (intent == null) {
			intent = ((LibraryApplication) LibraryApplication.context).getHomeActivity();
		}
		intent.putExtra("c2dm", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
