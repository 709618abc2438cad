package com.zenvevia.amp.lib.map.gps_map.model;

import android.view.View;

import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.google.android.gms.maps.GoogleMap;

/**
 * Builds the window shown for a tapped marker. handleInfoWindow runs first; returning true means
 * the adapter dealt with the tap itself. The getInfo* pairs follow the engine's rule: a window
 * from getInfoWindow replaces the whole frame, else getInfoContents fills the default frame, and
 * null from both shows the default window.
 */
public interface MapInfoWindowAdapter extends GoogleMap.InfoWindowAdapter {
	boolean handleInfoWindow(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo);
	View getInfoWindow(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo);
	View getInfoContents(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo);
}
