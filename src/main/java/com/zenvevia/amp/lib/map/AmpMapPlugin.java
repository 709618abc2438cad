package com.zenvevia.amp.lib.map;

import android.app.Activity;

/**
 * Base of the map plugins: holds the activity the plugin works in. init(Activity) is called when
 * the map helper starts, before the plugin's own init with the map's views and delegates.
 */
public abstract class AmpMapPlugin {
	protected Activity activity;

	public void init(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
