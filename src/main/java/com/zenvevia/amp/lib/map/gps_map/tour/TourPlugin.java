package com.zenvevia.amp.lib.map.gps_map.tour;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.DirectionsPolyline;
import com.zenvevia.amp.lib.map.gps_map.DirectionsService;
import com.zenvevia.amp.lib.map.gps_map.LocationMarkers;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.TourService;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.directions.DirectionsPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.track.Track;
import com.zenvevia.amp.lib.tour.TourManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Plots a tour's stops in order and, once the tour is started, the route of the current leg;
 * the previous and next buttons walk the legs. Stop taps open the stop's page within the tour.
 */
public class TourPlugin extends DirectionsPlugin implements DirectionsService.DirectionsDelegate {
	private static final int ROUTE_COLOR = 0xCC0066FF;
	private static final float ROUTE_WIDTH = 8f;
	private static final int TOUR_LOCATION_PX_PADDING = 100;

	@Inject NavigationManager navManager;

	private MapController mapController;
	protected int tourId;
	protected boolean isCustomTour;
	private boolean startTour;
	private boolean tourStarted;
	private final List<Integer> tourItemIds = new ArrayList<Integer>();
	private LocationMarkers tourMarkers;

	@Inject
	public TourPlugin() {
	}

	public void init(Bundle arguments, Activity activity, View mapLayout, MapController mapController, LocationDelegate locationDelegate) {
		super.init(activity, mapLayout, mapController, locationDelegate);
		this.mapController = mapController;
		tourId = arguments.getInt("TourId", 0);
		isCustomTour = arguments.getBoolean("CustomTour", false);
		startTour = arguments.getBoolean("StartTour", false);
	}

	@Override
	public void mapLoaded() {
		super.mapLoaded();
		if (tourId == 0 && !isCustomTour) {
			return;
		}
		TourService.restartTour();
		TourService.setDirectionType(getDirectionType());
		loadTourLocations();
		setupTourButtons();
		showAllStops();
		TourService.setupTour(this, getActivity());
		if (startTour) {
			tourStarted = true;
			TourService.setIndexInTour(0);
		}
	}

	/**
	 * Codes: 1 walking, 2 biking, 3 driving; -1 for unknown settings and devices without Google
	 * libraries.
	 */
	private int getDirectionType() {
		String setting = SettingsManager.getStringSetting(tourId, "tourdirectionstype", "walking");
		if (!DeviceInfo.hasGoogleLibraries()) {
			return -1;
		} else if (setting.equals("walking")) {
			return 1;
		} else if (setting.equals("biking")) {
			return 2;
		} else if (setting.equals("driving")) {
			return 3;
		}
		return -1;
	}

	private void loadTourLocations() {
		List<Item> tourItems = isCustomTour ? TourManager.getCustomTourItems() : ItemManager.getMenuItems(tourId);
		if (tourMarkers != null) {
			tourMarkers.removeMarkers();
		}
		tourMarkers = new LocationMarkers(mapController, BitmapFactory.decodeResource(getActivity().getResources(), MapSettings.LOCATION_DRAWABLE));
		tourItemIds.clear();
		if (tourItems == null) {
			return;
		}
		for (Item item : tourItems) {
			AmpLocation loc = LocationInfoManager.getLocationForItem(item.getId());
			if (loc == null) {
				continue;
			}
			TourService.addTourLocation(loc);
			tourItemIds.add(loc.getItemId());
			tourMarkers.addMarker(item.getName(), loc.getItemId(), new LatLngPair(loc.getLatitude(), loc.getLongitude()));
		}
	}

	private void showAllStops() {
		List<AmpLocation> stops = TourService.getTourLocations();
		if (stops.isEmpty()) {
			return;
		}
		double north = -90, south = 90, west = 180, east = -180;
		for (AmpLocation loc : stops) {
			north = Math.max(north, loc.getLatitude());
			south = Math.min(south, loc.getLatitude());
			west = Math.min(west, loc.getLongitude());
			east = Math.max(east, loc.getLongitude());
		}
		mapController.moveCamera(new LatLngPair(north, west), new LatLngPair(south, east), TOUR_LOCATION_PX_PADDING);
	}

	private void setupTourButtons() {
		final ImageButton prevButton = (ImageButton) getView().findViewById(R.id.prev_tour_button);
		final ImageButton nextButton = (ImageButton) getView().findViewById(R.id.next_tour_button);
		if (prevButton == null || nextButton == null) {
			return;
		}
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tourStarted = true;
				if (!TourService.isLastLocation()) {
					TourService.incrementIndexInTour();
					showCurrentLeg();
				}
			}
		});
		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TourService.getIndexInTour() > 0) {
					TourService.decrementIndexInTour();
					showCurrentLeg();
				}
			}
		});
	}

	/**
	 * Draws the route from the stop reached to the next one, when it has been fetched; without it
	 * the map just moves to the stop.
	 */
	private void showCurrentLeg() {
		if (getDirectionsPolyline() != null) {
			getDirectionsPolyline().remove();
			setDirectionsPolyline(null);
		}
		int index = TourService.getIndexInTour();
		AmpLocation current = TourService.getCurrentTourLocation();
		if (current == null) {
			return;
		}
		Track track = TourService.getTrack(index);
		if (track != null && !track.getPoints().isEmpty()) {
			setDirectionsPolyline(new DirectionsPolyline(mapController, track, ROUTE_COLOR, ROUTE_WIDTH));
			populateDirectionsList(track, track.getStartAddress(), track.getEndAddress(), TourService.getDirectionType());
			setupDirectionsListToggle();
		}
		mapController.animateCamera(new LatLngPair(current.getLatitude(), current.getLongitude()));
	}

	@Override
	public void finishedLoading() {
		if (tourStarted) {
			showCurrentLeg();
		}
	}

	/**
	 * Opens a tapped tour stop's page with the tour id, so the page can lead on through the tour.
	 * Returns false for anything that is not one of this tour's stops.
	 */
	public boolean showLocationActivity(int itemId, String title) {
		if ((tourId == 0 && !isCustomTour) || !tourItemIds.contains(itemId) || navManager == null) {
			return false;
		}
		Intent intent = navManager.getIntentForItemId(itemId);
		if (intent == null) {
			return false;
		}
		intent.putExtra("TourId", tourId);
		intent.putExtra("Name", title);
		getActivity().startActivity(intent);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (tourMarkers != null) {
			tourMarkers.removeMarkers();
		}
	}
}
