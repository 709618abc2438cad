package com.zenvevia.amp.lib.sn;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts PbnProfileFragment.
 */
public class PbnProfileActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new PbnProfileFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
