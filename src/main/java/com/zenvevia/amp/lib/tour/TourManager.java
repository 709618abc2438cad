package com.zenvevia.amp.lib.tour;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's custom tour: an ordered list of sites kept in a local table of the user database.
 */
public class TourManager {

	private static final String TOUR_TABLE = "CustomTour";

	private static DatabaseService getDatabase() {
		DatabaseService database = DatabaseManager.getUserDatabase();
		database.lock();
		try {
			database.execSQL("CREATE TABLE IF NOT EXISTS " + TOUR_TABLE + " (ItemId INTEGER PRIMARY KEY, Position INTEGER)");
		} finally {
			database.unlock();
		}
		return database;
	}

	/**
	 * The tour's items in tour order.
	 */
	public static List<Item> getCustomTourItems() {
		List<Integer> ids = new ArrayList<Integer>();
		DatabaseService database = getDatabase();
		try {
			database.lock();
			Cursor cursor = database.rawQuery("SELECT ItemId FROM " + TOUR_TABLE + " ORDER BY Position");
			while (cursor.moveToNext()) {
				ids.add(cursor.getInt(0));
			}
			cursor.close();
		} finally {
			database.unlock();
		}
		List<Item> items = new ArrayList<Item>();
		for (Integer id : ids) {
			items.add(ItemManager.getItemForId(id));
		}
		return items;
	}

	public static boolean isInTour(int itemId) {
		DatabaseService database = getDatabase();
		try {
			database.lock();
			Cursor cursor = database.rawQuery("SELECT ItemId FROM " + TOUR_TABLE + " WHERE ItemId=?", String.valueOf(itemId));
			boolean found = cursor.moveToFirst();
			cursor.close();
			return found;
		} finally {
			database.unlock();
		}
	}

	/**
	 * Appends the site at the end of the tour; false when it could not be stored.
	 */
	public static boolean addItemToTour(int itemId) {
		DatabaseService database = getDatabase();
		try {
			database.lock();
			Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + TOUR_TABLE);
			cursor.moveToNext();
			int position = cursor.getInt(0);
			cursor.close();
			ContentValues values = new ContentValues();
			values.put("ItemId", itemId);
			values.put("Position", position);
			return database.insert(TOUR_TABLE, values) != -1;
		} finally {
			database.unlock();
		}
	}

	public static void addAllToTour(List<Item> items) {
		for (Item item : items) {
			addItemToTour(item.getId());
		}
	}

	public static void removeItemFromTour(int itemId) {
		DatabaseService database = getDatabase();
		try {
			database.lock();
			database.delete(TOUR_TABLE, "ItemId=?", String.valueOf(itemId));
		} finally {
			database.unlock();
		}
	}

	public static void removeItemFromTour(Item item) {
		removeItemFromTour(item.getId());
	}

	public static void emptyCustomTour() {
		DatabaseService database = getDatabase();
		try {
			database.lock();
			database.deleteAll(TOUR_TABLE);
		} finally {
			database.unlock();
		}
	}
}
