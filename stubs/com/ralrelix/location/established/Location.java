/*
 * Stand-in for the beacon SDK's established location: a place the device keeps returning to, with
 * its visits. Its duration is the sum of its visits' durations.
 */
package com.ralrelix.location.established;

import java.util.ArrayList;
import java.util.List;

public class Location {

    private String id;
    private Centroid location;
    private double score;
    private long modifiedDate;
    private List<Visit> visits = new ArrayList<Visit>();

    public Location(String id, Centroid location, double score, long modifiedDate, List<Visit> visits) {
        this.id = id;
        this.location = location;
        this.score = score;
        this.modifiedDate = modifiedDate;
        this.visits = visits;
    }

    public String getId() {
        return id;
    }

    public Centroid getLocation() {
        return location;
    }

    public double score() {
        return score;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public List<Visit> getVisits() {
        return visits;
    }

    public long getDuration() {
        long duration = 0;
        for (Visit visit : visits) {
            duration += visit.getDuration();
        }
        return duration;
    }
}
