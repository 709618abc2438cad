/*
 * Stand-in for the beacon SDK's upload visit that also knows its location and creation time, so
 * that visits can be linked across locations.
 */
package com.ralrelix.location.established;

public class ExtendedVisit extends com.ralrelix.protocol.established.locations.Visit {

    private final String locationId;
    private final long createdAt;

    public ExtendedVisit(String locationId, long createdAt) {
        this.locationId = locationId;
        this.createdAt = createdAt;
    }

    public String locationId() {
        return locationId;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
