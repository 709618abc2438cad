/*
 * Sends custom attribute lists to the Pinpoint targeting client of the default AWSMobileClient,
 * then updates the endpoint profile. Updating removes the key before adding the new list, so the
 * list replaces earlier values.
 */
package com.zenvevia.amp.gimbal_library.gimbal;

import android.util.Log;

import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.util.PushUtils;

import java.util.ArrayList;
import java.util.List;

public class GimbalCustomAttribute {

    private static final String TAG = GimbalCustomAttribute.class.getName();

    public static void reportGimbalCustomAttribute(String key, ArrayList<String> attributeList){
        addAttributeAndUpdate(key, attributeList);
    }

    public static void updateGimbalCustomAttribute(String key, ArrayList<String> attributeList){
        if (AWSMobileClient.defaultMobileClient() != null) {
            // The removal runs whenever a client exists, even when the push check in
            // addAttributeAndUpdate then skips the add.
            AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().removeAttribute(key);
            addAttributeAndUpdate(key, attributeList);
        }
    }

    public static void addAttributeAndUpdate(String key, List<String> attributeList) {
        // Nothing is sent unless Pinpoint push is enabled and a default client exists.
        if (PushUtils.isPinpointPushTypeAndEnabled()) {
            if (AWSMobileClient.defaultMobileClient() != null) {
                Log.d(TAG, "addAttributeAndUpdate called");
                AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().addAttribute(key, attributeList);
                AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().updateEndpointProfile();
            }
        }
    }
}
