/*
 * Stand-in for the beacon SDK's breadcrumb fix: one recorded position, sent as its Fix.
 */
package com.ralrelix.protocol;

public class BCFix {

    private final Fix fix;

    public BCFix(Fix fix) {
        this.fix = fix;
    }

    public Fix getFix() {
        return fix;
    }

    public static class Fix {
        public double latitude;
        public double longitude;
        public float accuracy;
        public long timestamp;

        public Fix(double latitude, double longitude, float accuracy, long timestamp) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.timestamp = timestamp;
        }
    }
}
