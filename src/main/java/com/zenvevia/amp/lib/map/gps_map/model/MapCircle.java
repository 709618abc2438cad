package com.zenvevia.amp.lib.map.gps_map.model;

import com.google.android.gms.maps.model.Circle;

/**
 * A circle on the map, wrapping the engine's circle; the radius is in metres.
 */
public class MapCircle {
	private final Circle circle;

	public MapCircle(Circle circle) {
		this.circle = circle;
	}

	public void remove() {
		circle.remove();
	}
}
