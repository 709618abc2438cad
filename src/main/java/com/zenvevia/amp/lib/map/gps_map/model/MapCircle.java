package com.zenvevia.amp.lib.map.gps_map.model;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

/**
 * A circle on the map, wrapping the engine's circle; the radius is in metres.
 */
public class MapCircle {
	private final Circle circle;

	public MapCircle(Circle circle) {
		this.circle = circle;
	}

	public Circle getCircle() {
		return circle;
	}

	public void setCenter(LatLngPair center) {
		circle.setCenter(new LatLng(center.latitude, center.longitude));
	}

	public void setRadius(double radius) {
		circle.setRadius(radius);
	}

	public void remove() {
		circle.remove();
	}
}
