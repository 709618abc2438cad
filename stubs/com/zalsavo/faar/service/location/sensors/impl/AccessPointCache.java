/*
 * Stand-in for the place SDK's access point cache: the remembered reference set of access points
 * by key, when it was last reset, and the listeners told of a match.
 */
package com.zalsavo.faar.service.location.sensors.impl;

import com.ralrelix.android.util.Clock;
import com.ralrelix.logging.Logger;
import com.ralrelix.logging.LoggerFactory;
import com.zalsavo.faar.service.location.AccessPointMatchListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessPointCache {

    public static final Logger log = LoggerFactory.getLogger(AccessPointCache.class.getName());
    /** How many of the strongest access points a reference set keeps. */
    private static final int KEEP = 5;

    public final Map<String, AccessPoint> entries = new HashMap<String, AccessPoint>();
    public final List<AccessPointMatchListener> listeners = new ArrayList<AccessPointMatchListener>();
    public final Clock clock;
    public long lastReset;

    public AccessPointCache(Clock clock) {
        this.clock = clock;
    }

    public static int countToKeep(List<?> accessPoints) {
        return Math.min(KEEP, accessPoints.size());
    }

    /** Strongest signal first. The byte argument only marks the constructor. */
    public class EntryComparator implements Comparator<AccessPoint> {

        public EntryComparator(byte unused) {
        }

        @Override
        public int compare(AccessPoint lhs, AccessPoint rhs) {
            return Integer.compare(rhs.level, lhs.level);
        }
    }
}
