/*
 * Stand-in for the beacon SDK's upload form of a visit.
 */
package com.ralrelix.protocol.established.locations;

public class Visit {

    private WeekTimeWindow timeWindow;
    private Integer duration;
    private String previousLocationId;

    public WeekTimeWindow getTimeWindow() {
        return timeWindow;
    }

    public void setTimeWindow(WeekTimeWindow timeWindow) {
        this.timeWindow = timeWindow;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getPreviousLocationId() {
        return previousLocationId;
    }

    public void setPreviousLocationId(String previousLocationId) {
        this.previousLocationId = previousLocationId;
    }
}
