/*
 * Stand-in for the place SDK's fix age sensor: seconds since the engine's latest fix.
 */
package com.zalsavo.faar.service.location.sensors;

import com.ralrelix.android.util.Clock;
import com.zalsavo.faar.service.location.engine.LocationEngine;

public class FixAgeSensor {

    private final Clock clock;

    public FixAgeSensor(Clock clock) {
        this.clock = clock;
    }

    /** Long.MAX_VALUE when the engine has no fix yet. */
    public long getAge(LocationEngine engine) {
        if (engine == null || engine.getLatestFix() == null) {
            return Long.MAX_VALUE;
        }
        return (clock.now() - engine.getLatestFix().time) / 1000;
    }
}
