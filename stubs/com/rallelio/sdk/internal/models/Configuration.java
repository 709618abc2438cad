/*
 * Stand-in for the commerce SDK's server configuration; the empty one turns crash reporting off.
 */
package com.rallelio.sdk.internal.models;

public class Configuration {

    private final Parameters mParameters;

    public Configuration(Parameters parameters) {
        mParameters = parameters;
    }

    public static Configuration emptyConfiguration() {
        return new Configuration(new Parameters(false, 0));
    }

    public Parameters getParameters() {
        return mParameters;
    }

    public static class Parameters {
        private final boolean mCrashReporterEnabled;
        private final long mCrashReportingIntervalSeconds;

        public Parameters(boolean crashReporterEnabled, long crashReportingIntervalSeconds) {
            mCrashReporterEnabled = crashReporterEnabled;
            mCrashReportingIntervalSeconds = crashReportingIntervalSeconds;
        }

        public boolean isCrashReporterEnabled() {
            return mCrashReporterEnabled;
        }

        /** The least time between two remote logs. */
        public long getCrashReportingIntervalSeconds() {
            return mCrashReportingIntervalSeconds;
        }
    }
}
