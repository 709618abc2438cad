/*
 * Sends app analytics events to Krux through KruxUtils and then passes each one on to the
 * inherited AnalyticsManager handling. Each override makes its Krux call first and then calls the
 * superclass version. Whether Krux actually receives anything depends on the app domain settings
 * that KruxUtils checks.
 */
package com.zenvevia.amp.krux_library;

import android.content.Context;

import com.zenvevia.amp.krux_library.utils.KruxUtils;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.schedule.Event;

public class KruxAnalyticsManager extends AnalyticsManager {

    public static final boolean DEBUG = false;

    public KruxAnalyticsManager() {
    }

    /*
        Set the log page view behavior
     */
    @Override
    public void logPageView(Context context, String pageTitle, String viewDestination) {
        // Titles held in the inherited waitingPageViews are not sent to Krux here, but the super
        // call still receives them.
        boolean isWaiting = waitingPageViews.contains(pageTitle);

        if(!isWaiting){
            KruxUtils.trackGenericPageView(context, pageTitle);
        }

        super.logPageView(context, pageTitle, viewDestination);
    }

    /*
        Set up the add my schedule event behavior
     */
    @Override
    public void addMyScheduleEvent(Context context, Event event) {

        // KruxUtils looks up this item and its parent, then reports the parent's name as the page
        // title and the item's name as an attribute.
        KruxUtils.trackMyScheduleAdded(context, event.getItemId());

        super.addMyScheduleEvent(context, event);
    }

    /*
        Set up the favorite view event behavior
     */
    @Override
    public void logEventFavorited(Context context, final Event row) {

        KruxUtils.trackFavoriteAdded(context, row.getItemId());

        super.logEventFavorited(context, row);
    }

    @Override
    public void trackBeaconDetected(Context context, String beaconUUID, String beaconName){

        // Only goes out when beacon reporting is enabled, under the fixed page name Beacon.
        KruxUtils.trackBeaconDetected(context, beaconUUID, beaconName);

        super.trackBeaconDetected(context, beaconUUID, beaconName);
    }

}
