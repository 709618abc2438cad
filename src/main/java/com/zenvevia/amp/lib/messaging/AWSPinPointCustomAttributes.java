/*
 * Turns app events into custom endpoint attributes for AWS Pinpoint. Each public method builds a
 * list of strings and passes it under a fixed key to addAttributeAndUpdate. That method adds the
 * attribute to the targeting client and then pushes the endpoint profile. Nothing is sent unless
 * Pinpoint is the enabled push type and a default mobile client exists. The class holds no state
 * of its own.
 */
package com.zenvevia.amp.lib.messaging;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Manages 'custom' AWS PinPoint endpoint attributes, keeping the AWS push
 * specific code in this one class.
 */
public class AWSPinPointCustomAttributes {

    /**
     * Uses each item's name as the value. All three topic methods write the same "Topics" key, and
     * an empty list is still sent.
     */
    public static void onSubscribedTopics(final List<Item> subscribedTopics) {
        final List<String> topicIdStringList = new ArrayList<String>();
        for(final Item topic:subscribedTopics) {
            topicIdStringList.add(topic.getName());
        }

        addAttributeAndUpdate("Topics", topicIdStringList);
    }

    public static void onSubscribedTopic(final Set<String> topicNames) {
        final List<String> topicIdStringList = new ArrayList<String>();
        for(final String topic:topicNames) {
            topicIdStringList.add(topic);
        }

        addAttributeAndUpdate("Topics", topicIdStringList);
    }

    /**
     * Each item id is mapped through TopicUtils to its messaging topic id string before sending.
     */
    public static void onSubscribedTopicIds(final Set<Integer> topicIds) {
        final List<String> topicIdStringList = new ArrayList<String>();
        for(final Integer topicId:topicIds) {
            topicIdStringList.add(TopicUtils.getMessagingTopicIDForItemID(topicId));
        }

        addAttributeAndUpdate("Topics", topicIdStringList);
    }

    public static void sendCarrierName() {
        // Reads the network operator name through the application context; a null or empty name
        // sends nothing.
        final TelephonyManager telephonyManager = (TelephonyManager)LibraryApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
        final String carrierName = telephonyManager.getNetworkOperatorName();

        if(!Utils.isNullOrEmpty(carrierName)) {
            final List<String> carrierNameList = new ArrayList<String>();
            carrierNameList.add(carrierName);
            addAttributeAndUpdate("Carrier", carrierNameList);
        }
    }

    public static void sendDeviceId() {
        // Sends the messaging device id only when it is non-null and non-empty.
        final String deviceID = Messaging.getGcmDeviceId();
        if(!Utils.isNullOrEmpty(deviceID)) {
            final List<String> deviceIDList = new ArrayList<String>();
            deviceIDList.add(deviceID);
            addAttributeAndUpdate("DeviceID", deviceIDList);
        }
    }

    /**
     * Each Facebook value is wrapped in a one-element list exactly as given, with no empty or null
     * check.
     */
    public static void onFacebookGender(final String genderString) {
        final List<String> genderList = new ArrayList<String>();
        genderList.add(genderString);

        addAttributeAndUpdate("FacebookGender", genderList);
    }

    public static void onFacebookMinAge(final String minAgeString) {
        final List<String> minAgeList = new ArrayList<String>();
        minAgeList.add(minAgeString);

        addAttributeAndUpdate("FacebookMinAge", minAgeList);
    }

    public static void onFacebookMaxAge(final String maxAgeString) {
        final List<String> maxAgeList = new ArrayList<String>();
        maxAgeList.add(maxAgeString);

        addAttributeAndUpdate("FacebookMaxAge", maxAgeList);
    }

    public static void onDFPSponsorClickthrough(final List<String> strings) {
        addAttributeAndUpdate("DFPSponsorClickThru", strings);
    }

    /**
     * Has an empty body, so AMP sponsor clickthroughs produce no attribute.
     */
    public static void onAMPSponsorClickthrough(List<String> strings) {
      // not currently implemented
    }

    public static void addCurrentlyAtGimbalLocation(final List<String> currentPlaces) {
      // The app-domain setting defaults to false, so the attribute is only sent when the setting
      // is present and true.
      final boolean placeAttrEnabled = LibraryApplication.getAppDomainSettingBoolean("PPGimbalPlaceVisitedAttrEnabled", false);
      if(!placeAttrEnabled) {
        return;
      }

      addAttributeAndUpdate("GimbalLocation", currentPlaces);
    }

    public static void addPreviouslyVisitedGimbalLocation(final List<String> placesVisited) {
      // Gated by its own setting, separate from the current-location one, so either attribute can
      // be enabled alone.
      final boolean placeHistoryAttrEnabled = LibraryApplication.getAppDomainSettingBoolean("PPGimbalPlaceHistoryAttrEnabled", false);
      if(!placeHistoryAttrEnabled) {
        return;
      }

      addAttributeAndUpdate("GimbalHistoryLocation", placesVisited);
    }

    /**
     * Both checks run before the client is touched. The default client is looked up again on each
     * line rather than kept.
     */
    public static void addAttributeAndUpdate(final String attributeKey, final List<String> attributeValue) {

        if( !PushUtils.isPinpointPushTypeAndEnabled() ) {
            return;
        }

        if(AWSMobileClient.defaultMobileClient() == null) {
            return;
        }

         // Adds the attribute first so that the following updateEndpointProfile call includes it.
         AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().addAttribute(attributeKey, attributeValue);
        AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().updateEndpointProfile();
    }
}
