/*
 * Stand-in for the Splunk Mint crash-reporting SDK (not served by a registry). There is no
 * reporting service to send to: the session, its extra data and the breadcrumbs are kept in memory
 * so they can be read back.
 */
package com.splunk.mint;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Mint {

    private static String apiKey;
    private static final Map<String, String> extraData = new HashMap<String, String>();
    private static final List<String> breadcrumbs = new ArrayList<String>();

    private Mint() {
    }

    public static synchronized void initAndStartSession(Application application, String key) {
        apiKey = key;
    }

    public static synchronized void addExtraData(String key, String value) {
        extraData.put(key, value);
    }

    public static synchronized void leaveBreadcrumb(String crumb) {
        breadcrumbs.add(crumb);
    }

    public static synchronized String getApiKey() {
        return apiKey;
    }

    public static synchronized Map<String, String> getExtraData() {
        return Collections.unmodifiableMap(new HashMap<String, String>(extraData));
    }

    public static synchronized List<String> getBreadcrumbs() {
        return Collections.unmodifiableList(new ArrayList<String>(breadcrumbs));
    }
}
