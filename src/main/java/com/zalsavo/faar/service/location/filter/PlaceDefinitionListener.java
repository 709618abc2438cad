/*
 * Re-runs the delegate place check once after new place definitions arrive.
 * onPlaceDefinitionsUpdated sets a flag and asks the filter listener for a check; the next filter
 * call clears the flag and returns the delegate's result, while calls without a pending update
 * pass with true. Messages go to the PLACE tag only when debug settings were enabled at
 * construction and place logging is enabled in preferences.
 */
package com.zalsavo.faar.service.location.filter;

import com.ralrelix.internal.persistance.PreferenceStore;
import com.ralrelix.internal.util.DebugSettings;
import com.ralrelix.logging.Logger;
import com.ralrelix.logging.LoggerFactory;
import com.ralrelix.logging.TaggedLogger;
import com.ralrelix.logging.TaggedLoggerFactory;
import com.zalsavo.faar.protocol.OrganizationPlace;
import com.zalsavo.faar.service.location.FilterListener;
import com.zalsavo.faar.service.location.LocationFilter;
import com.zalsavo.faar.service.location.PlaceTrigger;
import com.zalsavo.faar.service.location.engine.LocationEngine;
import com.zalsavo.faar.service.places.PlaceDefinitionObserver;

import java.util.List;

public class PlaceDefinitionListener implements PlaceDefinitionObserver, LocationFilter {

    private static final Logger log = LoggerFactory.getLogger(PlaceDefinitionListener.class.getName());
    private static final TaggedLogger placeLog = TaggedLoggerFactory.getLogger("PLACE");

    private boolean definitionsUpdated = false;

    private final PlaceChecker delegate;

    private final boolean debug;
    private final PreferenceStore persistence;
    public FilterListener listener;

    public PlaceDefinitionListener(final PlaceChecker delegate, final DebugSettings debugSettings, final PreferenceStore persistence) {
	this.delegate = delegate;
        // The debug flag is read once here, so later changes to the debug settings are not seen.
        this.debug = debugSettings.enabled;
	this.persistence = persistence;
    }

    @Override
    public final boolean filter(final LocationEngine latest, final List<PlaceTrigger> activeTriggers) {
        if (this.definitionsUpdated) {
            if (this.debug && this.persistence.isPlaceLoggingEnabled()) {
		PlaceDefinitionListener.placeLog.log("Place definitions were updated");
            }

            // Cleared before delegating, so several updates arriving before one filter pass lead
            // to a single delegated check.
            this.definitionsUpdated = false;
            return this.delegate.check(latest, activeTriggers);
        }

        /*
         * If there isn't an update, carry on. Otherwise return whatever we got
         * from re-running the check.
         */
        return true;
    }

    @Override
    public final void onAfterFilter(final LocationEngine bestLocation) {
    }

    @Override
    public final void onBeforeFilter(final LocationEngine bestLocation) {
    }

    @Override
    public final void onPlaceDefinitionsUpdated(final List<OrganizationPlace> definitions) {
        // Null or empty definition lists change nothing; the listener must be assigned before a
        // non-empty list arrives.
        if (definitions != null && definitions.size() > 0) {
            if (this.debug && this.persistence.isPlaceLoggingEnabled()) {
		PlaceDefinitionListener.placeLog.log("Place definitions were updated");
            }
            this.definitionsUpdated = true;
	    this.listener.requestCheck();
        }
    }
}
