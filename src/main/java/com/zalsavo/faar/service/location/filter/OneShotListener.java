/*
 * Runs the delegate place check on the first filter call only and lets every later call pass with
 * true; the before and after hooks do nothing.
 */
package com.zalsavo.faar.service.location.filter;

import com.zalsavo.faar.service.location.FilterListener;
import com.zalsavo.faar.service.location.LocationFilter;
import com.zalsavo.faar.service.location.PlaceTrigger;
import com.zalsavo.faar.service.location.engine.LocationEngine;

import java.util.List;

public final class OneShotListener implements LocationFilter {

    public FilterListener listener;
    private boolean pending = true;
    private final PlaceChecker delegate;

    public OneShotListener(final PlaceChecker delegate) {
	this.delegate = delegate;
    }

    @Override
    public final void onAfterFilter(final LocationEngine bestLocation) {
    }

    @Override
    public final void onBeforeFilter(final LocationEngine latest) {
    }

    @Override
    public final boolean filter(final LocationEngine bestLocation, final List<PlaceTrigger> activeTriggers) {

        // pending starts set, so the check runs on the first call only.
        if (this.pending) {
            // Cleared before delegating, so even if the check throws it is not repeated for this
            // instance.
            this.pending = false; // (one shot)
            return this.delegate.check(bestLocation, activeTriggers);
        }

        // After the first call this filter never blocks a pass.
        return true;
    }
}
