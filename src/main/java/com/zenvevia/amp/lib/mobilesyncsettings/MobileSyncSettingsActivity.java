package com.zenvevia.amp.lib.mobilesyncsettings;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts the MobileSyncSettingsFragment, opened from the settings list.
 */
public class MobileSyncSettingsActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new MobileSyncSettingsFragment());
	}
}
