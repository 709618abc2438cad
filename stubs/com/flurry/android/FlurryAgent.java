/*
 * Stand-in for the Flurry analytics SDK. The code calls both its older API (init, onStartSession, onEvent,
 * onPageView) and its newer one (Builder, logEvent, endTimedEvent), which no served version has together.
 * Nothing is sent: sessions, events and page views are recorded here, so they can be read back.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private static final List<String> timedEvents = Collections.synchronizedList(new ArrayList<String>());
    private static String apiKey;
    private static int sessions;
    private static int pageViews;
    private static long continueSessionMillis = 10000;

    private FlurryAgent() {
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public void build(Context context, String key) {
            init(context, key);
        }
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void onStartSession(Context context, String key) {
        apiKey = key;
        sessions++;
    }

    public static void onEndSession(Context context) {
        if (sessions > 0) {
            sessions--;
        }
    }

    public static void setContinueSessionMillis(long millis) {
        continueSessionMillis = millis;
    }

    public static void onPageView() {
        pageViews++;
    }

    public static void onEvent(String event) {
        events.add(event);
    }

    public static void onEvent(String event, Map<String, String> params) {
        events.add(params == null || params.isEmpty() ? event : event + new HashMap<String, String>(params));
    }

    public static void logEvent(String event, boolean timed) {
        events.add(event);
        if (timed) {
            timedEvents.add(event);
        }
    }

    public static void endTimedEvent(String event) {
        timedEvents.remove(event);
    }

    /** The events recorded so far, oldest first (with their parameters, where given). */
    public static List<String> getEvents() {
        return new ArrayList<String>(events);
    }

    public static int getPageViews() {
        return pageViews;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
