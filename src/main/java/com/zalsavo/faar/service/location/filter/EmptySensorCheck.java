/*
 * Reports whether the access point scanner currently sees no access points, as an int flag.
 */
package com.zalsavo.faar.service.location.filter;

import com.zalsavo.faar.service.location.sensors.AccessPointScanner;

public final class EmptySensorCheck implements SensorCheck {

    private final AccessPointScanner sensors;

    public EmptySensorCheck(final AccessPointScanner sensors) {
        this.sensors = sensors;

    }

    @Override
    public final int isEmpty() {
        // 1 means no access points are visible; any non-empty list gives 0.
        return this.sensors.getAccessPoints().size() == 0 ? 1 : 0;
    }

}
