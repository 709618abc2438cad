package com.ralrelix.location.established;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrelix.RecordingServer;
import com.ralrelix.internal.persistance.Configuration;
import com.ralrelix.internal.persistance.ConfigurationStore;
import com.ralrelix.internal.persistance.PermissionStore;
import com.ralrelix.internal.persistance.SettingsStore;
import com.ralrelix.internal.rest.context.EndpointResolver;
import com.ralrelix.internal.rest.context.RequestFactory;
import com.ralrelix.internal.rest.context.RestContext;
import com.ralrelix.protocol.established.locations.EstablishedLocation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EstablishedLocationsUploadJobTest {

    private static final long MIN = 60000L;

    private RecordingServer server;
    private SharedPreferences prefs;
    private SettingsStore settings;
    private PermissionStore permissions;
    private EstablishedLocationStore locations;
    private EstablishedLocationsUploadJob job;

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        settings = new SettingsStore(prefs);
        permissions = new PermissionStore(prefs);
        locations = new EstablishedLocationStore("locations", prefs);
        job = new EstablishedLocationsUploadJob(null, null, settings, new EstablishedLocationsManager(locations),
                permissions, new EndpointResolver(server.url()), new RestContext(new RequestFactory()));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static Location location(String id, long modified, long... visitStarts) {
        Visit[] visits = new Visit[visitStarts.length];
        for (int i = 0; i < visits.length; i++) {
            visits[i] = new Visit(visitStarts[i], 7 * MIN + 30000, new TimeRange(0, 1, 0, 3599, null));
        }
        return new Location(id, new Centroid(36, -86, 50), 0.5, modified, Arrays.asList(visits));
    }

    @Test
    public void sendsNewestLongEnoughLocationsWithLinkedVisits() throws Exception {
        locations.put(location("old", 100, 10, 40));
        locations.put(location("short", 200, 20));
        locations.put(location("new", 300, 30));
        locations.put(location("new", 300, 30, 50));
        job.upload();

        assertEquals("POST /established-locations", server.paths.get(0));
        JSONArray sent = new JSONObject(server.bodies.get(0)).getJSONArray("locations");
        assertEquals(2, sent.length());
        assertEquals("new", sent.getJSONObject(0).getString("id"));
        JSONObject newest = sent.getJSONObject(0).getJSONArray("visits").getJSONObject(1);
        assertEquals(7, newest.getInt("duration"));
        assertEquals(59, newest.getJSONObject("timeWindow").getInt("startMinute"));
        assertFalse(newest.has("previousLocationId"));
        assertEquals("new", sent.getJSONObject(1).getJSONArray("visits").getJSONObject(0).getString("previousLocationId"));

        Configuration c = new Configuration();
        c.establishedLocationsMaxCountToSend = 1L;
        new ConfigurationStore(prefs).setConfiguration(c);
        job.upload();
        assertEquals(1, new JSONObject(server.bodies.get(1)).getJSONArray("locations").length());
    }

    @Test
    public void nothingLongEnoughSendsNothing() throws Exception {
        locations.put(location("short", 200, 20));
        job.upload();
        assertEquals(0, server.paths.size());
    }

    @Test
    public void runsOnlyWhenEnabledAndAllowed() {
        assertEquals(Long.MAX_VALUE / 2, job.getRunIntervalMillis());
        settings.setEstablishedLocationsEnabled(true);
        assertEquals(Long.MAX_VALUE / 2, job.getRunIntervalMillis());
        permissions.setLocationAllowed(true);
        assertEquals(7 * 24 * 60 * MIN, job.getRunIntervalMillis());
    }

    @Test
    public void visitsAreLinkedNewestFirstAcrossLocations() {
        EstablishedLocation a = EstablishedLocationMapper.toEstablishedLocation(location("a", 0, 10, 30));
        EstablishedLocation b = EstablishedLocationMapper.toEstablishedLocation(location("b", 0, 20));
        EstablishedLocationMapper.linkVisits(Arrays.asList(a, b));
        assertNull(a.getVisits().get(1).getPreviousLocationId());
        assertEquals("a", b.getVisits().get(0).getPreviousLocationId());
        assertEquals("b", a.getVisits().get(0).getPreviousLocationId());
        assertNull(EstablishedLocationMapper.toEstablishedLocation(null));
        EstablishedLocationMapper.linkVisits(Collections.<EstablishedLocation>emptyList());
    }
}
