/*
 * Stores a map from integer keys to C3GimbalService.C3GimbalInformation as one Gson JSON string in
 * a private SharedPreferences file, and rebuilds the map by walking that JSON object entry by
 * entry. One lazily created instance is shared. Callers pass a Context on every call, so the class
 * keeps no Android state.
 */
package com.zenvevia.amp.c3_library.gimbal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class C3GimbalInfoListSharedPrefUtil {
    /**
     * deleteList clears this whole file, not just the list key below.
     */
    private static final String GIMBAL_INFO_LIST_PREFS = "GIMBAL_INFO_LIST_PREFS";
    private static final String GIMBAL_INFO_LIST_PREF = "GIMBAL_INFO_LIST_PREF";

    private static C3GimbalInfoListSharedPrefUtil sharedPreferenceUtil;

    public static C3GimbalInfoListSharedPrefUtil getInstance() {
        if (sharedPreferenceUtil == null) {
            sharedPreferenceUtil = new C3GimbalInfoListSharedPrefUtil();
        }
        return sharedPreferenceUtil;
    }

    private C3GimbalInfoListSharedPrefUtil() {
    }

    public void saveList(Context context, LinkedHashMap<Integer, C3GimbalService.C3GimbalInformation> inputMap) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(GIMBAL_INFO_LIST_PREFS, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(inputMap);
            // The old value is removed and committed before the new string is written, so the key
            // ends up holding only the latest map. Saving {3: x} after {1: a, 2: b} leaves only
            // key 3, stored as {"3":{...}}.
            editor.remove(GIMBAL_INFO_LIST_PREF).commit();
            editor.putString(GIMBAL_INFO_LIST_PREF, json);
            editor.commit();
        }
    }

    public LinkedHashMap<Integer, C3GimbalService.C3GimbalInformation> getList(Context context) {
        LinkedHashMap<Integer, C3GimbalService.C3GimbalInformation> outputMap = new LinkedHashMap<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(GIMBAL_INFO_LIST_PREFS, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // A parse failure is caught and printed, so the caller gets the entries read before it
            // instead of an exception.
            try {
                // With nothing saved, the default "{}" yields an empty map.
                String jsonString = sharedPreferences.getString(GIMBAL_INFO_LIST_PREF, (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    // Gson wrote each Integer key as decimal text, for example "42", and parseInt
                    // turns it back into a number. A non-numeric key throws and ends the loop.
                    Integer keyInt = Integer.parseInt(key);
                    String value = jsonObject.get(key).toString();
                    Gson gson = new Gson();
                    C3GimbalService.C3GimbalInformation gimbalInformation = gson.fromJson(value, C3GimbalService.C3GimbalInformation.class);
                    outputMap.put(keyInt, gimbalInformation);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outputMap;
    }

    public void deleteList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(GIMBAL_INFO_LIST_PREFS, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Drops every key in the file, not only the list entry.
            editor.clear();
            editor.commit();
        }
    }
}
