package com.zenvevia.amp.lib.locations;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapBounds;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.util.UIUtils;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads locations from the main database. A location is an item with a row in Location (keyed by
 * its ItemId); other items point at it through ItemLocation, events through Event.LocationIds.
 * A map holds its locations somewhere below it in the item tree (ItemSubItem).
 */
public class LocationInfoManager {

	/** The ids of every item below the first parameter in the tree. */
	private static final String DESCENDANTS =
			"WITH RECURSIVE tree(id) AS (SELECT ChildId FROM ItemSubItem WHERE ParentId = ? "
			+ "UNION SELECT ItemSubItem.ChildId FROM ItemSubItem JOIN tree ON ItemSubItem.ParentId = tree.id) ";

	private static final String LOCATION_COLUMNS = "SELECT Location.Name, Location.Latitude, Location.Longitude, Location.ItemId FROM Location ";

	/**
	 * A group of a map's locations that the map's slider menu shows or hides at once: one child
	 * item of the map and the locations below it.
	 */
	public static class SliderItem {
		private int id;
		private String name;
		private boolean selected;
		private Drawable pressedDrawable;
		private Drawable unpressedDrawable;
		private String pressedDrawableImageUrl;
		private String unpressedDrawableImageUrl;
		private Drawable marker;
		private List<AmpLocation> locations = new ArrayList<AmpLocation>();

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public Drawable getPressedDrawable() {
			return pressedDrawable;
		}

		public void setPressedDrawable(Drawable pressedDrawable) {
			this.pressedDrawable = pressedDrawable;
		}

		public Drawable getUnpressedDrawable() {
			return unpressedDrawable;
		}

		public void setUnpressedDrawable(Drawable unpressedDrawable) {
			this.unpressedDrawable = unpressedDrawable;
		}

		public String getPressedDrawableImageUrl() {
			return pressedDrawableImageUrl;
		}

		public String getUnpressedDrawableImageUrl() {
			return unpressedDrawableImageUrl;
		}

		public Drawable getMarker() {
			return marker;
		}

		public List<AmpLocation> getLocations() {
			return locations;
		}

		@Override
		public String toString() {
			return "SliderItem [id=" + id + ", name=" + name + ", locations=" + locations.size() + "]";
		}
	}

	private interface RowReader<T> {
		T read(Cursor cursor);
	}

	private static <T> List<T> query(String sql, RowReader<T> reader, String... args) {
		List<T> result = new ArrayList<T>();
		DatabaseService database = DatabaseManager.getMainDatabase();
		try {
			database.lock();
			Cursor cursor = database.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				result.add(reader.read(cursor));
			}
			cursor.close();
		} finally {
			database.unlock();
		}
		return result;
	}

	private static final RowReader<Integer> FIRST_INT = new RowReader<Integer>() {
		@Override
		public Integer read(Cursor cursor) {
			return cursor.getInt(0);
		}
	};

	private static final RowReader<AmpLocation> LOCATION = new RowReader<AmpLocation>() {
		@Override
		public AmpLocation read(Cursor cursor) {
			return new AmpLocation(cursor.getString(0), cursor.getFloat(1), cursor.getFloat(2), cursor.getInt(3));
		}
	};

	private static int firstInt(String sql, int defaultValue, String... args) {
		List<Integer> ids = query(sql, FIRST_INT, args);
		return ids.isEmpty() ? defaultValue : ids.get(0);
	}

	/**
	 * The location of a location item, or null when the item has none.
	 */
	public static AmpLocation getLocationForItem(int itemId) {
		List<AmpLocation> locations = query(LOCATION_COLUMNS + "WHERE Location.ItemId = ?", LOCATION,
				Integer.toString(itemId));
		return locations.isEmpty() ? null : locations.get(0);
	}

	/**
	 * The location item an item points at (ItemLocation), or 0.
	 */
	public static int getLocationIdForId(int itemId) {
		return firstInt("SELECT LocationId FROM ItemLocation WHERE ItemId = ? ORDER BY _id", 0,
				Integer.toString(itemId));
	}

	/**
	 * The item that points at a location item (ItemLocation), or 0.
	 */
	public static int getItemIdForLocation(int locationId) {
		return firstInt("SELECT ItemId FROM ItemLocation WHERE LocationId = ? ORDER BY _id", 0,
				Integer.toString(locationId));
	}

	/**
	 * The first location of the event item's first Event row, or 0.
	 */
	public static int getLocationIdForEventId(int eventItemId) {
		List<String> ids = query("SELECT LocationIds FROM Event WHERE ItemId = ? ORDER BY _id",
				new RowReader<String>() {
					@Override
					public String read(Cursor cursor) {
						return cursor.getString(0);
					}
				}, Integer.toString(eventItemId));
		for (String locationIds : ids) {
			if (Utils.isNullOrEmpty(locationIds)) {
				continue;
			}
			String first = locationIds.replace("[", "").replace("]", "").split(",")[0].trim();
			try {
				return Integer.parseInt(first);
			} catch (NumberFormatException e) {
				// not a location id
			}
		}
		return 0;
	}

	/**
	 * The nearest map above the item in the tree, or 0.
	 */
	public static int getMapId(int itemId) {
		return firstInt("WITH RECURSIVE up(id, depth) AS (SELECT ParentId, 1 FROM ItemSubItem WHERE ChildId = ? "
				+ "UNION SELECT ItemSubItem.ParentId, up.depth + 1 FROM ItemSubItem JOIN up ON ItemSubItem.ChildId = up.id "
				+ "WHERE up.depth < 32) "
				+ "SELECT Item._id FROM up JOIN Item ON Item._id = up.id WHERE lower(Item.ItemType) = 'map' "
				+ "ORDER BY up.depth LIMIT 1", 0, Integer.toString(itemId));
	}

	/**
	 * The app's first map, or 0.
	 */
	public static int getMapId() {
		return firstInt("SELECT _id FROM Item WHERE lower(ItemType) = 'map' ORDER BY _id LIMIT 1", 0);
	}

	/**
	 * The app's first advanced GPS map (map type "AdvancedGps"), or -1 when it has none.
	 */
	public static int getAdvancedMapId() {
		return firstInt("SELECT Item._id FROM Item JOIN ItemExtraProperties ON ItemExtraProperties.ItemId = Item._id "
				+ "WHERE lower(Item.ItemType) = 'map' AND ItemExtraProperties.PropertyName = 'maptype' "
				+ "AND lower(ItemExtraProperties.Value) = 'advancedgps' ORDER BY Item._id LIMIT 1", -1);
	}

	/**
	 * The map a tour is shown on: the nearest map above it.
	 */
	public static int getTourMap(int tourId) {
		return getMapId(tourId);
	}

	public static List<AmpLocation> getLocationsForMap(int mapId) {
		return query(DESCENDANTS + LOCATION_COLUMNS + "WHERE Location.ItemId IN (SELECT id FROM tree) ORDER BY Location.Name",
				LOCATION, Integer.toString(mapId));
	}

	public static List<Item> getLocationsAsItemsForMap(int mapId) {
		return asItems(getLocationsForMap(mapId));
	}

	/**
	 * The items of the given locations, each carrying its location.
	 */
	private static List<Item> asItems(List<AmpLocation> locations) {
		Map<Integer, AmpLocation> byItem = new LinkedHashMap<Integer, AmpLocation>();
		for (AmpLocation location : locations) {
			byItem.put(location.getItemId(), location);
		}
		List<Item> items = ItemManager.getItemsForIds(new ArrayList<Integer>(byItem.keySet()));
		for (Item item : items) {
			item.setLocation(byItem.get(item.getId()));
		}
		return items;
	}

	/**
	 * The locations whose item carries any of the keywords.
	 */
	public static List<AmpLocation> getAllLocations(String[] keywords) {
		StringBuilder in = new StringBuilder();
		String[] args = new String[keywords.length];
		for (int i = 0; i < keywords.length; i++) {
			in.append(i == 0 ? "?" : ",?");
			args[i] = keywords[i].trim().toLowerCase();
		}
		return query(LOCATION_COLUMNS + "WHERE Location.ItemId IN (SELECT ItemKeywords.ItemId FROM ItemKeywords "
				+ "JOIN Keywords ON ItemKeywords.KeywordId = Keywords._id WHERE Keywords.Keyword IN (" + in + ")) "
				+ "ORDER BY Location.Name", LOCATION, args);
	}

	/**
	 * The location items that events below the schedule take place at.
	 */
	public static List<Item> getLocationsWithEventsAsItems(int scheduleId) {
		return asItems(query(DESCENDANTS + "SELECT DISTINCT Location.Name, Location.Latitude, Location.Longitude, Location.ItemId FROM Location JOIN Event "
				+ "ON ',' || replace(replace(replace(Event.LocationIds, '[', ''), ']', ''), ' ', '') || ',' "
				+ "LIKE '%,' || Location.ItemId || ',%' WHERE Event.ItemId IN (SELECT id FROM tree) ORDER BY Location.Name",
				LOCATION, Integer.toString(scheduleId)));
	}

	public static String[] getLocationNames(List<AmpLocation> locations) {
		String[] names = new String[locations.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = locations.get(i).getName();
		}
		return names;
	}

	/**
	 * The map's pin: the drawable resource its "mappinimage" property names, else the default,
	 * scaled so that its larger side is maxDimension pixels.
	 */
	public static Drawable getCustomMapMarker(int mapId, Drawable defaultMarker, int maxDimension) {
		Drawable marker = defaultMarker;
		String name = null;
		DatabaseService database = DatabaseManager.getMainDatabase();
		try {
			database.lock();
			name = database.getItemExtraProperty(mapId, "mappinimage");
		} finally {
			database.unlock();
		}
		if (!Utils.isNullOrEmpty(name)) {
			Resources res = LibraryApplication.context.getResources();
			String resName = name.toLowerCase().replaceAll("\\.[a-z]+$", "");
			int resId = res.getIdentifier(resName, "drawable", LibraryApplication.context.getPackageName());
			if (resId != 0) {
				marker = res.getDrawable(resId);
			}
		}
		if (marker == null) {
			return null;
		}
		Bitmap bitmap = UIUtils.drawableToBitmap(marker);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (maxDimension > 0 && width > 0 && height > 0) {
			float scale = (float) maxDimension / Math.max(width, height);
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
					Math.max(1, Math.round(height * scale)), true);
		}
		return new BitmapDrawable(LibraryApplication.context.getResources(), bitmap);
	}

	/**
	 * One slider item per child of the map that has locations below it, limited to the named
	 * categories when given. Images come from each child's "pressedimage" property and image URL.
	 */
	public static Map<Integer, SliderItem> getSliderMenuForMap(int mapId, List<String> categories,
			Drawable defaultMarker, int mapPinWidth, int iconHeight) {
		Map<Integer, SliderItem> items = new LinkedHashMap<Integer, SliderItem>();
		List<Item> children = ItemManager.getItemsForIds(query(
				"SELECT ChildId FROM ItemSubItem WHERE ParentId = ? ORDER BY Rank", FIRST_INT, Integer.toString(mapId)));
		for (Item child : children) {
			if (categories != null && !containsIgnoreCase(categories, child.getName())) {
				continue;
			}
			if (getLocationsForMap(child.getId()).isEmpty()) {
				continue;
			}
			SliderItem item = new SliderItem();
			item.id = child.getId();
			item.name = child.getName();
			item.unpressedDrawableImageUrl = child.getImageUrl();
			String pressed = child.getItemExtraProperty("pressedimage");
			item.pressedDrawableImageUrl = pressed != null ? pressed : child.getImageUrl();
			item.selected = true;
			item.marker = getCustomMapMarker(child.getId(), defaultMarker, mapPinWidth);
			items.put(item.id, item);
		}
		return items;
	}

	/**
	 * The slider of a PBN app: every category of the map.
	 */
	public static Map<Integer, SliderItem> getPbnSliderMenuForMap(int mapId, Drawable defaultMarker, int mapPinWidth) {
		return getSliderMenuForMap(mapId, null, defaultMarker, mapPinWidth, 0);
	}

	/**
	 * Fills each slider item with its locations inside the bounds (all of them without bounds).
	 */
	public static void populateLocations(Map<Integer, SliderItem> sliderItems, MapBounds bounds) {
		if (sliderItems == null) {
			return;
		}
		for (SliderItem item : sliderItems.values()) {
			List<AmpLocation> inside = new ArrayList<AmpLocation>();
			for (AmpLocation location : getLocationsForMap(item.getId())) {
				if (bounds == null || bounds.contains(new LatLngPair(location.getLatitude(), location.getLongitude()))) {
					inside.add(location);
				}
			}
			item.locations = inside;
		}
	}

	private static boolean containsIgnoreCase(List<String> names, String name) {
		for (String n : names) {
			if (n.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}
}
