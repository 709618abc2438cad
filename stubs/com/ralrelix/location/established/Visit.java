/*
 * Stand-in for the beacon SDK's record of one visit to an established location.
 */
package com.ralrelix.location.established;

public class Visit {

    private long createdAt;
    private long duration;
    private TimeRange timeRange;

    public Visit(long createdAt, long duration, TimeRange timeRange) {
        this.createdAt = createdAt;
        this.duration = duration;
        this.timeRange = timeRange;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getDuration() {
        return duration;
    }

    public TimeRange getTimeRange() {
        return timeRange;
    }
}
