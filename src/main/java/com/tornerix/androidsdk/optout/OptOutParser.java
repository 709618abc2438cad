/*
 * Decides whether a Krux API response marks a user as opted out. Each field of the body's status
 * object is copied into a string map, and the value under the given key is checked. Any parse
 * failure is logged and yields false.
 */
package com.tornerix.androidsdk.optout;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OptOutParser {
    private static final String TAG = OptOutParser.class.getSimpleName();

    //Returns 'true' if user is opted out; otherwise return 'false'
    public static boolean isOptedOut(JSONObject kruxApiJsonResponse, String key){
        // Stays false on every path except a matching OPTED_OUT value, including when the body or
        // status node is absent, since getJSONObject throws and the catch below leaves it unset.
        boolean response = false;
        Map<String, String> mapOfOptFields = new HashMap<String, String>();
        try {

            if (kruxApiJsonResponse.getJSONObject("body").has("status")){

                JSONObject jsonObject = kruxApiJsonResponse.getJSONObject("body").getJSONObject("status");

                if ( jsonObject != null && jsonObject.length() > 0) {
                    Iterator<?> keys = jsonObject.keys();
                    //Put all fields in a map
                    while (keys.hasNext()) {
                        String prop = ((String) keys.next());
                        mapOfOptFields.put(prop, jsonObject.getString(prop));
                    }
                    //Set response based on value of 'key' in the map of 'status' node
                    if (mapOfOptFields.containsKey(key) && mapOfOptFields.get(key).equalsIgnoreCase("OPTED_OUT")) {
                        response = true;
                    } else
                        response = false;

                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Krux optout status parse error." + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
        }

        return response;

    }

}
