package com.zenvevia.amp.lib.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourManager;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A point of interest shows its Overview child, links to its site and adds itself to my tour. */
@RunWith(RobolectricTestRunner.class)
public class StandardPoiTest {

    static final int POI = 850;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static void addToTour(Activity poi) {
        poi.findViewById(R.id.addButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void poiShowsItsOverviewOpensItsSiteAndJoinsTheTourOnce() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(POI);
        assertEquals(StandardPoiActivity.class.getName(), intent.getComponent().getClassName());
        Activity poi = AppHost.open(StandardPoiActivity.class, intent);

        WebView page = poi.findViewById(R.id.webview);
        TourTest.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("The old mill by the river"));

        poi.findViewById(R.id.visit_button).performClick();
        Intent site = shadowOf(poi).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://media.example/295/mill.html", site.getDataString());

        addToTour(poi);
        assertTrue(TourManager.isInTour(POI));
        assertEquals("This site is now in your tour.", ShadowToast.getTextOfLatestToast());
        addToTour(poi);
        assertEquals("This site has already been added to the tour.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TourManager.getCustomTourItems().size());
    }

    /** Item 5's children hold no Overview page and no Url item. */
    @Test
    public void poiWithoutOverviewOrSiteOpensAndItsVisitDoesNothing() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(5);
        intent.setClass(RuntimeEnvironment.getApplication(), StandardPoiActivity.class);
        Activity poi = AppHost.open(StandardPoiActivity.class, intent);
        poi.findViewById(R.id.visit_button).performClick();
        assertNull(shadowOf(poi).getNextStartedActivity());
    }
}
