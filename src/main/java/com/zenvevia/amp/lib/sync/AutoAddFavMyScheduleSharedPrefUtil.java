/*
 * Stores one list of Integer arrays as a JSON string under one key in a private preferences file,
 * and reads it back with Gson using a List<Integer[]> TypeToken. All three methods open that file
 * by name on each call. saveList overwrites the previous list, and deleteList empties the file.
 */
package com.zenvevia.amp.lib.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * This class is to save data(ArrayList<Integer[]>) for event items of auto add favorites
 *
 */
public class AutoAddFavMyScheduleSharedPrefUtil {

	private static final String AUTO_ADD_PREFS = "AUTO_ADD_PREFS";

	private static final String EVENT_ITEM_PREF = "EVENT_ITEM_PREF";

	/**
	 * Shared instance of this util
	 */
	private static AutoAddFavMyScheduleSharedPrefUtil sharedPreferenceUtil;

	/**
	 * Creates the single instance on the first call. It holds no fields, so every result depends
	 * only on the Context passed to each method.
	 */
	public static AutoAddFavMyScheduleSharedPrefUtil getInstance() {
		if (sharedPreferenceUtil == null)
			sharedPreferenceUtil = new AutoAddFavMyScheduleSharedPrefUtil();
		return sharedPreferenceUtil;
	}
	private AutoAddFavMyScheduleSharedPrefUtil() {}

	/**
	 * Saving the List in SharedPreferences
	 */
	public void saveList(Context context, ArrayList<Integer[]> lookUpItems) {
		SharedPreferences settings = context.getSharedPreferences(
				AUTO_ADD_PREFS, Context.MODE_PRIVATE);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			Gson gson = new Gson();
			String json = gson.toJson(lookUpItems);
			editor.putString(EVENT_ITEM_PREF, json);
			editor.commit();
		}

	}

	/**
	 * Getting List from SharedPreferences
	 */
	public ArrayList<Integer[]> getList(Context context) {
		ArrayList<Integer[]> lookUpItems = new ArrayList<Integer[]>();
		SharedPreferences settings = context.getSharedPreferences(
				AUTO_ADD_PREFS, Context.MODE_PRIVATE);
		if (settings != null) {
			try {
				Gson gson = new Gson();
				String emptyJSON = new JSONObject().toString();
				// When the key is absent, the default is an empty JSON object string. If parsing
				// it or the stored value throws, the catch returns the empty list built above. A
				// list saved as null is stored as "null" and comes back as null.
				String json = settings.getString(EVENT_ITEM_PREF, emptyJSON);
				Type type = new TypeToken<List<Integer[]>>() {}.getType();
				lookUpItems = gson.fromJson(json, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lookUpItems;
	}

	/**
	 * Deleting List from SharedPreferences
	 */
	public void deleteList(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				AUTO_ADD_PREFS, Context.MODE_PRIVATE);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			// clear() removes every key in AUTO_ADD_PREFS, not only EVENT_ITEM_PREF, though this
			// class writes no other key.
			editor.clear();
			editor.commit();
		}
	}

}
