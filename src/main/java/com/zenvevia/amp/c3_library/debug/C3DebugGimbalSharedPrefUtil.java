/*
 * Stores the gimbal debug log and a debug-button toggle in one private SharedPreferences file,
 * through a single lazily created instance. The log is held as one Gson JSON string, so saveInfo
 * replaces the whole list; callers append an entry by calling getInfo, adding to the result, then
 * calling saveInfo. getInfo returns an empty list when nothing is stored or parsing fails.
 * deleteInfo clears the whole file, so it also resets the toggle to off.
 */
package com.zenvevia.amp.c3_library.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 saving and getting the gimbal debug log items
 */

public class C3DebugGimbalSharedPrefUtil {

    /**
     * Holds no state of its own; every method works only on the Context passed in.
     */
    private static C3DebugGimbalSharedPrefUtil sharedPreferenceUtil;
    private static final String CHECK_BASKET_PREFS = "CHECK_BASKET_PREFS";
    /**
     * Key for the JSON array of log entries.
     */
    private static final String AK_PREF = "AK_PREF";
    /**
     * Key for the toggle, kept in the same file as the log.
     */
    private static final String SHOW_DEBUG_PREF = "SHOW_DEBUG_PREF";

    public static C3DebugGimbalSharedPrefUtil getInstance() {

        if (sharedPreferenceUtil == null) {
            sharedPreferenceUtil = new C3DebugGimbalSharedPrefUtil();
        }

        return sharedPreferenceUtil;
    }

    private C3DebugGimbalSharedPrefUtil() {
    }

    // check if a the debugging for the gimbal should be shown
    public boolean isShowDebugButton(Context context)
    {
        boolean showDebugButton = false;
        SharedPreferences prefs = context.getSharedPreferences(CHECK_BASKET_PREFS, Context.MODE_PRIVATE);
        if(prefs != null) {
            try {
                // Reads false when the toggle has never been written.
                showDebugButton = prefs.getBoolean(SHOW_DEBUG_PREF, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return showDebugButton;
    }

    // toggle to see and hide the debugging tool
    public void setShowDebugButton(Context context)
    {
        // get and toggle the preference
        SharedPreferences prefs = context.getSharedPreferences(CHECK_BASKET_PREFS, Context.MODE_PRIVATE);
        if(prefs != null) {
            try {
                // Writes the opposite of the stored value, so calls alternate false, true, false;
                // commit writes at once and its boolean result is ignored.
                boolean showDebugButton = prefs.getBoolean(SHOW_DEBUG_PREF, false);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(SHOW_DEBUG_PREF, !showDebugButton);
                editor.commit();

            }
            catch(Exception e ) {
                e.printStackTrace();
            }
        }

    }

    //Class to save a gimbal log entry
    public class C3DebugGimbalClass {
        public String event;
        public String placeName;
        public long dwellTimerValue;
        public long timeStamp;
        public String associatedAMPEvent;
    }

    //saves the list item
    public void saveInfo(Context context, ArrayList<C3DebugGimbalClass> object) {

        //get your SharedPreferences
        SharedPreferences prefs = context.getSharedPreferences(CHECK_BASKET_PREFS, Context.MODE_PRIVATE);

        if (prefs != null) {
            //get the editor
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            // The whole list becomes one string that overwrites the previous value under AK_PREF.
            String json = gson.toJson(object);
            editor.putString(AK_PREF, json);
            // Commit the edits!
            editor.commit();
        }
    }

    //grabs the item in each preference
    public ArrayList<C3DebugGimbalClass> getInfo(Context context) {
        // Returned as is when preferences are missing or reading fails.
        ArrayList<C3DebugGimbalClass> list = new ArrayList<C3DebugGimbalClass>();

        //get your SharedPreferences
        SharedPreferences prefs = context.getSharedPreferences(
                CHECK_BASKET_PREFS, Context.MODE_PRIVATE);

        if (prefs != null) {
            try {
                // With nothing saved, the default is an empty JSON object; parsing an object as a
                // list throws, the catch swallows it, and the empty list from above is returned.
                String jsonString = prefs.getString(AK_PREF, new JSONObject().toString());
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // C3DebugGimbalClass entries instead of generic maps.
                Type listType = new TypeToken<List<C3DebugGimbalClass>>(){}.getType();
                Gson gson = new Gson();
                list = gson.fromJson(jsonString, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    //deletes your preferences
    public void deleteInfo(Context context) {
        //get your SharedPreferences
        SharedPreferences prefs = context.getSharedPreferences(
                CHECK_BASKET_PREFS, Context.MODE_PRIVATE);

        if (prefs != null) {
            //get the editor
            SharedPreferences.Editor editor = prefs.edit();
            // clear removes every key in this file, including SHOW_DEBUG_PREF, so the debug button
            // toggle reads false again afterwards.
            editor.clear();
            // Commit the edits!
            editor.commit();
        }
    }

}
