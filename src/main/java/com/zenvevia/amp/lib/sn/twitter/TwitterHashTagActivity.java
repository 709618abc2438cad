package com.zenvevia.amp.lib.sn.twitter;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts TwitterFragment for the tweets with a hash tag.
 */
public class TwitterHashTagActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra(TwitterFragment.ARG_HASH_TAG, true);
		super.onCreate(savedInstanceState, new TwitterFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
