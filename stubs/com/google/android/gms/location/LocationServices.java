/*
 * Stand-in for Google Play services' fused location API (not served by a registry; it needs the
 * device's Play services). Entry point that hands out the fused location client.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
