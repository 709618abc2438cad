package com.zenvevia.amp.lib.map.gps_map.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A marker on the map, wrapping the engine's own marker. After destroy it keeps its last title,
 * snippet and position but no longer reaches the map.
 */
public class MapMarker {
	private Marker marker;

	public MapMarker(Marker marker) {
		this.marker = marker;
	}

	public Marker getMarker() {
		return marker;
	}

	public LatLngPair getLatLngPair() {
		LatLng position = marker.getPosition();
		return new LatLngPair(position.latitude, position.longitude);
	}

	public void setLatLngPair(LatLngPair latLng) {
		marker.setPosition(new LatLng(latLng.latitude, latLng.longitude));
	}

	public String getTitle() {
		return marker.getTitle();
	}

	public void setTitle(String title) {
		marker.setTitle(title);
	}

	public String getSnippet() {
		return marker.getSnippet();
	}

	public void setSnippet(String snippet) {
		marker.setSnippet(snippet);
	}

	public boolean isVisible() {
		return marker.isVisible();
	}

	public void setVisible(boolean visible) {
		marker.setVisible(visible);
	}

	public void showInfoWindow() {
		marker.showInfoWindow();
	}

	public void hideInfoWindow() {
		marker.hideInfoWindow();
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
