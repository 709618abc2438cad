/*
 * Gates the delegate place check on the sensor monitor's trigger state and, before each filter
 * pass, scales the filter listener by a multiplier that rises as the sensor level falls.
 */
package com.zalsavo.faar.service.location.filter;

import com.ralrelix.logging.Logger;
import com.ralrelix.logging.LoggerFactory;
import com.zalsavo.faar.service.location.FilterListener;
import com.zalsavo.faar.service.location.LocationFilter;
import com.zalsavo.faar.service.location.PlaceTrigger;
import com.zalsavo.faar.service.location.engine.LocationEngine;
import com.zalsavo.faar.service.location.sensors.SensorMonitor;

import java.util.List;

public class SensorGatedListener implements LocationFilter {
    private static final Logger log = LoggerFactory.getLogger(SensorGatedListener.class.getName());

    private final SensorMonitor sensors;
    private final PlaceChecker delegate;
    public FilterListener listener;

    public SensorGatedListener(final SensorMonitor sensors, final PlaceChecker delegate) {
        this.sensors = sensors;
        this.delegate = delegate;
    }

    @Override
    public final void onAfterFilter(final LocationEngine bestLocation) {
    }

    @Override
    public final void onBeforeFilter(final LocationEngine bestLocation) {

        final float level = this.sensors.getLevel();

        if (level < 0.6F) {
            // grows from 1 up to 100 as the level drops from 0.6 towards 0
            final double multiplier = Math.pow(100.0D, 1.0D - level / 0.6F);
            // For example a level of 0.3 gives 100^0.5 = 10 and a level of 0 gives 100; the strict
            // test skips a level of exactly 0.6. The listener must be assigned before a level
            // below 0.6 is read.
            this.listener.applyMultiplier(multiplier);
        }
    }

    @Override
    public final boolean filter(final LocationEngine bestLocation,
	    final List<PlaceTrigger> activeTriggers) {

        // An untriggered sensor lets the pass through with true; a triggered one returns the
        // delegate's verdict.
        if (this.sensors.isTriggered()) {
            return this.delegate.check(bestLocation, activeTriggers);
        }

        return true;
    }
}
