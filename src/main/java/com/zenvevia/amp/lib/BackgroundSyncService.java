/*
 * A started service that runs a content sync in the background, but only in connected mode.
 * onStartCommand reads an "action" code and an "includeEvents" flag from the intent, then doLaunch
 * may check how long it has been since the last launch and passes the action to
 * useSyncSettingsAndUpdate, which either resets the LoadingService and runs a LoadingTask or stops
 * the service. The LoadingTask calls launchWebServices off the main thread with this service as
 * its LoadingDelegate, so results come back through finishedLoading and backgroundSyncComplete.
 * Launch and sync times and the content-sync failure flag are shared through the "LaunchPrefs"
 * preferences.
 */
package com.zenvevia.amp.lib;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.mobile.push.NotificationChannelHelper;
import com.zenvevia.amp.lib.sync.LoadingDelegate;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.lib.sync.SubmitStartupValues;

import java.util.Date;

public class BackgroundSyncService extends Service implements LoadingDelegate {
	public SubmitStartupValues submitValues;

	private static final String TAG = BackgroundSyncService.class.getName();
	public LoadingService loadingService;
	/**
	 * Holds the task started by launchLoadingThread; each sync creates a new one.
	 */
	private LoadingTask loadingTask;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.d(TAG, "onCreate() called");
	}

	/**
	 * Set on every start command and read later by LoadingTask on its background thread.
	 */
	private boolean includeEvents;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called first on every start, even when the intent is null.
		NotificationChannelHelper.startForegroundWorkaround(this, this);

		// The system restarts a sticky service with a null intent, so in that case no sync runs
		// and the service stays up.
		if (intent != null) {
			// The default 0 matches no case in useSyncSettingsAndUpdate, so nothing runs and the
			// service is not stopped.
			int action = intent.getIntExtra("action", 0);
			includeEvents = intent.getBooleanExtra("includeEvents", true);
			Log.d(TAG, "onStartCommand() called action=" + action);
			// A fresh LoadingService replaces any earlier one; the task and the delegate callbacks
			// all use this field.
			loadingService = new LoadingService();
			// Syncing happens only in connected mode; in any other mode the service stops
			// itself at once.
			if (ConnectionModeService.isConnectedMode()) {
				doLaunch(action);
			} else {
				stopSelf();
			}
		}
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		stopSelf();
	}

	private void doLaunch(int action) {
		boolean launchMessageHandled = false;
		// With the flag off, launchMessageHandled stays false and handleLaunchMessage never
		// touches LastLaunch.
		if (getResources().getBoolean(R.bool.show_time_since_last_launch_message)) {
			launchMessageHandled = handleLaunchMessage();
		}

		useSyncSettingsAndUpdate(action, launchMessageHandled);
	}

	private void useSyncSettingsAndUpdate(int action, boolean launchMessageHandled) {

		Log.d(TAG, "-" + "backgroundSyncComplete" + " useSyncSettingsAndUpdate called action=" + action + "--isOfflineCheckForSyncInterval=" + LoadingActivity.isOfflineCheckForSyncInterval);
		// Actions 1, 2 and 4 start a sync, with 2 also clearing the offline interval flag first; 3
		// and 5 stop the service through finishedLoading; any other value does nothing.
		switch (action) {
			case 1:
				resetServiceAndLaunchThread();
				break;
			case 2:
				LoadingActivity.isOfflineCheckForSyncInterval = false;
				resetServiceAndLaunchThread();
				break;
			case 3:
				finishedLoading();
				break;
			case 4:
				resetServiceAndLaunchThread();
				break;
			case 5:
				finishedLoading();
				break;

			default:
				break;
		}
	}

	private void resetServiceAndLaunchThread() {
		// reset is called before every new task, so each sync starts from this service's fresh
		// state.
		loadingService.reset();
		launchLoadingThread();
	}

	private void launchLoadingThread() {
		// Syncs started here never force a sync.
		loadingTask = new LoadingTask(false);
		loadingTask.execute();
	}

	private class LoadingTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Created in onPreExecute, which runs on the thread that called execute (the main thread
		 * here), so the Handler posts to that thread.
		 */
		Handler uiHandler;
		boolean forceSync;

		LoadingTask(boolean forceSync) {
			this.forceSync = forceSync;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			uiHandler = new Handler();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean result = loadingService.launchWebServices(BackgroundSyncService.this, uiHandler, forceSync, includeEvents);

			//record the sync time in shared preferences
			SharedPreferences settings = getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong("LastSync", System.currentTimeMillis());
			editor.commit();

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.d(TAG, "-" + "backgroundSyncComplete" + " LoadingTask called result=" + result);

			// Only a failed launch stops the service here; on success it waits for LoadingService
			// to call a delegate method.
			if(!result) {
				Log.d(TAG, "Error launching app");
				finishedLoading();
			}

			super.onPostExecute(result);
		}

	}

	private boolean handleLaunchMessage() {
		boolean launchMessageHandled = false;

		SharedPreferences settings = getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
		// 0 means no launch time has been stored; in that case nothing below runs and nothing is
		// written.
		long lastAppLaunch = settings.getLong("LastLaunch", 0);
		Log.d(TAG, "last launch:" + lastAppLaunch);

		long time = (new Date()).getTime();
		Log.d(TAG, "now:" + time);

		if (lastAppLaunch != 0) {
			// Whole days, truncated: 36 hours is 129,600,000 ms, divided by 86,400,000 gives 1.
			long daysSinceLastLaunch = (time - lastAppLaunch) / (1000 * 60 * 60 * 24);
			Log.d(TAG, "days since last launch:" + daysSinceLastLaunch);

			// If the configured number of days has passed since the last launch
			if (daysSinceLastLaunch >= getResources().getInteger(R.integer.max_num_days_since_last_launch)) {
				// A service has no window to show the local mode alert in; the loading screen
				// offers that choice, so this start goes on without it.
				launchMessageHandled = true;
			}

			// The launch time is left unchanged when the days have passed, so the loading screen
			// keeps offering the choice until the user picks Download.
			if (!launchMessageHandled) {
				setLastLaunch(time);
			}
		}

		return launchMessageHandled;
	}

	private void setLastLaunch(long time) {
		SharedPreferences settings = getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("LastLaunch", time);
		editor.commit();
	}

	/**
	 * Local Mode only closes the dialog; Download stores now as the last launch and starts a sync.
	 */
	private void showLocalModeAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(R.string.time_since_last_launch_title);
		alertDialog.setMessage(R.string.time_since_last_launch_message);
		alertDialog.setNegativeButton("Local Mode", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.setPositiveButton("Download", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				setLastLaunch((new Date()).getTime());
				launchLoadingThread();
			}
		});
		alertDialog.show();
	}

	// LoadingDelegate methods
	@Override
	public boolean hadError() {
		// This delegate never reports an error.
		return false;
	}

	@Override
	public void updateWebservice(int currentWebservice, int totalWebservices) {

	}

	@Override
	public void finishedLoading() {
		// Stopping the service ends the sync started by this start command.
		Log.d(TAG, "finishedLoading() called");
		stopSelf();
	}

	@Override
	public void handleError() {

	}

	@Override
	public void backgroundSyncComplete() {
		Log.d(TAG, "backgroundSyncComplete() called");
		SharedPreferences settings = getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
		// The failure flag defaults to false when it has never been written.
		boolean contentSyncFailure = settings.getBoolean("ContentSyncFail", false);
		Log.d(TAG, "-" + "backgroundSyncComplete" + " getJsonForGetNew LoadingTask called contentSyncFail=" + contentSyncFailure);
		if (contentSyncFailure) {
			contentSyncFailed();

		} else {

			// Offline mode always reloads the database; connected mode tries to migrate first and falls back to
			// a reload when migration fails.
			if (ConnectionModeService.getCurrentMode() == ConnectionModeService.MODE_OFFLINE) {
				loadingService.loadDatabase();
			}
			else if (ConnectionModeService.isConnectedMode()) {
				boolean migrated = loadingService.migrateData();

				//If migration was not successful, load the database instead.
				if(!migrated) {
					loadingService.loadDatabase();
				}
			}

			// Runs after the database step and before the broadcast, so listeners of the broadcast
			// follow the refreshed settings.
			LibraryApplication.populateAppDomainSettings();

			Intent iHomeAction = new Intent();
			iHomeAction.setAction("com.zenvevia.amp.BackgroundSyncComplete");
			LibraryApplication.context.sendBroadcast(iHomeAction);
		}
		// Reached on both the failure and the success branch.
		stopSelf();
	}

	protected void contentSyncFailed() {
		Log.d(TAG, "showMainActivity called contentSyncFailed");

		// The application context must be a LibraryApplication, or this cast throws.
		LibraryApplication ampApplication = (LibraryApplication) LibraryApplication.context;
		Intent intent = new Intent(this, ampApplication.getNewActivitySubClass());
		// A service has no task of its own, so NEW_TASK is required to start an activity from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("clearKeys", true);
		startActivity(intent);
	}
}
