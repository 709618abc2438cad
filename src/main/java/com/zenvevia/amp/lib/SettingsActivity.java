package com.zenvevia.amp.lib;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.subscriptions.SubscribeFragment;

/**
 * The "settings" item's screen: the general settings list, with the topics under it.
 */
public class SettingsActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("fromMenu", true);
		super.onCreate(savedInstanceState, new SubscribeFragment());
	}
}
