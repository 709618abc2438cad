/*
 * Stand-in for the beacon SDK's location manager source: the platform's LocationManager.
 */
package com.ralrelix.internal.platform.location;

import android.content.Context;
import android.location.LocationManager;

public class LocationManagerSource {

    private final Context context;

    public LocationManagerSource(Context context) {
        this.context = context;
    }

    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
