package com.zenvevia.amp.lib.score;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ScorecardFragment.
 */
public class ScorecardActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new ScorecardFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
