/*
 * Stand-in for the beacon SDK's place-matching config store: the server's settings (as JSON) and
 * the accuracy padding, kept in shared preferences.
 */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class ConfigStore {

    private static final String SERVER_CONFIG = "server_config";
    private static final String ACCURACY_PADDING = "accuracy_padding";
    private final SharedPreferences preferences;

    public ConfigStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static int valueOrDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static float valueOrDefault(Float value, float defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** The stored server settings, or an empty set (every value unset) when none is stored. */
    public ServerConfig getServerConfig() {
        ServerConfig config = new Gson().fromJson(preferences.getString(SERVER_CONFIG, null), ServerConfig.class);
        return config == null ? new ServerConfig() : config;
    }

    public void setServerConfig(ServerConfig config) {
        preferences.edit().putString(SERVER_CONFIG, new Gson().toJson(config)).commit();
    }

    public float getAccuracyPadding() {
        return preferences.getFloat(ACCURACY_PADDING, 0);
    }

    public void setAccuracyPadding(float padding) {
        preferences.edit().putFloat(ACCURACY_PADDING, padding).commit();
    }

    /** Place-matching settings from the server; a null value means "use the default". */
    public static class ServerConfig {
        public Integer androidMaxEntryAccuracy;
        public Integer androidMinAccuracy;
        public Integer androidPlaceSmallSize;
        public Float androidPlaceSmallMultiplier;
        public Integer androidPlaceMediumSize;
        public Float androidPlaceMediumMultiplier;
        public Integer androidPlaceLargeSize;
        public Float androidPlaceLargeMultiplier;
        public Integer androidExitHysteresis;

        public Integer getAndroidMaxEntryAccuracy() {
            return androidMaxEntryAccuracy;
        }

        public Integer getAndroidMinAccuracy() {
            return androidMinAccuracy;
        }

        public Integer getAndroidPlaceSmallSize() {
            return androidPlaceSmallSize;
        }

        public Float getAndroidPlaceSmallMultiplier() {
            return androidPlaceSmallMultiplier;
        }

        public Integer getAndroidPlaceMediumSize() {
            return androidPlaceMediumSize;
        }

        public Float getAndroidPlaceMediumMultiplier() {
            return androidPlaceMediumMultiplier;
        }

        public Integer getAndroidPlaceLargeSize() {
            return androidPlaceLargeSize;
        }

        public Float getAndroidPlaceLargeMultiplier() {
            return androidPlaceLargeMultiplier;
        }

        public Integer getAndroidExitHysteresis() {
            return androidExitHysteresis;
        }
    }
}
