package com.zenvevia.amp.lib.tour;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts TourMenuFragment, a menu of tours.
 */
public class TourMenuActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new TourMenuFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
