/*
 * Stand-in for the beacon SDK's location access check: whether the app holds a location
 * permission.
 */
package com.ralrelix.internal.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class LocationAccessChecker {

    private final Context context;

    public LocationAccessChecker(Context context) {
        this.context = context;
    }

    public boolean isAllowed() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
