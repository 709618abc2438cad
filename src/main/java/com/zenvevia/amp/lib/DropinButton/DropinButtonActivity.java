package com.zenvevia.amp.lib.DropinButton;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts DropinButtonFragment for a button item opened on its own.
 */
public class DropinButtonActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new DropinButtonFragment());
		setTitle(getIntent().getStringExtra("Name"));
	}
}
