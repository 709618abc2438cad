package com.zenvevia.amp.lib.map.gps_map.parking;

/**
 * The parking info setting as the content service returns it; lotInfo holds the lots as JSON
 * text.
 */
public class ParkingObjectTO {
	private String lotInfo;

	public String getLotInfo() {
		return lotInfo;
	}
}
