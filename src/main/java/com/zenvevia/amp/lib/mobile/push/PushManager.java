package com.zenvevia.amp.lib.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.regions.Regions;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's push registration: its push token registered with Pinpoint gives the endpoint that
 * messages are sent to. Whether push is on, the endpoint and the topic subscriptions are kept in
 * shared preferences.
 */
public class PushManager implements GCMTokenHelper.GCMTokenUpdateObserver {

    private static final String LOG_TAG = PushManager.class.getSimpleName();

    private static final String SHARED_PREFS_FILE_NAME = PushManager.class.getName();
    private static final String SHARED_PREFS_KEY_ENDPOINT_ARN = "endpointArn";
    private static final String SHARED_PREFS_PUSH_ENABLED = "pushEnabled";
    private static final String SHARED_PREFS_TOPIC_PREFIX = "topic:";

    private final GCMTokenHelper gcmTokenHelper;
    private final String platformApplicationArn;
    private final SharedPreferences sharedPreferences;
    private final SnsTopic defaultTopic;
    private final Map<String, SnsTopic> topics = new LinkedHashMap<String, SnsTopic>();
    private String endpointArn;
    private boolean pushEnabled;

    public PushManager(final Context context, final GCMTokenHelper gcmTokenHelper,
                       final AWSCredentialsProvider provider, final String platformApplicationArn,
                       final ClientConfiguration clientConfiguration, final String defaultTopicArn,
                       final String[] topicArns, final Regions region) {
        this.gcmTokenHelper = gcmTokenHelper;
        this.platformApplicationArn = platformApplicationArn;
        sharedPreferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        endpointArn = sharedPreferences.getString(SHARED_PREFS_KEY_ENDPOINT_ARN, "");
        pushEnabled = sharedPreferences.getBoolean(SHARED_PREFS_PUSH_ENABLED, false);

        defaultTopic = new SnsTopic(defaultTopicArn, sharedPreferences.getString(SHARED_PREFS_TOPIC_PREFIX + defaultTopicArn, ""));
        topics.put(defaultTopicArn, defaultTopic);
        for (String topicArn : topicArns) {
            topics.put(topicArn, new SnsTopic(topicArn, sharedPreferences.getString(SHARED_PREFS_TOPIC_PREFIX + topicArn, "")));
        }
        gcmTokenHelper.addTokenUpdateObserver(this);
    }

    /**
     * Asks for the push token again; the endpoint is set once the token is registered. Blocks, so
     * it is called off the UI thread.
     */
    public void registerDevice() {
        gcmTokenHelper.updateGCMToken();
    }

    @Override
    public void onGCMTokenUpdate(final String gcmToken, final boolean didTokenChange) {
        if (!didTokenChange && isRegistered()) {
            return;
        }
        AWSMobileClient client = AWSMobileClient.defaultMobileClient();
        PinpointManager pinpointManager = client != null ? client.getPinpointManager() : null;
        if (pinpointManager == null) {
            Log.d(LOG_TAG, "no Pinpoint manager, device not registered for " + platformApplicationArn);
            return;
        }
        pinpointManager.getNotificationClient().registerGCMDeviceToken(gcmToken);
        endpointArn = pinpointManager.getTargetingClient().currentEndpoint().getEndpointId();
        sharedPreferences.edit().putString(SHARED_PREFS_KEY_ENDPOINT_ARN, endpointArn).apply();
        Log.d(LOG_TAG, "registered endpoint " + endpointArn);
    }

    public boolean isRegistered() {
        return endpointArn != null && !endpointArn.isEmpty();
    }

    public String getEndpointArn() {
        return endpointArn;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(final boolean enabled) {
        pushEnabled = enabled;
        sharedPreferences.edit().putBoolean(SHARED_PREFS_PUSH_ENABLED, enabled).apply();
    }

    public SnsTopic getDefaultTopic() {
        return defaultTopic;
    }

    /**
     * Records this endpoint as subscribed to the topic; a device that isn't registered can't be.
     */
    public void subscribeToTopic(final SnsTopic topic) {
        if (!isRegistered()) {
            Log.d(LOG_TAG, "not registered, can't subscribe to " + topic);
            return;
        }
        String subscription = topic.getTopicArn() + ":" + endpointArn;
        topic.setSubscriptionArn(subscription);
        sharedPreferences.edit().putString(SHARED_PREFS_TOPIC_PREFIX + topic.getTopicArn(), subscription).apply();
    }
}
