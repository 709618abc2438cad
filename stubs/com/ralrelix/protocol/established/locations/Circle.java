/*
 * Stand-in for the beacon SDK's upload form of a circular boundary.
 */
package com.ralrelix.protocol.established.locations;

public class Circle {

    private final double latitude;
    private final double longitude;
    private final double radius;

    public Circle(double latitude, double longitude, double radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
