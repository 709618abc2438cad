package com.zenvevia.amp.lib.device;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.zenvevia.amp.lib.LibraryApplication;

/**
 * Screen size and density, and whether the device carries the Google libraries.
 */
public class DeviceInfo {

	public static int getScreenWidth() {
		return LibraryApplication.context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static float getScaledDensity(Activity activity) {
		return activity.getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * The Google maps library is a shared library of the system; Kindle devices lack it.
	 */
	public static boolean hasGoogleLibraries() {
		try {
			Class.forName("com.google.android.maps.MapActivity");
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
