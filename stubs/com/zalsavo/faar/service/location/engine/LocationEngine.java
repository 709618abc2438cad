/*
 * Stand-in for the place SDK's location engine (not rebuilt): it holds the battery mode and the
 * latest fix that its filters read.
 */
package com.zalsavo.faar.service.location.engine;

import com.zalsavo.faar.service.location.LocationFix;
import com.zalsavo.faar.service.location.mode.BatteryMode;

public class LocationEngine {

    private BatteryMode batteryMode = BatteryMode.NORMAL;
    private LocationFix latestFix;

    public BatteryMode getBatteryMode() {
        return batteryMode;
    }

    public void setBatteryMode(BatteryMode batteryMode) {
        this.batteryMode = batteryMode;
    }

    public LocationFix getLatestFix() {
        return latestFix;
    }

    public void setLatestFix(LocationFix latestFix) {
        this.latestFix = latestFix;
    }
}
