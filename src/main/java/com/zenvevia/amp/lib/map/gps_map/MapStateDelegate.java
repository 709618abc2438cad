package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapBounds;

import javax.inject.Inject;

/**
 * Tracks how a map screen gets its center, corners and location state, and starts or stops
 * location updates for its activity. Call init before any other method, since lm and debugPlugin
 * are only filled in by the injection done there.
 */
public class MapStateDelegate implements AmpLocationListener{

	private static final String TAG = "MapSetupDelegate";
	public static final int LOCATION_SVC_NOT_ENABLED = 1;
	public static final int LOCATION_UNKNOWN = 2;
	public static final int LOCATION_VALID = 3;
	
	private Activity activity;
	private Bundle arguments;
	private MapSettings mapSettings;
	boolean haveNotifiedLocationStatus = false;
	private MapController mapController;
	
	@Inject AmpLocationManager lm;
	private int locationStatus;
	private Location currLocation;
	
	@Inject GpsMapDebugPlugin debugPlugin;
	
	private AmpLocation landmarkLocation;
	protected LatLngPair cornerNE;
	protected LatLngPair cornerSW;
	protected boolean displayGpsInfo;
	protected boolean waitForLocationUpdate;
	
	@Inject public MapStateDelegate() {}
	
	public void init(Bundle arguments, MapController mapController, MapSettings mapSettings, Activity activity) {
		((HasActivityComponent)activity).getComponent().inject(this);		
		this.arguments = arguments;
		this.mapSettings = mapSettings;
		this.activity = activity;
		this.mapController = mapController;
	}
	
	public void loadMap() {
		// Corners must be set before getMapCenter runs, because the corner midpoint is one of its
		// fallbacks.
		setMapCorners();
		
		mapSettings.setInitialMapCenter(getMapCenter());
		
		// currLocation is still null at this point unless an update already came in, so with GPS
		// on the status is LOCATION_UNKNOWN.
		locationStatus = checkMyCurrentLocationStatus();
	}

    public void mapLoaded() {

    }
	
	/**
	 * Restarts location updates
	 */
	public void resumeMap() {
		setupLocationUpdates();
	}
	
	/**
	 * Stops getting location updates
	 */
    public void pauseMap() {
    	if(lm != null) {
    		lm.removeUpdates(this);
            // lm is only null if init was never called. The debug plugin is only told when GPS
            // info is displayed, which matches setupLocationUpdates.
            if (displayGpsInfo) {

            	debugPlugin.setRequestedLocationUpdates(false);
            }
    	}
    }

	private void setupLocationUpdates() {
		lm.requestLocationUpdates(this);
        if (displayGpsInfo) {
        	debugPlugin.setRequestedLocationUpdates(true);
        }
		// This sets the flag, so the later check in onLocationChanged does not show the alert a
		// second time.
		if(!lm.gpsEnabled()){
			locationStatus = LOCATION_SVC_NOT_ENABLED;
			showLocationUnknownAlert();
			haveNotifiedLocationStatus = true;
		}
	}
	
	/**********************************************
	 * Location update event handler
	 **********************************************/
	@Override
	public void onLocationChanged(Location location) {
		currLocation = location;
		// If started without a known location, center map on initial location
		if(waitForLocationUpdate) {
			setCenter(new LatLngPair(location.getLatitude(), location.getLongitude()));
			waitForLocationUpdate = false;
			locationStatus = checkMyCurrentLocationStatus();
			if (!haveNotifiedLocationStatus ) {
				showLocationUnknownAlert();
				haveNotifiedLocationStatus = true;
			}
		}
		if(displayGpsInfo) {
			debugPlugin.updateGpsInfoDisplay(location);
		}
	}
	
	@Override
	public void onLocationSourceUnavailable() {
	}

	
	/** 
	 * Identify map center in this order of precedence
	 * <ol>
	 * <li>friend pin from the arguments</li>
	 * <li>selected landmark</li>
	 * <li>initial map center read from arguments</li>
	 * <li>center of map perimeter</li>
	 * <li>last GPS fix or network location</li>
	 * <li>last location, or 0,0 while waiting for a location update</li>
	 * </ol>
	 */
	protected LatLngPair getMapCenter() {
		// The landmark is checked first but is overwritten by a friend pin. Every later fallback
		// runs only while result is still null.
		Log.d(TAG, "getMapCenter");
		LatLngPair result = null;
		
		//First check if a landmark is selected and get it's coordinates
        if (landmarkLocation != null){
            result = new LatLngPair(landmarkLocation.getLatitude(),landmarkLocation.getLongitude());
        }
        //a friend pin overrides the landmark
        if (arguments.containsKey("FriendPin")) {
            result = new LatLngPair(arguments.getDouble("FriendLat"), arguments.getDouble("FriendLon") );
        }
        
        // if landmark is null check if we should center on a selected
        // location
        if (result == null
                && arguments.getString("initialmapcenter") != null) {
            // The expected form is "lat,lon", for example "40.7,-74.0". Anything after the second
            // comma is ignored. Fewer than two parts, or a value that does not parse, falls
            // through to the next source.
            final String[] latLonSplit = arguments.getString("initialmapcenter").split(",");
            try {
	        	if(latLonSplit.length > 1 && latLonSplit[0] != null && latLonSplit[1]!=null) {
	        		result = new LatLngPair(
	        				Double.parseDouble(latLonSplit[0]),
	        				Double.parseDouble(latLonSplit[1]));
	        	}
            } catch(NumberFormatException e) {
            	e.printStackTrace();
            	//if this happens it means it was bad data so just skip
            }
        }
        
        // still no center? calculate center from corners if corners were
        // specified
        if (result == null && cornerNE != null && cornerSW != null) {
            // This is a plain average. For example, NE (41, -73) and SW (40, -75) give (40.5,
            // -74). It does not handle the antimeridian.
            final double lat = ((cornerNE.latitude + cornerSW.latitude) / 2.0);
            final double lon = ((cornerNE.longitude + cornerSW.longitude) / 2.0);
            result = new LatLngPair(lat, lon);
        }
        
        // still no center? Ok then initialize with the last known location
        // from gps or network
        if (result == null
                && (lm.getLastKnownLocation(LocationManager.GPS_PROVIDER, getActivity()) != null || lm
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER, getActivity()) != null)) {
            Location location = lm.getLastKnownLocation(
                    LocationManager.GPS_PROVIDER, getActivity());
            // The outer condition already proved that one provider had a fix, so the 0,0 branch is
            // only reached if a provider loses its fix between the two calls.
            if (location == null) {
                location = lm.getLastKnownLocation(
                        LocationManager.NETWORK_PROVIDER, getActivity());
            }
            double lat, lon;
            if (location != null) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            } else {
                //Let's show 0,0 pinpoint
                lat = 0d;
                lon = 0d;
            }
            result = new LatLngPair(lat, lon);
        }

        
        // still no center? Ok then initialize with the last location
        if (result == null)
        {
        	Location lastLocation = lm.getLastLocation(getActivity());
        	// A fix at exactly 0,0 is treated as no fix.
        	if (lastLocation != null && (lastLocation.getLatitude() != 0 || lastLocation.getLongitude() != 0)) {
	            result = new LatLngPair(lastLocation.getLatitude(),
	            		lastLocation.getLongitude());
        	} else {
        		// Without a center, the map shows 0,0, and the first location update will recenter
        		// it.
        		waitForLocationUpdate = true;
        		Log.e(TAG, "No value set for center. Centering on 0,0");
	            result = new LatLngPair(0d, 0d);
        	}
        }
        
        return result;
    }
	
	   /**
     * Sets the corners for the map (an NE and SW Coordinate pair)
     */
    private void setMapCorners() {
        double nelon = 0; // corner cords for perimeter
        double nelat = 0;
        double swlon = 0;
        double swlat = 0;
        double maplat = 0;
        double maplon = 0;
        //Get corner of Map
        try {
            // If any value is missing (NullPointerException) or malformed, the parsing stops
            // there. Values read before that point are kept and the rest stay 0.
            nelon = Double.valueOf(arguments.getString("nelon"));
            nelat = Double.valueOf(arguments.getString("nelat"));
            swlat = Double.valueOf(arguments.getString("swlat"));
            swlon = Double.valueOf(arguments.getString("swlon"));
        } catch (final NumberFormatException e) {
        } catch (final NullPointerException e) {
        }
        Log.d(TAG, "cornerNELon is " + nelon);
        
        // Map center and span; when given they take precedence over the corners
        double spanlat = 0;
        double spanlon = 0;
        
        //Get center of Map
        try {
            maplat = Double.valueOf(arguments.getString("mapcenterlat"));
            maplon = Double.valueOf(arguments.getString("mapcenterlon"));
            // One spansetting value is used for both latitude and longitude.
            spanlat = Double.valueOf(arguments.getString("spansetting"));
            spanlon = Double.valueOf(arguments.getString("spansetting"));
        } catch (final NumberFormatException e) {
        } catch (final NullPointerException e) {
        }
        
        // A center with a latitude or longitude of exactly 0 is ignored. Note that this "NE"
        // corner is the center minus half the span. For example, center (40, -74) with span 2
        // gives NE (39, -75) and SW (41, -73).
        if (maplat != 0 && maplon != 0) {
            nelat = maplat - ((spanlat) / 2);
            nelon = maplon - ((spanlon) / 2);
            swlat = maplat + ((spanlat) / 2);
            swlon = maplon + ((spanlon) / 2);

            cornerNE = new LatLngPair(nelat, nelon);
            cornerSW = new LatLngPair(swlat, swlon);
        }
        else if (nelat != 0 && swlat != 0)
        {            
            cornerNE = new LatLngPair(nelat, nelon);
            cornerSW = new LatLngPair(swlat, swlon);
        }
    }
    
    /**
     * Returns null unless setMapCorners produced both corners.
     */
    public MapBounds getMapCorners() {
    	if (cornerNE != null && cornerSW != null) {
    		MapBounds mapCorners = new MapBounds(cornerNE.latitude, cornerSW.latitude, cornerNE.longitude, cornerSW.longitude);
    		return mapCorners;
    	}
    	else {
    		return null;
    	}
    }
    
	public void setCenter(LatLngPair location) {
		Log.d(TAG, "move camera to center");
		mapController.moveCamera(location.latitude, location.longitude);
	}
	/**
	 * Reports GPS being off ahead of whether a location is known.
	 */
	private int checkMyCurrentLocationStatus() {
		if (!lm.gpsEnabled()) {
            return LOCATION_SVC_NOT_ENABLED;
        } else {
        	if(currLocation == null) {
        		return LOCATION_UNKNOWN;
        	} else {
        		return LOCATION_VALID;
        	}
        }
	}
	
	/**
	 * Returns null after showing an alert or toast when location is off, when no last location
	 * exists, or when the location lies outside the map corners while bounds are restricted.
	 */
	public Location getValidLocation() {

		// check if location service is enabled
		Location location = null;
		if (!getLocationManager().locationEnabled()) {
			locationStatus = LOCATION_SVC_NOT_ENABLED;
			showLocationUnknownAlert();
			location = null;
		} else { // location services is enabled. Try to get a location
			location = getLastLocation(activity);
			if (location != null) {
				// some location available. Check if is within map
				// coords
				final LatLngPair myLatLon = new LatLngPair(location.getLatitude(),
						location.getLongitude());
				if (getMapCorners() != null && !mapSettings.dontRestrictMapBounds()
						&& !getMapCorners().contains(myLatLon)) {
					Toast.makeText(activity,
							activity.getResources().getString(R.string.location_off_map),
							Toast.LENGTH_LONG).show();

					location = null;
				}
			} else { // no location available
				Toast.makeText(activity,
						activity.getResources().getString(R.string.location_unavailable),
						Toast.LENGTH_LONG).show();
				location = null;
			}
		}

		return location;
	}

	public void showLocationUnknownAlert()
	{
		// The alert only appears for the unknown and service-off states. It does not show for
		// LOCATION_VALID or for the initial 0 before loadMap.
		if(locationStatus == LOCATION_UNKNOWN || locationStatus == LOCATION_SVC_NOT_ENABLED)
	    {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    	builder.setTitle(R.string.location_unavailable);
	    	builder.setMessage(R.string.location_unavailable_message);
	    	builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
	    	});
	    	builder.show();
	    }
	}
	
	public Location getCurrentLocation() {
		return currLocation;
	}
	
	public Location getLastLocation(Activity activity) {
		return lm.getLastLocation(activity);
	}
	
    /**
     * Zoom to the initial zoom level set in settings
     */
    public void zoomToActualInitialZoom() {
        
        //Without a selected landmark, move to the initial center unless this is a
        //TOUR that is not a CHALLENGE. With a selected landmark only zoom.
        if ((!mapSettings.isTour() || MapSettings.isChallenge()) && landmarkLocation == null) {
        	Log.d(TAG, "zoom to actual initial zoom");
        	mapController.moveCamera(mapSettings.getInitialMapCenter().latitude,
        			mapSettings.getInitialMapCenter().longitude,
        			mapSettings.getActualInitialZoom());
        } else if (landmarkLocation != null) {

        	mapController.moveCamera(mapSettings.getActualInitialZoom());
        }

        // The camera is moved with bearing 0, and the rotation to 0 is animated 500 ms later on a
        // Handler made on the calling thread, which needs a Looper.
        if(SettingsManager.getBooleanSetting("usemapanimations", true)) {
        	LatLngPair latLng = mapController.getMapCenter();
        	float zoom = mapController.getMapZoomLevel();
        	float bearing = 0;

            mapController.moveCamera(latLng.latitude, latLng.longitude, zoom, bearing);
        	
        	Handler handler = new Handler();
        	handler.postDelayed(new Runnable() {
				@Override
				public void run() {
		            //Then spin back to north
					mapController.animateRotate(0);
				}
        	}, 500);
        }

    }
    
    /**
     * Individual map plugins of super classes should implement this method if
     * they need to have their own logic for setting type as well as add any
     * other additional type logic alongside of the normal logic in their
     * override
     */
    public void setMapType() {

        // A true R.bool.is_pbn resource forces the same type as satellite mode. When no mode flag
        // is set, that type is also the default.
        if (mapSettings.getSatelliteModeIsDefault()
                || LibraryApplication.context.getResources().getBoolean(R.bool.is_pbn)) {
        	mapController.setMapType(MapController.MAP_TYPE_HYBRID);
        } else if (mapSettings.getTerrainModeIsDefault()) {
        	mapController.setMapType(MapController.MAP_TYPE_TERRAIN);
        } else if (mapSettings.getNormalModeIsDefault()) {
        	mapController.setMapType(MapController.MAP_TYPE_NORMAL);
        } else if (mapSettings.getNoneModeIsDefault()) {
        	mapController.setMapType(MapController.MAP_TYPE_NONE);
		} else {
			mapController.setMapType(MapController.MAP_TYPE_HYBRID);
		}

        
    }
    
    /**
     * Sets up the status dashboard if GPS info should be displayed
     */
    private void setupDiagDashboard(View view) {
    	String displayGpsInfoString = null;
        
        displayGpsInfo = LibraryApplication.context.getResources().getBoolean(R.bool.display_gps_info);

        displayGpsInfoString = arguments.getString("displaygpsinfo");
            
        if (displayGpsInfoString != null && displayGpsInfoString.trim().length() > 0) {
            final Boolean displayGpsInfoBoolean =
                    Boolean.parseBoolean(displayGpsInfoString);

            displayGpsInfo = displayGpsInfoBoolean;
        }
        
        if(displayGpsInfo) {
        	debugPlugin.init(this, activity, view);
        	debugPlugin.displayDashboard();
        }
    }

	public void setDisplayGpsInfo(boolean displayGpsInfo) {
		this.displayGpsInfo = displayGpsInfo;
	}

	public Bundle getArguments() {
		return arguments;
	}
	
	public MapSettings getMapSettings() {
		return mapSettings;
	}

	public void setWaitForLocationUpdate(boolean waitForLocationUpdate) {
		this.waitForLocationUpdate = waitForLocationUpdate;
	}

	public Activity getActivity() {
		return activity;
	}

	public MapController getMapController() {
		return mapController;
	}

	public void setLandmarkLocation(AmpLocation landmarkLocation) {
		this.landmarkLocation = landmarkLocation;
	}

	public AmpLocationManager getLocationManager() {
		return lm;
	}
	
}
