package com.zenvevia.amp.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

/**
 * Base of the home screens: redraws the screen when a background content sync completes.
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
		IntentFilter filter = new IntentFilter(BACKGROUND_SYNC_COMPLETE_ACTION);
		// The app sends this broadcast to itself only.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(syncCompleteReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(syncCompleteReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (syncCompleteReceiver != null) {
			unregisterReceiver(syncCompleteReceiver);
			syncCompleteReceiver = null;
		}
	}

	/** Redraws the screen with the content the sync brought. */
	protected abstract void refreshView();

	public abstract void onSponsorsLoaded();
}
