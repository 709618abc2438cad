package com.zenvevia.amp.lib.tour;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts SocialTourIntroFragment, the introduction page of a social tour.
 */
public class SocialTourIntroActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new SocialTourIntroFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
