/*
 * Loads location markers onto a map controller for one map screen and serves as the callback for a
 * near-me task. init must run first: it injects the location manager through the activity's
 * component and reads the landmark id, friend coordinates, radius and pin path from the arguments
 * bundle. loadMap then resolves the landmark and the keyword-filtered location list and builds the
 * marker set. mapLoaded runs once the map is ready: it marks the centre, then starts near-me or
 * shows the landmark, then plots the list. All markers go through one lazily built
 * LocationMarkers, kept in a volatile field that markCenter and the near-me callback can replace.
 */
package com.zenvevia.amp.lib.map.gps_map.locations;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.LocationMarkers;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.NearMeTask;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.List;

import javax.inject.Inject;

public class LocationDelegate implements NearMeTask.NearMeDelegate {
	private static final String TAG = "LocationDelegate";
	private Activity activity;
	@Inject
	AmpLocationManager locationManager;
	/**
	 * Static, so every instance shares the last value set by init; each instance reads its own
	 * copy in ownLandmarkId.
	 */
	public static int landmarkId;
	private int ownLandmarkId;
	protected double friendLocationLat;
	protected double friendLocationLon;
	/**
	 * Read from "nearMeRadius" with a default of 0, and handed to the near-me task through
	 * getNearMeRadius.
	 */
	private int nearMeRadius;
	/**
	 * Set to false by init, so markLocationAfterDelay does nothing until
	 * setInfoWindowEnabled(true) is called.
	 */
	private boolean infoWindowEnabled;
	private int mapId;
	private Bundle arguments;
	private MapSettings settings;
	private MapStateDelegate mapStateDelegate;
	private String mapPinPath;
	//keep this volatile so we can tell if it has been created or not
	private volatile LocationMarkers locationMarkers;
	private MapController mapController;
	/**
	 * Set only through setHaveNearMe; finishedNearMeUpdate sets it to true.
	 */
	private boolean finishedLoadingNearMe;
	private AmpLocation landmarkLocation;
	/**
	 * Stays null unless loadKeywords finds a filter or plot_all_locations is true; mapLoaded plots
	 * only when it is non-null.
	 */
	private List<AmpLocation> locations;

	@Inject
	public LocationDelegate(){
	}

	/**
	 * Must run before any other method, because the rest read the settings, arguments and
	 * controller stored here. Missing bundle keys fall back to 0, 0.0 or null, and a landmark id
	 * of 0 means there is no landmark.
	 */
	public void init(Bundle args, MapController controller, int itemId, MapStateDelegate stateDelegate, Activity act){
		activity = act;
		((HasActivityComponent)activity).getComponent().inject(this);
		arguments = args;
		settings = stateDelegate.getMapSettings();
		mapStateDelegate = stateDelegate;
		landmarkId = args.getInt("LandmarkId", 0);
		ownLandmarkId = landmarkId;
		friendLocationLat = args.getDouble("FriendLat", 0.0);
		friendLocationLon = args.getDouble("FriendLon", 0.0);
		nearMeRadius = args.getInt("nearMeRadius", 0);
		mapPinPath = args.getString("mappinpath");
		mapController = controller;
		infoWindowEnabled = false;
		mapId = itemId;
	}

	/**
	 * The order matters: landmarkLocation and locations are filled here and read later by
	 * mapLoaded, and the default pin set is built now if it does not exist yet.
	 */
	public void loadMap(){
		loadLandmark();
		loadKeywords();
		getLocationMarkers();
	}

	public void mapLoaded(){
		// markCenter runs first, so its green-dot set becomes the non-null set that showLandmark
		// and plotLocations then add to.
		if (arguments.getBoolean("markCenter", false)) {
			markCenter();
		}

		// A landmark always wins. With LandmarkId 12, showLandmark runs and near-me is skipped
		// even when showNearMe is true. A negative id reaches showLandmark, but loadLandmark never
		// loaded it, so nothing is shown.
		if (ownLandmarkId == 0 && settings.showNearMe() && !settings.isNearMeDisabled()) {
			setupNearMe();
		} else if (ownLandmarkId != 0){
			showLandmark();
		}

		if (locations != null){
			plotLocations(locations);
		}
	}

	public void onDestroy(){
		removeLocationMarkers();
	}

	/**
	 * Does nothing when no landmark was loaded. Otherwise it centres the camera on the landmark,
	 * adds its marker and opens its info window.
	 */
	public void showLandmark(){
		Log.d(TAG, "is landmarkLocation null?" + (landmarkLocation == null));
		if (landmarkLocation != null) {
			getLocationMarkers();
			Log.d(TAG, "move camera to landmark");
			mapController.moveCamera(landmarkLocation.getLatitude(), landmarkLocation.getLongitude());
			MapMarker item = setupLocation(landmarkLocation);
			item.showInfoWindow();
		}
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must be called from a thread
	 * that has one. The window opens 1000 ms later.
	 */
	public void markLocationAfterDelay(final MapMarker item){
		if (infoWindowEnabled) {
			Handler handle = new Handler();
			handle.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Checked when the runnable runs, not when it is posted.
					if (locationMarkers != null){
						Log.d(TAG, "actually marking location after delay");
						item.showInfoWindow();
					}
				}
			}, 1000);
		}
	}

	public void setInfoWindowEnabled(boolean enabled){
		infoWindowEnabled = enabled;
	}

	/**
	 * Creates the marker set first if none exists.
	 */
	public void addMarker(String title, LatLngPair latLng, MarkerInfoMap.MarkerType type){
		getLocationMarkers().addMarker(title, latLng, type);
	}

	public AmpLocation getLandmark() {
		return landmarkLocation;
	}

	/**
	 * Only positive ids are looked up. The result, which may be null, is also passed to the state
	 * delegate.
	 */
	protected void loadLandmark(){
		if (ownLandmarkId > 0) {
			landmarkLocation = getAmpLocationForLocId(ownLandmarkId);
			mapStateDelegate.setLandmarkLocation(landmarkLocation);

		}
	}

	/**
	 * Builds the set lazily. The pin bitmap comes from getCustomMapMarker for this mapId, given
	 * the default location drawable and the pin width. The returned drawable must be a
	 * BitmapDrawable, or the cast throws.
	 */
	protected LocationMarkers getLocationMarkers(){
		if (locationMarkers == null){
			Log.d(TAG, "creating new LocationMarkers with width:" + settings.getMapPinWidth());
			Drawable defaultDrawable = LibraryApplication.context.getResources().getDrawable(MapSettings.LOCATION_DRAWABLE);
			BitmapDrawable taggedDrawable = (BitmapDrawable) LocationInfoManager.getCustomMapMarker(Integer.valueOf(mapId), defaultDrawable, settings.getMapPinWidth());
			locationMarkers = new LocationMarkers(mapController, taggedDrawable.getBitmap());
		}
		return locationMarkers;
	}

	protected AmpLocation getAmpLocationForLocId(int itemId){
		AmpLocation loc = LocationInfoManager.getLocationForItem(itemId);
		return loc;
	}

	public MapMarker setupLocation(AmpLocation location) {
		MapMarker marker = getLocationMarkers().addMarker(location.getName(), location.getItemId(), new LatLngPair(location.getLatitude(),
				location.getLongitude()));
		return marker;
	}

	/**
	 * Replaces the current marker set with one that uses the green-dot bitmap, then adds a marker
	 * titled with "centerName" at the controller's current map centre.
	 */
	private void markCenter(){

		BitmapDrawable greenDot = (BitmapDrawable)LibraryApplication.context.getResources().getDrawable(R.drawable.com_green_dot);
		locationMarkers = new LocationMarkers(mapController, greenDot.getBitmap());
		String name = arguments.getString("centerName");
		locationMarkers.addMarker(name, mapController.getMapCenter());
	}

	/**
	 * Does nothing if no set has been created or assigned yet.
	 */
	public void removeLocationMarkers() {
		if (locationMarkers != null){
			locationMarkers.removeMarkers();
		}
	}

	/**
	 * Guarded by finishedLoadingNearMe, which is set only when the task reports back, so a second
	 * call before then starts another task. Nothing is started when there is no last location.
	 */
	private void setupNearMe(){
		if (!isHaveNearMe()){
			//only do this task once
			NearMeTask task = new NearMeTask(this, mapController, mapId, mapPinPath, activity);
			// Uses the last known location. When it is null the method returns before the task
			// runs, so a later mapLoaded can try again.
			Location myLocation = locationManager.getLastLocation(activity);
			if (myLocation == null) {
				return;
			}
			// After the task is handed the location, the camera animates to that point at zoom 10.
			task.execute(myLocation);
			LatLngPair latLng = new LatLngPair(myLocation.getLatitude(), myLocation.getLongitude());
			mapController.animateCamera(latLng, 10);
		}
	}

	@Override
	public int getNearMeRadius() {
		return nearMeRadius;
	}
	
	public boolean isHaveNearMe() {
		return finishedLoadingNearMe;
	}

	public void setHaveNearMe(boolean haveNearMe) {
		finishedLoadingNearMe = haveNearMe;
	}

	@Override
	public void finishedNearMeUpdate(LocationMarkers markers) {
		setHaveNearMe(true);
		locationMarkers = markers;
	}

	@Override
	public int getMapPinWidth() {
		return settings.getMapPinWidth();
	}

	/**
	 * If the first keyword, once trimmed, is "*", every location for this map is loaded and the
	 * other keywords are ignored; "*, cafe" works this way. Any other keywords are matched as
	 * given. With no keywords, the map's locations load only when plot_all_locations is true.
	 */
	private void loadKeywords() {
		String[] keywords = getKeywords();
		if (keywords != null && keywords.length > 0) {
			if (keywords[0].trim().equalsIgnoreCase("*")){
				locations = LocationInfoManager.getLocationsForMap(mapId);
			} else {
				locations = LocationInfoManager.getAllLocations(keywords);
			}
		} else if (LibraryApplication.context.getResources().getBoolean(R.bool.plot_all_locations)) {
			locations = LocationInfoManager.getLocationsForMap(mapId);
		}
	}

	/**
	 * Returns null when the argument is absent or blank. It splits on commas without trimming, so
	 * "a, b" gives "a" and " b", and "a," gives just "a" because String.split drops trailing empty
	 * strings.
	 */
	private String[] getKeywords() {
		String[] keywords = null;
		String keyWordArg = arguments.getString("filterkeywords");
		Log.d(TAG, "have keywords:" + keyWordArg);
		if (keyWordArg != null && keyWordArg.trim().length() > 0) {
			keywords = keyWordArg.split(",");
		}
		return keywords;
	}

	/**
	 * A single location is added with the extra true flag and its info window is opened. Any other
	 * size, including an empty list, goes to addMarkers in bulk.
	 */
	public void plotLocations(List<AmpLocation> locations){

		MapMarker marker;
		if (locations.size() == 1) {
			AmpLocation singleLocation = locations.get(0);
			marker = getLocationMarkers().addMarker(singleLocation.getName(), singleLocation.getItemId(),
					new LatLngPair(singleLocation.getLatitude(), singleLocation.getLongitude()), true);
			marker.showInfoWindow();
		} else {
			Log.d(TAG, "add markers");
			getLocationMarkers().addMarkers(locations);
		}
	}

	/**
	 * Unlike the other add methods, this one does not create the set, so a set must already exist.
	 */
	public MapMarker addMarker(String title, int itemId, LatLngPair coords){
		return locationMarkers.addMarker(title, itemId, coords);
	}

	/**
	 * Same as setupLocation, but the marker uses the given icon bitmap.
	 */
	public MapMarker addMarkerChallenge(String title, int itemId, LatLngPair coords, Bitmap icon){
		MapMarker marker = getLocationMarkers().addMarker(title, itemId, coords, icon);
		return marker;
	}
}
