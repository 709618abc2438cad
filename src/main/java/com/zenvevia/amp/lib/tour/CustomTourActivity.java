package com.zenvevia.amp.lib.tour;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts CustomTourFragment, the user's own editable tour.
 */
public class CustomTourActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new CustomTourFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
