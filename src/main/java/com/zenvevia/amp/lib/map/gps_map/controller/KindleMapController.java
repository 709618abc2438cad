package com.zenvevia.amp.lib.map.gps_map.controller;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.CustomMapSource;

import javax.inject.Inject;

/**
 * The controller for devices without Google's libraries. The map is the same; the my-location
 * layer is fed from the app's own location manager, since no system location source is there.
 */
public class KindleMapController extends GoogleMapController {
	@Inject AmpLocationManager locationManager;
	private boolean hasLocationSource;

	@Inject
	public KindleMapController() {
	}

	@Override
	public void mapIsVisible(ViewGroup container, Activity baseActivity) {
		if (locationManager == null && baseActivity instanceof HasActivityComponent) {
			((HasActivityComponent) baseActivity).getComponent().inject(this);
		}
		super.mapIsVisible(container, baseActivity);
	}

	@Override
	public void setLocationSource(CustomMapSource locationSource) {
		super.setLocationSource(locationSource);
		hasLocationSource = locationSource != null;
	}

	@Override
	public void setMyLocationEnabled(boolean isEnabled) {
		if (isEnabled && !hasLocationSource && locationManager != null) {
			setLocationSource(new CustomMapSource(locationManager));
		}
		super.setMyLocationEnabled(isEnabled);
	}

	@Override
	public boolean isGoogleMaps() {
		return false;
	}
}
