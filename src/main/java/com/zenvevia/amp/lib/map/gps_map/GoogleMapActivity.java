package com.zenvevia.amp.lib.map.gps_map;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts the GPS map fragment on devices with Google's map libraries.
 */
public class GoogleMapActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new GoogleMapFragment());
	}
}
