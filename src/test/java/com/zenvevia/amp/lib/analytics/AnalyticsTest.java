package com.zenvevia.amp.lib.analytics;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dortedex.bonnaroo.AppHost;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zenvevia.amp.lib.LibraryApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens' analytics events reach the analytics stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static List<String> screenNames() {
        List<String> names = new ArrayList<>();
        for (Tracker tracker : GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTrackers()) {
            for (java.util.Map<String, String> hit : tracker.getHits()) {
                names.add(hit.get(Tracker.SCREEN_NAME));
            }
        }
        return names;
    }

    @Test
    public void openingAnItemsScreenLogsAPageViewToFlurryAndGoogleAnalytics() throws Exception {
        AppHost.startSynced();
        Intent artists = LibraryApplication.getNavigationManager().getIntentForItemId(5);
        Class<?> screen = Class.forName(artists.getComponent().getClassName());
        Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), artists).setup();
        assertTrue(FlurryAgent.getEvents().toString(), FlurryAgent.getEvents().contains("Artists"));
        assertTrue(screenNames().toString(), screenNames().contains("menu"));
    }
}
