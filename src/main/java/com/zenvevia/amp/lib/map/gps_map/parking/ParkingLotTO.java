package com.zenvevia.amp.lib.map.gps_map.parking;

/**
 * One lot's state in the parking info: its location item, how its state is given ("boolean",
 * "percentage" or "none"), how full it is (-1 when closed) and whether it is open.
 */
public class ParkingLotTO {
	private int itemId;
	private String type;
	private int percentFull;
	private boolean enabled;

	public int getItemId() {
		return itemId;
	}

	public String getType() {
		return type;
	}

	public int getPercentFull() {
		return percentFull;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
