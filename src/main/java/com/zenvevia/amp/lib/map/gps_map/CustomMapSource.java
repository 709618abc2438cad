package com.zenvevia.amp.lib.map.gps_map;

import android.location.Location;

import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;

import javax.inject.Inject;

/**
 * Feeds the app's own location updates to the map's my-location layer: updates run while the map
 * has the source activated.
 */
public class CustomMapSource implements MapController.MapLocationSource, AmpLocationListener {
	@Inject AmpLocationManager locationManager;
	private MapController.OnLocationChangedListener listener;

	@Inject
	public CustomMapSource() {
	}

	public CustomMapSource(AmpLocationManager locationManager) {
		this.locationManager = locationManager;
	}

	@Override
	public void activate(MapController.OnLocationChangedListener onLocationChangedListener) {
		listener = onLocationChangedListener;
		locationManager.requestLocationUpdates(this);
	}

	@Override
	public MapController.OnLocationChangedListener getListener() {
		return listener;
	}

	@Override
	public void deactivate() {
		locationManager.removeUpdates(this);
		listener = null;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (listener != null && location != null) {
			listener.onLocationChanged(location);
		}
	}

	@Override
	public void onLocationSourceUnavailable() {
	}
}
