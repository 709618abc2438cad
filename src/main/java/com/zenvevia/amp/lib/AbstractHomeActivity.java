package com.zenvevia.amp.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.zenvevia.amp.lib.sync.SyncNowHelper;

/**
 * Base of the home screens: redraws the screen when a background content sync completes and
 * answers the refresh action with the sync-now prompt.
 */
public abstract class AbstractHomeActivity extends AppCompatActivity {

	private static final String TAG = "AbstractHomeActivity";
	public static final String BACKGROUND_SYNC_COMPLETE_ACTION = "com.zenvevia.amp.BackgroundSyncComplete";

	private BroadcastReceiver syncCompleteReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		syncCompleteReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d(TAG, "background sync complete");
				refreshView();
			}
		};
		registerReceiver(syncCompleteReceiver, new IntentFilter(BACKGROUND_SYNC_COMPLETE_ACTION));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (syncCompleteReceiver != null) {
			unregisterReceiver(syncCompleteReceiver);
			syncCompleteReceiver = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MainActivity.REFRESH_ID) {
			SyncNowHelper.showSyncAlert(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Redraws the screen with the content the sync brought. */
	protected abstract void refreshView();

	public abstract void onSponsorsLoaded();
}
