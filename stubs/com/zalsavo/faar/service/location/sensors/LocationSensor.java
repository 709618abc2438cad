/*
 * Stand-in for the place SDK's location sensor: hands each fix it gets to its listeners.
 */
package com.zalsavo.faar.service.location.sensors;

import com.zalsavo.faar.service.location.LocationFix;
import com.zalsavo.faar.service.location.LocationUpdateListener;
import com.zalsavo.faar.service.util.ListenerList;

public class LocationSensor {

    private final ListenerList<LocationUpdateListener> listeners = new ListenerList<LocationUpdateListener>();

    public void addListener(LocationUpdateListener listener) {
        listeners.addListener(listener);
    }

    public void onLocation(LocationFix fix) {
        for (LocationUpdateListener listener : listeners) {
            listener.onLocation(fix);
        }
    }
}
