/*
 * Stand-in for the beacon SDK's time range of a visit: its start and end times, the zone offset,
 * and the start and end as seconds into the week (null when unknown).
 */
package com.ralrelix.location.established;

public class TimeRange {

    private long startTimeMillis;
    private long endTimeMillis;
    private int timeZoneOffset;
    private Integer start;
    private Integer end;

    public TimeRange(long startTimeMillis, long endTimeMillis, int timeZoneOffset, Integer start, Integer end) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.timeZoneOffset = timeZoneOffset;
        this.start = start;
        this.end = end;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getEnd() {
        return end;
    }
}
