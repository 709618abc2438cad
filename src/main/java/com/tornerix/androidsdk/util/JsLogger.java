/*
 * Reports SDK errors to a remote logging pixel by building a GET URL from the stored Krux config
 * plus device details and sending it through HttpRequester. The config is static shared state set
 * by setConfig. Until that call, a default KruxConfig supplies null ids and site. isValidId is a
 * standalone format check that logError does not use.
 */
package com.tornerix.androidsdk.util;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.tornerix.androidsdk.config.KruxConfig;
import com.tornerix.androidsdk.aggregator.HttpRequester;

import java.net.URL;
import java.util.Locale;
import java.util.regex.Pattern;

public class JsLogger {
    private static final String TAG = JsLogger.class.getSimpleName();
    private static KruxConfig krxConf = new KruxConfig();

    public static void setConfig(KruxConfig theKruxConfig){
        krxConf = theKruxConfig;
    }

    public static boolean isValidId(String theId){
        // Accepts only 8 to 10 characters from the class, so "abc12345" passes while a 7-character
        // id or one containing a space fails.
        if (theId == null || theId.isEmpty() || !Pattern.compile("^[a-zA-Z0-9-_]{8,10}$").matcher(theId).matches()) {
            return false;
        }else {
            return true;
        }
    }

    public static void logError(String theErrorText) {
        HttpResult r;
        try{
            Bundle bdlEventProperties = new Bundle();
            bdlEventProperties.putString("pubid", krxConf.publisherUuid);
            bdlEventProperties.putString("site_name", krxConf.site);
            bdlEventProperties.putString("errors", theErrorText);
            bdlEventProperties.putString("browser_bucket", "android_app");
            bdlEventProperties.putString("lang", Locale.getDefault().getLanguage());
            bdlEventProperties.putString("android_device", Build.MODEL);
            bdlEventProperties.putString("android_manufacturer", Build.MANUFACTURER);
            bdlEventProperties.putString("android_os", "Android_" + Integer.toString(android.os.Build.VERSION.SDK_INT));
            // A null config field is left out of the URL by appendParams.
            String mustSendParams = UrlBuilder.appendParams("https://jslog.example/jslog.gif", bdlEventProperties);
            r = new HttpRequester().request(new URL(mustSendParams));
            // Only the status strings 200 and 204 count as success, and anything else is logged
            // with the body.
            if(!((String) r.statusCode).equals("204") && !((String) r.statusCode).equals("200"))
                Log.e(TAG, "Status code returned from jslog.gif is incorrect: " + (String) r.body + ".");
        }catch (Exception e) {
            // Every failure, including a non-String status code, URL building or the request
            // itself, is only logged, so callers never see an exception from logError.
            Log.e(TAG, "Unable to Log to Krux: " + e);
        }
    }

}
