/*
 * Drives a map screen through its host's lifecycle: init injects dependencies and fills in default
 * plugins and controller, and onCreateView resolves the map id from the arguments, inflates the
 * layout, sets up the delegates and registers the plugins that the map's settings call for in a
 * fresh MapPluginManager. When the controller reports the map initialized, a background task loads
 * map data and then mapLoaded wires marker clicks and the starting camera on the UI thread. Later
 * lifecycle, menu, low-memory and info-window events are forwarded to the controller, delegates
 * and plugin manager. init must run before onCreateView, and onCreateView before any call that
 * uses the view, arguments or plugin manager.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveManager;
import com.zenvevia.amp.lib.challenge.ChallengeTileMapPlugin;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.AmpModule;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.action_buttons.ActionButtonsPlugin;
import com.zenvevia.amp.lib.map.gps_map.controller.GoogleMapController;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.debug.DebugPlugin;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.directions.DirectionToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinPlugin;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.slider.SliderPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.ChallengesTourPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.util.AppStyler;

import java.util.List;

import javax.inject.Inject;

/**
 * Registered as the controller's listener in onCreateView, so the controller calls back into
 * onMapInitialized, infoWindowClicked and onMarkerClick.
 */
public class MapLifecycleHelper implements MapController.MapControllerListener{
    private final String TAG = "MapLifecycleHelper";
    /**
     * Zoom levels added to the map's initial zoom when a marker is tapped with tilt animation on,
     * capped at the map's maximum zoom.
     */
    protected static final int LOCATION_CLICK_ZOOM_FACTOR = 2;
    protected static final int LOCATION_CLICK_TILT_DEGREES = 20;

    protected AnalyticsManager analyticsManager;
    public AnalyticsHolder analyticsHolder;

    protected MapController mapController;

    protected Activity activity;
    protected Bundle arguments;

    /**
     * Injected fields stay null until init runs the activity component's inject on this object.
     */
    @Inject protected MapSettings mapSettings;
    @Inject protected MapStateDelegate mapStateDelegate;
    @Inject protected LocationDelegate locationDelegate;

    /**
     * Created anew by each registerPlugins call and null before onCreateView, so onDestroyView,
     * resumeMap, pauseMap and the menu methods need onCreateView to have run.
     */
    protected MapPluginManager pluginManager;

    /**
     * Set by resumeMap and cleared only by the no-argument onPause; onResume checks it so a map
     * already resumed by mapIsVisible for a tab is not resumed twice.
     */
    private boolean mapResumed;
    protected TileMapPlugin tileMapPlugin;
    @Inject protected DropPinPlugin dropPinPlugin;
    @Inject protected ActionButtonsPlugin actionButtonsPlugin;

    /**
     * registerPlugins replaces this injected instance with a new toolbar chosen from the
     * arguments.
     */
    @Inject ToolbarPlugin toolbarPlugin;
    protected ChallengeTileMapPlugin challengeTileMapPlugin;
    @Inject ChallengesTourPlugin challengesTourPlugin;
    @Inject TourPlugin tourPlugin;
    /**
     * Not injected: it comes from a constructor or is created in init.
     */
    SliderPlugin sliderPlugin;
    @Inject AdvancedParkingMapPlugin parkingMapPlugin;
    @Inject DebugPlugin debugPlugin;
    @Inject MarkerCardPlugin markerCardPlugin;
    @Inject FriendFinderPlugin friendFinderPlugin;
    @Inject MyLocationDelegate myLocationDelegate;
    @Inject KmlPlugin kmlPlugin;

    @Inject NavigationManager navManager;
    /**
     * Resolved in onCreateView; stays 0 when no argument gives a usable id.
     */
    protected int mapID;

    @Inject SponsorService sponsorService;
    private View view;
    /**
     * Kept so onDestroy can dismiss the task's progress dialog if it is still showing.
     */
    private LoadMapTask loadMapTask;

    /**
     * Shows a non-cancelable progress dialog, runs loadMap off the UI thread, then runs mapLoaded
     * back on the UI thread.
     */
    private class LoadMapTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;
        
        public LoadMapTask() {
        	
        }
        
        @Override
        protected void onPreExecute () {
            super.onPreExecute();

            // With no live activity no dialog is shown, so dialog stays null for onPostExecute's
            // guarded dismiss.
            if(activity == null || activity.isFinishing()) return;

            // Indeterminate and not cancelable, so the user waits until onPostExecute or onDestroy
            // dismisses it.
            dialog = ProgressDialog.show(activity, LibraryApplication.context.getString(R.string.map_loading_title), LibraryApplication.context.getString(R.string.map_loading_text), true, false);
        }
        
        @Override
        protected Void doInBackground(Void... params) {
        	// Runs on a worker thread; nothing is loaded if the controller's map is not
        	// initialized yet.
        	if(mapController.isMapInitialized())
            loadMap();
        	
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // mapLoaded and the friend-finder resume run only when the map is initialized, the
            // same condition that let loadMap run.
            if(mapController.isMapInitialized()){
                mapLoaded();
                if(mapSettings.friendfinderAllowed()){
                    friendFinderPlugin.resumeMap();
                }
            }

            // The dialog may never have been shown, may already be dismissed by onDestroy, or its
            // window may be gone; any exception here is ignored.
            try{
                dialog.dismiss();
                dialog = null;
            }
            catch(Exception e) {        }
        }
    }

    /**
     * Passes null drop-pin and action-button plugins; those fields are then filled by field
     * injection when init runs inject.
     */
    @Inject public MapLifecycleHelper(@AmpModule.MapTiles TileMapPlugin tileMapPlugin, SliderPlugin sliderPlugin, @AmpModule.MapTiles ChallengeTileMapPlugin challengeTileMapPlugin, MapController mapController){
        this(tileMapPlugin, sliderPlugin, challengeTileMapPlugin, null, null, mapController);
    }

    public MapLifecycleHelper(@AmpModule.MapTiles TileMapPlugin tileMapPlugin, SliderPlugin sliderPlugin, @AmpModule.MapTiles ChallengeTileMapPlugin challengeTileMapPlugin, DropPinPlugin dropPinPlugin, ActionButtonsPlugin actionButtonsPlugin, MapController mapController){
        this.tileMapPlugin = tileMapPlugin;
        this.challengeTileMapPlugin = challengeTileMapPlugin;
        this.sliderPlugin = sliderPlugin;
        this.dropPinPlugin = dropPinPlugin;
        this.actionButtonsPlugin = actionButtonsPlugin;
        this.mapController = mapController;
    }


    /**
     * Leaves the challenge tile plugin to be created in init and the drop-pin and action-button
     * plugins to field injection.
     */
    public MapLifecycleHelper(@AmpModule.MapTiles TileMapPlugin tileMapPlugin, SliderPlugin sliderPlugin, MapController mapController){
        this.tileMapPlugin = tileMapPlugin;
        this.sliderPlugin = sliderPlugin;
        this.mapController  = mapController;
    }

    /**
     * The activity must implement HasActivityComponent, or the cast throws ClassCastException. Any
     * plugin or controller still null after injection gets a default instance before the
     * activity-level plugin setup runs.
     */
    public void init(final Activity activity){
        this.activity = activity;
        ((HasActivityComponent) activity).getComponent().inject(this);
        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
        analyticsHolder = ((LibraryApplication) LibraryApplication.context).getAnalyticsHolderClass();
        if(sliderPlugin == null){
            sliderPlugin = new SliderPlugin();
        }
        if(tileMapPlugin == null){
            tileMapPlugin = new TileMapPlugin();
        }
        if(challengeTileMapPlugin == null){
            challengeTileMapPlugin = new ChallengeTileMapPlugin();
        }
        if(mapController == null){
            mapController = new GoogleMapController();
        }
        // Checked through MapSettings' static isChallenge, since the injected settings are not yet
        // set up for a map id here.
        if(MapSettings.isChallenge()){
            challengeTileMapPlugin.init(activity);
        }
        tileMapPlugin.init(activity);
        toolbarPlugin.init(activity);
        tourPlugin.init(activity);
        challengesTourPlugin.init(activity);
        sliderPlugin.init(activity);
        parkingMapPlugin.init(activity);
        friendFinderPlugin.init(activity);
        kmlPlugin.init(activity);
        // Guarded because these two plugins may still be null here.
        if(dropPinPlugin != null) {
            dropPinPlugin.init(activity);
        }

        if(actionButtonsPlugin != null) {
            actionButtonsPlugin.init(activity);
        }
    }

    public void refreshSliderPlugin(){
        this.sliderPlugin.refreshSliderPlugin();
    }

    /**
     * Picks the map id in this order: the "mapid" string, else the "nearestlocationmapids" string,
     * else the int "Id" defaulting to 0. A string that fails to parse leaves mapID unchanged and
     * does not fall back to the later keys; for example "mapid"="abc" with "Id"=7 leaves mapID at
     * 0. The arguments must be non-null.
     */
    public View onCreateView(View loadedView, LayoutInflater inflater, ViewGroup container, Bundle arguments, Activity activity) {
        this.activity = activity;
        //resolve arguments
        String mapIdSetting = arguments.getString("mapid");
        String nearestLocationId = arguments.getString("nearestlocationmapids");

        if(mapIdSetting != null){
            try{
                mapID = Integer.parseInt(mapIdSetting);
            } catch(NumberFormatException error) {
            }
        }
        else if(nearestLocationId != null){
            try{
                mapID = Integer.parseInt(nearestLocationId);
            } catch(NumberFormatException error) {
            }
        }
        else{
            mapID = arguments.getInt("Id", 0);
        }

        this.arguments = arguments;

        // Must come before getLayoutId, which is read from the settings set up here.
        mapSettings.init(arguments, mapID);

        int layout_id = mapSettings.getLayoutId();
        View mapView;

        Item mapItem = ItemManager.getItemForId(mapID);
        analyticsHolder.onCreateActivity(mapItem);

        // A positive layout id from the settings replaces the default gps_map layout.
        if(layout_id > 0){
            Log.d(TAG, "have layout id to inflate");
            mapView = inflater.inflate(layout_id, container, false);
        }
        else{
            mapView = inflater.inflate(R.layout.gps_map, container, false);
        }

        // The listener and both delegates are set up before registerPlugins, which passes the
        // delegates and the view to the plugins.
        mapController.setListener(this);
        mapStateDelegate.init(arguments, mapController, mapSettings, activity);
        locationDelegate.init(arguments, mapController, mapID, mapStateDelegate, activity);

        view = mapView;
        registerPlugins();

        return mapView;
    }

    /**
     * Registers only the plugins the settings and arguments enable, each after its init with the
     * current view, controller and delegates. A later call replaces the manager and its
     * registrations.
     */
    private void registerPlugins(){
        pluginManager = new MapPluginManager();

        //pieces of the functionality we can potentially add to the map

        if(mapSettings.isTour() && !mapSettings.isChallenge()){
            tourPlugin.init(arguments, activity, view, mapController, locationDelegate);
            pluginManager.registerPlugin(tourPlugin);
        }
        if(mapSettings.isChallenge() && !mapSettings.isTiledMap()){
            challengesTourPlugin.init(arguments, activity, view, mapController, locationDelegate);
            pluginManager.registerPlugin(challengesTourPlugin);
        }

        // Only the presence of these keys matters; their values are not read.
        boolean showChallengeTour = arguments.containsKey("hasChallengeDirections");
        boolean hasDirections = arguments.containsKey("traveldestinationvalue");

        // Directions take priority but need Google libraries. For example, with
        // "traveldestinationvalue" present, no Google libraries and "hasChallengeDirections"
        // present, the challenge directions toolbar is chosen.
        if(hasDirections && DeviceInfo.hasGoogleLibraries()){
            toolbarPlugin = new DirectionToolbarPlugin();
        }
        else if(showChallengeTour) {
            toolbarPlugin = new ChallengesDirectionToolbarPlugin();
        }
        else {
            toolbarPlugin = new ToolbarPlugin();
        }

        if(mapSettings.isTiledMap()){
            if(mapSettings.isChallenge()){
                challengeTileMapPlugin.init(mapController, arguments, mapStateDelegate, activity, mapSettings, view, locationDelegate);
                pluginManager.registerPlugin(challengeTileMapPlugin);
            }
            else{
                tileMapPlugin.init(mapController, mapID, mapStateDelegate, activity, mapSettings);
                pluginManager.registerPlugin(tileMapPlugin);
            }
        }
        toolbarPlugin.init(arguments, mapController, activity, view, mapSettings, mapID, locationDelegate);
        pluginManager.registerPlugin(toolbarPlugin);

        // The marker card is left out whenever the directions key is present, even when the
        // directions toolbar itself was not chosen.
        if(mapSettings.enableMapCard() && !hasDirections){
            markerCardPlugin.init(activity, view, mapController, this, mapSettings);
            pluginManager.registerPlugin(markerCardPlugin);
        }

        if(mapSettings.friendfinderAllowed()){
            friendFinderPlugin.init(mapController, activity);
            pluginManager.registerPlugin(friendFinderPlugin);
        }

        // Initialised but never registered; this class calls its onMapInitialized and pauseMap
        // directly.
        myLocationDelegate.init(mapController, activity, mapStateDelegate);

        // The slider is only added when there is no tour, meaning "TourId" is missing or 0.
        if(arguments.getInt("TourId", 0) == 0) {
            sliderPlugin.init(mapController, activity, view, mapStateDelegate, mapID);
            pluginManager.registerPlugin(sliderPlugin);
        }

        // KML support is registered on every map.
        kmlPlugin.init(mapController, activity, mapStateDelegate);
        pluginManager.registerPlugin(kmlPlugin);

        if(mapSettings.isParkingMap()){
            parkingMapPlugin.init(mapController, mapSettings, activity);
            pluginManager.registerPlugin(parkingMapPlugin);
        }

        if(mapSettings.enableDebug()){
            debugPlugin.init(view, mapController, mapStateDelegate, activity);
            pluginManager.registerPlugin(debugPlugin);
        }

        if(mapSettings.dropPinsEnabled() && dropPinPlugin != null){
            dropPinPlugin.init(view, mapController, activity, mapStateDelegate, mapID);
            pluginManager.registerPlugin(dropPinPlugin);
        }

        // Registered whenever present, with no settings check.
        if(actionButtonsPlugin != null){
            actionButtonsPlugin.init(activity, view, mapController, mapStateDelegate, mapSettings, mapID);
            pluginManager.registerPlugin(actionButtonsPlugin);
        }
    }

    /**
     * Attaches the map into map_container. Tab-hosted maps resume here right away.
     */
    public void mapIsVisible(View view){
        //put map on the screen and get a ref
        mapController.mapIsVisible((ViewGroup)view.findViewById(R.id.map_container), activity);

        if(arguments.getBoolean("isTab", false)){
            resumeMap();
        }
    }
	
	@Override
	public void onMapInitialized() {
        myLocationDelegate.onMapInitialized();

        loadMapTask = new LoadMapTask();
        loadMapTask.execute();
	}

    /**
     * Resumes the map only if mapIsVisible or an earlier onResume has not already done so since
     * the last onPause.
     */
    public void onResume() {
        sponsorService.pauseSponsorBar();
        if(!mapResumed){
            resumeMap();
        }
    }
	
	public void onDestroyView() {
        mapController.onDestroyView();
        pluginManager.onDestroyView();
	}
	
	/**
	 * Shuts down the location delegate, plugins and controller first, then dismisses any showing
	 * load dialog. Clearing activity makes a later loadMap do nothing and makes mapLoaded skip the
	 * plugin manager.
	 */
	public void onDestroy() {
        locationDelegate.onDestroy();
        pluginManager.onDestroy();
        mapController.onDestroy();
        if(loadMapTask != null && loadMapTask.dialog != null){
            loadMapTask.dialog.dismiss();
            loadMapTask.dialog = null;
        }
        activity = null;
	}
	
	/**
	 * With activity null, a load task still running will skip loadMap's work.
	 */
	public void onDetach() {
        activity = null;
	}
	
	public void onLocationChanged(Location location) {

	}
	
	public void onLocationSourceUnavailable() {

	}

    /**
     * Needs the view from onCreateView. The controller is resumed and the flag set before the
     * state delegate and plugins resume.
     */
    public void resumeMap(){
        ViewGroup v = (ViewGroup)view.findViewById(R.id.map_container);
        mapController.onResume(v, activity);
        mapResumed = true;

        mapStateDelegate.resumeMap();
        pluginManager.resumeMap();
    }

    /**
     * Only this overload clears mapResumed, so the next onResume resumes the map again.
     */
    public void onPause() {
        mapResumed = false;
        onPause(true);
    }

    public void onPause(boolean killLocationUpdates) {
        // The controller is paused before the plugins and delegates.
        mapController.onPause();
        pauseMap();
    }

    public void pauseMap(){
        pluginManager.pauseMap();
        mapStateDelegate.pauseMap();
        myLocationDelegate.pauseMap();
    }

    /**
     * Called from LoadMapTask on a worker thread. The activity check skips all loading once
     * onDestroy or onDetach has cleared it. Settings load first, then location, map state and
     * plugins.
     */
    public void loadMap(){
        if(activity != null  ) {
            mapSettings.loadMap();
            locationDelegate.loadMap();
            mapStateDelegate.loadMap();
            pluginManager.loadMap();
        }
    }

    /**
     * Runs on the UI thread after loadMap. Settings are marked loaded before the initial zoom and
     * map type are applied, and the plugins are notified only while an activity is attached.
     */
    public void mapLoaded(){
        mapSettings.mapLoaded();
        mapStateDelegate.zoomToActualInitialZoom();
        mapStateDelegate.setMapType();
        locationDelegate.mapLoaded();

        if(activity != null){
            pluginManager.mapLoaded();
        }

        // The "UseTiltAnimation" setting, true by default, chooses between a listener that zooms
        // and tilts toward the marker and one that only logs the tap to analytics.
        if(SettingsManager.getBooleanSetting("UseTiltAnimation", true)){
            mapController.setOnMarkerClickListener(new MapController.OnMarkerClickListener() {
                
                @Override
                public boolean onMarkerClick(MapMarker maker) {

                    maker.showInfoWindow();

                    //never zoom past the map's maximum zoom
                    int newZoom = mapSettings.getActualInitialZoom() + LOCATION_CLICK_ZOOM_FACTOR;

                    if(newZoom > mapSettings.getMaxZoom())
                        newZoom = mapSettings.getMaxZoom();

                    mapController.animateCamera(maker.getLatLngPair(), newZoom, LOCATION_CLICK_TILT_DEGREES);
                    // Returning true reports the tap as handled by this listener.
                    return true;
                }
            });
        }
        else{
            mapController.setOnMarkerClickListener(new MapController.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(MapMarker maker) {
                    maker.showInfoWindow();

                    // When the item's id is not positive, mapName stays null and the event reads
                    // "null - " plus the marker title.
                    final Item mapItem = ItemManager.getItemForId(mapID);

                    String mapName = null;
                    if (mapItem.getId() > 0) {
                        mapName = mapItem.getName();
                    }

                    analyticsManager.logEvent(mapName + " - " + maker.getTitle() , "Map_SelectPin");

                    return true;
                }
            });
        }

        // "parkId" takes priority over "FriendPin". Either way the camera moves to the given
        // coordinates and keeps the current zoom level.
        if(arguments.containsKey("parkId")){
            mapController.moveCamera(arguments.getDouble("centerLat"), arguments.getDouble("centerLon"), getMapController().getMapZoomLevel());
        }
        else if(arguments.containsKey("FriendPin")){
            mapController.moveCamera(arguments.getDouble("FriendLat"), arguments.getDouble("FriendLon"), getMapController().getMapZoomLevel());
        }

        mapController.setAnnotationLineWrapEnabled(mapSettings.isAnnotationLineWrapEnabled());
    }

    @Override
    public boolean onMarkerClick(MapMarker maker) {
        return false;
    }

    // OPTIONS MENU LOADING
    /* Create the menu items */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Plugins add their items before the map's own search and near-me items.
        pluginManager.onCreateOptionsMenu(menu, inflater);
        addSearchAndNearMe(menu);
    }
	
    public boolean onOptionsItemSelected(MenuItem item) {
        // Plugins get the item first; near me is only checked when no plugin handled it.
        return pluginManager.onOptionsItemSelected(item) || nearMeSelected(item);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

	public void onLowMemory() {
        mapController.onLowMemory();
        pluginManager.onLowMemory();
	}

    public void onSaveInstanceState(Bundle outState) {
        // Only the controller saves state here.
        mapController.onSaveInstanceState(outState);
    }

    /**
     * Opens the locations list for this map in search mode, passing the query and the last
     * location from the state delegate.
     */
    public void doSearch(String query) {
        Intent intent = new Intent(activity, LocationsActivity.class);
        intent.putExtra("nearMe", false);
        intent.putExtra("mapId", mapID);
        intent.putExtra("currLocation", mapStateDelegate.getLastLocation(activity));
        intent.putExtra("query", query);

        activity.startActivity(intent);
    }

    /**
     * The map's own search field (when the app includes search) and near-me action (unless the
     * map turns near me off): a query lists the matching places, near me the map's places nearest
     * the user.
     */
    private void addSearchAndNearMe(Menu menu) {
        if (LibraryApplication.getAppDomainSettingBoolean("IncludeSearchButton", false)) {
            MenuItem search = menu.add(Menu.NONE, R.id.menu_map_search, Menu.NONE, R.string.search_title);
            SearchView searchView = new SearchView(activity);
            searchView.setQueryHint(activity.getString(R.string.locations_search_hint));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    doSearch(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
            AppStyler.setSearchViewColors(activity, searchView);
            MenuItemCompat.setActionView(search, searchView);
            MenuItemCompat.setShowAsAction(search, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }
        // Near me is on unless the map settings turn it off.
        if (!mapSettings.isNearMeDisabled()) {
            menu.add(Menu.NONE, R.id.menu_map_near_me, Menu.NONE, R.string.map_near_me);
        }
    }

    /**
     * Returns true and opens near me only for the near-me item; any other item returns false.
     */
    private boolean nearMeSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_map_near_me) {
            return false;
        }
        showNearMe();
        return true;
    }

    /**
     * Always opens the list with "nearMe" true. The name, map id and coordinates are added only
     * when a current location is known, so without one the list gets no coordinates from here.
     */
    public void showNearMe() {
        AnalyticsManager.nearMePressed();

        Intent myIntent = new Intent().setClass(activity, LocationsActivity.class);
        myIntent.putExtra("nearMe", true);

        if(mapStateDelegate.getCurrentLocation() != null){
            myIntent.putExtra("Name", arguments.getString("Name"));
            myIntent.putExtra("mapId", mapID);

            myIntent.putExtra("nearMeLat", mapStateDelegate.getCurrentLocation().getLatitude());
            myIntent.putExtra("nearMeLon", mapStateDelegate.getCurrentLocation().getLongitude());
        }

        activity.startActivity(myIntent);
    }

    @Override
    public void infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
        boolean handled = pluginManager.infoWindowClicked(marker, markerInfo);
        if (markerInfo != null) {
            if (!handled && markerInfo.getMarkerType() == MarkerInfoMap.MarkerType.LOCATION) {
                // The setting is read for this marker's id, so each location can choose its own
                // behavior.
                String behavior = SettingsManager.getStringSetting(markerInfo.getMarkerId(), "LocationSelectionBehavior", "location");
                handleLocationMarkerClick(markerInfo.getMarkerId(), marker.getTitle(), behavior);

                final Item mapItem = ItemManager.getItemForId(mapID);

                String mapName = null;
                if (mapItem.getId() > 0) {
                    mapName = mapItem.getName();
                }

                analyticsManager.logEvent(mapName + " - " + marker.getTitle(), "Map_SelectPinInfo");
            } else if (!handled && markerInfo.getMarkerType() == MarkerInfoMap.MarkerType.CHALLENGE) {
                handleLocationMarkerClick(markerInfo.getMarkerId(), marker.getTitle(), "location");

                final Item mapItem = ItemManager.getItemForId(mapID);

                String mapName = null;
                if (mapItem.getId() > 0) {
                    mapName = mapItem.getName();
                }

                analyticsManager.logEvent(mapName + " - " + marker.getTitle(), "Map_SelectPinInfo");
            }
        }
    }

    /**
     * Id 0 and behavior "none" do nothing. "page" maps the location id to an item id through
     * LocationInfoManager, and any other behavior uses the location id as is. All comparisons
     * ignore case; for example "Page" with locId 12 opens the mapped item, or nothing if the
     * mapping returns 0.
     */
    public void handleLocationMarkerClick(int locId, String title, String behavior) {
        if(locId == 0) {
            return;
        }
        if(behavior.equalsIgnoreCase("none")) {
            return;
        }
        
        int realLocationId;
        
        if(behavior.equalsIgnoreCase("page")) {
            realLocationId = LocationInfoManager.getItemIdForLocation(locId);
        } else {
            realLocationId = locId;
        }
        
        if(realLocationId != 0) {
            showLocationActivity(realLocationId, locId, title);
        }
    }

    /**
     * Non-challenge maps let the tour plugin open the location first, then fall back to the item's
     * own screen. Challenge maps instead open the challenge menu item whose tour location matches
     * the marker, and never reach the fallback.
     */
    public void showLocationActivity(int itemId, int markerId, String title){
        boolean handled = false;
        if(!mapSettings.isChallenge()){
            handled = tourPlugin.showLocationActivity(itemId, title);
        }
        if(mapSettings.isChallenge()){

            List<Item> challengeMenuItems = ItemManager.getChallengeMenuItem(mapID);
            int position = 0;
            Item challengeMenuItem = null;

            // Reads tour location i for challenge item i, so the two lists must line up index by
            // index and the tour list must be at least as long.
            for(int i = 0; i < challengeMenuItems.size(); i++){
                int locationId = TourService.getTourLocations().get(i).getItemId();

                if(locationId == markerId){
                    challengeMenuItem = challengeMenuItems.get(i);
                    position = i;
                    break;
                }
            }
            // A marker that matches no tour location opens nothing.
            if(challengeMenuItem == null){
                return;
            }
            int mapId = mapID;

            // Records the chosen index and the full challenge list for this map id before the
            // challenge screen is opened.
            ChallengeObjectiveManager.setPosition(mapId, position);
            ChallengeObjectiveManager.setObjectivesItemArray(mapId, challengeMenuItems);

            Intent challengeIntent = navManager.getIntentForItemId(challengeMenuItem.getId());
            if (challengeIntent != null) {
                challengeIntent.putExtra("fromList", false);
                challengeIntent.putExtra("landmarkId", markerId);
                activity.startActivity(challengeIntent);
            }

            return;
        }

        // Runs only for non-challenge maps when the tour plugin did not open the location; an item
        // with no intent opens nothing.
        if(!handled) {
            Intent intent = navManager.getIntentForItemId(itemId);
            if(intent != null){
                intent.putExtra("landmarkId", markerId);
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Accessors give subclasses the state this class sets up in init and onCreateView.
     */
    protected Activity getActivity() {
        return activity;
    }

    protected MapController getMapController() {
        return mapController;
    }

    protected MapStateDelegate getMapStateDelegate() {
        return mapStateDelegate;
    }

    protected MapSettings getMapSettings() {
        return mapSettings;
    }

    protected View getView() {
        return view;
    }

    protected SliderPlugin getSliderPlugin() {
        return sliderPlugin;
    }
}
