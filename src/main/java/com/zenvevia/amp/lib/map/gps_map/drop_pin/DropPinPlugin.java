package com.zenvevia.amp.lib.map.gps_map.drop_pin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

/**
 * Lets the user drop pins with a long press, drag them about and remove them from their info
 * window or all at once from the menu. The pins are kept per map.
 */
public class DropPinPlugin extends AmpMapPlugin implements MapPlugin, MapController.MarkerDragListener {
	private MapController mapController;
	private int mapId;
	private DropPinMarkers dropPinMarkers;

	@Inject
	public DropPinPlugin() {
	}

	public void init(View view, MapController mapController, Activity activity, MapStateDelegate mapStateDelegate, int mapId) {
		super.init(activity);
		this.mapController = mapController;
		this.mapId = mapId;
	}

	@Override
	public void mapLoaded() {
		if (dropPinMarkers != null) {
			dropPinMarkers.removeMarkers();
		}
		dropPinMarkers = new DropPinMarkers();
		dropPinMarkers.init(mapController, mapId);
		dropPinMarkers.restore();
		mapController.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng point) {
				dropPinMarkers.addPin(new LatLngPair(point.latitude, point.longitude));
			}
		});
		mapController.setOnMarkerDragListener(this);
	}

	@Override
	public void onMarkerDrag(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
	}

	@Override
	public void onMarkerDragEnd(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		if (markerInfo != null && markerInfo.getMarkerType() == MarkerInfoMap.MarkerType.DROPPIN && dropPinMarkers != null) {
			dropPinMarkers.save();
		}
	}

	@Override
	public void onMarkerDragStart(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
	}

	/**
	 * A dropped pin's info window asks whether to remove the pin.
	 */
	@Override
	public boolean infoWindowClicked(final MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		if (markerInfo == null || markerInfo.getMarkerType() != MarkerInfoMap.MarkerType.DROPPIN || getActivity() == null) {
			return false;
		}
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.drop_pin_title)
				.setMessage(R.string.drop_pin_remove_message)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dropPinMarkers.removePin(marker);
					}
				})
				.setNegativeButton(R.string.no, null)
				.show();
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (menu.findItem(R.id.menu_map_clear_pins) == null) {
			menu.add(Menu.NONE, R.id.menu_map_clear_pins, Menu.NONE, R.string.drop_pin_clear);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_map_clear_pins && dropPinMarkers != null) {
			dropPinMarkers.removeAllPins();
			return true;
		}
		return false;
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
		if (dropPinMarkers != null) {
			dropPinMarkers.removeMarkers();
		}
	}

	@Override
	public void onLowMemory() {
	}
}
