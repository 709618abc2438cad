package com.zenvevia.amp.lib.media;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ImageViewFragment, one image shown full width.
 */
public class ImageViewActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new ImageViewFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
