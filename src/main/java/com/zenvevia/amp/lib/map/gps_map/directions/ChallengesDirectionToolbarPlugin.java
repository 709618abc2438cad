package com.zenvevia.amp.lib.map.gps_map.directions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.TourService;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;

import javax.inject.Inject;

/**
 * The toolbar for a challenge map: lists the challenge's objectives under the map. The map id is
 * kept statically, for the challenge screens that read it back.
 */
public class ChallengesDirectionToolbarPlugin extends ToolbarPlugin {
	private static int challengeMapId;

	@Inject AmpLocationManager locationManager;
	@Inject ChallengesDirectionsPlugin directionsPlugin;

	public static int getMapId() {
		return challengeMapId;
	}

	@Override
	public void init(Bundle arguments, MapController mapController, Activity activity, View view, MapSettings mapSettings, int mapID, LocationDelegate locationDelegate) {
		super.init(arguments, mapController, activity, view, mapSettings, mapID, locationDelegate);
		((HasActivityComponent) activity).getComponent().inject(this);
		challengeMapId = mapID;
		directionsPlugin.init(activity, view, mapController, locationDelegate);
	}

	@Override
	public void loadMap() {
		super.loadMap();
		directionsPlugin.loadMap();
	}

	@Override
	public void mapLoaded() {
		super.mapLoaded();
		directionsPlugin.mapLoaded();
		directionsPlugin.populateDirectionsList(null, null, null, TourService.getDirectionType());
		directionsPlugin.setupDirectionsListToggle();
	}

	@Override
	public void resumeMap() {
		super.resumeMap();
		directionsPlugin.resumeMap();
	}

	@Override
	public void pauseMap() {
		super.pauseMap();
		directionsPlugin.pauseMap();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		directionsPlugin.onDestroy();
	}
}
