package com.ralrelix.location.established;

import com.ralrelix.internal.rest.context.Endpoint;
import com.ralrelix.internal.rest.context.PostRequest;
import com.ralrelix.internal.rest.context.RestContext;
import com.ralrelix.protocol.established.locations.EstablishedLocation;
import com.ralrelix.protocol.established.locations.EstablishedLocations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This job is responsible for periodically uploading our established locations to the server.
 * The established locations should be uploaded according to the following parameters:
 * - Frequency: 
 * -   Defined by the upload interval setting, weekly by default.
 * - Minimum duration:
 * -   Only locations with a minimum duration should be uploaded.
 * - Maximum count:
 * -   We should not upload more than a maximum number of locations.
 *
 */
public class EstablishedLocationsUploadJob extends com.ralrelix.android.jobs.Job {
    /**
     * Logger for this job; it is not written to anywhere in the code shown here.
     */
    private static final com.ralrelix.logger.Logger LOG = com.ralrelix.logger.LoggerFactory.getLogger(EstablishedLocationsUploadJob.class.getName());
    
    private EstablishedLocationsManager locationStore;
    private com.ralrelix.internal.persistance.SettingsStore settings;
    private com.ralrelix.internal.persistance.PermissionStore permissions;

    private final com.ralrelix.internal.rest.context.EndpointResolver endpoints;
    private final RestContext restContext;

    public EstablishedLocationsUploadJob(
            com.ralrelix.android.util.Scheduler scheduler,
            com.ralrelix.android.util.Clock clock,
            com.ralrelix.internal.persistance.SettingsStore settings,
            EstablishedLocationsManager locationStore,
            com.ralrelix.internal.persistance.PermissionStore permissions,
            com.ralrelix.internal.rest.context.EndpointResolver endpoints,
            RestContext restContext) {

        super(scheduler, clock, "EstablishedLocationsUploadJob");

        this.settings = settings;
        this.locationStore = locationStore;
        this.permissions = permissions;
        this.endpoints = endpoints;
        this.restContext = restContext;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralrelix.android.jobs.Job#getRunIntervalMillis()
     */
    @Override
    protected final long getRunIntervalMillis() {
        // Without the feature or the permission the job is effectively never run
        if (!settings.isEstablishedLocationsEnabled()) return 4611686018427387903L;
        // Checked after the feature flag; either gate alone pushes the next run far into the
        // future, so nothing is uploaded.
        if (!permissions.isLocationAllowed()) return 4611686018427387903L;
        // The default interval of 604800000 ms is 7 days, used when no interval is configured.
        return com.ralrelix.internal.persistance.SettingsStore.valueOrDefault(settings.getConfiguration().getEstablishedLocationsUploadIntervalInMillis(),
                604800000L);
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralrelix.android.jobs.Job#upload()
     */
    @Override
    public final void upload() throws Exception {
    	// Create the payload
    	EstablishedLocations locations = new EstablishedLocations();
    	
    	// This list is sorted in place below, so the store must hand back a list that can be
    	// changed.
    	List<Location> storedLocations = locationStore.getLocations();
    	
    	// Get our upload criteria
    	long minDuration = com.ralrelix.internal.persistance.SettingsStore.valueOrDefault(
    			settings.getConfiguration().getEstablishedLocationsMinDurationInMillis(),
    			600000);

    	// At most 50 locations go out by default; a configured value of zero or less still lets
    	// one matching location through, since the size check comes after the add.
    	long maxCount = com.ralrelix.internal.persistance.SettingsStore.valueOrDefault(
    			settings.getConfiguration().getEstablishedLocationsMaxCountToSend(),
    			50);
    	
        // Sort them by most recent.
        Collections.sort(storedLocations, new EstablishedLocationMapper.LocationDescendingComparator());

        // And we're going to pick the top N for which the duration >= our min criteria
        List<EstablishedLocation> mappedLocations = new ArrayList<EstablishedLocation>();
        // Because the list is sorted newest first, stopping at maxCount keeps the most recently
        // modified locations.
        for (Location loc: storedLocations) {
        	// Locations shorter than minDuration (600000 ms, ten minutes, by default) are skipped
        	// but do not end the loop.
        	if (loc.getDuration()>= minDuration) {
        		mappedLocations.add(EstablishedLocationMapper.toEstablishedLocation(loc));
        	}
        	if (mappedLocations.size() >= maxCount) {
        		break;
        	}
        }

        // Now that we've got them we can link the visits.  Yeah, once they've been picked.
        EstablishedLocationMapper.linkVisits(mappedLocations);
        
        // Done
        locations.setLocations(mappedLocations);
        // With nothing picked, no request is sent at all.
        if (locations.getLocations().size()>0) {
            String url = endpoints.getUrl(Endpoint.ESTABLISHED_LOCATIONS);
            
            PostRequest request = new PostRequest(restContext);
            com.ralrelix.internal.callback.BlockingCallback<Void> response = new com.ralrelix.internal.callback.BlockingCallback<Void>();
            request.send(url, locations, response);
            
            // Blocks until the POST completes, so the job does not finish while the upload is
            // still running.
            response.await();
        }
    }

}
