package com.zenvevia.amp.lib.nav;

import com.zenvevia.amp.lib.util.Utils;

import java.util.Map;

/**
 * Reads an item's extra properties (names lower-cased) for the navigation decisions. The type
 * getters return "" when the property is missing, so callers can compare them directly.
 */
public class IepChecker {

	private final Map<String, String> ieps;

	public IepChecker(Map<String, String> ieps) {
		this.ieps = ieps;
	}

	public String getValue(String name) {
		if (ieps == null || name == null) {
			return null;
		}
		return ieps.get(name.toLowerCase());
	}

	public boolean getBooleanForValue(String name, boolean defaultValue) {
		String value = getValue(name);
		if (Utils.isNullOrEmpty(value)) {
			return defaultValue;
		}
		return Boolean.parseBoolean(value.trim());
	}

	private String getType(String name) {
		String value = getValue(name);
		return value != null ? value.trim() : "";
	}

	public String getMenuType() {
		return getType("menutype");
	}

	public String getMapType() {
		return getType("maptype");
	}

	public String getTiledMapType() {
		return getType("tiledmaptype");
	}

	public String getParkingMapType() {
		return getType("parkingmaptype");
	}

	public String getScheduleType() {
		return getType("scheduletype");
	}

	public String getCalendarType() {
		return getType("calendartype");
	}

	public String getTourType() {
		return getType("tourtype");
	}

	public String getInfoContent() {
		return getValue("infocontent");
	}

	public int getScheduleSourceId() {
		try {
			return Integer.parseInt(getType("schedulesource"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean showLocationsForMap() {
		return getBooleanForValue("showlocations", false);
	}

	public boolean isRotatingImageMenu() {
		return getMenuType().equalsIgnoreCase("rotatingimage");
	}

	public boolean isImageMap() {
		return getMenuType().equalsIgnoreCase("imagemap");
	}

	public boolean isImageMenu() {
		return getMenuType().equalsIgnoreCase("image");
	}

	public boolean isFavoritableMenu() {
		return getMenuType().equalsIgnoreCase("favoritable");
	}

	public boolean isPoiMenu() {
		return getMenuType().equalsIgnoreCase("poi");
	}

	public boolean isTour() {
		return getMenuType().equalsIgnoreCase("tour");
	}

	public boolean isLocalRss() {
		return getMenuType().equalsIgnoreCase("localrss");
	}

	public boolean isCustomTour() {
		return getTourType().equalsIgnoreCase("custom");
	}

	public boolean isTwitterType() {
		return getType("twittertype").equalsIgnoreCase("hashtag");
	}
}
