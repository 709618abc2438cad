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

	public Polyline getPolyline() {
		return polyline;
	}

	public void setVisible(boolean visible) {
		polyline.setVisible(visible);
	}

	public void remove() {
		polyline.remove();
	}
}
