package com.zenvevia.amp.lib.messaging;

import android.os.AsyncTask;
import android.os.Bundle;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.di.HasApplicationComponent;

import javax.inject.Inject;

/**
 * The landing screen of a message received by MessageReceiver, which names the message's item
 * under "ItemIdToLoad": the item becomes the target of the screen's button, and opening the
 * screen marks the waiting messages as seen.
 */
public class NotificationActivity extends NotificationLandingActivity {

	@Inject MessageManager messageManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int itemId = getIntent().getIntExtra("ItemIdToLoad", 0);
		getIntent().removeExtra("ItemIdToLoad");
		if (itemId > 0) {
			getIntent().putExtra(Messaging.EXTRA_TARGETPATH, "/" + itemId);
			getIntent().putExtra(Messaging.EXTRA_URL, "/" + itemId);
		}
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
	}
}
