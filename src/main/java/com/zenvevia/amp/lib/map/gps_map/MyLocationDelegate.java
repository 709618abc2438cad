package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Shows the user's position on the map through the app's own location source, from the time the
 * map is ready until it is paused.
 */
public class MyLocationDelegate {
	@Inject CustomMapSource mapSource;
	@Inject Provider<ImageLoader> providerForImageLoader;

	private MapController mapController;
	private Activity activity;
	private MapStateDelegate mapStateDelegate;
	private boolean enabled;

	@Inject
	public MyLocationDelegate() {
	}

	public void init(MapController mapController, Activity activity, MapStateDelegate mapStateDelegate) {
		this.mapController = mapController;
		this.activity = activity;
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
			enabled = true;
		}
	}

	public void pauseMap() {
		if (enabled && mapController != null && mapController.isMapInitialized()) {
			mapController.setMyLocationEnabled(false);
			enabled = false;
		}
	}

	public Activity getActivity() {
		return activity;
	}
}
