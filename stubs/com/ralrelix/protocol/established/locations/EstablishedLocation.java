/*
 * Stand-in for the beacon SDK's upload form of an established location.
 */
package com.ralrelix.protocol.established.locations;

import java.util.List;

public class EstablishedLocation {

    private String id;
    private Circle boundary;
    private double score;
    private List<Visit> visits;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBoundary(Circle boundary) {
        this.boundary = boundary;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<Visit> getVisits() {
        return visits;
    }

    public void setVisits(List<Visit> visits) {
        this.visits = visits;
    }
}
