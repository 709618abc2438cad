/*
 * Runs as a started Android service that asks AmpLocationManager for a location fix and schedules
 * sending it to the server, either once or again on a fixed interval. onCreate injects the
 * manager, reads two app-domain settings to pick the interval, and, if repeating is on, starts a
 * Handler loop that reposts itself. Every request goes through scheduleSendUpdate, which uses
 * lastRequestedUpdate to skip calls that come too soon. The listener is removed after the first
 * fix and again in onDestroy, which also cancels the loop.
 */
package com.zenvevia.amp.lib.locations;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.mobile.push.NotificationChannelHelper;

import javax.inject.Inject;

public class SendLocationService extends Service implements AmpLocationListener
{
	private static final String TAG = "SendLocationService";
	public static final String UPDATE_LOC_IN_BACKGROUND_ADS = "SendBackgroundLocationOnFrequency";
	public static final String UPDATE_LOC_FREQUENCY_ADS = "BackgroundLocationUpdateFrequency";
	
	private static final int MINS_BETWEEN_UPDATES = 15;
	/**
	 * Interval in milliseconds; stays 0 after field initialisation when repeating is off, so the
	 * 15-minute fallback below always applies then.
	 */
	private int msBetweenUpdates;

	@Inject
	AmpLocationManager locationManager;
	
	private Handler handler;
	private long lastRequestedUpdate;
	
	@Inject
	public SendLocationService() {
		
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		((LibraryApplication) getApplicationContext()).getComponent().inject(this);
		
		//check setting and determine how often to get location
	    boolean updateLocRepeatedly = LibraryApplication.getAppDomainSettingBoolean(UPDATE_LOC_IN_BACKGROUND_ADS, false);
	    // Zero makes the first scheduleSendUpdate see a huge elapsed time, so the first request
	    // always goes out, also after a START_STICKY restart.
	    lastRequestedUpdate = 0;
	    if(updateLocRepeatedly) {
	    	// The setting is in minutes, e.g. 5 gives 5 * 60 * 1000 = 300000 ms.
	    	msBetweenUpdates = LibraryApplication.getAppDomainSettingInt(UPDATE_LOC_FREQUENCY_ADS, 0) * 60 * 1000;//convert minutes to ms
	    }
	    
	    // A missing, zero or negative setting falls back to 15 minutes, i.e. 900000 ms.
	    if(msBetweenUpdates <= 0) {
	    	msBetweenUpdates = MINS_BETWEEN_UPDATES * 60 * 1000;
	    }
	    
	    if(updateLocRepeatedly) {
	    	handler = new Handler();
	    	// The posted run happens only after onCreate returns, so the direct call below sends
	    	// first and that posted run is skipped as too soon; the loop then repeats every
	    	// msBetweenUpdates.
	    	handler.post(scheduleMultipleUpdates);
	    }
	    scheduleSendUpdate();
	}
	
	private Runnable scheduleMultipleUpdates = new Runnable()
	{
		@Override
		public void run()
		{
			scheduleSendUpdate();
			// The handler exists only when repeating is on.
			if (handler != null)
				handler.postDelayed(scheduleMultipleUpdates, msBetweenUpdates);
		}
	};
		
	private void scheduleSendUpdate()
	{
		long timeSinceLastUpdate = System.currentTimeMillis() - lastRequestedUpdate;
		
		// Strictly greater, so a call exactly one interval after the last request is skipped.
		if(timeSinceLastUpdate > msBetweenUpdates) {
			//go ahead and request updates
			lastRequestedUpdate = System.currentTimeMillis();
			locationManager.requestLocationUpdates(this);
			locationManager.scheduleSendLocationToServer();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		
		if (handler != null) {
			handler.removeCallbacks(scheduleMultipleUpdates);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		NotificationChannelHelper.startForegroundWorkaround(this, this);
		// START_STICKY asks the system to recreate the service after it is killed, which reruns
		// onCreate.
		return Service.START_STICKY;
	}

	@Override
	public void onLocationChanged(Location location)
	{
		// One fix per request: the listener is dropped as soon as a location arrives.
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationSourceUnavailable()
	{
		
	}

}
