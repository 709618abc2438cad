package com.zenvevia.amp.ar_library.ar.helper;

import android.location.Location;

import com.zenvevia.amp.ar_library.ar.model.ARPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Coordinate conversions for the AR overlay: WGS84 latitude, longitude and altitude to Earth
 * centred (ECEF) coordinates, ECEF to the viewer's local east-north-up frame, and great-circle
 * distances.
 */
public class LocationHelper {

	private static final double WGS84_A = 6378137.0;
	private static final double WGS84_E2 = 0.00669437999014;
	private static final double EARTH_RADIUS_KM = 6371.0;

	/**
	 * Converts the location's latitude and longitude, at the given altitude in metres, to ECEF
	 * metres {x, y, z}.
	 */
	public static float[] WSG84toECEF(Location location, int altitude) {
		double radLat = Math.toRadians(location.getLatitude());
		double radLon = Math.toRadians(location.getLongitude());

		float clat = (float) Math.cos(radLat);
		float slat = (float) Math.sin(radLat);
		float clon = (float) Math.cos(radLon);
		float slon = (float) Math.sin(radLon);

		float n = (float) (WGS84_A / Math.sqrt(1.0 - WGS84_E2 * slat * slat));

		float x = (n + altitude) * clat * clon;
		float y = (n + altitude) * clat * slon;
		float z = (float) ((n * (1.0 - WGS84_E2) + altitude) * slat);

		return new float[]{x, y, z};
	}

	/**
	 * Gives the point's position {east, north, up, 1} in metres relative to the current location,
	 * ready to be multiplied by a 4x4 matrix.
	 */
	public static float[] ECEFtoENU(Location currentLocation, float[] ecefCurrentLocation, float[] ecefPOI) {
		double radLat = Math.toRadians(currentLocation.getLatitude());
		double radLon = Math.toRadians(currentLocation.getLongitude());

		float clat = (float) Math.cos(radLat);
		float slat = (float) Math.sin(radLat);
		float clon = (float) Math.cos(radLon);
		float slon = (float) Math.sin(radLon);

		float dx = ecefPOI[0] - ecefCurrentLocation[0];
		float dy = ecefPOI[1] - ecefCurrentLocation[1];
		float dz = ecefPOI[2] - ecefCurrentLocation[2];

		float east = -slon * dx + clon * dy;
		float north = -slat * clon * dx - slat * slon * dy + clat * dz;
		float up = clat * clon * dx + clat * slon * dy + slat * dz;

		return new float[]{east, north, up, 1};
	}

	/**
	 * Great-circle (haversine) distance between two points in kilometres, multiplied by scale
	 * (1000 gives metres).
	 */
	public static double Calc(double lat1, double lon1, double lat2, double lon2, double scale) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		return EARTH_RADIUS_KM * c * scale;
	}

	/**
	 * Returns a new list of the points, nearest to the current location first.
	 */
	public static List<ARPoint> sortByDistance(List<ARPoint> points, final Location currentLocation) {
		List<ARPoint> sorted = new ArrayList<ARPoint>(points);
		if (currentLocation == null) {
			return sorted;
		}
		Collections.sort(sorted, new Comparator<ARPoint>() {
			@Override
			public int compare(ARPoint p1, ARPoint p2) {
				return Double.compare(
						Calc(p1.getLat(), p1.getLon(), currentLocation.getLatitude(), currentLocation.getLongitude(), 1000),
						Calc(p2.getLat(), p2.getLon(), currentLocation.getLatitude(), currentLocation.getLongitude(), 1000));
			}
		});
		return sorted;
	}
}
