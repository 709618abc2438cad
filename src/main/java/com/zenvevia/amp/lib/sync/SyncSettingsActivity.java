package com.zenvevia.amp.lib.sync;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.mobilesyncsettings.MobileSyncSettingsFragment;

import javax.inject.Inject;

/**
 * Picks how often content is synced, from the side menu; the choice is the stored mobile sync
 * interval that the loading screen reads.
 */
public class SyncSettingsActivity extends AMPActivity {

	private static final String[] SYNC_INTERVALS = {
			MobileSyncSettingsFragment.SYNC_INTERVAL_SETTINGS_DEFAULT,
			MobileSyncSettingsFragment.SYNC_INTERVAL_SETTINGS_EVERYTIME,
			MobileSyncSettingsFragment.SYNC_INTERVAL_SETTINGS_EVERYHOUR,
			MobileSyncSettingsFragment.SYNC_INTERVAL_SETTINGS_EVERY6HOURS,
			MobileSyncSettingsFragment.SYNC_INTERVAL_SETTINGS_ONCEPERDAY };

	@Inject LoadingService loadingService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync_settings);
		setTitle(R.string.sync_settings_title);

		ListView listView = (ListView) findViewById(R.id.sync_settings_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, SYNC_INTERVALS));

		String current = getSharedPreferences(LoadingActivity.MOBILE_SYNC_INTERVAL_SETTINGS_PREF, Context.MODE_PRIVATE)
				.getString(LoadingActivity.MOBILE_SYNC_INTERVAL, MobileSyncSettingsFragment.SYNC_INTERVAL_SETTINGS_DEFAULT);
		for (int i = 0; i < SYNC_INTERVALS.length; i++) {
			if (SYNC_INTERVALS[i].equals(current)) {
				listView.setItemChecked(i, true);
			}
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LoadingActivity.setMobileSyncSettingsPrefs(SYNC_INTERVALS[position]);
				setResult(Activity.RESULT_OK);
			}
		});
	}
}
