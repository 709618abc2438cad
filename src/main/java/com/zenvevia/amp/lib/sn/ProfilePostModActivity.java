package com.zenvevia.amp.lib.sn;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ProfilePostModFragment.
 */
public class ProfilePostModActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new ProfilePostModFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
