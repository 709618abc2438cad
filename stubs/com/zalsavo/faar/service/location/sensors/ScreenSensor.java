/*
 * Stand-in for the place SDK's screen sensor (a device sensor): whether the screen is on, and its
 * listeners, told on each change.
 */
package com.zalsavo.faar.service.location.sensors;

import com.zalsavo.faar.service.util.ListenerList;

public class ScreenSensor {

    public final ListenerList<Listener> listeners = new ListenerList<Listener>();
    public volatile boolean screenOn = true;

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
        for (Listener listener : listeners) {
            listener.onScreenStateChanged();
        }
    }

    public interface Listener {
        void onScreenStateChanged();
    }
}
