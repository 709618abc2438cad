package com.zenvevia.amp.lib.device;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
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
	 * Whether Google Play services (maps, directions) can be used on this device.
	 */
	public static boolean hasGoogleLibraries() {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LibraryApplication.context)
				== ConnectionResult.SUCCESS;
	}
}
