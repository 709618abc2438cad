/*
 * Runs as a foreground Android service that regularly sends the device's latest location to a
 * friend-finder web endpoint for one session. Each start goes through handleCommand, which picks
 * the sessionId, builds the base URL and restarts a repeating Handler timer. On each tick the
 * timer launches an UpdateLocationTask, which sends a GET with the current lastLocation and, if
 * the server reports the session timed out, shows a toast while the app is in the foreground.
 * Location callbacks write lastLocation, which the timer then reads. A "StopService" intent, sent
 * by the notification's stop action, sets a preference flag and stops the service, and onDestroy
 * tears down the notification, task, updates and timer.
 */
package com.zenvevia.amp.lib.ff;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.mobile.push.NotificationChannelHelper;
import com.zenvevia.amp.lib.util.AsyncPreferenceUtil;
import com.zenvevia.amp.lib.util.Utils;

import java.util.Date;

import javax.inject.Inject;

public class FriendFinderService extends Service implements AmpLocationListener  {

	@Inject HostProvider hostProvider;

	private NotificationManager mNM;
	/**
	 * One id for the ongoing notification, used both to post it and to cancel it.
	 */
	private final int SERVICE_ID = 32;

	/**
	 * Key of an app-domain setting that holds the interval in seconds; it is multiplied by 1000
	 * when read.
	 */
	private static final String REPORTING_FREQ_IEP = "FriendFinderReportingFrequency";
	// Default reporting freq to 30 seconds
	private final int DEFAULT_MILLIS_BETWEEN_UPDATES = 30000;

	private String friendFinderService;
	private int sessionId;

	private static String Tag = "FriendFinderService";

	private Handler mHandler;
	/**
	 * Stays 0 until setupUpdateTimer reads it, and any value of 0 or less is replaced by the
	 * default.
	 */
	private int msBetweenUpdates = 0;

	@Inject AmpLocationManager locationManager;

	private Location lastLocation;
	/**
	 * Static, so the last sent location and time can be read through the static getters without
	 * binding to the service.
	 */
	private static Location lastLocationSent;
	private static Date timeLastLocationSent;

	private UpdateLocationTask task;

	public static boolean isRunning = false;

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Runs before handleCommand, so the foreground step also happens on a start that only
		// carries a stop request.
		NotificationChannelHelper.startForegroundWorkaround(this, this);
		super.onStartCommand(intent, flags, startId);
		handleCommand(intent);
		Log.d(Tag, "FFService, onStartCommand");
		// With START_STICKY the system may restart the service with a null intent, which is why
		// handleCommand falls back to the stored sessionId.
		return START_STICKY;
	}


	public void handleCommand(Intent intent)
	{
		Log.d(Tag, "onStart");
		// The timer is restarted even for a stop request; onDestroy then removes its callbacks.
		setupUpdateTimer();

		String prefsFileName = getApplicationContext().getResources().getString(R.string.prefs_file_name);

		String appDomainIdStr = AppDomain.getAppDomainID();
		// An app domain id that is not numeric throws NumberFormatException here, and nothing
		// catches it.
		int appDomainId = Integer.parseInt(appDomainIdStr);

		// The sessionId and query are appended per update. For example, domain 7 gives
		// "<dataServiceUrl>friendfinder.svc/app/7/session/".
		friendFinderService = hostProvider.getDataServiceUrl() +  String.format("friendfinder.svc/app/%1$s/session/", appDomainId);


		if (intent != null)
		{
			// A missing extra yields 0. The value is saved so that a later restart with a null
			// intent reuses it.
			sessionId = intent.getIntExtra("sessionId", 0);
			AsyncPreferenceUtil pref = new AsyncPreferenceUtil(prefsFileName);
			pref.saveValue("sessionId", sessionId);
		}
		else
		{
			SharedPreferences settings = getApplicationContext().getSharedPreferences(prefsFileName, MODE_PRIVATE);
			sessionId = settings.getInt("sessionId", 0);
		}


		// The intent from getReleasePinIntent carries no sessionId, so 0 has already been stored
		// by the time the stop happens.
		if (intent != null && intent.getBooleanExtra("StopService", false) == true)
		{
			SharedPreferences mapData = getSharedPreferences(getResources().getString(R.string.prefs_file_name), MODE_PRIVATE);
			// commit() writes the flag synchronously, before stopSelf runs.
			mapData.edit().putBoolean("releaseFFPin", true).commit();
			stopSelf();
		}
		else
		{
			startLocationUpdates();
		}
	}

	private void setupUpdateTimer()
	{

		// Only the first call creates the handler and reads the interval. Later calls remove the
		// pending runnable so that only one repeating chain exists.
		if (mHandler == null)
		{
			mHandler = new Handler();

			try
			{
				// For example, a setting of "45" becomes 45000 ms, while a non-numeric value
				// leaves 0 and falls back to 30000 ms.
				msBetweenUpdates = Integer.parseInt(LibraryApplication.getAppDomainSetting(REPORTING_FREQ_IEP));
				msBetweenUpdates *= 1000;
			}
			catch (NumberFormatException e) {
				// defaults will be used
			}

			if (msBetweenUpdates <= 0) {
				msBetweenUpdates = DEFAULT_MILLIS_BETWEEN_UPDATES;
			}
		}
		else
		{
			mHandler.removeCallbacks(mSendUpdateTask);
		}

		// post runs the first update at once instead of after one interval.
		mHandler.post(mSendUpdateTask);
		
	}

	
    private Runnable mSendUpdateTask = new Runnable() {
        public void run() {
        	
    		// Asks the previous run to cancel; a cancelled AsyncTask skips onPostExecute.
    		if (task != null)
    		{
    			task.cancel(true);
    		}

    		task = new UpdateLocationTask();
    		task.execute();
			// Reschedules itself, so the chain continues until removeCallbacks is called.
			mHandler.postDelayed(mSendUpdateTask, msBetweenUpdates);
        }
    };
    
    private void startLocationUpdates()
    {
		// Seeds lastLocation with the manager's cached fix. A null result keeps the previous
		// value.
		Location loc = locationManager.getLastLocation(null);
		
		if (loc != null)
		{ 
			lastLocation = loc;
		}

    	locationManager.requestLocationUpdates(this, 3000L,0.0f);
    }

	/**
	 * Replaces the location used by the next update, and starts the timer if handleCommand has not
	 * yet created it.
	 */
	public void onLocationChanged(Location location)
	{
		location.getProvider();

		lastLocation = location;

		if (mHandler == null)
		{
			setupUpdateTimer();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind returns the same LocalBinder.
		return mBinder;
	}

	@Override
	public void onCreate() {
		// The component injection that follows fills hostProvider and locationManager, which
		// handleCommand and onDestroy rely on.
		super.onCreate();

		((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);

		Log.d(Tag, "onCreate");

		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		FriendFinderService.isRunning = true;
		// Display a notification about us starting.  We put an icon in the status bar.
		showNotification();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Log.d(Tag, "onDestroy");

		Log.d(Tag, "canceling notification");
		// Cancel the persistent notification.
		if (mNM == null)
		{
			mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		
		// Uses the same id as showNotification, so the ongoing notification is removed.
		mNM.cancel(SERVICE_ID);

		if (task != null)
		{
			task.cancel(true);
			Log.d(Tag, "task has been cancelled!");
		}
		else
		{
			Log.d(Tag, "task was null, so we didn't have anything to cancel");
		}

		// Updates, the timer and the isRunning reset are cleared only when locationManager was
		// injected.
		if(locationManager != null && this != null)
		{
			Log.d(Tag, "is locationManager null? : " + (locationManager == null) + " or ctx null? : " + !(this != null));
			locationManager.removeUpdates(this);
			mHandler.removeCallbacks(mSendUpdateTask);
			FriendFinderService.isRunning = false;
		}
	}


	/**
	 * Binder that gives clients access to this service.
	 */
	public class LocalBinder extends Binder {
		/**
		 * Package-private, so only callers in this package can reach the instance through the
		 * binder.
		 */
		FriendFinderService getService() {
			return FriendFinderService.this;
		}
	}

	// This is the object that receives interactions from clients.
	private final IBinder mBinder = new LocalBinder();

	// Display a notification.
	private void showNotification() {
		// Channels must exist on API 26 and later before the builder uses the channel id.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannelHelper.createChannels(LibraryApplication.context);
		}
		CharSequence text = getString(R.string.ff_notification_start_message);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelHelper.getChannelID(getApplicationContext()));

		builder.setSmallIcon(R.drawable.ff);

		// The ImageView decodes R.drawable.icon into a Bitmap. The cast requires that resource to
		// be a bitmap drawable.
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.icon);
		BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		builder.setLargeIcon(bitmap);
		builder.setContentTitle(getString(R.string.ff_notification_name));
		builder.setContentText(text);
		builder.setOngoing(true);
		builder.setPriority(NotificationCompat.PRIORITY_MAX);
		// The stop action starts this service with StopService=true, which handleCommand turns
		// into stopSelf.
		builder.addAction(R.drawable.navigation_cancel, getString(R.string.ff_notification_stop_button), getReleasePinIntent());

		Intent notificationIntent = new Intent(this, FriendFinderActivity.class);
		// The extras are copied from FriendFinderFragment's static fields at the moment the
		// notification is built.
		Log.d(Tag, "FF Service Content and ID: " + FriendFinderFragment.savedContent + " " + FriendFinderFragment.savedId);
		notificationIntent.putExtra("Content", FriendFinderFragment.savedContent);
		notificationIntent.putExtra("Id", FriendFinderFragment.savedId);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		builder.setContentIntent(contentIntent);

		// Send the notification; the same id is used later to cancel it.
		mNM.notify(SERVICE_ID, builder.build());
	}

	private PendingIntent getReleasePinIntent()
	{
		Intent intent = new Intent(getApplicationContext(), FriendFinderService.class);
		intent.putExtra("StopService", true);
		// Uses request code 0 and no flags.
		return PendingIntent.getService(this, 0, intent, 0);
	}

	private class UpdateLocationTask extends AsyncTask<Void, Void, String> {

		int  toastDuration = 5000;


		@Override
		protected String doInBackground(Void... compressedAlertData) {
			Log.d(Tag, "Updating Location:" + System.currentTimeMillis());

			// Re-requests location updates on every cycle, from the background thread.
			startLocationUpdates();

			// connected mode means online
			if (lastLocation != null && ConnectionModeService.isConnectedMode())
			{
				// The static fields are set before the request, so they record an attempt even if
				// the HTTP call fails.
				timeLastLocationSent = new Date();
				lastLocationSent = lastLocation;

				// For example, session 12 at 40.5, -3.2 gives base +
				// "12/?latitude=40.5&longitude=-3.2".
				String updateFriendFinderUrl = friendFinderService + sessionId + "/?latitude=" +
				lastLocation.getLatitude() + "&longitude=" + lastLocation.getLongitude();

				HttpAmpService http =  new HttpAmpService(updateFriendFinderUrl);

				FriendSessionTO status = (FriendSessionTO) http.getJsonForGet(FriendSessionTO.class);

				// Only a timed-out session returns text: the "friendfinderexpirationtext" setting,
				// or the resource message as its fallback.
				if (status != null && status.getSessionTimedOut())
				{

					String sessionTimeoutMessage = getResources().getString(R.string.ff_expiration_message);

					return LibraryApplication.getAppDomainSetting("friendfinderexpirationtext", sessionTimeoutMessage);
				}
			}
			else
			{
				// Also reached when not in connected mode, even if a location exists.
				Log.e(Tag, "Could not update friend location. New location is null");
			}

			return null;
		}
		
		@Override
		protected void onPostExecute(String sessionTimeoutMessage) {
			super.onPostExecute(sessionTimeoutMessage);

			// A null result, meaning no timeout, shows nothing, and neither does an app in the
			// background.
			if (sessionTimeoutMessage != null && Utils.foreground(LibraryApplication.context))
			{
				showToastMessage(sessionTimeoutMessage);
			}
		}

		public void showToastMessage(String sessionTimeoutMessage){
			final Toast mToastToShow = Toast.makeText(FriendFinderService.this, sessionTimeoutMessage, Toast.LENGTH_LONG);

			// Keep re-showing the Toast for toastDuration (5 seconds)
			CountDownTimer toastCountDown;
			// A 5000 ms countdown with 1000 ms ticks re-shows the toast about every second, then
			// cancels it when it finishes.
			toastCountDown = new CountDownTimer(toastDuration, 1000)
			{
				public void onTick(long millisUntilFinished) {mToastToShow.show();}
				public void onFinish() {mToastToShow.cancel();}
			};
			mToastToShow.show();
			toastCountDown.start();
		}
	}

	@Override
	public void onLocationSourceUnavailable(){}


	/**
	 * Returns icon_notification on Lollipop and later. Otherwise workID stays 0 and the ret==0
	 * check falls back to icon.
	 */
	public int getNotificationIconResourceId()
	{
		int ret = 0;
		int workID = 0;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			workID = R.drawable.icon_notification;
		}
		ret = workID;

		if(ret == 0){
			ret = R.drawable.icon;
		}

		Log.d(Tag, "notificationImageResourceId=" + ret);

		return ret;
	}

	/**
	 * Null until the first update is sent in connected mode.
	 */
	public static Location getLastLocationSent() {
		return lastLocationSent;
	}

	public static Date getTimeLastLocationSent() {
		return timeLastLocationSent;
	}
}
