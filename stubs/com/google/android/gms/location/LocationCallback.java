/*
 * Stand-in for Google Play services' fused location API (not served by a registry; it needs the
 * device's Play services). Receives the updates asked for by FusedLocationProviderClient.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
