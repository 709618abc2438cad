/*
 * Stand-in for the place SDK's filter listener: the location engine's side of a filter.
 */
package com.zalsavo.faar.service.location;

public interface FilterListener {

    /** Asks the engine for a new filter pass. */
    void requestCheck();

    /** Scales the engine's sampling interval. */
    void applyMultiplier(double multiplier);
}
