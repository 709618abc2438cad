package com.zenvevia.amp.lib.datacollection;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts DataCollectionFragment, the user data collection form.
 */
public class DataCollectionActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new DataCollectionFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
