package com.zenvevia.amp.krux_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortedex.bonnaroo.AppHost;
import com.tornerix.androidsdk.aggregator.KruxEventAggregator;
import com.zenvevia.amp.lib.LibraryApplication;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KruxTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void loadingScreenInitialisesKruxAndPageViewsReachIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startSynced();
        assertTrue(KruxEventAggregator.getPageViews().isEmpty());
        AppHost.launch();
        LibraryApplication.getAppDomainSettings().put("kruxdeviceidentifiervalue", "ampdeviceid");
        new KruxAnalyticsManager().logPageView(app, "Lineup", null);

        List<KruxEventAggregator.PageView> views = KruxEventAggregator.getPageViews();
        assertEquals(1, views.size());
        assertEquals("Lineup", views.get(0).pageTitle);
        assertTrue(views.get(0).pageAttributes.containsKey("DeviceID"));
    }
}
