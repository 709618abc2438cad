package com.zenvevia.amp.lib.map.gps_map;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts the GPS map fragment on devices without Google's map libraries; the map controller the
 * activity's component provides decides how the map is drawn.
 */
public class KindleMapActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new GoogleMapFragment());
	}
}
