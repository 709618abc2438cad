/*
 * Keeps one map of journey entries, keyed by Long IDs, as a single JSON string in a private
 * preferences file. saveList turns the whole map into JSON with Gson and replaces the stored
 * string. getList rebuilds a new LinkedHashMap from that string, one model at a time, and
 * deleteList empties the file. The single instance is created lazily by getInstance and holds no
 * state of its own.
 */
package com.zenvevia.amp.c3_library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Stores the festival journey list in shared preferences.
 */
public class MyFestivalJourneyListSharedPrefUtil {

    private static final String MY_FESTIVAL_LIST_PREFS = "MY_FESTIVAL_LIST_PREFS";
    private static final String LIST_PREF = "LIST_PREF";

    // =========================================================================
    // Fields
    // =========================================================================

    private static MyFestivalJourneyListSharedPrefUtil sharedPreferenceUtil = null;

    // =========================================================================
    // Constructors
    // =========================================================================

    public static MyFestivalJourneyListSharedPrefUtil getInstance() {
        // Lazily creates the instance on the first call; later calls return the same object.
        if (null == sharedPreferenceUtil) {
            sharedPreferenceUtil = new MyFestivalJourneyListSharedPrefUtil();
        }

        return sharedPreferenceUtil;
    }

    private MyFestivalJourneyListSharedPrefUtil() {

    }

    public void saveList(Context context, LinkedHashMap<Long, MyFestivalJourneyModel> inputMap) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MY_FESTIVAL_LIST_PREFS, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();

            Gson gson = new Gson();
            // Gson writes map keys as JSON object names, so key 42 is stored as the string "42";
            // getList parses it back with Long.parseLong.
            String json = gson.toJson(inputMap);
            // The remove is committed on its own before the new string is put and committed;
            // commit writes synchronously.
            editor.remove(LIST_PREF).commit();
            editor.putString(LIST_PREF, json);
            editor.commit();

        }
    }

    public LinkedHashMap<Long, MyFestivalJourneyModel> getList(Context context) {
        LinkedHashMap<Long, MyFestivalJourneyModel> outputMap = new LinkedHashMap<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(MY_FESTIVAL_LIST_PREFS, Context.MODE_PRIVATE);

        if (sharedPreferences != null) {
            try {
                // When nothing is stored, the default is the text of an empty JSON object, so the
                // loop does not run and an empty map is returned.
                String jsonString = sharedPreferences.getString(LIST_PREF, (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    Long keyLong = Long.parseLong(key);
                    // Each value is turned back into JSON text and mapped onto a model by Gson.
                    String value = jsonObject.get(key).toString();
                    Gson gson = new Gson();
                    MyFestivalJourneyModel journeyModel = gson.fromJson(value, MyFestivalJourneyModel.class);
                    outputMap.put(keyLong, journeyModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return outputMap;
    }

    public void deleteList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MY_FESTIVAL_LIST_PREFS, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // clear removes every key in this preferences file, not just LIST_PREF.
            editor.clear();
            editor.commit();
        }

    }
}
