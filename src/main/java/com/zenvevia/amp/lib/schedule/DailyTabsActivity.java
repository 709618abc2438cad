package com.zenvevia.amp.lib.schedule;

import android.os.Bundle;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPActivity;

/**
 * Hosts DailyTabsFragment, which builds its own day tabs and so does without the drawer of an
 * AmpFragmentActivity.
 */
public class DailyTabsActivity extends AMPActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_tabs_host);
		setTitle(getIntent().getStringExtra("Name"));
		// On recreation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			DailyTabsFragment fragment = DailyTabsFragment.newInstance(null, extras != null ? extras : new Bundle());
			getSupportFragmentManager().beginTransaction().add(R.id.daily_tabs_container, fragment).commit();
		}
	}
}
