/*
 * Supplies the last known location, preferring a fix stored through setLastLocation and otherwise
 * asking the platform's location manager for its last network-provider fix. Listener registration
 * goes straight to the location sensor. The location manager is fetched lazily and dropped again
 * when location access is not allowed, so the platform is only queried on a call after the one
 * that obtained the manager.
 */
package com.zalsavo.faar.service.location.filter;

import android.location.Location;
import android.location.LocationManager;

import com.ralrelix.internal.platform.location.LocationManagerSource;
import com.ralrelix.internal.util.LocationAccessChecker;
import com.zalsavo.faar.service.location.LastLocationSource;
import com.zalsavo.faar.service.location.LocationFix;
import com.zalsavo.faar.service.location.LocationUpdateListener;
import com.zalsavo.faar.service.location.sensors.LocationSensor;

public final class LastLocationProvider implements LastLocationSource {

    private LocationFix lastLocation;

    private LocationManager locationManager;

    private LocationManagerSource locationManagerSource;

    private final LocationSensor sensors;

    private LocationAccessChecker util;

    public LastLocationProvider(final LocationSensor sensors, final LocationManagerSource locationManagerSource, final LocationAccessChecker util) {
        this.sensors = sensors;
	this.locationManagerSource = locationManagerSource;
	this.util = util;
    }

    @Override
    public final void report(final LocationUpdateListener l) {
        // Null listeners are ignored rather than registered.
        if (l != null) {
            this.sensors.addListener(l);
        }
    }

    @Override
    public final synchronized LocationFix getLastLocation() {
        // A stored fix wins, so after setLastLocation with a non-null fix the manager is never
        // queried; storing null falls back to the platform path.
        if (this.lastLocation != null) {
            return this.lastLocation;
        } else if (this.locationManager == null) {
            // the first call only obtains the location manager
            this.locationManager = this.locationManagerSource.getLocationManager();
            return null;
        } else if (this.util.isAllowed()) {
            Location loc;
            if (null != (loc = this.locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER))) {
                // The platform fix is wrapped anew on each call and is not kept in lastLocation.
                return new LocationFix(loc.getLatitude(), loc
                        .getLongitude(), loc.getAccuracy(), loc.getProvider(),
                        loc.getTime());
            }
            return null;
        } else {
            // Without access the manager is discarded, so the next call only re-fetches it and
            // returns null before the platform is asked again.
            this.locationManager = null;
            return null;
        }
    }

    @Override
    public final synchronized void setLastLocation(final LocationFix location) {
        this.lastLocation = location;
    }

}
