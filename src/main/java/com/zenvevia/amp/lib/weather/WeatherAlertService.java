/*
 * In connected mode, polls a weather source for alerts near the device or near a configured
 * location, and broadcasts any alert it finds. onCreate picks a starting location, subscribes to
 * location updates and queues an immediate check. Each check is a message on a main-thread Handler
 * that starts a GetAlertsThread, which fetches and parses data through WeatherHelper and then
 * requeues a check after the configured delay. onDestroy sets mDestroyed and clears the queue
 * under the service's lock, so a thread that finishes later does not schedule again.
 */
package com.zenvevia.amp.lib.weather;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.http.HttpClientHelper;
import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.mobile.push.NotificationChannelHelper;

import java.io.IOException;

import javax.inject.Inject;

public class WeatherAlertService extends Service implements AmpLocationListener {
	private static final String TAG = "WeatherAlertService";
	/**
	 * Static, so it is shared by all instances; message code 0 is the only one sent, so
	 * removeMessages(0) cancels every pending check.
	 */
	private static Handler mAlertHandler;
	/**
	 * Coordinates are stored as Double.toString text and stay null until a location with nonzero
	 * values arrives.
	 */
	private String mLat, mLon;
	private long mMillisecondsAlertDelay;
	private Intent mCurrentAlert;
	private boolean mDestroyed;

	@Inject
	AmpLocationManager mLocationManager;

	@Inject
	WeatherHelper weatherHelper;

	//for app domain settings that allow custom alert locations
	public final static String DISPLAY_ALERT_SETTING = "DisplayWeatherAlertPrompts";
	public final static String USE_CURRENT_LOCATION_SETTING = "UseCurrentLocationForWeatherAlerts";
	public final static String LATITUDE_SETTING = "WeatherAlertLatitude";
	public final static String LONGITUDE_SETTING = "WeatherAlertLongitude";

	@Override
	public void onCreate() {
		super.onCreate();
		// No component injects this service's fields.
		mLocationManager = ((HasApplicationComponent) LibraryApplication.context).getComponent().locationManager();
		weatherHelper = new WeatherHelper();
		if(ConnectionModeService.isConnectedMode()){
			// For example, 15 minutes gives 15*60*1000 = 900000 ms; the product is computed as an
			// int and then widened to long.
			mMillisecondsAlertDelay = getResources().getInteger(R.integer.minutes_between_query_for_alerts) * 60 * 1000;
			// Created in onCreate on the main thread, so handleMessage runs on the main looper;
			// the network call therefore goes to a separate thread.
			mAlertHandler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					// The coordinates are copied into the thread when it is created, so a later
					// location change does not alter a query already running.
					GetAlertsThread thread = new GetAlertsThread(mLat, mLon);
					thread.start();
				}
			};

			int milliseconds = getResources().getInteger(R.integer.minutes_between_location_updates) * 60 * 1000;
			// For example, 5 km becomes 5000 meters as the minimum distance between updates.
			int meters = getResources().getInteger(R.integer.kilometers_between_location_updates) * 1000;
			mLocationManager.requestLocationUpdates(this, milliseconds, meters);

			double lat = 0;
			double lon = 0;
			// When the setting is true (the default), the last GPS fix is used; otherwise fixed
			// coordinates come from app settings, defaulting to 0.
			if(LibraryApplication.getAppDomainSettingBoolean(USE_CURRENT_LOCATION_SETTING, true))
			{
				Location loc = mLocationManager.getLastKnownLocation("gps", null);
				//Can't count on this being non-null
				if(loc != null)
				{
					lat = loc.getLatitude();
					lon = loc.getLongitude();
				}
			}
			else
			{
				lat = LibraryApplication.getAppDomainSettingDouble(LATITUDE_SETTING, 0);
				lon = LibraryApplication.getAppDomainSettingDouble(LONGITUDE_SETTING, 0);
			}

			// A zero in either coordinate is treated as no location, and the stored values stay
			// unchanged.
			if(lat != 0 && lon != 0)
				updateLocation(lat, lon);

			checkForAlerts();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs for each start request, before the superclass result is returned.
		NotificationChannelHelper.startForegroundWorkaround(this, this);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the same monitor as GetAlertsThread's finally block, so once mDestroyed is set
		// under the lock no new check is queued.
		synchronized (this) {
			mDestroyed = true;
			clearAlerts();
		}
		if(mLocationManager!=null)
			this.mLocationManager.removeUpdates(this);
	}
        
	@Override
	public IBinder onBind(Intent intent) {
		return new AlertBinder();
	}
	
	public class AlertBinder extends Binder {
		/**
		 * Returns the details of the most recent alert found, or the no-alerts string if none has
		 * been found yet.
		 */
		public String getCurrentAlerts() {
			String currentAlerts;
			if(mCurrentAlert != null) {
				currentAlerts = mCurrentAlert.getStringExtra("com.zenvevia.amp.lib.weather.ALERT_DETAILS");
			}
			else {
				currentAlerts = getString(R.string.alerts_calc_main_noalerts);
			}
			return currentAlerts;
		}
	}
	
	public boolean checkAlertAfterDelay(long delay) {
		// Returns false if the message could not be queued, for example while the looper is
		// exiting.
		return mAlertHandler.sendEmptyMessageDelayed(0, delay);
	}

	public void clearAlerts() {
		if(mAlertHandler != null)
			mAlertHandler.removeMessages(0);
	}

	@Override
	public void onLocationChanged(Location location) {
		// A new fix replaces the stored coordinates and restarts the cycle with an immediate
		// check.
		updateLocation(location.getLatitude(), location.getLongitude());
		checkForAlerts();
	}

	@Override
	public void onLocationSourceUnavailable() {
		
	}

	private void updateLocation(double latitude, double longitude) {
		if(latitude != 0 && longitude != 0)
		{
			mLat = Double.toString(latitude);
			mLon = Double.toString(longitude);
		}
	}

	/**
	 * Runs one network query off the main thread and schedules the next query while the service
	 * is not destroyed, including after an IOException.
	 */
	private class GetAlertsThread extends Thread {

		private String mLat, mLon;

		GetAlertsThread(String lat, String lon) {
			this.mLat = lat;
			this.mLon = lon;
		}

		@Override
		public void run() {
			try {
				String url = weatherHelper.buildNdfdUrl(mLat, mLon);
				String ndfdData = HttpClientHelper.callHttpGET(url);
				Intent alert = weatherHelper.findAlert(ndfdData);
				if (alert != null) {
					sendBroadcast(alert);
					// The last alert is kept until a newer one replaces it; queries that find
					// nothing do not clear it.
					mCurrentAlert = alert;
				}
			} catch (IOException ioe) {
				Log.e(TAG, "Error communicating with network", ioe);
			} finally {
				// Running in finally means the next check is scheduled after both success and
				// IOException.
				synchronized (WeatherAlertService.this) {
					if (!mDestroyed)
						checkAlertAfterDelay(mMillisecondsAlertDelay);
				}
			}
		}
	}

	private void checkForAlerts() {
		// Drops any pending delayed check before queuing an immediate one.
		clearAlerts();
		checkAlertAfterDelay(0);
	}
}
