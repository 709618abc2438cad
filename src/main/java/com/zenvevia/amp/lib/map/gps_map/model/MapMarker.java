package com.zenvevia.amp.lib.map.gps_map.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A marker on the map, wrapping the engine's own marker. destroy lets go of that marker, after
 * remove has taken it off the map; the MapMarker is not used after that.
 */
public class MapMarker {
	private Marker marker;

	public MapMarker(Marker marker) {
		this.marker = marker;
	}

	public LatLngPair getLatLngPair() {
		LatLng position = marker.getPosition();
		return new LatLngPair(position.latitude, position.longitude);
	}

	public String getTitle() {
		return marker.getTitle();
	}

	public String getSnippet() {
		return marker.getSnippet();
	}

	public void setSnippet(String snippet) {
		marker.setSnippet(snippet);
	}

	public void setVisible(boolean visible) {
		marker.setVisible(visible);
	}

	public void showInfoWindow() {
		marker.showInfoWindow();
	}

	public void remove() {
		if (marker != null) {
			marker.remove();
		}
	}

	public void destroy() {
		marker = null;
	}
}
