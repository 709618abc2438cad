/*
 * Stand-in for the beacon SDK's established locations upload payload.
 */
package com.ralrelix.protocol.established.locations;

import java.util.ArrayList;
import java.util.List;

public class EstablishedLocations {

    private List<EstablishedLocation> locations = new ArrayList<EstablishedLocation>();

    public List<EstablishedLocation> getLocations() {
        return locations;
    }

    public void setLocations(List<EstablishedLocation> locations) {
        this.locations = locations;
    }
}
