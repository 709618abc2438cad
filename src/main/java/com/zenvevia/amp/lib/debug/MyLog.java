package com.zenvevia.amp.lib.debug;

import android.util.Log;

import com.zenvevia.amp.lib.BuildConfig;

/**
 * Debug logging that is silent in release builds.
 */
public class MyLog {

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
