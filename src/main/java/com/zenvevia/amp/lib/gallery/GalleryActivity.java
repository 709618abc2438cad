package com.zenvevia.amp.lib.gallery;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts GalleryFragment.
 */
public class GalleryActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new GalleryFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
