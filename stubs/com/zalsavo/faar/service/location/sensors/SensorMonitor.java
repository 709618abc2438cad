/*
 * Stand-in for the place SDK's motion sensor monitor (a device sensor): an activity level from 0
 * to 1 and whether motion triggered a check.
 */
package com.zalsavo.faar.service.location.sensors;

public class SensorMonitor {

    private volatile float level = 1;
    private volatile boolean triggered;

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }
}
