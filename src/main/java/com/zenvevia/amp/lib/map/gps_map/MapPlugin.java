package com.zenvevia.amp.lib.map.gps_map;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

/**
 * One piece of map functionality, driven by MapPluginManager through the map's lifecycle:
 * loadMap runs off the UI thread, mapLoaded on it once the map has its data.
 */
public interface MapPlugin {
	void loadMap();
	void mapLoaded();
	void resumeMap();
	void pauseMap();
	void onDestroyView();
	void onDestroy();
	void onCreateOptionsMenu(Menu menu, MenuInflater inflater);
	/**
	 * Returns true when the plugin handled the menu item.
	 */
	boolean onOptionsItemSelected(MenuItem item);
	void onLowMemory();
	/**
	 * Returns true when the plugin handled the click, so the default handling is skipped.
	 */
	boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo);
}
