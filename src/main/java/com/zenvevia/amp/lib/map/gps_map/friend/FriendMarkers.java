package com.zenvevia.amp.lib.map.gps_map.friend;

import com.zenvevia.amp.lib.map.gps_map.LocationMarkers;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/**
 * The friends' pins on the map; call init with the map and the pin image before adding any.
 */
public class FriendMarkers extends LocationMarkers {
	@Inject ImageLoader imageLoader;

	@Inject
	public FriendMarkers() {
	}

	public MapMarker addFriend(String name, LatLngPair latLng) {
		return addMarker(name, 0, latLng, MarkerInfoMap.MarkerType.FRIEND);
	}
}
