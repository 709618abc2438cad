/*
 * Decides whether relaxed place events are allowed, which AccuracyCalculator uses to give network
 * fixes a 1000 bonus. The answer is true only while Wi-Fi is off and either the
 * allow.liberal.place.events.when.wifi.off setting is true or the engine runs in ultra low battery
 * mode.
 */
package com.zalsavo.faar.service.location.filter;

import com.zalsavo.faar.service.location.engine.LocationEngine;
import com.zalsavo.faar.service.location.mode.BatteryMode;
import com.zalsavo.faar.service.location.sensors.WifiSensor;
import com.zalsavo.faar.service.settings.Settings;

public final class PlaceEventGate {

    private final WifiSensor wifiSensor;
    private final Settings settings;

    private final LocationEngine placeState;

    public PlaceEventGate(final WifiSensor wifiSensor, final Settings settings,
            final LocationEngine placeState) {
	this.wifiSensor = wifiSensor;
	this.settings = settings;
	this.placeState = placeState;
    }

    public final boolean shouldEmitPlaceEvents() {

        boolean emitPlaceEvent = false;

        // place events are only relaxed while Wi-Fi is off
        boolean wifiOff = this.isWifiOff();

        if (wifiOff) {
            // Boolean.parseBoolean accepts true in any letter case; a missing or other value gives
            // false.
            emitPlaceEvent = Boolean.parseBoolean(this.settings.properties.getProperty("allow.liberal.place.events.when.wifi.off",
                    "false"));

            if (!emitPlaceEvent) {
		final boolean ultraLowBattery = this.placeState.getBatteryMode() == BatteryMode.ULTRA_LOW_BATTERY_CONSUMPTION;
		emitPlaceEvent |= ultraLowBattery;
            }
        }

        return emitPlaceEvent;
    }

    private boolean isWifiOff() {
        return !this.wifiSensor.isWifiEnabled();
    }
}
