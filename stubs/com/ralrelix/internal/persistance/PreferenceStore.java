/*
 * Stand-in for the beacon SDK's debug preference store, kept in shared preferences.
 */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

public class PreferenceStore {

    private static final String PLACE_LOGGING = "place_logging_enabled";
    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isPlaceLoggingEnabled() {
        return preferences.getBoolean(PLACE_LOGGING, false);
    }

    public void setPlaceLoggingEnabled(boolean enabled) {
        preferences.edit().putBoolean(PLACE_LOGGING, enabled).commit();
    }
}
