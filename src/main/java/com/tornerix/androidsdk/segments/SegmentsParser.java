package com.tornerix.androidsdk.segments;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Krux segment parsed based on the Krux Api.
 * It consist of Krux segment parsing by using Android default JSONObject.
 * Class returns default empty segment in case of any failure in getting segment list in call to Krux Api.
 */
public class SegmentsParser {
    private static final String  TAG = SegmentsParser.class.getSimpleName();

    /**
     * This method parses Segment json node and return list of segments.
     * @param kruxApiJsonResponse the json response received in call to Krux Api
     * @return JSONArray
     */
    public static JSONArray getSegments(JSONObject kruxApiJsonResponse){
        // Starts as an empty array so every failure path returns an empty list rather than null.
        JSONArray arrSegments = new JSONArray();
        try {
        // Without a "body" node the empty array is returned unchanged.
        if(kruxApiJsonResponse.has("body")) {
                JSONObject bodyNode = kruxApiJsonResponse.getJSONObject("body");

                if (bodyNode.has("segments"))
                    arrSegments = bodyNode.getJSONArray("segments");
            }

        } catch (JSONException e) {
            Log.e(TAG, "Krux segments parse segments error.");
        } catch (Exception e) {
            // A null response lands here, again returning the empty array.
            Log.e(TAG, "Exception: " + e);

        }
    return arrSegments;
    }

}
