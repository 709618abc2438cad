package com.zenvevia.amp.lib.map.gps_map.model;

/**
 * A box between a north-east and a south-west corner.
 */
public class MapBounds {
	public final LatLngPair northeast;
	public final LatLngPair southwest;

	public MapBounds(double northeastLatitude, double southwestLatitude, double northeastLongitude, double southwestLongitude) {
		northeast = new LatLngPair(northeastLatitude, northeastLongitude);
		southwest = new LatLngPair(southwestLatitude, southwestLongitude);
	}

	/**
	 * Either corner may hold the larger value; a point on an edge counts as inside.
	 */
	public boolean contains(LatLngPair point) {
		double minLat = Math.min(northeast.latitude, southwest.latitude);
		double maxLat = Math.max(northeast.latitude, southwest.latitude);
		double minLon = Math.min(northeast.longitude, southwest.longitude);
		double maxLon = Math.max(northeast.longitude, southwest.longitude);
		return point.latitude >= minLat && point.latitude <= maxLat && point.longitude >= minLon && point.longitude <= maxLon;
	}
}
