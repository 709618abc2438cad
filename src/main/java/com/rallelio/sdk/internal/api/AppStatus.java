/*
 * Sorts package names into two hash sets by the flag given to add, and exposes both sets through
 * getters.
 */
package com.rallelio.sdk.internal.api;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects package names, split into available and unavailable apps.
 */
public class AppStatus {

    private final Set<String> availableApps;
    private final Set<String> unavailableApps;

    public AppStatus() {
        availableApps = new HashSet<>();
        unavailableApps = new HashSet<>();
    }

    /**
     * The two sets are never cross-checked, so a name added once with each flag sits in both sets;
     * repeats within one set collapse.
     */
    public void add(String packageName, boolean isAvailable) {
        if (isAvailable) {
            availableApps.add(packageName);
        } else {
            unavailableApps.add(packageName);
        }
    }

    /**
     * Returns the live set, not a copy, so a caller's edits change this object.
     */
    public Set<String> getAvailableApps() {
        return availableApps;
    }

    public Set<String> getUnavailableApps() {
        return unavailableApps;
    }
}
