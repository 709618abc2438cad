package com.zenvevia.amp.lib.map.gps_map.model;

import com.google.android.gms.maps.model.TileOverlay;

/**
 * A layer of map tiles, wrapping the engine's tile overlay.
 */
public class MapTileLayer {
	private final TileOverlay tileOverlay;

	public MapTileLayer(TileOverlay tileOverlay) {
		this.tileOverlay = tileOverlay;
	}

	public void remove() {
		tileOverlay.remove();
	}
}
