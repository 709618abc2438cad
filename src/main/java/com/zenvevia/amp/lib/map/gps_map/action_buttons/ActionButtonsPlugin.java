package com.zenvevia.amp.lib.map.gps_map.action_buttons;

import android.app.Activity;
import android.location.Location;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import javax.inject.Inject;

/**
 * The buttons over the map: one centres it on the user, when the user is on the map, the other
 * goes back to the map's starting view.
 */
public class ActionButtonsPlugin extends AmpMapPlugin implements MapPlugin {
	private View view;
	private MapController mapController;
	private MapStateDelegate mapStateDelegate;
	private MapSettings mapSettings;

	@Inject
	public ActionButtonsPlugin() {
	}

	public void init(Activity activity, View view, MapController mapController, MapStateDelegate mapStateDelegate, MapSettings mapSettings, int mapId) {
		super.init(activity);
		this.view = view;
		this.mapController = mapController;
		this.mapStateDelegate = mapStateDelegate;
		this.mapSettings = mapSettings;
	}

	@Override
	public void mapLoaded() {
		View myLocationButton = view.findViewById(R.id.action_button_my_location);
		if (myLocationButton != null) {
			myLocationButton.setVisibility(View.VISIBLE);
			myLocationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getValidLocation tells the user itself why there is no usable location.
					Location location = mapStateDelegate.getValidLocation();
					if (location != null) {
						mapController.animateCamera(new LatLngPair(location.getLatitude(), location.getLongitude()));
					}
				}
			});
		}
		View resetButton = view.findViewById(R.id.action_button_reset_map);
		if (resetButton != null) {
			resetButton.setVisibility(View.VISIBLE);
			resetButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LatLngPair center = mapSettings.getInitialMapCenter();
					if (center != null) {
						mapController.animateCamera(center, mapSettings.getActualInitialZoom());
					}
				}
			});
		}
	}

	@Override
	public void loadMap() {
	}

	@Override
	public void resumeMap() {
	}

	@Override
	public void pauseMap() {
	}

	@Override
	public void onDestroyView() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		return false;
	}
}
