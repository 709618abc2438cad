/*
 * Stand-in for the place SDK's Wi-Fi sensor: the platform's Wi-Fi switch.
 */
package com.zalsavo.faar.service.location.sensors;

import android.net.wifi.WifiManager;

public class WifiSensor {

    private final WifiManager wifiManager;

    public WifiSensor(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }
}
