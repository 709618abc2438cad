/*
 * Stand-in for a Google Analytics tracker (not served by a registry). Each hit sent is recorded,
 * with the tracker's screen name, app name and version added, so that it can be read back.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final String SCREEN_NAME = "screenName";
    public static final String APP_NAME = "appName";
    public static final String APP_VERSION = "appVersion";

    private final String trackingId;
    private final Map<String, String> fields = new HashMap<String, String>();
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private long sessionTimeout = 30;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public synchronized void setAppName(String appName) {
        fields.put(APP_NAME, appName);
    }

    public synchronized void setAppVersion(String appVersion) {
        fields.put(APP_VERSION, appVersion);
    }

    public synchronized void setScreenName(String screenName) {
        fields.put(SCREEN_NAME, screenName);
    }

    public synchronized void setSessionTimeout(long seconds) {
        sessionTimeout = seconds;
    }

    public synchronized long getSessionTimeout() {
        return sessionTimeout;
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public synchronized boolean isAdvertisingIdCollectionEnabled() {
        return advertisingIdCollection;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        if (params != null) {
            hit.putAll(params);
        }
        hits.add(Collections.unmodifiableMap(hit));
    }

    public synchronized List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(new ArrayList<Map<String, String>>(hits));
    }
}
