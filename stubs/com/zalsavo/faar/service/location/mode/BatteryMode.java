/*
 * Stand-in for the place SDK's battery modes of the location engine.
 */
package com.zalsavo.faar.service.location.mode;

public enum BatteryMode {
    NORMAL,
    ULTRA_LOW_BATTERY_CONSUMPTION
}
