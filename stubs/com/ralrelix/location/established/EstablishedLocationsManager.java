/*
 * Stand-in for the beacon SDK's established locations manager: reads the locations kept in the
 * EstablishedLocationStore.
 */
package com.ralrelix.location.established;

import java.util.ArrayList;
import java.util.List;

public class EstablishedLocationsManager {

    private final EstablishedLocationStore store;

    public EstablishedLocationsManager(EstablishedLocationStore store) {
        this.store = store;
    }

    /** A new list on each call, which the caller may change. */
    public List<Location> getLocations() {
        List<Location> locations = new ArrayList<Location>();
        for (Object value : store.values()) {
            locations.add((Location) value);
        }
        return locations;
    }
}
