package com.zenvevia.amp.lib.map.gps_map.parking;

import java.util.ArrayList;
import java.util.List;

/**
 * The lots listed in the parking info.
 */
public class ParkingArrayTO {
	private List<ParkingLotTO> parkingLots;

	public List<ParkingLotTO> getParkingLots() {
		return parkingLots == null ? new ArrayList<ParkingLotTO>() : parkingLots;
	}
}
