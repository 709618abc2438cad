/*
 * Stand-in for the beacon SDK's permission store: whether the user allowed location use, kept in
 * shared preferences.
 */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

public class PermissionStore {

    private static final String LOCATION = "location_allowed";
    private final SharedPreferences preferences;

    public PermissionStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isLocationAllowed() {
        return preferences.getBoolean(LOCATION, false);
    }

    public void setLocationAllowed(boolean allowed) {
        preferences.edit().putBoolean(LOCATION, allowed).commit();
    }
}
