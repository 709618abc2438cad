package com.zenvevia.amp.lib.map;

import android.app.Activity;
import android.view.View;

import com.zenvevia.amp.lib.locations.LocationInfoManager;

import java.util.Map;

/**
 * What a map offers its slider menu: the slider's view, the category items, and showing or hiding
 * each category's locations.
 */
public interface SliderMenuMap {
	View getSliderMenuView();
	Map<Integer, LocationInfoManager.SliderItem> getSliderItems();
	void showLocationsForSliderItem(int sliderItemId);
	void hideLocationsForSliderItem(int sliderItemId);
	void showAllSliderLocations();
	void setupSliderItemOverlays();
	void setupSliderMapListener();
	int getMapId();
	Activity getMapActivity();
}
