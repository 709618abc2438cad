package com.zenvevia.amp.lib.map;

import android.os.Bundle;

/**
 * A map item shown as its image, with its locations pinned on it.
 */
public class StaticMapActivity extends AmpMapActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("CartesianMap", true);
		super.onCreate(savedInstanceState);
	}
}
