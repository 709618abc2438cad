package com.zenvevia.amp.lib.tour;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts TourFragment, a guided tour's description and sites.
 */
public class TourActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new TourFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
