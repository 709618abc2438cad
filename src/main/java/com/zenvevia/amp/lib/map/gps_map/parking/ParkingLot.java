package com.zenvevia.amp.lib.map.gps_map.parking;

/**
 * A parking lot's live state. A lot made without data is open, with no type.
 */
public class ParkingLot {
	int itemId;
	private String type;
	private int percentFull;
	private boolean enabled = true;

	public ParkingLot() {
	}

	public ParkingLot(ParkingLotTO to) {
		itemId = to.getItemId();
		type = to.getType();
		percentFull = to.getPercentFull();
		enabled = to.isEnabled();
	}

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
