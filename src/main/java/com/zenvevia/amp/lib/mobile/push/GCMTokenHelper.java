package com.zenvevia.amp.lib.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets this device's push token for the sender id, keeps it in SHARED_PREFS_FILE_NAME under
 * "deviceToken" and tells the push managers when it changes.
 */
public class GCMTokenHelper {

    private static final String LOG_TAG = GCMTokenHelper.class.getSimpleName();
    public static final String SHARED_PREFS_FILE_NAME = "GCMTokenHelper";
    private static final String DEVICE_TOKEN_KEY = "deviceToken";

    public interface GCMTokenUpdateObserver {
        void onGCMTokenUpdate(String gcmToken, boolean didTokenChange);
    }

    private final Context context;
    private final String gcmSenderID;
    private final SharedPreferences sharedPreferences;
    private final List<GCMTokenUpdateObserver> updateObservers = new ArrayList<GCMTokenUpdateObserver>();
    private String deviceToken;

    public GCMTokenHelper(final Context context, final String gcmSenderID) {
        if (gcmSenderID == null || gcmSenderID.isEmpty()) {
            throw new IllegalArgumentException("Missing GCM sender ID.");
        }
        this.context = context.getApplicationContext();
        this.gcmSenderID = gcmSenderID;
        sharedPreferences = this.context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        deviceToken = sharedPreferences.getString(DEVICE_TOKEN_KEY, null);
    }

    public void addTokenUpdateObserver(final GCMTokenUpdateObserver observer) {
        updateObservers.add(observer);
    }

    /**
     * Asks for the token again (a blocking call) and tells the observers.
     */
    public void init() {
        updateGCMToken();
    }

    public String getGCMToken() {
        return deviceToken;
    }

    synchronized public void updateGCMToken() {
        final String newToken;
        try {
            newToken = GoogleCloudMessaging.getInstance(context).register(gcmSenderID);
        } catch (final IOException e) {
            Log.e(LOG_TAG, "Unable to get GCM token: " + e.getMessage());
            return;
        }
        final boolean didTokenChange = !newToken.equals(deviceToken);
        if (didTokenChange) {
            deviceToken = newToken;
            sharedPreferences.edit().putString(DEVICE_TOKEN_KEY, newToken).apply();
        }
        for (GCMTokenUpdateObserver observer : updateObservers) {
            observer.onGCMTokenUpdate(newToken, didTokenChange);
        }
    }
}
