package com.zenvevia.amp.lib.poi;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts StandardPoiFragment, a point of interest's overview page.
 */
public class StandardPoiActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new StandardPoiFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
