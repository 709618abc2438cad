package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Shows the user's position on the map through the app's own location source once the map is
 * ready.
 */
public class MyLocationDelegate {
	@Inject CustomMapSource mapSource;
	@Inject Provider<ImageLoader> providerForImageLoader;

	private MapController mapController;
	private MapStateDelegate mapStateDelegate;

	@Inject
	public MyLocationDelegate() {
	}

	public void init(MapController mapController, Activity activity, MapStateDelegate mapStateDelegate) {
		this.mapController = mapController;
		this.mapStateDelegate = mapStateDelegate;
	}

	/**
	 * The layer is only turned on when location is available to the app.
	 */
	public void onMapInitialized() {
		if (mapController == null || mapSource == null) {
			return;
		}
		mapController.setLocationSource(mapSource);
		if (mapStateDelegate.getLocationManager() == null || mapStateDelegate.getLocationManager().locationEnabled()) {
			mapController.setMyLocationEnabled(true);
		}
	}

	/**
	 * The map view itself stops the location layer's updates while it is paused and starts them
	 * again when it resumes, so the layer stays switched on here.
	 */
	public void pauseMap() {
	}
}
