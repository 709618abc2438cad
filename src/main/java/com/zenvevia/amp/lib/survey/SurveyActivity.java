package com.zenvevia.amp.lib.survey;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts SurveyFragment.
 */
public class SurveyActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new SurveyFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
