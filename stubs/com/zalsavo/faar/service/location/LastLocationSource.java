/*
 * Stand-in for the place SDK's source of the last known location.
 */
package com.zalsavo.faar.service.location;

public interface LastLocationSource {

    void report(LocationUpdateListener listener);

    LocationFix getLastLocation();

    void setLastLocation(LocationFix location);
}
