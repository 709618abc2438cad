/*
 * Persists a map of attribute names to string sets in a private SharedPreferences file, stored as
 * one JSON string under a single key. A lazily created singleton offers save, which replaces the
 * stored map, get, which rebuilds it, and delete, which clears the whole file. Callers pass a
 * Context on each call, and the class holds no other state.
 */
package com.zenvevia.amp.gimbal_library.gimbal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class GimbalAttributeSP {

    private static final String GIMBAL_CUSTOM_ATTRIBUTE_PREFS = "GIMBAL_CUSTOM_ATTRIBUTE_PREFS";
    private static final String GIMBAL_CUSTOM_ATTRIBUTE_KEY_PREF = "GIMBAL_CUSTOM_ATTRIBUTE_KEY_PREF";

    private static GimbalAttributeSP sharedPreferenceUtil;

    /**
     * Creates the instance on first use and returns that same instance afterwards.
     */
    public static GimbalAttributeSP getInstance() {
        if (sharedPreferenceUtil == null) {
            sharedPreferenceUtil = new GimbalAttributeSP();
        }
        return sharedPreferenceUtil;
    }

    private GimbalAttributeSP() {

    }

    /**
     * Save last Values
     */
    public void save(Context context, HashMap<String, Set<String>> inputMap){
        SharedPreferences prefs = context.getSharedPreferences(GIMBAL_CUSTOM_ATTRIBUTE_PREFS, Context.MODE_PRIVATE);
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            // Gson writes the map as a JSON object whose values are arrays, for example
            // {"tags":["a","b"]}.
            String json = gson.toJson(inputMap);
            // The removal is applied first, then the new JSON is put and committed synchronously,
            // so the key ends up holding only the latest map.
            editor.remove(GIMBAL_CUSTOM_ATTRIBUTE_KEY_PREF).apply();
            editor.putString(GIMBAL_CUSTOM_ATTRIBUTE_KEY_PREF, json);
            editor.commit();
        }
    }

    /**
     * Retrieve last Values
     */
    public HashMap<String, Set<String>> get(Context context){
        HashMap<String, Set<String>> outputMap = new HashMap<>();
        SharedPreferences prefs = context.getSharedPreferences(GIMBAL_CUSTOM_ATTRIBUTE_PREFS, Context.MODE_PRIVATE);
        if(prefs != null){
            try{
                // When nothing has been saved, the default "{}" leads to an empty map.
                String jsonString = prefs.getString(GIMBAL_CUSTOM_ATTRIBUTE_KEY_PREF, (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while(keysItr.hasNext()) {
                    String key = keysItr.next();
                    // Each value is a JSON array such as ["a","b"], whose text is parsed back by
                    // Gson.
                    String value = jsonObject.get(key).toString();
                    Gson gson = new Gson();
                    // Parsing to the raw Set type leaves element types unchecked, so the elements
                    // are whatever Gson reads from the array.
                    Set<String> values = gson.fromJson(value, Set.class);
                    outputMap.put(key, values);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return outputMap;
    }

    /**
     * Delete All
     */
    public void delete(Context context){
        SharedPreferences prefs = context.getSharedPreferences(GIMBAL_CUSTOM_ATTRIBUTE_PREFS, Context.MODE_PRIVATE);
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            // clear() removes every key in this preferences file, not only the attribute key.
            editor.clear();
            editor.apply();
        }
    }
}
