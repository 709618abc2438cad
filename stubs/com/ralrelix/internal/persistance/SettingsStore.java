/*
 * Stand-in for the beacon SDK's settings store: feature switches and the configuration, kept in
 * shared preferences.
 */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

public class SettingsStore {

    private static final String ESTABLISHED_LOCATIONS = "established_locations_enabled";
    private final SharedPreferences preferences;
    private final ConfigurationStore configuration;

    public SettingsStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.configuration = new ConfigurationStore(preferences);
    }

    public static long valueOrDefault(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public boolean isEstablishedLocationsEnabled() {
        return preferences.getBoolean(ESTABLISHED_LOCATIONS, false);
    }

    public void setEstablishedLocationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(ESTABLISHED_LOCATIONS, enabled).commit();
    }

    /** The stored configuration, or an empty one (every value unset) when none is stored. */
    public Configuration getConfiguration() {
        return configuration.hasConfiguration() ? configuration.getConfiguration() : new Configuration();
    }
}
