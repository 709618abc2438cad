package com.zenvevia.amp.lib.map.gps_map.model;

import com.google.android.gms.maps.model.Polygon;

/**
 * A filled shape on the map, wrapping the engine's polygon.
 */
public class MapPolygon {
	private final Polygon polygon;

	public MapPolygon(Polygon polygon) {
		this.polygon = polygon;
	}

	public void setVisible(boolean visible) {
		polygon.setVisible(visible);
	}

	public void remove() {
		polygon.remove();
	}
}
