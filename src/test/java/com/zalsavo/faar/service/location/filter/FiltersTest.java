package com.zalsavo.faar.service.location.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralrelix.internal.persistance.PreferenceStore;
import com.ralrelix.internal.util.DebugSettings;
import com.zalsavo.faar.protocol.OrganizationPlace;
import com.zalsavo.faar.service.location.FilterListener;
import com.zalsavo.faar.service.location.PlaceTrigger;
import com.zalsavo.faar.service.location.engine.LocationEngine;
import com.zalsavo.faar.service.location.sensors.AccessPointScanner;
import com.zalsavo.faar.service.location.sensors.SensorMonitor;
import com.zalsavo.faar.service.location.sensors.impl.AccessPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    /** A place check that counts its calls and answers false; an engine listener that records. */
    static class Recorder implements PlaceChecker, FilterListener {
        int checks;
        int requests;
        final List<Double> multipliers = new ArrayList<Double>();

        @Override
        public boolean check(LocationEngine latest, List<PlaceTrigger> activeTriggers) {
            checks++;
            return false;
        }

        @Override
        public void requestCheck() {
            requests++;
        }

        @Override
        public void applyMultiplier(double multiplier) {
            multipliers.add(multiplier);
        }
    }

    private final Recorder recorder = new Recorder();
    private final LocationEngine engine = new LocationEngine();
    private final List<PlaceTrigger> triggers = Collections.emptyList();

    @Test
    public void definitionUpdateAsksForOneCheck() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("p", Context.MODE_PRIVATE));
        prefs.setPlaceLoggingEnabled(true);
        PlaceDefinitionListener listener = new PlaceDefinitionListener(recorder, new DebugSettings(true), prefs);
        listener.listener = recorder;
        assertTrue(listener.filter(engine, triggers));

        listener.onPlaceDefinitionsUpdated(Collections.<OrganizationPlace>emptyList());
        listener.onPlaceDefinitionsUpdated(null);
        assertEquals(0, recorder.requests);

        listener.onPlaceDefinitionsUpdated(Collections.singletonList(new OrganizationPlace()));
        assertEquals(1, recorder.requests);
        assertFalse(listener.filter(engine, triggers));
        assertTrue(listener.filter(engine, triggers));
        assertEquals(1, recorder.checks);
    }

    @Test
    public void sensorGateChecksOnlyWhenTriggeredAndSlowsWhenStill() {
        SensorMonitor sensors = new SensorMonitor();
        SensorGatedListener gated = new SensorGatedListener(sensors, recorder);
        gated.listener = recorder;
        assertTrue(gated.filter(engine, triggers));
        sensors.setTriggered(true);
        assertFalse(gated.filter(engine, triggers));
        assertEquals(1, recorder.checks);

        sensors.setLevel(0.6f);
        gated.onBeforeFilter(engine);
        sensors.setLevel(0.3f);
        gated.onBeforeFilter(engine);
        sensors.setLevel(0f);
        gated.onBeforeFilter(engine);
        assertEquals(2, recorder.multipliers.size());
        assertEquals(10.0, recorder.multipliers.get(0), 1e-6);
        assertEquals(100.0, recorder.multipliers.get(1), 1e-6);
    }

    @Test
    public void oneShotChecksTheFirstFixOnly() {
        OneShotListener oneShot = new OneShotListener(recorder);
        assertFalse(oneShot.filter(engine, triggers));
        assertTrue(oneShot.filter(engine, triggers));
        assertEquals(1, recorder.checks);
    }

    @Test
    public void emptySensorCheckCountsAccessPoints() {
        AccessPointScanner scanner = new AccessPointScanner();
        EmptySensorCheck check = new EmptySensorCheck(scanner);
        assertEquals(1, check.isEmpty());
        scanner.setAccessPoints(Collections.singletonList(new AccessPoint("ap", 0, -50, 0)));
        assertEquals(0, check.isEmpty());
    }
}
