package com.zenvevia.amp.lib.mobile.push;

import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;

/**
 * Registers the device's push token with Pinpoint, so campaigns reach this device.
 */
public class CampaignPushManager implements GCMTokenHelper.GCMTokenUpdateObserver {

    private static final String LOG_TAG = CampaignPushManager.class.getSimpleName();

    public CampaignPushManager(final GCMTokenHelper gcmTokenHelper) {
        gcmTokenHelper.addTokenUpdateObserver(this);
    }

    @Override
    public void onGCMTokenUpdate(final String gcmToken, final boolean didTokenChange) {
        AWSMobileClient client = AWSMobileClient.defaultMobileClient();
        PinpointManager pinpointManager = client != null ? client.getPinpointManager() : null;
        if (pinpointManager == null) {
            Log.d(LOG_TAG, "no Pinpoint manager, token not registered");
            return;
        }
        if (didTokenChange || pinpointManager.getNotificationClient().getGCMDeviceToken() == null) {
            pinpointManager.getNotificationClient().registerGCMDeviceToken(gcmToken);
        }
    }
}
