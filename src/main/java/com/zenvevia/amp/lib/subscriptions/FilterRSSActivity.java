package com.zenvevia.amp.lib.subscriptions;

import android.app.Activity;
import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts the FilterRSSFragment, opened from the list it filters.
 */
public class FilterRSSActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new FilterRSSFragment());
		setResult(Activity.RESULT_OK);
	}
}
