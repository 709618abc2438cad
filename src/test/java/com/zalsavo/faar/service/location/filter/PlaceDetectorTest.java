package com.zalsavo.faar.service.location.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrelix.android.util.Clock;
import com.zalsavo.faar.service.location.AccessPointMatchListener;
import com.zalsavo.faar.service.location.LocationFix;
import com.zalsavo.faar.service.location.PlaceTrigger;
import com.zalsavo.faar.service.location.engine.LocationEngine;
import com.zalsavo.faar.service.location.geo.DistanceCalculator;
import com.zalsavo.faar.service.location.sensors.AccessPointScanner;
import com.zalsavo.faar.service.location.sensors.FixAgeSensor;
import com.zalsavo.faar.service.location.sensors.impl.AccessPoint;
import com.zalsavo.faar.service.location.sensors.impl.AccessPointCache;
import com.zalsavo.faar.service.location.sensors.impl.SamplingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaceDetectorTest {

    static class FixedClock extends Clock {
        long now = 10000000L;

        @Override
        public long now() {
            return now;
        }
    }

    private final FixedClock clock = new FixedClock();
    private final AccessPointScanner scanner = new AccessPointScanner();
    private final AccessPointCache cache = new AccessPointCache(clock);
    private final LocationEngine engine = new LocationEngine();
    private final List<PlaceTrigger> triggers = Collections.emptyList();
    private int matches;

    private PlaceDetector detector(double randomCheckRate) {
        return new PlaceDetector(scanner, cache, new SamplingConfig(randomCheckRate), new DistanceCalculator(),
                new FixAgeSensor(clock), clock);
    }

    @Before
    public void setUp() {
        cache.listeners.add(new AccessPointMatchListener() {
            @Override
            public void onMatch() {
                matches++;
            }
        });
    }

    @Test
    public void newAccessPointsAskForACheckAndBecomeTheReference() {
        PlaceDetector detector = detector(0);
        scanner.setAccessPoints(Arrays.asList(new AccessPoint("a", 0, -80, clock.now),
                new AccessPoint("b", 0, -40, clock.now), new AccessPoint("c", 0, -60, clock.now),
                new AccessPoint("d", 0, -70, clock.now), new AccessPoint("e", 0, -90, clock.now),
                new AccessPoint("f", 0, -30, clock.now)));
        assertTrue(detector.filter(engine, triggers));
        assertEquals(5, cache.entries.size());
        assertFalse(cache.entries.containsKey("e"));
        assertEquals(clock.now, cache.lastReset);

        assertFalse(detector.filter(engine, triggers));
        assertEquals(1, matches);
    }

    @Test
    public void staleReferenceNoLongerMatches() {
        PlaceDetector detector = detector(0);
        scanner.setAccessPoints(Collections.singletonList(new AccessPoint("a", 0, -50, clock.now)));
        detector.filter(engine, triggers);
        clock.now += 900001L;
        assertTrue(detector.filter(engine, triggers));
        assertEquals(0, matches);

        scanner.setAccessPoints(Collections.singletonList(new AccessPoint("a", 1, -50, 0)));
        assertFalse(detector.filter(engine, triggers));
        assertEquals(1, cache.entries.get("a").state);
    }

    @Test
    public void largeMoveWithFreshFixAsksForACheck() {
        PlaceDetector detector = detector(0);
        scanner.setAccessPoints(Collections.singletonList(new AccessPoint("a", 0, -50, clock.now)));
        detector.filter(engine, triggers);
        detector.onLocation(new LocationFix(36.0, -86.0, 10, "gps", clock.now));
        detector.onLocation(new LocationFix(36.001, -86.0, 10, "gps", clock.now));
        assertFalse(detector.filter(engine, triggers));
        engine.setLatestFix(new LocationFix(36.001, -86.0, 10, "gps", clock.now - 5000));
        assertTrue(detector.filter(engine, triggers));
        assertTrue(detector(1).filter(engine, triggers));
    }
}
