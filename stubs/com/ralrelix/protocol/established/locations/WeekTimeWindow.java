/*
 * Stand-in for the beacon SDK's upload form of a visit's time window.
 */
package com.ralrelix.protocol.established.locations;

public class WeekTimeWindow {

    private Long startTime;
    private Long endTime;
    private Integer startTimeZoneOffset;
    private Integer startMinute;
    private Integer endMinute;

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setStartTimeZoneOffset(Integer startTimeZoneOffset) {
        this.startTimeZoneOffset = startTimeZoneOffset;
    }

    public void setStartMinute(Integer startMinute) {
        this.startMinute = startMinute;
    }

    public Integer getStartMinute() {
        return startMinute;
    }

    public void setEndMinute(Integer endMinute) {
        this.endMinute = endMinute;
    }
}
