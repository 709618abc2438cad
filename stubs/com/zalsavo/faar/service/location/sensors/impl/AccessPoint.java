/*
 * Stand-in for the place SDK's reading of one Wi-Fi access point.
 */
package com.zalsavo.faar.service.location.sensors.impl;

public class AccessPoint {

    /** The access point's BSSID. */
    public final String key;
    public final int state;
    /** Signal strength in dBm; higher is stronger. */
    public final int level;
    public final long lastSeen;

    public AccessPoint(String key, int state, int level, long lastSeen) {
        this.key = key;
        this.state = state;
        this.level = level;
        this.lastSeen = lastSeen;
    }
}
