package com.zenvevia.amp.lib.map.gps_map.toolbar;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import javax.inject.Inject;

/**
 * The map screen's menu: a "my location" item that centres the map on the user's last known
 * position. Subclasses add what the screen needs on top.
 */
public class ToolbarPlugin extends AmpMapPlugin implements MapPlugin {
	@Inject protected AmpLocationManager locationManager;
	@Inject protected FriendFinderManager ffManager;
	@Inject protected NavigationManager navManager;

	protected Bundle arguments;
	protected MapController mapController;
	protected View view;
	protected MapSettings mapSettings;
	protected int mapId;
	protected LocationDelegate locationDelegate;

	@Inject
	public ToolbarPlugin() {
	}

	/**
	 * The map helper makes a fresh toolbar for each view, so the toolbar injects itself here.
	 */
	public void init(Bundle arguments, MapController mapController, Activity activity, View view, MapSettings mapSettings, int mapId, LocationDelegate locationDelegate) {
		super.init(activity);
		((HasActivityComponent) activity).getComponent().inject(this);
		this.arguments = arguments;
		this.mapController = mapController;
		this.view = view;
		this.mapSettings = mapSettings;
		this.mapId = mapId;
		this.locationDelegate = locationDelegate;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (menu.findItem(R.id.menu_map_my_location) == null) {
			menu.add(Menu.NONE, R.id.menu_map_my_location, Menu.NONE, R.string.map_my_location);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.menu_map_my_location) {
			return false;
		}
		Location location = locationManager == null ? null : locationManager.getLastLocation(getActivity());
		if (location == null) {
			Toast.makeText(getActivity(), R.string.location_unavailable, Toast.LENGTH_LONG).show();
		} else if (mapController != null && mapController.isMapInitialized()) {
			mapController.animateCamera(new LatLngPair(location.getLatitude(), location.getLongitude()));
		}
		return true;
	}

	@Override
	public void loadMap() {
	}

	@Override
	public void mapLoaded() {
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
	public void onLowMemory() {
	}

	@Override
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		return false;
	}
}
