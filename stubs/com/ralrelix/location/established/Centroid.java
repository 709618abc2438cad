/*
 * Stand-in for the beacon SDK's centre and radius of an established location.
 */
package com.ralrelix.location.established;

public class Centroid {

    private double latitude;
    private double longitude;
    private double radius;

    public Centroid(double latitude, double longitude, double radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }
}
