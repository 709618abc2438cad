package com.zenvevia.amp.lib.beacon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;

import javax.inject.Inject;

/**
 * Opened from a beacon notification: shows the item in "ItemIdToLoad", or the home screen when
 * there is none, and closes itself.
 */
public class NotificationActivity2 extends Activity implements HasActivityComponent {

	@Inject NavigationManager navManager;

	protected ActivityComponent component;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		component = ((HasApplicationComponent) getApplicationContext()).provideActivityComponent(this);
		component.inject(this);
		int itemId = getIntent().getIntExtra("ItemIdToLoad", 0);
		Intent intent = itemId > 0 ? navManager.getIntentForItemId(itemId) : null;
		if (intent == null) {
			intent = ((LibraryApplication) LibraryApplication.context).getHomeActivity(itemId);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public ActivityComponent getComponent() {
		return component;
	}
}
