/*
 * Stand-in for the place SDK's place check, which the filters delegate to.
 */
package com.zalsavo.faar.service.location.filter;

import com.zalsavo.faar.service.location.PlaceTrigger;
import com.zalsavo.faar.service.location.engine.LocationEngine;

import java.util.List;

public interface PlaceChecker {

    /** Whether the engine's latest fix should go on to place matching. */
    boolean check(LocationEngine latest, List<PlaceTrigger> activeTriggers);
}
