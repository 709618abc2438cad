/*
 * Decides for each filter pass whether a place check is needed, returning true to ask for one.
 * onLocation records the distance between consecutive fixes; filter first rolls against the random
 * check rate, then tests that distance together with the fix age from the age sensor, and finally
 * compares the visible access points with those held in the access point cache. The cache is
 * shared state: filter updates its entries, notifies its match listeners, and resets it when
 * nothing matches, and a reset always asks for a check.
 */
package com.zalsavo.faar.service.location.filter;

import com.ralrelix.android.util.Clock;
import com.ralrelix.logging.Logger;
import com.ralrelix.logging.LoggerFactory;
import com.zalsavo.faar.service.location.AccessPointMatchListener;
import com.zalsavo.faar.service.location.LocationFilter;
import com.zalsavo.faar.service.location.LocationFix;
import com.zalsavo.faar.service.location.LocationUpdateListener;
import com.zalsavo.faar.service.location.PlaceTrigger;
import com.zalsavo.faar.service.location.engine.LocationEngine;
import com.zalsavo.faar.service.location.geo.DistanceCalculator;
import com.zalsavo.faar.service.location.sensors.AccessPointScanner;
import com.zalsavo.faar.service.location.sensors.FixAgeSensor;
import com.zalsavo.faar.service.location.sensors.impl.AccessPoint;
import com.zalsavo.faar.service.location.sensors.impl.AccessPointCache;
import com.zalsavo.faar.service.location.sensors.impl.SamplingConfig;

import java.util.Collections;
import java.util.List;

/**
 * Decides whether a place check is needed: at random, after a large move, or
 * when the visible access points no longer match the remembered ones.
 */
public class PlaceDetector implements LocationUpdateListener, LocationFilter {

    private static final Logger log = LoggerFactory.getLogger(PlaceDetector.class.getName());
    private LocationFix lastLocation;
    /**
     * Distance between the last two fixes.
     */
    private float lastDistance = Float.MAX_VALUE;
    /**
     * Last detection stamp; it only moves forward when no check is needed and more than 480000 has
     * passed since it or the last cache reset.
     */
    private long lastTime;
    private final AccessPointScanner sensors;

    private final AccessPointCache cache;

    private final SamplingConfig config;
    private final DistanceCalculator accuracy;
    private final FixAgeSensor placeSensor;
    private final Clock clock;

    public PlaceDetector(final AccessPointScanner sensors, final AccessPointCache cache, final SamplingConfig config, final DistanceCalculator accuracy,
            final FixAgeSensor placeSensor, final Clock clock) {

        this.sensors = sensors;
        this.cache = cache;
        this.config = config;
        this.accuracy = accuracy;
        this.placeSensor = placeSensor;
        this.clock = clock;
    }

    @Override
    public final void onAfterFilter(final LocationEngine bestLocation) {
    }

    @Override
    public final void onBeforeFilter(final LocationEngine bestLocation) {
    }

    @Override
    public final void onLocation(final LocationFix trigger) {
        // Null fixes are ignored; the first fix only becomes the reference, so lastDistance stays
        // at Float.MAX_VALUE until a second fix arrives.
        if (trigger != null) {
            LocationFix old = this.lastLocation;
            if (old != null) {
                this.lastDistance = this.accuracy.distanceBetween(old, trigger);
            }
            old = trigger;
            this.lastLocation = old;
        }
    }

    @Override
    public final boolean filter(final LocationEngine bestLocation, final List<PlaceTrigger> activeTriggers) {
        final SamplingConfig config = this.config;
        boolean checkNeeded;

        // Math.random returns values in [0, 1), so a rate of 0.1 forces a check on about one pass
        // in ten, and a rate of 1 or more on every pass.
        if (Math.random() <= config.randomCheckRate) {

            checkNeeded = true;

        } else {

            final float movedDistance = this.lastDistance;

            // Both bounds are strict, so a move of exactly 20 does not count; before a second fix
            // lastDistance is Float.MAX_VALUE and the age test alone decides.
            final boolean motionMoved = movedDistance > 20 && this.placeSensor.getAge(bestLocation) < 30;

            if (motionMoved) {

                checkNeeded = true;

            } else {

                final AccessPointCache cache = this.cache;
                final List current = this.sensors.getAccessPoints();
                // Stays true when the cache is empty, so the first comparison resets the cache and
                // asks for a check.
                boolean sensorsChanged = true;

                if (!cache.entries.isEmpty()) {
                    final long now = cache.clock.now();
                    // remembered entries seen within the last 15 minutes still match
                    final long cutoff = now - 900000L;
                    int matches = 0;
                    for (final AccessPoint seen : (List<AccessPoint>) current) {
                        final AccessPoint known = cache.entries.get(seen.key);
                        if (known != null) {
                            final long lastSeen = known.lastSeen;
                            // A changed state counts as a match whatever its age, and the new
                            // reading replaces the remembered one.
                            if (seen.state != known.state) {
                                matches++;
                                cache.entries.put(seen.key, seen);
                                continue;
                            }
                            // Otherwise an entry matches only if last seen at or after the cutoff:
                            // with now at 1000000 the cutoff is 100000, so 100000 matches and
                            // 99999 does not.
                            matches = lastSeen >= cutoff ? matches + 1 : matches;
                        }
                    }
                    // One match keeps the reference set; listeners are notified under the cache
                    // lock, and a failing listener is logged without stopping the others.
                    if (matches > 0) {
                        synchronized (cache) {
                            for (final AccessPointMatchListener listener : cache.listeners) {
                                try {
                                    listener.onMatch();
                                } catch (final Exception e) {
                                    AccessPointCache.log.error("Listener failed {}", listener, e);
                                }
                            }
                            sensorsChanged = false;
                        }
                    }
                }

                if (sensorsChanged) {
                    // remember the top access points as the new reference set
                    cache.lastReset = cache.clock.now();
                    cache.entries.clear();
                    // Sorting the returned list in place puts the entries to keep first, and
                    // countToKeep sets how many of them are stored.
                    Collections.sort(current, cache.new EntryComparator((byte) 0));
                    final int keep = AccessPointCache.countToKeep(current);
                    for (int k = 0; k < keep; k++) {
                        final AccessPoint entry = (AccessPoint) current.get(k);
                        cache.entries.put(entry.key, entry);
                    }
                }

                if (sensorsChanged) {

                    checkNeeded = true;

                } else {

                    long lastDetected = this.lastTime;
                    lastDetected = Math.max(lastDetected, this.cache.lastReset);

                    final long elapsed = this.clock.now() - lastDetected;
                    final long skipTo = 480000;

                    // Against the 900000 cutoff commented as 15 minutes, 480000 is eight minutes;
                    // the result is false whether or not the stamp advances.
                    if (elapsed > skipTo) {
                        this.lastTime = this.clock.now();
                    }

                    checkNeeded = false;
                }
            }
        }

        return checkNeeded;
    }

}
