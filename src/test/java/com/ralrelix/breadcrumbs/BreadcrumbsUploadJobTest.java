package com.ralrelix.breadcrumbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrelix.RecordingServer;
import com.ralrelix.internal.persistance.Configuration;
import com.ralrelix.internal.persistance.ConfigurationStore;
import com.ralrelix.internal.persistance.IdentityProvider;
import com.ralrelix.internal.rest.context.EndpointProvider;
import com.ralrelix.internal.rest.context.RequestFactory;
import com.ralrelix.protocol.BCFix;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BreadcrumbsUploadJobTest {

    private RecordingServer server;
    private BreadcrumbStore store;
    private ConfigurationStore config;
    private BreadcrumbsUploadJob job;

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        store = new BreadcrumbStore();
        config = new ConfigurationStore(prefs);
        job = new BreadcrumbsUploadJob(store, config, new IdentityProvider(prefs), null, null,
                new EndpointProvider(server.url()), new RequestFactory());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void uploadsEncodedFixesAndForgetsThem() throws Exception {
        store.addFix(new BCFix(new BCFix.Fix(36.1, -86.7, 12, 2000)));
        store.addFix(new BCFix(new BCFix.Fix(36.2, -86.8, 15, 1000)));
        job.execute();
        assertEquals("POST /breadcrumbs", server.paths.get(0));
        JSONArray sent = new JSONArray(server.bodies.get(0));
        assertEquals(2, sent.length());
        assertFalse(sent.getString(0).contains("36.1"));
        assertEquals(0, store.fixCache.size());
    }

    @Test
    public void failedUploadKeepsFixesAndEmptyStoreSendsNothing() throws Exception {
        job.execute();
        assertEquals(0, server.paths.size());
        server.status = 500;
        store.addFix(new BCFix(new BCFix.Fix(36.1, -86.7, 12, 2000)));
        job.execute();
        assertEquals(1, server.paths.size());
        assertEquals(1, store.fixCache.size());
    }

    @Test
    public void intervalNeedsAConfiguration() {
        assertEquals(Long.MAX_VALUE / 2, job.getInterval());
        Configuration c = new Configuration();
        config.setConfiguration(c);
        assertEquals(8 * 60 * 60 * 1000L, job.getInterval());
        c.breadcrumbsUploadIntervalInMillis = 60000L;
        config.setConfiguration(c);
        assertEquals(60000L, job.getInterval());
    }
}
