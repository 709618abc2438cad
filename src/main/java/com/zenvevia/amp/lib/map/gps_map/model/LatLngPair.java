package com.zenvevia.amp.lib.map.gps_map.model;

import java.io.Serializable;

/**
 * A latitude and longitude in degrees, free of any map engine's own type.
 */
public class LatLngPair implements Serializable {
	private static final long serialVersionUID = 1L;

	public final double latitude;
	public final double longitude;

	public LatLngPair(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LatLngPair)) {
			return false;
		}
		LatLngPair other = (LatLngPair) o;
		return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
	}

	@Override
	public int hashCode() {
		return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
	}

	@Override
	public String toString() {
		return latitude + "," + longitude;
	}
}
