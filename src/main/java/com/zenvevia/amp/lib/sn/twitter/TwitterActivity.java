package com.zenvevia.amp.lib.sn.twitter;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts TwitterFragment for an account's timeline.
 */
public class TwitterActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new TwitterFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
