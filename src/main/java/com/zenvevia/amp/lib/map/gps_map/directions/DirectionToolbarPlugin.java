package com.zenvevia.amp.lib.map.gps_map.directions;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;

import javax.inject.Inject;

/**
 * The toolbar for a map opened to give directions: it marks the destination from the
 * "traveldestinationvalue" argument ("lat,lon") and shows the route there from the user's last
 * position, travelling by "travelmode" (driving, biking or walking).
 */
public class DirectionToolbarPlugin extends ToolbarPlugin {
	@Inject DirectionsPlugin directionsPlugin;

	@Override
	public void init(Bundle arguments, MapController mapController, Activity activity, View view, MapSettings mapSettings, int mapId, LocationDelegate locationDelegate) {
		super.init(arguments, mapController, activity, view, mapSettings, mapId, locationDelegate);
		((HasActivityComponent) activity).getComponent().inject(this);
		directionsPlugin.init(activity, view, mapController, locationDelegate);
	}

	/**
	 * Mode codes as DirectionsService takes them: 1 walking, 2 biking, 3 driving.
	 */
	protected int getTravelMode() {
		String mode = arguments.getString("travelmode");
		if ("walking".equalsIgnoreCase(mode)) {
			return 1;
		} else if ("biking".equalsIgnoreCase(mode)) {
			return 2;
		}
		return 3;
	}

	protected LatLngPair getDestination() {
		String value = arguments.getString("traveldestinationvalue");
		if (value == null) {
			return null;
		}
		String[] parts = value.split(",");
		try {
			if (parts.length > 1) {
				return new LatLngPair(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
			}
		} catch (NumberFormatException e) {
			// bad value: no directions
		}
		return null;
	}

	@Override
	public void mapLoaded() {
		super.mapLoaded();
		directionsPlugin.mapLoaded();
		LatLngPair destination = getDestination();
		if (destination == null) {
			return;
		}
		String name = arguments.getString("traveldestinationname");
		locationDelegate.addMarker(name == null ? "" : name, destination, MarkerInfoMap.MarkerType.WAYPOINT);
		Location location = locationManager.getLastLocation(getActivity());
		if (location == null) {
			Toast.makeText(getActivity(), R.string.location_unavailable, Toast.LENGTH_LONG).show();
			mapController.moveCamera(destination.latitude, destination.longitude);
			return;
		}
		directionsPlugin.showDirections(new LatLngPair(location.getLatitude(), location.getLongitude()), destination, getTravelMode());
	}

	@Override
	public void loadMap() {
		super.loadMap();
		directionsPlugin.loadMap();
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
