/*
 * Stand-in for the place SDK's distance calculator: the platform's great-circle distance.
 */
package com.zalsavo.faar.service.location.geo;

import android.location.Location;

import com.zalsavo.faar.service.location.LocationFix;

public class DistanceCalculator {

    /** Metres between the two fixes. */
    public float distanceBetween(LocationFix from, LocationFix to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
