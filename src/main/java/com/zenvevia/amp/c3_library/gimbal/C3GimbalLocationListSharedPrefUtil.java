/*
 * Stores a map from Long ids to MyFestivalJourneyModel in a private SharedPreferences file as one
 * Gson JSON string, and rebuilds it entry by entry from that JSON. A single lazily created
 * instance serves every caller, and each call takes the Context it needs. saveList replaces the
 * stored string, getList reads it back, and deleteList empties the file.
 */
package com.zenvevia.amp.c3_library.gimbal;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class C3GimbalLocationListSharedPrefUtil {
    private static final String GIMBAL_LIST_PREFS = "GIMBAL_LIST_PREFS";
    private static final String GIMBA_LIST_PREF = "GIMBA_LIST_PREF";

    private static C3GimbalLocationListSharedPrefUtil sharedPreferenceUtil;

    /**
     * Built on first use and reused afterwards. The instance holds no fields.
     */
    public static C3GimbalLocationListSharedPrefUtil getInstance() {
        if (sharedPreferenceUtil == null) {
            sharedPreferenceUtil = new C3GimbalLocationListSharedPrefUtil();
        }
        return sharedPreferenceUtil;
    }

    private C3GimbalLocationListSharedPrefUtil() {
    }

    public void saveList(Context context, LinkedHashMap<Long, MyFestivalJourneyModel> inputMap) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(GIMBAL_LIST_PREFS, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(inputMap);
            // Removing and committing first, then writing and committing again, leaves the key
            // with only the newest map. Gson writes Long keys as text, for example {"1700":{...}}.
            editor.remove(GIMBA_LIST_PREF).commit();
            editor.putString(GIMBA_LIST_PREF, json);
            editor.commit();
        }
    }

    public LinkedHashMap<Long, MyFestivalJourneyModel> getList(Context context) {
        LinkedHashMap<Long, MyFestivalJourneyModel> outputMap = new LinkedHashMap<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(GIMBAL_LIST_PREFS, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // Any failure, such as a malformed entry, is printed and the partly filled map is
            // returned.
            try {
                // If nothing was saved, the default "{}" produces an empty map.
                String jsonString = sharedPreferences.getString(GIMBA_LIST_PREF, (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    // Reverses Gson's key-to-text step. "1700" becomes 1700L.
                    Long keyLong = Long.parseLong(key);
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
        SharedPreferences sharedPreferences = context.getSharedPreferences(GIMBAL_LIST_PREFS, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Clears every key in GIMBAL_LIST_PREFS, not only the list entry.
            editor.clear();
            editor.commit();
        }
    }
}
