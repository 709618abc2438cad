/*
 * Adds a bundle's non-empty entries to a base URL as encoded query parameters and returns the
 * result as a string, or an empty string if building fails.
 */
package com.tornerix.androidsdk.util;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class UrlBuilder {
    private static final String TAG = UrlBuilder.class.getSimpleName();

    public static String appendParams(String theFirstParam, Bundle theBundle) {
        // Returned as is when parsing or building throws, so a failure yields an empty string
        // rather than the base URL.
        String mustSendParams = "";
        try {
            Uri.Builder builder = Uri.parse(theFirstParam).buildUpon();

            if (theBundle != null && theBundle.keySet().size() > 0) {

                for (String key : theBundle.keySet()) {
                    // A null bundle value is skipped, like an empty one.
                    if (theBundle.get(key) != null && !theBundle.get(key).toString().isEmpty()) {
                        builder.appendQueryParameter(key, theBundle.get(key).toString());

                    }
                }

            }
            mustSendParams = builder.build().toString();

        } catch (Exception e) {
            Log.e(TAG, "Exception when adding parameters to url " + theFirstParam + ": " + e);
        }
        return mustSendParams;
    }
}
