package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.MapLine;
import com.zenvevia.amp.lib.map.gps_map.track.Track;

/**
 * A route's line drawn on the map, kept so it can be taken off again.
 */
public class DirectionsPolyline {
	private final Track track;
	private MapLine line;

	public DirectionsPolyline(MapController mapController, Track track, int color, float width) {
		this.track = track;
		line = mapController.addLine(track.getPoints(), color, width, 1);
	}

	public void remove() {
		if (line != null) {
			line.remove();
			line = null;
		}
	}
}
