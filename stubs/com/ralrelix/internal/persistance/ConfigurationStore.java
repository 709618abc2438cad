/*
 * Stand-in for the beacon SDK's configuration store: keeps the configuration as JSON in shared
 * preferences.
 */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class ConfigurationStore {

    private static final String KEY = "configuration";
    private final SharedPreferences preferences;

    public ConfigurationStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static long valueOrDefault(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public boolean hasConfiguration() {
        return preferences.contains(KEY);
    }

    public Configuration getConfiguration() {
        return new Gson().fromJson(preferences.getString(KEY, null), Configuration.class);
    }

    public void setConfiguration(Configuration configuration) {
        preferences.edit().putString(KEY, new Gson().toJson(configuration)).commit();
    }
}
