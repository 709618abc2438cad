/*
 * Holds the configuration for one GPS map screen, gathered from the screen's argument Bundle,
 * app-wide domain settings and per-item settings. Callers run init first, which stores the Bundle
 * and map id and derives the slider-menu, near-me, tour, tiled-map and feature flags. loadMap then
 * clamps the initial zoom level and offset, fills in min and max zoom from resources when neither
 * was set, builds the default location marker and reads the initial map mode. mapLoaded then
 * computes the zoom the map opens at. The challenge flag is static, so every instance shares it
 * and it reflects the most recent init.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationSettings;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.util.Utils;

import javax.inject.Inject;

public class MapSettings{
	/**
	 * Compared case-insensitively against the InitialMapSelection setting; hybrid and satellite
	 * both count as satellite mode.
	 */
	public static final String MAP_MODE_SATELLITE = "satellite", MAP_MODE_TERRAIN = "terrain", MAP_MODE_HYBRID = "hybrid", MAP_MODE_NORMAL = "normal", MAP_MODE_NONE = "none";	
	public static final String MIN_LOCATION_ZOOM_IEP = "minlocationzoomlevel";
	public final static String IEP_INITIAL_ZOOM_LEVEL = "mapinitialzoomlevel";
	public final static String IEP_INITIAL_ZOOM_OFFSET = "mapinitialzoomoffset";
	public static final String IEP_DISPLAY_GPS_INFO = "displaygpsinfo";
	public static final String LAYOUT_ID_ARG = "LayoutId";
	public static final int MAX_ZOOM_LEVEL_OFFSET = 5;
	public static final int GOOGLE_MAPS_MAX_ZOOM_LEVEL = 21;
	public static final int DEFAULT_INITIAL_ZOOM = 13;
	public static final int DEFAULT_MIN_LOCATION_ZOOM = 10;
	public static final int LOCATION_DRAWABLE = R.drawable.gps_location_pin;
	private static final String IEP_DISABLE_RESTRICT_BOUNDS = "MapDisableRestrictBounds";
	private static final String ENABLE_CUSTOM_PIN_DROP = "DropCustomPinEnabled";
	private static final String ENABLE_ANNOTATION_LINE_WRAP = "AnnotationLineWrapEnabled";
	public static final String SATELLITE_MODE_SETTING = "InitialMapSelection";
	//whether to show the map card overlay
	private static final String SHOW_MAP_CARD_ADS = "displaymapcard";
	private static final String ENABLE_DEBUG_ADS = "showzoomleveltext";
	protected LatLngPair initialMapCenter;
	/**
	 * Already clamped to 0..21 by setInitialZoomLevel, and to 13 when unset.
	 */
	protected int initialZoomLevel;
	protected int initialZoomOffset;
	/**
	 * Static, so it is shared by every instance: init resets it to false and setupIsTour may set
	 * it true again.
	 */
	private static boolean isChallenge = false;
	private boolean isSatelliteMode = false;
	private boolean isTerrainMode = false;
	private boolean isNormalMode = false;
	private boolean isNoneMode = false;
	private int mapPinWidth;
	protected int minZoom;
	protected int maxZoom;
	private boolean isTiledMap;
	private boolean nearMeDisabled;
	private boolean showSliderMenu;
	private boolean haveCheckedFF;
	private boolean allowFriendFinder;
	protected Bundle arguments;
	private int mapId;
	private boolean showNearMe;
	protected BitmapDrawable defaultLocationMarker;
	/**
	 * The zoom the map actually opens at, computed only by setupInitialZoom from the other zoom
	 * fields.
	 */
	protected int actualInitialZoom;
	private String mapMarkerBoundType;
	private boolean isTour;
	private boolean isCustomTour;
	private boolean isSocialTour;
	private boolean displayMapCard;
	private boolean debugEnabled;
	private boolean dropPinsEnabled;
	private boolean dontRestrictMapBounds;
	private boolean annotationLineWrapEnabled;


	@Inject
	public MapSettings(){		
	}
	
	public void init(Bundle arguments, int mapId){
		this.arguments = arguments;
		this.mapId = mapId;

		// The three per-item flags below are keyed by this item's id, not by mapId directly.
		Item aItem = ItemManager.getItemForId(mapId);
		
		 
		// Boolean.parseBoolean gives false for a missing (null) string, so an absent argument
		// falls through to the next source.
		showSliderMenu = Boolean.parseBoolean(arguments.getString("useslidermenu")) || 
				Boolean.parseBoolean(arguments.getString("showslidermenu")) ||
				LibraryApplication.getAppDomainSettingBoolean("showslidermenu", false);
		
		// The near-me feature is turned off whenever the slider menu is on.
		setNearMeDisabled(showSliderMenu);
		
		showNearMe = arguments.getBoolean("showNearMe",false);
		
		displayMapCard = LibraryApplication.getAppDomainSettingBoolean("displaymapcard", false);
		debugEnabled = LibraryApplication.getAppDomainSettingBoolean(ENABLE_DEBUG_ADS, false);
		dropPinsEnabled = SettingsManager.getBooleanSetting(aItem.getId(),ENABLE_CUSTOM_PIN_DROP,false);
		dontRestrictMapBounds = SettingsManager.getBooleanSetting(aItem.getId(),IEP_DISABLE_RESTRICT_BOUNDS,false);
		annotationLineWrapEnabled = SettingsManager.getBooleanSetting(aItem.getId(),ENABLE_ANNOTATION_LINE_WRAP,false);
		
		isChallenge = false;
	
		setMapPinWidth();
		
		
		setupIsTiledMap();
		setupIsTour();	
	}
	
	/**
	 * TourId defaults to 0, so only a positive id marks the map as a tour.
	 */
	private void setupIsTour(){
		int tourId = arguments.getInt("TourId", 0);
		if(tourId > 0)
			isTour = true;
		
		if(arguments.getBoolean("isChallenge"))
			isChallenge = true;
		
		isCustomTour = arguments.getBoolean("CustomTour",false);
		isSocialTour = arguments.getBoolean("SocialTour",false);
	}
	
	public int getLayoutId(){
		int tourId = arguments.getInt("TourId", 0);
		boolean isCustomTour = arguments.getBoolean("CustomTour",false);
		boolean isSocialTour = arguments.getBoolean("SocialTour",false);
		
		int layoutId = -1;
		
		// An explicit positive LayoutId overrides every tour and challenge rule below.
		if(arguments.getInt(LAYOUT_ID_ARG) > 0){
			layoutId = arguments.getInt(LAYOUT_ID_ARG);
		}
		else{
			// This reads the challenge flag from this instance's arguments, so init must run first.
			if(arguments.getBoolean("isChallenge")){
				layoutId = R.layout.challenge_gps_tour_map;
	    	}
	    	else if((tourId == 0 || isSocialTour) && !isCustomTour){	    		
	    		layoutId = R.layout.gps_map;
	    	}		
	    	else{		
	    		layoutId = R.layout.gps_tour_map;
	    	}		
		}
		
		return layoutId;
	}
	
	
	
	public void loadMap(){
		// An unset level arrives as -1 and is turned into DEFAULT_INITIAL_ZOOM by the setter.
		setInitialZoomLevel(SettingsManager.getIntegerSetting(arguments, IEP_INITIAL_ZOOM_LEVEL, -1));
		setInitialZoomOffset(SettingsManager.getIntegerSetting(arguments, IEP_INITIAL_ZOOM_OFFSET, 0));
		 //will be 0 unless defined on map page
		if (minZoom == 0 && maxZoom == 0) {
			
			// This only runs when neither setMinZoom nor setMaxZoom has stored a value before
			// loadMap.
			minZoom = LibraryApplication.context.getResources().getInteger(R.integer.minZoom);
			maxZoom = LibraryApplication.context.getResources().getInteger(R.integer.maxZoom);

			
		}
		
		// Unlike mapPinWidth, this dimension is passed to the marker builder without dp-to-pixel
		// conversion.
		int mapPinMaxDimen = SettingsManager.getIntegerSetting(arguments, "mappinmaxdimension", LocationSettings.MAP_PIN_DEFAULT_WIDTH);
		if(mapPinMaxDimen <= 0)
			mapPinMaxDimen = LocationSettings.MAP_PIN_DEFAULT_WIDTH;
		defaultLocationMarker = (BitmapDrawable) LocationInfoManager.getCustomMapMarker(mapId,LibraryApplication.context.getResources().getDrawable(LOCATION_DRAWABLE),mapPinMaxDimen);
	
		// Null is replaced as well, so the bound type is never null after loadMap.
		mapMarkerBoundType = SettingsManager.getStringSetting(arguments, "centeroffset", "bottom");
		if(mapMarkerBoundType == null)
			mapMarkerBoundType = "bottom";
		// Each of these four flags is false when mapId is 0. Any one setting value matches at most
		// one of them, and an unrecognised value leaves all four false.
		isSatelliteMode = getSatelliteModeSetting(mapId);
		isTerrainMode = getTerrainlModeSetting(mapId);
		isNormalMode = getNormalModeSetting(mapId);
		isNoneMode = getNoneModeSetting(mapId);
	}
	
	public void mapLoaded(){
		setupInitialZoom();
	}
	
	private boolean getSatelliteModeSetting(int mapId){
		if(mapId == 0)
			return false;
		
		String mapTypeSetting = SettingsManager.getStringSetting(arguments, SATELLITE_MODE_SETTING, "");
		if(mapTypeSetting.equalsIgnoreCase(MAP_MODE_HYBRID) || mapTypeSetting.equalsIgnoreCase(MAP_MODE_SATELLITE))
			return true;
		
		return false;
	}
	
	private boolean getTerrainlModeSetting(int mapId){
		if(mapId == 0)
			return false;
		
		String mapTypeSetting = SettingsManager.getStringSetting(arguments, SATELLITE_MODE_SETTING, "");
		if(mapTypeSetting.equalsIgnoreCase(MAP_MODE_TERRAIN))
			return true;
		
		return false;
	}
	
	private boolean getNormalModeSetting(int mapId){
		if(mapId == 0)
			return false;
		
		String mapTypeSetting = SettingsManager.getStringSetting(arguments, SATELLITE_MODE_SETTING, "");
		if(mapTypeSetting.equalsIgnoreCase(MAP_MODE_NORMAL))
			return true;
		
		return false;
	}
	
	private boolean getNoneModeSetting(int mapId){
		if(mapId == 0)
			return false;
		
		String mapTypeSetting = SettingsManager.getStringSetting(arguments, SATELLITE_MODE_SETTING, "");
		if(mapTypeSetting.equalsIgnoreCase(MAP_MODE_NONE))
			return true;
		
		return false;
	}
	
	
	/**
	 * Sets the size of the pins that are dropped on the map
	 */
	private void setMapPinWidth(){
		// Precedence: the Bundle value first, then the app domain setting, then the library
		// default for anything not positive.
		mapPinWidth = arguments.getInt("mappinmaxdimension", -1);
		if(mapPinWidth == -1)
			mapPinWidth = LibraryApplication.getAppDomainSettingInt("mappinmaxdimension", -1);
		if(mapPinWidth <= 0 )
			mapPinWidth = LocationSettings.MAP_PIN_DEFAULT_WIDTH;
		// the value is set in dp; convert it to pixels
		mapPinWidth = (int) (mapPinWidth * LibraryApplication.context.getResources().getDisplayMetrics().density); 
	}
	
	public int getInitialZoomLevel(){
		return initialZoomLevel;
	}
	
	public void setInitialZoomLevel(int zoom){
		// For example, 25 becomes 21, -1 becomes 13, and 0 stays 0.
		if(zoom > GOOGLE_MAPS_MAX_ZOOM_LEVEL){
			zoom = GOOGLE_MAPS_MAX_ZOOM_LEVEL;
		}
		else if(zoom < 0){
			zoom = DEFAULT_INITIAL_ZOOM;
		}
		
		initialZoomLevel =  zoom;
	}
	
	public int getInitialZoomOffset(){
		return initialZoomOffset;
	}
	
	public void setInitialZoomOffset(int offset){
		// Keeps the offset within -5..5; for example, 7 becomes 5 and -8 becomes -5.
		if(offset > MAX_ZOOM_LEVEL_OFFSET){
			offset = MAX_ZOOM_LEVEL_OFFSET;
		}
		else if(offset < (-1 *MAX_ZOOM_LEVEL_OFFSET)){
			offset = -1 *MAX_ZOOM_LEVEL_OFFSET;
		}
		
		initialZoomOffset = offset;
	}
	
	public LatLngPair getInitialMapCenter(){
		return initialMapCenter;
	}
	
	public void setInitialMapCenter(LatLngPair center){
		initialMapCenter = center;
	}
	
	public boolean getSatelliteModeIsDefault(){
		return isSatelliteMode;
	}
	
	public boolean getTerrainModeIsDefault(){
		return isTerrainMode;
	}
	
	public boolean getNormalModeIsDefault(){
		return isNormalMode;
	}
	
	public boolean getNoneModeIsDefault(){
		return isNoneMode;
	}
	
	public int getMapPinWidth(){
		return mapPinWidth;
	}
	public void setMapPinWidth(int width){
		mapPinWidth = width;
	}
	
	public void setMinZoom(int zoom){
		minZoom = zoom;
		
		// Values of 1 or below, including 0 and negatives, become 2.
		if(minZoom <= 1){
			minZoom = 2;
		}
	}
	
	public int getMinZoom(){
		return minZoom;
	}
	
	public void setMaxZoom(int zoom){
		maxZoom = zoom;
	}
	
	public int getMaxZoom(){
		return maxZoom;
	}
	
	public boolean isTiledMap(){
		return isTiledMap;
	}
	
	public void setNearMeDisabled(boolean disabled){
		nearMeDisabled = disabled;
	}
	
	public boolean isNearMeDisabled(){
		return nearMeDisabled;
	}
	
	protected void setupIsTiledMap(){
		// True when the isTiledMap flag is set or maptype equals "tiled" in any case.
		setIsTiledMap(arguments.getBoolean("isTiledMap",false) || 
				(arguments.getString("maptype") != null && arguments.getString("maptype").equalsIgnoreCase("tiled")));
	}
	
	protected void setIsTiledMap(boolean v){
		isTiledMap = v;
	}
	
	/**
	 * Calculates the actual initial zoom from minZoom, the initial zoom level or offset, and maxZoom
	 */
	public void setupInitialZoom(){
		// With min 2 and max 18: level 20 gives 18; level 13 gives 13; level 2 with offset 3 gives
		// 5. A zero or negative offset with a level at or below min leaves min.
		actualInitialZoom = minZoom;
		if(initialZoomLevel > maxZoom){
			actualInitialZoom = maxZoom;
		}
		else if(initialZoomLevel > minZoom){
			actualInitialZoom = initialZoomLevel;
		}
		else if(initialZoomOffset > 0){
			actualInitialZoom = minZoom + initialZoomOffset;
			if(actualInitialZoom > maxZoom)
				actualInitialZoom = maxZoom;
		}
	}
	
	public int getActualInitialZoom(){
		return actualInitialZoom;
	}
	
	public boolean friendfinderAllowed(){
		//only do this once
		if(!haveCheckedFF){
			allowFriendFinder = false;
			// The result is cached by haveCheckedFF, so later changes to this setting are not seen
			// by this instance.
			String ffIds = LibraryApplication.getAppDomainSetting("friendfindermapids");
			if(!Utils.isNullOrEmpty(ffIds)){
				// For example, "12, 40" allows only maps 12 and 40.
				String[] ffIdArray = ffIds.split(",");
				for(String id : ffIdArray){
					// Entries are trimmed; Integer.parseInt throws on any entry that is not a plain
					// integer.
					if(Integer.parseInt(id.trim()) == mapId){
						allowFriendFinder = true;
						break;
					}
				}
			}
			else{
				// A missing or empty id list allows friend finder on every map.
				allowFriendFinder = true;
			}
			haveCheckedFF = true;
		}
		
		
		return allowFriendFinder;
	}
	
	public boolean showSliderMenu(){
		return showSliderMenu;
	}
	
	public Drawable getDefaultLocationMarker(){
		return defaultLocationMarker;
	}

	public boolean isTour() {
		return isTour;
	}
	
	public static boolean isChallenge(){
		return isChallenge;
	}
	
	public boolean isCustomTour(){
		return isCustomTour;
	}
	
	public boolean isSocialTour(){
		return isSocialTour;
	}
	
	public boolean isParkingMap(){
		return arguments.getBoolean("ParkingMap");
	}
	
	public int getMapId(){
		return mapId;
	}
	
	public String getMapPath(){
		// Falls back to mapurl when mappath is absent or only whitespace; the result is null if
		// neither is set.
		String mapUrl = arguments.getString("mappath");
		if(mapUrl == null || mapUrl.trim().length() == 0)
			mapUrl = arguments.getString("mapurl");
		return mapUrl;
	}

	public Bundle getArguments() {
		return arguments;
	}
	
	public boolean showNearMe(){
		return showNearMe;
	}
	
	public boolean isAnnotationLineWrapEnabled(){
		return annotationLineWrapEnabled;
	}
	
	public String getName(){
		return arguments.getString("Name");
	}
	
	public boolean enableMapCard(){
		return displayMapCard;
	}
	
	public boolean enableDebug(){
		return debugEnabled;
	}
	
	public boolean dropPinsEnabled(){
		return dropPinsEnabled;
	}
	
	public boolean dontRestrictMapBounds(){
		return dontRestrictMapBounds;
	}
	
}
