/*
 * A map plugin that adds a horizontal slider menu of location categories to the GPS map and shows
 * or hides each category's location markers. init must run first: it stores the controller, view
 * and map state and decodes the caret and spacer images. mapLoaded then reads the map bounds and
 * per-item settings, builds the SliderMenu and starts its loading task. Slider items are loaded
 * lazily by getSliderItems and cached in sliderItems until refreshSliderPlugin clears them. The
 * markers for each item id are kept in sliderItemMarkers and toggled by the show and hide methods.
 */
package com.zenvevia.amp.lib.map.gps_map.slider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager.SliderItem;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.SliderMenu;
import com.zenvevia.amp.lib.map.SliderMenuMap;
import com.zenvevia.amp.lib.map.gps_map.LocationMarkers;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.MapBounds;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * This is a MapPlugin that adds slider menu logic and slider location markers
 * 
 */

public class SliderPlugin extends AmpMapPlugin implements SliderMenuMap, MapPlugin, MapController.MapCameraChangeListener{
	
	private static String TAG = "SliderPlugin";
	private MapSettings mapSettings;
	private MapController mapController;
	private View view;
	private MapStateDelegate mapStateDelegate;
	private int mapId;
	private MapBounds currentBounds;
	private Bundle arguments;
	/**
	 * Cache of slider items by id, filled on the first getSliderItems call and reset to null by
	 * refreshSliderPlugin.
	 */
	private Map<Integer, SliderItem> sliderItems;
	private SliderMenu sliderMenu;
	/**
	 * Marker sets keyed by slider item id; volatile only publishes the reference between threads,
	 * and the HashMap itself is not synchronized.
	 */
	protected volatile HashMap<Integer, LocationMarkers> sliderItemMarkers;
	
	public static final int DEFAULT_SLIDER_ICON_HEIGHT = 48;
	private static final String SLIDER_MENU_BACKGROUND_SETTING = "FilterBackgroundColor";
	private static final String SLIDER_MENU_ICON_SIZE_SETTING = "CategoryIconImageSize";
	private int sliderIconHeight;
	int displayWidth;
	/**
	 * Icon height in dp read from the item's CategoryIconImageSize property; 0 means unset, so
	 * getSliderIconHeight falls back to the map arguments.
	 */
	private int sliderImgHeight = 0;
	private float currentZoom;
	/**
	 * Starts empty and is handed to the SliderMenu built in mapLoaded.
	 */
	private SparseIntArray savedUserSliderItems = new SparseIntArray();
	private int minZoomSliderLocations;
		
	Bitmap bm;
	Bitmap bmr;
	Drawable dm;
	Drawable dmr;
	Drawable dspaceron;
	Drawable dspaceroff;
	Bitmap spaceron;
	Bitmap spaceroff;
	List<SliderItem> carets;
	List<SliderItem> sliderItems1;
	SliderItem mSpacer; 
	/**
	 * Both counts stay 0 unless the UseCarets branch in mapLoaded sets them, so the 0 <= 0 test
	 * there picks the plain launchTask path.
	 */
	int numberButtonsTotal = 0; 
	int numberButtonsInView = 0;
	
	@Inject
	public SliderPlugin(){
		
	}

	/**
	 * Must run before mapLoaded, which uses the controller, view, settings and caret and spacer
	 * drawables stored here; displayWidth later decides how many slider buttons fit.
	 */
	public void init(MapController mapController, Activity activity, View view, MapStateDelegate mapStateDelegate, int mapId) {
		super.init(activity);
		
		Log.d(TAG + "-init():", "Entered");
		arguments = mapStateDelegate.getArguments();
		this.mapId = mapId;
		this.view = view;
		this.mapStateDelegate = mapStateDelegate;
		this.mapSettings = mapStateDelegate.getMapSettings();
		this.mapController = mapController;		
		WindowManager wm = activity.getWindowManager();
	    Display display = wm.getDefaultDisplay();
	    Point size = new Point();
	    display.getSize(size);
	    displayWidth = size.x;
	    @SuppressWarnings("unused")
		int displayHeight = size.y;
	    bm = BitmapFactory.decodeResource(activity.getResources(),R.drawable.arrow50left);
	    dm = new BitmapDrawable(activity.getResources(),bm);	
	    bmr = BitmapFactory.decodeResource(activity.getResources(),R.drawable.arrow50right);
	    dmr = new BitmapDrawable(activity.getResources(),bmr);	
	    spaceron = BitmapFactory.decodeResource(activity.getResources(),R.drawable.spacer);
	    dspaceron = new BitmapDrawable(activity.getResources(),spaceron);	
	    // The spacer's on and off images decode the same resource, so pressed and unpressed
	    // spacers look alike.
	    spaceroff = BitmapFactory.decodeResource(activity.getResources(),R.drawable.spacer);
	    dspaceroff = new BitmapDrawable(activity.getResources(),spaceroff);
	}

	@Override
	public void loadMap() {
		//empty
	}
	
	@Override
	public void pauseMap() {
		//empty
	}
	
	@Override
	public void resumeMap() {
		//empty
	}
	
	@Override
	public void mapLoaded() {

		// Bounds are read before any getSliderItems call below, because getSliderItems populates
		// locations using currentBounds.
		currentBounds = mapController.getMapBounds();
		//now turn on the slider menu if necessary
		if (mapSettings.showSliderMenu()) {
			mapController.addMapCameraChangeListener(this);
			View sliderImport = view.findViewById(R.id.slider_import);
			//get the icon size and background color for the slider menu
			Item item = ItemManager.getItemForId(mapId);
			if(item.getItemExtraProperty(SLIDER_MENU_ICON_SIZE_SETTING)!=null){
				// The property is in dp; a non-numeric value makes parseInt throw
				// NumberFormatException.
				sliderImgHeight = Integer.parseInt(item.getItemExtraProperty(SLIDER_MENU_ICON_SIZE_SETTING));
			}
			// As an Android ARGB color, 0 is fully transparent, and it is kept when the item sets
			// no background.
			int bgColor = 0x00000000;
			if(item.getItemExtraProperty(SLIDER_MENU_BACKGROUND_SETTING)!=null){
				String value = item.getItemExtraProperty(SLIDER_MENU_BACKGROUND_SETTING);
				long longValue = Long.valueOf(ColorService.getColorInt(value));
				// The cast keeps the low 32 bits, which is the ARGB int Android uses.
				bgColor = (int) longValue;
			}
			
		
			//Adjust the height of the scroll view
			int padding = (int) PxConverter.convertDpToPixel(10);
			int layoutHeight = getSliderIconHeight() + padding;
			if(item.getItemExtraProperty("UseCarets")!=null){
				if(item.getItemExtraProperty("UseCarets").equalsIgnoreCase("true")){
					// Integer division of the screen width by one button's height gives how many
					// square buttons fit; for example, 1080 px / 174 px = 6.
					numberButtonsInView = displayWidth / (layoutHeight);
					sliderItems1 = new ArrayList<SliderItem>(getSliderItems().values());
					numberButtonsTotal = sliderItems1.size();	
					// Carets are created only when the items outnumber the buttons that fit.
					if(numberButtonsTotal > numberButtonsInView){
						carets = new ArrayList<SliderItem>();
						SliderItem leftCaret = new SliderItem();
						SliderItem rightCaret = new SliderItem();
						carets.add(leftCaret);
						// The two carets and the spacer get fixed ids that differ from each other.
						carets.get(0).setId(10000000);
						carets.get(0).setPressedDrawable(dm);
						carets.get(0).setUnpressedDrawable(dm);
						carets.get(0).setName("Left Caret");
						carets.add(rightCaret);
						carets.get(1).setId(10000001);
						carets.get(1).setPressedDrawable(dmr);
						carets.get(1).setUnpressedDrawable(dmr);
						carets.get(1).setName("Right Caret");
					}
				}
			}
			mSpacer = new SliderItem(); 
			mSpacer.setId(10000002);
			mSpacer.setPressedDrawable(dspaceron);
			mSpacer.setUnpressedDrawable(dspaceroff);
			mSpacer.setName("spacer");
			
			if (sliderImport != null) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderImport.getLayoutParams();
				// The slider container is sized to one icon plus 10 dp of padding.
				params.height = layoutHeight;
				
				sliderMenu = new SliderMenu(this, getSliderIconHeight(), bgColor);
				sliderMenu.setUserSliderItems(savedUserSliderItems);
				if(item.getItemExtraProperty("UseCarets")!=null){
					if(item.getItemExtraProperty("UseCarets").equalsIgnoreCase("true")){
						if(numberButtonsTotal > numberButtonsInView ){
							// The items overflow the screen, so the menu gets the carets, the
							// spacer and a first window of button indexes; with 6 in view,
							// setInteger yields 0 to 3, two fewer indexes than buttons that fit.
							sliderMenu.setupSliderCarets(numberButtonsInView, numberButtonsTotal, carets, mSpacer, true);
							sliderMenu.launchTask1(setInteger(numberButtonsInView));
						}
					}
				}
				// Runs when carets are off (both counts 0) or every item fits; when carets are on
				// and items overflow, only launchTask1 starts.
				if(numberButtonsTotal <= numberButtonsInView){
					sliderMenu.launchTask();
				}
			} 
		}

	}
	
	/**
	 * Returns the indexes 0 to numInView - 3, so numInView must be at least 2 for a valid array
	 * size; for 6 it returns [0, 1, 2, 3].
	 */
	public Integer[] setInteger(int numInView){
		int num = numInView - 2;
		Integer buttons[] = new Integer[num];
		for(int i = 0; i < num; i++){
			buttons[i] = i;
		}
		return buttons;
	}
	
	@Override
	public View getSliderMenuView() {
		return view.findViewById(R.id.slider_import);
	}

	@Override
	public void showLocationsForSliderItem(int sliderItemId) {
		// Marker sets are built on demand when none exist yet.
		if (sliderItemMarkers == null || sliderItemMarkers.size() == 0) {
			setupSliderItemOverlays();
		}
		if (sliderItemMarkers != null) {
			LocationMarkers markers = sliderItemMarkers.get(sliderItemId);
			if (markers != null) {
				markers.setAllVisible();
			}
		}
	}

	public boolean haveLocationForSliderItem(int sliderItemId) {
		
		// Counts only ids whose marker set exists and holds at least one marker.
		LocationMarkers markers = sliderItemMarkers.get(sliderItemId);
		if(markers != null && !markers.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public void showAllSliderLocations() {
		if (sliderItemMarkers != null && sliderItemMarkers.size() > 0) {
			for (LocationMarkers markers : sliderItemMarkers.values()) {
				markers.setAllVisible();
			}			
		}
	}

	@Override
	public void hideLocationsForSliderItem(int sliderItemId) {
		if (sliderItemMarkers != null) {
			LocationMarkers markers = sliderItemMarkers.get(sliderItemId);
			if (markers != null) {
				markers.setAllInvisible();
			}
		}
	}

	@Override
	public Map<Integer, SliderItem> getSliderItems() {
		// Loaded once and cached. PBN builds use the advanced map's PBN menu; other builds use the
		// menu for this map, filtered by the displayed categories and sized to the icon height.
		if (sliderItems == null) {
			
			//if this is a PBN app, get the PBN categories
			if (LibraryApplication.context.getResources().getBoolean(R.bool.is_pbn)) {
				sliderItems = LocationInfoManager.getPbnSliderMenuForMap(LocationInfoManager.getAdvancedMapId(), mapSettings.getDefaultLocationMarker(), mapSettings.getMapPinWidth());
			} else {
				sliderItems = LocationInfoManager.getSliderMenuForMap(mapId, getDisplayCategories(), mapSettings.getDefaultLocationMarker(), mapSettings.getMapPinWidth(), getSliderIconHeight());
				Log.d(TAG+"-getSliderItems():","sliderItems.size()="+sliderItems.size());
				Log.d(TAG+"-getSliderItems():","sliderItems="+sliderItems);
			}
				
			// Fills each item's locations for the bounds saved in mapLoaded.
			LocationInfoManager.populateLocations(sliderItems, currentBounds);
		}
		 
		return sliderItems;
	}

	private List<String> getDisplayCategories() {
		// Splits a comma list and drops the spaces after each comma, so "a, b,c" gives [a, b, c];
		// a null or empty value returns null, which is passed on to the slider menu lookup.
		String categories = arguments.getString("displayedcategories");
		if (Utils.isNullOrEmpty(categories)) {
			return null;
		}
		String[] catArray = categories.split(",\\s*");
		return Arrays.asList(catArray);
	}

	public int getSliderIconHeight() {
		// Each call starts from the stored dp value, so repeated calls never convert an already
		// converted pixel value a second time.
		sliderIconHeight = sliderImgHeight;
		if(sliderIconHeight <= 0){
			// Falls back to the icon size setting in the map arguments, which defaults to 48 dp.
			sliderIconHeight = SettingsManager.getIntegerSetting(arguments, SLIDER_MENU_ICON_SIZE_SETTING, DEFAULT_SLIDER_ICON_HEIGHT);
		}
		// From here the value is in pixels.
		sliderIconHeight = (int) PxConverter.convertDpToPixel(sliderIconHeight);
		return sliderIconHeight;
	}

	private void clearSliderLocations() {
	
		if (sliderItemMarkers != null) {
			for (LocationMarkers markers : sliderItemMarkers.values()) {
				// Removes the markers from the map but leaves their entries in sliderItemMarkers.
				markers.removeMarkers();
			}
		}
	}
	
	/**
	 * Rebuilds the location markers for every slider item that has locations.
	 */
	@Override
	public void setupSliderItemOverlays() {
		// Old markers are removed first. Entries are then overwritten by item id, so an id whose
		// item no longer has locations keeps its old, removed marker set.
		clearSliderLocations();
		if (sliderItemMarkers == null) {
			sliderItemMarkers = new HashMap<Integer, LocationMarkers>();
		}
    	if (sliderItems != null && sliderItems.size() > 0) {
    		for (SliderItem item : sliderItems.values()) {				
				if (item != null) {
					List<AmpLocation> locations = item.getLocations();
					if (locations != null && locations.size() > 0) {
						// The item's marker must be a BitmapDrawable, or this cast throws
						// ClassCastException.
						Bitmap marker = ((BitmapDrawable) item.getMarker()).getBitmap();	
						LocationMarkers markers = new LocationMarkers(mapController, marker);
						// A copy of the list is handed over, so LocationMarkers does not hold the
						// item's own list.
						List<AmpLocation> temLocations = new ArrayList<AmpLocation>(locations);
						markers.addMarkers(temLocations, item.isSelected());
						sliderItemMarkers.put(item.getId(), markers);
					}
				}
			}
			SparseIntArray userItems = sliderMenu.getUserSliderItems();				
			for (int i = 0; i < userItems.size(); i++) {	
				int itemId = userItems.keyAt(i);
				if (haveLocationForSliderItem(itemId)) {
				}
			}
    	}
	}

	@Override
	public void setupSliderMapListener() {
		//empty
		
	}

	@Override
	public int getMapId() {
		return mapId;
	}

	@Override
	public Activity getMapActivity() {
		return getActivity();
	}
	
	/**
	 * 
	 * @return MapSettings
	 */
	protected MapSettings getMapSettings() {
		return mapSettings;
	}

	/**
	 * 
	 * @return MapController
	 */
	protected MapController getMapController() {
		return mapController;
	}

	/**
	 * 
	 * @return View
	 */
	protected View getView() {
		return view;
	}

	/**
	 * 
	 * @return MapStateDelegate
	 */
	protected MapStateDelegate getMapStateDelegate() {
		return mapStateDelegate;
	}

	@Override
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		// Default: empty
		return false;
	}

	@Override
	public void onCameraChange(double latitude, double longitude, float zoom) {
		//empty
	}

	@Override
	public void onDestroyView() {
		//empty
		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		//empty
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// empty
		return false;
	}

	@Override
	public void onLowMemory() {
		//empty
		
	}

	@Override
	public void onDestroy() {
		//empty
		
	}
	
	/**
	 * Clears the cached items so the next getSliderItems reloads them, then has the menu update
	 * for the current bounds and relaunch; it does nothing before mapLoaded has created the menu.
	 */
	public void refreshSliderPlugin() {
		if (mapController != null && sliderMenu != null) {
			// clear the slider items so they can be repopulated 
			sliderItems = null;
			sliderMenu.launchUpdateTask(mapController.getMapBounds());
			sliderMenu.launchTask();
		}
	}

}
