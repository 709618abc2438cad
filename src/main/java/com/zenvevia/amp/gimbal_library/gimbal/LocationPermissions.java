package com.zenvevia.amp.gimbal_library.gimbal;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ralrelix.android.PlaceManager;

/**
 * Place monitoring needs the fine location permission: with it monitoring starts, without it the
 * user is asked for it.
 */
public class LocationPermissions {

	public static final int LOCATION_PERMISSION_REQUEST_CODE = 100;

	private final Activity activity;

	public LocationPermissions(Activity activity) {
		this.activity = activity;
	}

	public void checkAndRequestPermission() {
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			PlaceManager.getInstance().startMonitoring();
		} else {
			ActivityCompat.requestPermissions(activity,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
		}
	}
}
