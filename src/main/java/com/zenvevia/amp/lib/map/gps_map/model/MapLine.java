package com.zenvevia.amp.lib.map.gps_map.model;

import com.google.android.gms.maps.model.Polyline;

/**
 * A line on the map, wrapping the engine's polyline.
 */
public class MapLine {
	private final Polyline polyline;

	public MapLine(Polyline polyline) {
		this.polyline = polyline;
	}

	public void remove() {
		polyline.remove();
	}
}
