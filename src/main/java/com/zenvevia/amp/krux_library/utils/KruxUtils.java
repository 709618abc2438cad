package com.zenvevia.amp.krux_library.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.util.Utils;
import com.tornerix.androidsdk.aggregator.KruxEventAggregator;
import com.tornerix.androidsdk.aggregator.KruxSegments;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that read app domain settings and send Krux page views; every report type is off
 * unless its setting is true.
 */
public class KruxUtils {

    // names and flags for Kruxs settings
    public static final String KRUX_SETTING_SEND_CUSTOM_ATTRIBUTES_BOOL = "KruxSendCustomAttributes";

    // API settings
    public static final String KRUX_SETTING_DEVICE_IDENTIFIER_NAME = "KruxDeviceIdentifierAttributeName";
    public static final String KRUX_SETTING_DEVICE_IDENTIFIER_VALUE = "KruxDeviceIdentifierValue";
    public static final String KRUX_SETTING_SEND_PAGE_VIEW_BOOL = "KruxSendPageView";
    public static final String KRUX_SETTING_ADD_TO_MY_SCHEDULE_BOOL = "KruxReportAddToMySchedule";
    public static final String KRUX_SETTING_ADD_TO_MY_SCHEDULE_ATTRIBUTE_ID = "KruxReportAddToMyScheduleAttributeId";
    public static final String KRUX_SETTING_ADD_TO_MY_FAVORITES_BOOL = "KruxReportAddToMyFavorites";
    public static final String KRUX_SETTING_ADD_TO_MY_FAVORITES_ATTRIBUTE_ID = "KruxReportAddToMyFavoritesAttributeId";

    // Global Custom Attribute Pair JSON Settings
    public static final String KRUX_SETTING_GLOBAL_CUSTOM_ATTRIBUTES_KEY = "KruxGlobalCustomAttributes";
    public static final String KRUX_SETTING_GLOBAL_CUSTOM_ATTRIBUTES_ARRAY_JSON_KEY = "customattributes";

    // Beacon Report Configs
    public static final String KRUX_SETTING_BEACONS_REPORTING_BOOL = "KruxReportBeaconEvents";
    public static final String KRUX_SETTING_BEACONS_SEND_ID_BOOL = "KruxReportBeaconEventsBeaconIdentifier";
    public static final String KRUX_SETTING_BEACONS_ID = "KruxReportBeaconEventsBeaconIdentifierId";
    /**
     * This holds the same key as KRUX_SETTING_BEACONS_SEND_ID_BOOL.
     */
    public static final String KRUX_SETTING_BEACONS_SEND_NAME_BOOL = "KruxReportBeaconEventsBeaconIdentifier";
    public static final String KRUX_SETTING_BEACONS_NAME = "KruxReportBeaconEventsNameId";
    public static final String KRUX_SETTING_BEACONS_SEND_TIMESTAMP_BOOL = "KruxReportBeaconEventsTimestamp";
    public static final String KRUX_SETTING_BEACONS_TIMESTAMP = "KruxReportBeaconEventsTimestampId";
    public static final String KRUX_SETTING_BEACONS_SEND_PROXIMITY_EVENT_BOOL = "KruxReportBeaconEventsProximityEvent";
    public static final String KRUX_SETTING_BEACONS_PROXIMITY_EVENT = "KruxReportBeaconEventsProximityEventId";

    // Constant Strings necessary for Beacon Reports
    public static final String KRUX_STRING_BEACON_PAGE_NAME = "Beacon";

    // flags to turn Kruxs reporting on and off for specific things
    public static boolean kruxSendPageViewReportEnabled() { return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_SEND_PAGE_VIEW_BOOL, false); }
    public static boolean kruxSendMyScheduleReportEnabled() { return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_ADD_TO_MY_SCHEDULE_BOOL, false); }
    public static boolean kruxSendMyFavoriteReportEnabled() { return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_ADD_TO_MY_FAVORITES_BOOL, false); }
    public static boolean kruxSendBeaconReportsEnabled() {return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_BEACONS_REPORTING_BOOL, false);}
    public static boolean kruxSendBeaconIDEnabled() {return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_BEACONS_SEND_ID_BOOL, false);}
    /**
     * Reads the beacon ID setting, so name reporting follows the same flag as ID reporting.
     */
    public static boolean kruxSendBeaconNameEnabled() {return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_BEACONS_SEND_ID_BOOL, false);}
    public static boolean kruxSendBeaconTimestampEnabled() {return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_BEACONS_SEND_TIMESTAMP_BOOL, false);}
    public static boolean kruxSendBeaconProximityEnabled() {return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_BEACONS_SEND_PROXIMITY_EVENT_BOOL, false);}
    public static boolean kruxSendCustomAttributesEnabled() { return LibraryApplication.getAppDomainSettingBoolean(KRUX_SETTING_SEND_CUSTOM_ATTRIBUTES_BOOL, false); }

    // convenience methods for dealing with Global custom attributes
    public static boolean globalCustomAttributesAreNull() { return Utils.isNullOrEmpty(getGlobalCustomAttributesJson()); }
    public static String getGlobalCustomAttributesJson() {
        return LibraryApplication.getAppDomainSetting(KRUX_SETTING_GLOBAL_CUSTOM_ATTRIBUTES_KEY, "");
    }

    // the Kruxs report for device ID can be sent as AAID or the AMP device ID
    public enum KruxDeviceIdentifierEnum{
        AAID("idfa/aaid"),
        AMPID("ampdeviceid"),
        NONE("none");

        private String text;

        KruxDeviceIdentifierEnum(String text) {
            this.text = text;
        }

        public String getText() { return this.text; }

        /**
         * Matching ignores case; null or unknown text falls back to AAID, so a missing setting
         * means AAID.
         */
        public static KruxDeviceIdentifierEnum fromString(String text) {
            if (text != null) {
                for (KruxDeviceIdentifierEnum kdie : KruxDeviceIdentifierEnum.values()) {
                    if (text.equalsIgnoreCase(kdie.text)) {
                        return kdie;
                    }
                }
            }
            return AAID;
        }
    }

    public static KruxDeviceIdentifierEnum getDeviceIdentifierFromADS() {
        return KruxDeviceIdentifierEnum.fromString( LibraryApplication.getAppDomainSetting(KRUX_SETTING_DEVICE_IDENTIFIER_VALUE) );
    }

    /**
     * Method that initializes the Krux library
     * @param context the application or loading activity context
     */
    public static void initializeKrux(Context context) {

        // A null context skips initialization silently.
        if (context != null) {

            // The segments callback ignores the segments it receives.
            KruxSegments kruxSegmentsCallback = new KruxSegments() {
                @Override
                public void getSegments(String segments) {
                }
            };

            //Handle the null situation of retrieving publisherConfigId for invalid api key
            String publisherConfigId = LibraryApplication.getAppDomainSetting("KruxApiKey");
            // Krux is only initialized when the KruxApiKey setting is non-empty; otherwise later
            // page views may throw and retry initialization.
            if (!Utils.isNullOrEmpty(publisherConfigId)) {
                Log.e("Krux", "Initializing Krux");
                KruxEventAggregator.initialize(context, publisherConfigId, kruxSegmentsCallback, true);
            }
        }

    }

    /**
     * Method that add all key-value pairs from the ADS setting KRUX_SETTING_GLOBAL_CUSTOM_ATTRIBUTES_KEY
     * @param newBundle the Bundle to add the global custom attributes to
     */
    public static void addKruxGlobalCustomAttributes(Bundle newBundle) {
        // Expects JSON such as {"customattributes":[{"a":"1"},{"b":"2"}]}; each pair becomes a
        // string entry, and a later duplicate key overwrites an earlier one.
        if (kruxSendCustomAttributesEnabled() && !globalCustomAttributesAreNull()) {
            try {
                JSONArray customAttributesArray =
                        new JSONObject(getGlobalCustomAttributesJson())
                                .getJSONArray(KruxUtils.KRUX_SETTING_GLOBAL_CUSTOM_ATTRIBUTES_ARRAY_JSON_KEY);

                for (int i = 0; i < customAttributesArray.length(); i++) {
                    JSONObject currentKeyPair = customAttributesArray.getJSONObject(i);

                    Iterator<String> iter = currentKeyPair.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        newBundle.putString(key, currentKeyPair.getString(key));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON stops adding attributes, but pairs already put into the bundle
                // stay.
                e.printStackTrace();
            }
        }
    }

    /**
     * Helper function for adding custom attributes to a page view
     * @param newBundle the Bundle to add custom attributes to
     * @param attributeName the custom attribute name
     * @param attributeValue the custom attribute value
     */
    public static void addCustomAttribute(Bundle newBundle, String attributeName, String attributeValue) {

        // Empty names or values are dropped rather than sent.
        if (!Utils.isNullOrEmpty(attributeName) && !Utils.isNullOrEmpty(attributeValue)) {
            newBundle.putString(attributeName, attributeValue);
        }
    }

    /**
     * Add the appropriate device ID attribute to the Krux report
     * @param newBundle the bundle to add the device ID to
     */
    public static void addKruxDeviceIdentifier(Bundle newBundle) {
        KruxDeviceIdentifierEnum kruxIDType = KruxUtils.getDeviceIdentifierFromADS();
        // The attribute name defaults to "DeviceID" when the setting is missing.
        String kruxIdAttributeName = LibraryApplication.getAppDomainSetting(KruxUtils.KRUX_SETTING_DEVICE_IDENTIFIER_NAME, "DeviceID");

        // if there is a set AAID value, and the IDfa setting is enabled, send the Krux report with the actual AAID
        if (kruxIDType.equals(KruxDeviceIdentifierEnum.AAID)
                && !Utils.isNullOrEmpty(LibraryApplication.getGoogleAdvertisingId())) {

            // With AAID selected but no advertising ID available, no device identifier is added at
            // all.
            newBundle.putString(kruxIdAttributeName, LibraryApplication.getGoogleAdvertisingId());
        }
        else if (kruxIDType.equals(KruxDeviceIdentifierEnum.AMPID)) {
            newBundle.putString(kruxIdAttributeName, Messaging.getGcmDeviceId());
        }
    }

    /**
     * Track a page view with no custom attributes
     * @param pageTitle the title of the page which was viewed
     */
    public static void trackPageView(Context context, String pageTitle) {

        // Empty arrays mean only the device ID and global attributes are sent.
        trackPageView(context, pageTitle, new String [] { }, new String [] { } );
    }

    /**
     * Track a page view with one custom attribute
     * @param pageTitle the title of the page which was viewed
     */
    public static void trackPageView(Context context, String pageTitle,
                                     String customAttributeName, String customAttributeValue) {

        trackPageView(context, pageTitle, new String [] { customAttributeName }, new String [] { customAttributeValue } );        
    }

    /**
     * Track a page view with custom attributes and their values
     * @param context the context necessary for restoring Krux if necessary
     * @param pageTitle the title of the page which was viewed
     * @param customAttributeNames the custom attributes which are about to be sent in this request
     * @param customAttributeValues the values which are to correspond to the custom attributes being sent
     */
    public static void trackPageView(Context context, String pageTitle,
                                     String [] customAttributeNames, String [] customAttributeValues) {

        Bundle pageAttributes = new Bundle();
        // The user attributes bundle is sent but nothing ever fills it.
        Bundle userAttributes = new Bundle();// always empty for now

        // add the device ID
        KruxUtils.addKruxDeviceIdentifier(pageAttributes);

        // add globals from Krux to every request
        KruxUtils.addKruxGlobalCustomAttributes(pageAttributes);

        // custom attributes are only added when both arrays have the same size
        if (customAttributeNames.length == customAttributeValues.length) {

            for (int i = 0; i < customAttributeNames.length; i++) {
                // Null entries are skipped, so partly filled arrays such as the beacon ones are
                // fine.
                if (!Utils.isNullOrEmpty(customAttributeNames[i]) && !Utils.isNullOrEmpty(customAttributeValues[i])) {
                    KruxUtils.addCustomAttribute(pageAttributes, customAttributeNames[i], customAttributeValues[i]);
                }
            }
        }
        // track the page view
        try {
            // An empty or null title sends nothing.
            if (!Utils.isNullOrEmpty(pageTitle)) {
                Log.e("Krux", "Logging PageView: " + pageTitle);
                KruxEventAggregator.trackPageView(pageTitle, pageAttributes, userAttributes);
            }
        }
        catch (NullPointerException ex) {
            // A NullPointerException here is treated as Krux not being initialized; this view is
            // lost and Krux is set up again for later calls.
            Log.e("Krux", "NPE, trying to initialized Krux again");
            KruxUtils.initializeKrux(context.getApplicationContext());
            ex.printStackTrace();
        }
    }

    /**
     * Track favorite addition actions
     * @param context the context to initialize Krux with if necessary
     * @param itemID the ID of the item to add to the favorites
     */
    public static void trackFavoriteAdded(Context context, int itemID) {
        if (KruxUtils.kruxSendMyFavoriteReportEnabled()) {

            // The item and its parent must exist; a missing one throws a NullPointerException
            // before anything is tracked.
            Item itemToTrack = ItemManager.getItemForId(itemID);
            Item parentItemOfItemToTrack = ItemManager.getItemForId(itemToTrack.getParentId());
            // The page title is the parent item's name, and the attribute is the item's name under
            // the configured attribute ID.
            KruxUtils.trackPageView(context,
                    parentItemOfItemToTrack.getName(),
                    LibraryApplication.getAppDomainSetting(KruxUtils.KRUX_SETTING_ADD_TO_MY_FAVORITES_ATTRIBUTE_ID),
                    itemToTrack.getName());
        }
    }

    /**
     * Track my schedule addition actions
     * @param context the context to initialize Krux with if necessary
     * @param itemID the ID of the item to add to My Schedule
     */
    public static void trackMyScheduleAdded(Context context, int itemID) {
        if (KruxUtils.kruxSendMyScheduleReportEnabled()) {

            Item itemToTrack = ItemManager.getItemForId(itemID);
            // Unlike favorites, the parent ID comes from ItemManager.getParentIdForItem, not from
            // the item itself.
            Item parentItemOfItemToTrack = ItemManager.getItemForId(ItemManager.getParentIdForItem(itemID));
            KruxUtils.trackPageView(context,
                    parentItemOfItemToTrack.getName(),
                    LibraryApplication.getAppDomainSetting(KruxUtils.KRUX_SETTING_ADD_TO_MY_SCHEDULE_ATTRIBUTE_ID),
                    itemToTrack.getName());
        }
    }

    /**
     * Track generic actions
     * @param context the context to initialize Krux with if necessary
     * @param name the name to track
     */
    public static void trackGenericPageView(Context context, String name) {
        if (KruxUtils.kruxSendPageViewReportEnabled()) {

            KruxUtils.trackPageView(context, name);
        }
    }

    /**
     * Track a beacon detection
     * @param context the context to initialize Krux with if necessary
     * @param identifier the number associated with the beacon
     * @param name the name of the beacon according to Gimbal
     */
    public static void trackBeaconDetected(Context context, String identifier, String name) {
        if (KruxUtils.kruxSendBeaconReportsEnabled()) {

            // Four slots, but at most three are filled; unfilled slots stay null and are skipped
            // later.
            String [] attrNames = new String [4];
            String [] attrValues = new String [4];
            int index = 0;

            // fill the arrays to send with each part of the beacon detection that's enabled
            if (KruxUtils.kruxSendBeaconIDEnabled() && !Utils.isNullOrEmpty(identifier)) {

                attrNames[index] = LibraryApplication.getAppDomainSetting(KRUX_SETTING_BEACONS_ID);
                attrValues[index] = String.valueOf(identifier);
                index++;
            }
            if (KruxUtils.kruxSendBeaconNameEnabled() && !Utils.isNullOrEmpty(name)) {

                attrNames[index] = LibraryApplication.getAppDomainSetting(KRUX_SETTING_BEACONS_NAME);
                attrValues[index] = name;
                index++;
            }
            if (KruxUtils.kruxSendBeaconTimestampEnabled()) {

                attrNames[index] = LibraryApplication.getAppDomainSetting(KRUX_SETTING_BEACONS_TIMESTAMP);

                // Seconds since the Unix epoch, for example 1700000000123 ms gives 1700000000.
                long timestamp = System.currentTimeMillis()/1000;
                attrValues[index] = String.valueOf(timestamp);
                index++;
            }

            // use method for trackPageView which takes arrays for attributes and values, rather than one method per attribute
            KruxUtils.trackPageView(context, KRUX_STRING_BEACON_PAGE_NAME, attrNames, attrValues);
        }
    }
}
