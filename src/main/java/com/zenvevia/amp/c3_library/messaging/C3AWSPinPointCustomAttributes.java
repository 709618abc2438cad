/*
 * Pushes custom endpoint attributes to Amazon Pinpoint: a persistent device id, a screen name, a
 * place event and the growing set of accessed features. Each public reporter builds a list of
 * strings and passes it to addAttributeAndUpdate. That method stages the attribute and then
 * updates the endpoint profile. It does nothing when PushUtils reports Pinpoint push as not
 * enabled or when no mobile client exists.
 */
package com.zenvevia.amp.c3_library.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class C3AWSPinPointCustomAttributes {
    private static final String TAG = C3AWSPinPointCustomAttributes.class.getName();

    public static void sendDeviceId() {
        //Add device id to custom attributes on Pinpoint
        SharedPreferences mfjDeviceIdSharedPrefs = LibraryApplication.context.getSharedPreferences("MFJDeviceId", Context.MODE_PRIVATE);
        String deviceId = mfjDeviceIdSharedPrefs.getString("DeviceId", null);
        // The id is generated once and committed synchronously, so later calls reuse the same
        // UUID.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            mfjDeviceIdSharedPrefs.edit().putString("DeviceId", deviceId).commit();
        }

        Log.d(TAG, "sendDeviceId deviceId=" + deviceId);

        if (!Utils.isNullOrEmpty(deviceId)) {
            List<String> list = new ArrayList<String>();
            list.add(deviceId);

            addAttributeAndUpdate("flashbackid", list);
        }
    }

    public static void firstLaunchJourneyScreen(String firstLaunchJourneyScreen) {
        List<String> lstData = new ArrayList<String>();
        lstData.add(firstLaunchJourneyScreen);

        addAttributeAndUpdate("ScreenViewed", lstData);
    }

    public static void reportEventFromGimbalPlace(String eventFromGimbalPlace) {
        List<String> lstData = new ArrayList<String>();
        lstData.add(eventFromGimbalPlace);

        addAttributeAndUpdate("EventFromGimbalPlace", lstData);
    }

    public static void reportFeatureAccess(String featureAccessValue) {
        //Cache existing data in shared preference to track what is submitted to pinpoint
        SharedPreferences sharedPref = LibraryApplication.context.getSharedPreferences("reportFeatureAccess", Context.MODE_PRIVATE);
        // Copy: the set returned by SharedPreferences must not be modified in place
        Set<String> featureAccess = new HashSet<String>(sharedPref.getStringSet("FeatureAccess", new HashSet<String>()));

        // Only a new value triggers a send, and the whole accumulated set goes out: with {A}
        // stored, reporting B sends A and B, while reporting A again sends nothing. The preference
        // is written before the send is attempted, whether or not the send goes through.
        if (!featureAccess.contains(featureAccessValue)) {
            featureAccess.add(featureAccessValue);

            sharedPref.edit().putStringSet("FeatureAccess", featureAccess).apply();

            //Send data to pinpoint
            List<String> lstData = new ArrayList<String>();
            lstData.addAll(featureAccess);

            //call pinpoint here
            addAttributeAndUpdate("FeatureAccess", lstData);
        }
    }

    public static void addAttributeAndUpdate(String attributeName, List<String> attributeValue) {
        if (PushUtils.isPinpointPushTypeAndEnabled()) {

            if (AWSMobileClient.defaultMobileClient() == null)
                return;

            // addAttribute only records the value on the targeting client, and
            // updateEndpointProfile is what sends it, so both calls are needed in this order.
            AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().addAttribute(attributeName, attributeValue);
            AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().updateEndpointProfile();
        }
    }
}
