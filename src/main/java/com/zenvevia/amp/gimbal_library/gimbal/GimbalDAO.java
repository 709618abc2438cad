package com.zenvevia.amp.gimbal_library.gimbal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the beacon event history as JSON in private preferences; the list is written whole.
 */
public class GimbalDAO {

	private static final String GIMBAL_EVENTS_PREFS = "GIMBAL_EVENTS_PREFS";
	private static final String GIMBAL_EVENTS_KEY = "GIMBAL_EVENTS_KEY";

	public static List<GimbalEvent> getEvents(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(GIMBAL_EVENTS_PREFS, Context.MODE_PRIVATE);
		String json = prefs.getString(GIMBAL_EVENTS_KEY, null);
		List<GimbalEvent> events = null;
		if (json != null) {
			try {
				events = new Gson().fromJson(json, new TypeToken<List<GimbalEvent>>(){}.getType());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		return events != null ? events : new ArrayList<GimbalEvent>();
	}

	public static void setEvents(Context context, List<GimbalEvent> events) {
		SharedPreferences prefs = context.getSharedPreferences(GIMBAL_EVENTS_PREFS, Context.MODE_PRIVATE);
		prefs.edit().putString(GIMBAL_EVENTS_KEY, new Gson().toJson(events)).apply();
	}
}
