package com.zenvevia.amp.lib.map.gps_map.drop_pin;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The pins a user dropped on one map. They are kept in shared preferences per map, as
 * "lat,lon" pairs separated by ";", so they come back when the map opens again.
 */
public class DropPinMarkers {
	private static final String PREFS_NAME = "DropPins";

	private final List<MapMarker> pins = new ArrayList<MapMarker>();
	private MapController mapController;
	private int mapId;

	@Inject
	public DropPinMarkers() {
	}

	public void init(MapController mapController, int mapId) {
		this.mapController = mapController;
		this.mapId = mapId;
		pins.clear();
	}

	private SharedPreferences getPrefs() {
		return LibraryApplication.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private String getKey() {
		return "pins_" + mapId;
	}

	private MapMarker addPinMarker(LatLngPair latLng) {
		MapMarker marker = mapController.addMarker(latLng.latitude, latLng.longitude, LibraryApplication.context.getString(R.string.drop_pin_title), null, 0.5f, 1f, true, null);
		mapController.saveMarkerInfo(marker, 0, MarkerInfoMap.MarkerType.DROPPIN);
		pins.add(marker);
		return marker;
	}

	public MapMarker addPin(LatLngPair latLng) {
		MapMarker marker = addPinMarker(latLng);
		save();
		return marker;
	}

	public void removePin(MapMarker marker) {
		pins.remove(marker);
		marker.remove();
		marker.destroy();
		save();
	}

	public void removeAllPins() {
		removeMarkers();
		save();
	}

	/**
	 * Takes the pins off the map, leaving what is saved.
	 */
	public void removeMarkers() {
		for (MapMarker pin : pins) {
			pin.remove();
			pin.destroy();
		}
		pins.clear();
	}

	/**
	 * Saves the pins where they now are, e.g. after one was dragged.
	 */
	public void save() {
		StringBuilder sb = new StringBuilder();
		for (MapMarker pin : pins) {
			LatLngPair latLng = pin.getLatLngPair();
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(String.format(Locale.US, "%.7f,%.7f", latLng.latitude, latLng.longitude));
		}
		getPrefs().edit().putString(getKey(), sb.toString()).apply();
	}

	/**
	 * Puts back the saved pins; a malformed pair is skipped.
	 */
	public void restore() {
		String saved = getPrefs().getString(getKey(), "");
		for (String pair : saved.split(";")) {
			String[] parts = pair.split(",");
			if (parts.length != 2) {
				continue;
			}
			try {
				addPinMarker(new LatLngPair(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])));
			} catch (NumberFormatException e) {
				// skip
			}
		}
	}
}
