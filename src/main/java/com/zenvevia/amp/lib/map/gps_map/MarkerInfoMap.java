/*
 * Keeps a numeric item id and a MarkerType for each map marker, so callers can trace a marker back
 * to its item. Entries are held in a WeakHashMap keyed by the marker, so an entry drops out once
 * nothing else references its marker. Lookups for a marker with no entry fall back to id 0 and
 * type OTHER.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.WeakHashMap;

/**
 * This class is a Wrapper for a WeakHashMap to be a look up for on MapMarkers and their item
 * id's and type.
 */
public class MarkerInfoMap {
	
	public enum MarkerType {
		LOCATION,
		FRIEND,
		WAYPOINT,
		TRACK,
		GEOCACHE,
		PARKING,
		KML_FEATURE,
		DROPPIN, 
		OTHER, 
		CHALLENGE
	}
	
	/**
	 * Keys are matched by MapMarker equality, so adding a marker that is already present replaces
	 * its MarkerInfo.
	 */
	private WeakHashMap<MapMarker, MarkerInfo> markerInfoMap = new WeakHashMap<MapMarker, MarkerInfo>();
	
	public MapMarker addMarker(MapMarker marker, int markerId, MarkerType type) {
		MarkerInfo markerInfo = new MarkerInfo(markerId, type);
		markerInfoMap.put(marker, markerInfo);
		
		return marker;
	}
	
	public MapMarker addMarker(MapMarker marker, MarkerInfo markerInfo) {
		markerInfoMap.put(marker, markerInfo);
		
		return marker;
	}
	
	public void removeMarker(MapMarker marker) {
		markerInfoMap.remove(marker);
	}
	
	public int getItemId(MapMarker marker) {
		MarkerInfo markerInfo = markerInfoMap.get(marker);
		// A result of 0 can mean either no entry or an entry stored with id 0, and this method
		// does not distinguish the two.
		return markerInfo != null ? markerInfo.getMarkerId() : 0;
	}
	
	public MarkerType getType(MapMarker marker) {
		MarkerInfo markerInfo = markerInfoMap.get(marker);
		return markerInfo != null ? markerInfo.getMarkerType() : MarkerType.OTHER;
	}
	
	public MarkerInfo getMarkerInfo(MapMarker marker) {
		return markerInfoMap.get(marker);
	}
	
	/**
	 * MarkerInfo is an inner class, so each instance keeps a reference to its enclosing map. Its
	 * setters change the stored entry in place, because the map holds the same object.
	 */
	public class MarkerInfo {
		private int markerId;
		private MarkerType markerType;
		
		public MarkerInfo(int markerId, MarkerType markerType) {
			this.markerId = markerId;
			this.markerType = markerType;
		}
		
		public int getMarkerId() {
			return markerId;
		}
		
		public void setMarkerId(int markerId) {
			this.markerId = markerId;
		}
		
		public MarkerType getMarkerType() {
			return markerType;
		}
		
		public void setMarkerType(MarkerType markerType) {
			this.markerType = markerType;
		}
							
	}
}
