/*
 * Shows parking lots on the GPS map, either as drawn outlines with pins or as plain pins, and
 * keeps their status text current. init injects services and stores the map controller and
 * settings. loadMap reads the map's location items, and mapLoaded starts a background fetch of
 * live lot data, so these must run in that order. After each fetch, the first pass builds pins and
 * outlines, and later passes rebuild the pins and show or hide the outlines. onDestroyView drops
 * both collections so the next fetch rebuilds everything, and tapping a parking info window opens
 * that item's screen.
 */
package com.zenvevia.amp.lib.map.gps_map.parking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.LocationMarkers;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvancedParkingMapPlugin extends AmpMapPlugin implements MapPlugin {
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Lot type values. getParkingStatus matches the boolean and percentage values ignoring case,
	 * and returns null for any other type.
	 */
	public static final String PERCENT_TYPE = "percentage";
	public static final String BOOL_TYPE = "boolean";
	public static final String NO_TYPE = "none";
	
	/**
	 * Outlines keyed by lot itemId. getParkingOverlays creates this collection, and every fetch
	 * redraws it, so it must exist before onPostExecute loops over it.
	 */
	private SparseArray<ParkingPolygon> parkingPolygons;
	private LocationMarkers parkingLocations;
	private BitmapDrawable defaultParkingPin;
	/**
	 * Location items for the current map. loadMap sets this, and every build and refresh walks it.
	 */
	private List<Item> locations;
	@Inject ParkingService parkingService;
	/**
	 * Live lot data keyed by item id. Each background fetch replaces it, and the main thread reads
	 * it, so it may be null.
	 */
	private HashMap<Integer, ParkingLot> allLots;
	@Inject NavigationManager navManager;
	/**
	 * Records whether each lot was built as an outline or a plain pin, so refreshParkingOverlays
	 * takes the matching path.
	 */
	private SparseArray<ParkingType> locationTypes;
	
	private MapController mapController;
	private MapSettings mapSettings;

	@Inject
	public AdvancedParkingMapPlugin(){
	}
	
	public void init(MapController mapController, MapSettings mapSettings, Activity activity) {
		super.init(activity);
		((HasActivityComponent) activity).getComponent().inject(this);
		
		// The green pin's bitmap seeds LocationMarkers and marks plain parking locations in the
		// first build.
		defaultParkingPin = (BitmapDrawable)(LibraryApplication.context).getResources().getDrawable(R.drawable.mappin_green);
		
		this.mapController = mapController;
		this.mapSettings = mapSettings;
	}
	
	@Override
	public void onDestroyView() {
		// With parkingLocations null, the next fetch rebuilds from scratch, and pending bitmap
		// callbacks drop their results.
		parkingLocations = null;
		parkingPolygons = null;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onLowMemory() {
	}
	

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void loadMap() {
		locations = LocationInfoManager.getLocationsAsItemsForMap(mapSettings.getMapId());
	}

	@Override
	public void mapLoaded() {
		refreshParkingInfo();
	}
	
	@Override
	public void pauseMap() {
	}

	@Override
	public void resumeMap() {
	}
	
	private void refreshParkingInfo() {
		RefreshParkingTask parkingTask = new RefreshParkingTask();
		parkingTask.execute();
	}

	private class RefreshParkingTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the main thread; the result may be null, which both the first build and
			// refreshParkingOverlays tolerate.
			allLots = parkingService.getParkingUpdate();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The first completed fetch, or the first one after onDestroyView, builds the
			// overlays; later fetches only refresh them.
			if(parkingLocations == null){
				getParkingOverlays();
			} else {
				refreshParkingOverlays();
			}

			// Every polygon is drawn again, but drawPolygon adds an outline only once, so outlines
			// already on the map are left as they are.
			for(int i = 0; i < parkingPolygons.size(); i++){
				ParkingPolygon parking = parkingPolygons.valueAt(i);
				parking.drawPolygon();
			}
		}
	}	
	
	private void getParkingOverlays(){
		parkingLocations = new LocationMarkers(mapController, defaultParkingPin.getBitmap());
		parkingPolygons = new SparseArray<ParkingPolygon>();
		
		locationTypes = new SparseArray<ParkingType>();

		// Items with nonblank overlay JSON become outlines. Otherwise, items whose locationtype is
		// parking, in any letter case, become plain pins, and all other items are skipped.
		for(final Item item: locations){
			final AmpLocation loc = item.getLocation();
			String overlayString = item.getItemExtraProperty("overlay");
			String locationType = item.getItemExtraProperty("locationtype");

			if(overlayString != null && overlayString.trim().length() > 0){
				try {
					final ParkingLot lot;
					// Outline items without live data still get an empty ParkingLot, so their
					// outline is built anyway.
					if(allLots != null && allLots.get(loc.getItemId()) != null){
						lot = allLots.get(loc.getItemId());
					} else {
						lot = new ParkingLot();
					}
					
					if(lot != null){
						locationTypes.put(lot.itemId, ParkingType.OVERLAY);
						final ParkingPolygon polygon = new ParkingPolygon(new JSONObject(overlayString), loc, mapController);
						polygon.setLot(lot);
						final LatLngPair parkingLocation = new LatLngPair(loc.getLatitude(), loc.getLongitude());
						// Enabled lots add their pin through the usual overload. Disabled lots
						// still get a pin, through the overload that takes an extra false flag.
						if(lot.isEnabled()){
							final ParkingLot lotToPass = lot;
							polygon.getParkingBitmap(loc, new ImageFinder.BitmapLoadedListener() {
								@Override
								public void onBitmapLoaded(Bitmap result) {
									if (parkingLocations != null) {
										parkingLocations.addMarker(loc.getName(), loc.getItemId(), getParkingStatus(lotToPass), parkingLocation, result, 0.5f, 1.0f, MarkerInfoMap.MarkerType.PARKING);
									}
								}
							});
						} else {
							polygon.getParkingBitmap(loc, new ImageFinder.BitmapLoadedListener() {
								@Override
								public void onBitmapLoaded(Bitmap result) {
									if (parkingLocations != null) {
										parkingLocations.addMarker(loc.getName(), loc.getItemId(), getParkingStatus(lot), parkingLocation, result, 0.5f, 1.0f, MarkerInfoMap.MarkerType.PARKING, false);
									}
								}
							});
						}
						parkingPolygons.put(lot.itemId, polygon);
						// The outline is drawn at once, and the later draw loop in onPostExecute
						// leaves it alone.
						polygon.drawPolygon();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if(locationType != null && locationType.equalsIgnoreCase("parking")){
				ParkingLot lot;
				// Without live data, no plain parking pin is added. With live data, only items
				// present in allLots get a pin.
				if(allLots == null){
					lot = new ParkingLot();
					continue;
				} else{
					if(allLots.get(loc.getItemId()) != null){
						lot = allLots.get(loc.getItemId());
					} else {
						continue;
					}
				}
				locationTypes.put(lot.itemId, ParkingType.LOCATION);
				if(lot.isEnabled()){
					LatLngPair parkingLocation = new LatLngPair(loc.getLatitude(), loc.getLongitude());
					parkingLocations.addMarker(loc.getName(), loc.getItemId(), getParkingStatus(lot), parkingLocation, defaultParkingPin.getBitmap(), 0.5f, 1.0f, MarkerInfoMap.MarkerType.PARKING);
				}
			}
		}
	}
	
	private void refreshParkingOverlays(){
		// A refresh clears every pin and re-adds pins from the newest allLots. Existing outlines
		// are kept and only shown or hidden.
		parkingLocations.removeMarkers();
		// On refresh, plain pins use the map settings' default marker, which must be a
		// BitmapDrawable, instead of the green pin used in the first build.
		final Bitmap pin = ((BitmapDrawable)mapSettings.getDefaultLocationMarker()).getBitmap();
		for(final Item item: locations){
			final AmpLocation loc = item.getLocation();
			final ParkingLot lot = allLots != null ? allLots.get(loc.getItemId()) : null;
			final ParkingType type = locationTypes.get(loc.getItemId());
			
			// Items missing from the latest data get no pin until data for them comes back.
			if(lot == null) {
				continue;
			}
			
			// Any item with data whose recorded type isn't OVERLAY, including items never
			// recorded, takes the plain-pin branch.
			if(type == ParkingType.OVERLAY){
				final ParkingPolygon polygon = parkingPolygons.get(lot.itemId);
				if(polygon != null){
					polygon.update(lot.isEnabled());
				
					polygon.getParkingBitmap(loc, new ImageFinder.BitmapLoadedListener() {
						@Override
						public void onBitmapLoaded(Bitmap result) {
							// Unlike in the first build, an outlined lot that is disabled gets no
							// pin here.
							if (lot != null && parkingLocations != null && lot.isEnabled()) {
								LatLngPair parkingLocation = new LatLngPair(loc.getLatitude(), loc.getLongitude());
								parkingLocations.addMarker(loc.getName(), loc.getItemId(), getParkingStatus(lot), parkingLocation, result, 0.5f, 1.0f, MarkerInfoMap.MarkerType.PARKING);
							}
						}
					});
				}
			} else {
				if(lot.isEnabled()){
					LatLngPair parkingLocation = new LatLngPair(loc.getLatitude(), loc.getLongitude());
					parkingLocations.addMarker(loc.getName(), loc.getItemId(), getParkingStatus(lot), parkingLocation, pin, 0.5f, 1.0f, MarkerInfoMap.MarkerType.PARKING);
				}
			}
		}
	}
	
	/**
	 * Example: an enabled percentage lot whose getPercentFull is 40 gives "40% Full", and the same
	 * lot disabled gives "Closed". A boolean lot gives Open or Closed, and a null or other type
	 * gives null.
	 */
	private String getParkingStatus(ParkingLot lot){
		String capacityString = null;
		if(lot.getType() != null){
			if(lot.getType().equalsIgnoreCase(BOOL_TYPE)){
				capacityString = (lot.isEnabled() ? "Open" : "Closed");
			} else if(lot.getType().equalsIgnoreCase(PERCENT_TYPE)){
				capacityString = lot.getPercentFull() + "% Full";
				if(!lot.isEnabled()){
					capacityString = "Closed";
				}
			}
		}
		
		return capacityString;
	}
	
	//----------------------------------------------------------------------------------------------------------
	//
	// MAP CALLBACKS
	//
	//----------------------------------------------------------------------------------------------------------
	
	@Override
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo info) {
		// Every PARKING marker counts as handled, even when its id is 0 or no intent exists. Other
		// marker types return false.
		boolean infoWindowHandled = false;
		if(info.getMarkerType() == MarkerInfoMap.MarkerType.PARKING){
			int locationId = info.getMarkerId();
			infoWindowHandled = true;
			if (locationId != 0) {
				AnalyticsManager.selectParkingLot(marker.getTitle());
				Intent intent = navManager.getIntentForItemId(locationId);
				if (intent != null) {
					// The marker's snippet is passed to the opened screen under the
					// parkingPercentFull extra.
					if(marker.getSnippet() != null){
						intent.putExtra("parkingPercentFull", marker.getSnippet()); //TODO: Magic String
					}
					if (getActivity() != null) {
						getActivity().startActivity(intent);
					}
				}
			} 
		}
		
		return infoWindowHandled;
	}

    /**
     * How a lot was shown when first built, as stored in locationTypes.
     */
    private enum ParkingType{
        OVERLAY,
        LOCATION}
}
