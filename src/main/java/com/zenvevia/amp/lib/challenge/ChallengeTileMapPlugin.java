package com.zenvevia.amp.lib.challenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;

import javax.inject.Inject;

/**
 * The tile overlay of a challenge's map. The challenge names its map item ("mapitemid") and passes
 * that map's corners ("nelat", "nelon", "swlat", "swlon"), which bound the camera; without them the
 * map's own corners are used, as for any tiled map. The plugin also shows directions on the map.
 */
public class ChallengeTileMapPlugin extends TileMapPlugin {

	private LatLngPair northeast;
	private LatLngPair southwest;

	@Inject
	public ChallengeTileMapPlugin() {
	}

	public void init(MapController mapController, Bundle arguments, MapStateDelegate mapStateDelegate, Activity activity, MapSettings mapSettings, View view, LocationDelegate locationDelegate) {
		init(activity, view, mapController, locationDelegate);
		init(mapController, getMapItemId(arguments), mapStateDelegate, activity, mapSettings);
		northeast = readCorner(arguments, "nelat", "nelon");
		southwest = readCorner(arguments, "swlat", "swlon");
	}

	private static int getMapItemId(Bundle arguments) {
		String mapItemId = arguments.getString("mapitemid");
		if (mapItemId != null) {
			try {
				return Integer.parseInt(mapItemId.trim());
			} catch (NumberFormatException e) {
				// falls back to the item's own id
			}
		}
		return arguments.getInt("Id", 0);
	}

	private static LatLngPair readCorner(Bundle arguments, String latKey, String lonKey) {
		try {
			String lat = arguments.getString(latKey);
			String lon = arguments.getString(lonKey);
			if (lat == null || lon == null) {
				return null;
			}
			return new LatLngPair(Double.parseDouble(lat), Double.parseDouble(lon));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	protected LatLngPair getNortheastBound() {
		return northeast != null && southwest != null ? northeast : super.getNortheastBound();
	}

	@Override
	protected LatLngPair getSouthwestBound() {
		return northeast != null && southwest != null ? southwest : super.getSouthwestBound();
	}
}
