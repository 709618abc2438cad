/*
 * Stand-in for the commerce SDK's storage: the pending crash report and the time of the last
 * remote log in shared preferences, and the configuration last received.
 */
package com.rallelio.sdk.internal.core;

import android.content.SharedPreferences;

import com.rallelio.sdk.internal.models.Configuration;

public class Storage {

    private static final String EXCEPTION = "exception";
    private static final String EXCEPTION_TIME = "exception_time";

    private final SharedPreferences mPreferences;
    private volatile Configuration mConfiguration;

    public Storage(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public void storeException(String exception) {
        mPreferences.edit().putString(EXCEPTION, exception).commit();
    }

    public String getException() {
        return mPreferences.getString(EXCEPTION, null);
    }

    public void clearException() {
        mPreferences.edit().remove(EXCEPTION).commit();
    }

    /** When a remote log was last sent, or 0 if never. */
    public long getExceptionTime() {
        return mPreferences.getLong(EXCEPTION_TIME, 0);
    }

    public void markDidRemoteLog() {
        mPreferences.edit().putLong(EXCEPTION_TIME, System.currentTimeMillis()).commit();
    }

    /** null until a configuration is set. */
    public Configuration getConfiguration() {
        return mConfiguration;
    }

    public void setConfiguration(Configuration configuration) {
        mConfiguration = configuration;
    }
}
