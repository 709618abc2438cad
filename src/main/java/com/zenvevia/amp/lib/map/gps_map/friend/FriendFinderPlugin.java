package com.zenvevia.amp.lib.map.gps_map.friend;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import javax.inject.Inject;

/**
 * Shows the friend a map was opened for: the "FriendPin" extra (the friend's name) at
 * "FriendLat", "FriendLon". The pin is put back each time the loaded map resumes.
 */
public class FriendFinderPlugin extends AmpMapPlugin implements MapPlugin {
	@Inject FriendFinderManager ffManager;
	@Inject FriendMarkers friendMarkers;

	private MapController mapController;

	@Inject
	public FriendFinderPlugin() {
	}

	public void init(MapController mapController, Activity activity) {
		super.init(activity);
		this.mapController = mapController;
	}

	@Override
	public void resumeMap() {
		if (mapController == null || !mapController.isMapInitialized() || getActivity() == null) {
			return;
		}
		friendMarkers.removeMarkers();
		Bundle extras = getActivity().getIntent().getExtras();
		if (extras == null || !extras.containsKey("FriendPin")) {
			return;
		}
		friendMarkers.init(mapController, BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.friend_pin));
		Object name = extras.get("FriendPin");
		String title = name instanceof String ? (String) name : getActivity().getString(R.string.friend_pin_title);
		friendMarkers.addFriend(title, new LatLngPair(extras.getDouble("FriendLat"), extras.getDouble("FriendLon")));
	}

	@Override
	public void loadMap() {
	}

	@Override
	public void mapLoaded() {
	}

	@Override
	public void pauseMap() {
	}

	@Override
	public void onDestroyView() {
	}

	@Override
	public void onDestroy() {
		friendMarkers.removeMarkers();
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
