package com.zenvevia.amp.lib.map.gps_map;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes each lifecycle call on to the registered plugins, in the order they were registered.
 */
public class MapPluginManager {
	private final List<MapPlugin> plugins = new ArrayList<MapPlugin>();

	/**
	 * A plugin registered twice is kept once.
	 */
	public void registerPlugin(MapPlugin plugin) {
		if (plugin != null && !plugins.contains(plugin)) {
			plugins.add(plugin);
		}
	}

	public List<MapPlugin> getPlugins() {
		return plugins;
	}

	public void loadMap() {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			plugin.loadMap();
		}
	}

	public void mapLoaded() {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			plugin.mapLoaded();
		}
	}

	public void resumeMap() {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			plugin.resumeMap();
		}
	}

	public void pauseMap() {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			plugin.pauseMap();
		}
	}

	public void onDestroyView() {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			plugin.onDestroyView();
		}
	}

	public void onDestroy() {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			plugin.onDestroy();
		}
	}

	public void onLowMemory() {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			plugin.onLowMemory();
		}
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			plugin.onCreateOptionsMenu(menu, inflater);
		}
	}

	/**
	 * Stops at the first plugin that handles the item.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			if (plugin.onOptionsItemSelected(item)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops at the first plugin that handles the click.
	 */
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		for (MapPlugin plugin : new ArrayList<MapPlugin>(plugins)) {
			if (plugin.infoWindowClicked(marker, markerInfo)) {
				return true;
			}
		}
		return false;
	}
}
