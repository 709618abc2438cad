/*
 * Stand-in for the place SDK's location fix.
 */
package com.zalsavo.faar.service.location;

public class LocationFix {

    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final String provider;
    public final long time;

    public LocationFix(double latitude, double longitude, float accuracy, String provider, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.provider = provider;
        this.time = time;
    }
}
