/*
 * Stand-in for the place SDK's Wi-Fi access point scanner (a device sensor): holds the access
 * points of the latest scan.
 */
package com.zalsavo.faar.service.location.sensors;

import com.zalsavo.faar.service.location.sensors.impl.AccessPoint;

import java.util.ArrayList;
import java.util.List;

public class AccessPointScanner {

    private List<AccessPoint> accessPoints = new ArrayList<AccessPoint>();

    public synchronized void setAccessPoints(List<AccessPoint> accessPoints) {
        this.accessPoints = new ArrayList<AccessPoint>(accessPoints);
    }

    /** A new list on each call, which the caller may reorder. */
    public synchronized List<AccessPoint> getAccessPoints() {
        return new ArrayList<AccessPoint>(accessPoints);
    }
}
