/*
 * Stand-in for the place SDK's location filter contract: each pass of the location engine calls
 * onBeforeFilter, then filter (false holds the fix back from place checking), then onAfterFilter.
 */
package com.zalsavo.faar.service.location;

import com.zalsavo.faar.service.location.engine.LocationEngine;

import java.util.List;

public interface LocationFilter {

    void onBeforeFilter(LocationEngine latest);

    boolean filter(LocationEngine latest, List<PlaceTrigger> activeTriggers);

    void onAfterFilter(LocationEngine bestLocation);
}
