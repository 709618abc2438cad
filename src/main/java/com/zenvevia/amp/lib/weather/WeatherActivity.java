package com.zenvevia.amp.lib.weather;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts WeatherFragment.
 */
public class WeatherActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new WeatherFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
