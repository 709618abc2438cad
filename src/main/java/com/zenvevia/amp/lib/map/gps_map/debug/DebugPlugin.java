package com.zenvevia.amp.lib.map.gps_map.debug;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.Locale;

import javax.inject.Inject;

/**
 * For maps with debugging on: shows the camera's centre and zoom over the map as it moves.
 */
public class DebugPlugin extends AmpMapPlugin implements MapPlugin, MapController.MapCameraChangeListener {
	private MapController mapController;
	private TextView debugText;

	@Inject
	public DebugPlugin() {
	}

	public void init(View view, MapController mapController, MapStateDelegate mapStateDelegate, Activity activity) {
		super.init(activity);
		this.mapController = mapController;
		debugText = (TextView) view.findViewById(R.id.map_debug_text);
	}

	@Override
	public void mapLoaded() {
		if (debugText == null) {
			return;
		}
		debugText.setVisibility(View.VISIBLE);
		mapController.addMapCameraChangeListener(this);
		onCameraChange(mapController.getMapCenter().latitude, mapController.getMapCenter().longitude, mapController.getMapZoomLevel());
	}

	@Override
	public void onCameraChange(double latitude, double longitude, float zoomLevel) {
		if (debugText != null) {
			debugText.setText(String.format(Locale.US, "%.6f, %.6f  z%.1f", latitude, longitude, zoomLevel));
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
