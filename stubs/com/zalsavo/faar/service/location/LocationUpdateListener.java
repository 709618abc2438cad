/*
 * Stand-in for the place SDK's location update listener.
 */
package com.zalsavo.faar.service.location;

public interface LocationUpdateListener {

    void onLocation(LocationFix fix);
}
