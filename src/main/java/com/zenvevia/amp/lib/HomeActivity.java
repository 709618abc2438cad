/*
 * Serves as the app's home screen: on creation it injects its services, tints the title bar from
 * app domain settings, opens a pending launch item and starts beacons. When the app leaves the
 * foreground, onStop records that and pauses services. On the next onResume in connected mode, the
 * sync-interval check may start a LoadingTask that calls the web services off the main thread, and
 * then services resume. onResume also restarts the friend finder service from a saved session. A
 * launch-counting rating prompt leads to a store page or a feedback email, and
 * backgroundSyncComplete ends a sync by loading or migrating data and re-reading settings.
 */
package com.zenvevia.amp.lib;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.ff.FriendFinderFragment;
import com.zenvevia.amp.lib.ff.FriendFinderService;
import com.zenvevia.amp.lib.sync.LoadingDelegate;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.madx.updatechecker.lib.UpdateRunnable;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements LoadingDelegate, but most of its callbacks do nothing here; backgroundSyncComplete is
 * the only one with work.
 */
public class HomeActivity extends AbstractHomeActivity implements PostLaunchTask.PostLaunchCompletedListener, HasActivityComponent, LoadingDelegate {

	/**
	 * Preference file and keys for the rating prompt: the launch count, whether the first prompt
	 * was shown, and whether the user chose to rate, which stops all later prompts.
	 */
	private String INTELLIGENT_RATING_PREFERENCES = "IntelligentRatingPrompt";
	private String NUMBER_LAUNCHES_PREF = "NUMBER_LAUNCHES";
	private String RATING_INITIAL_SHOW_PREF = "RATING_INITIAL_SHOW";
	private String PROMPT_NOTSHOW_PREF = "PROMPT_NOTSHOW_PREF";

	private static final int DEFAULT_TIME_BETWEEN_BEACON_EVENTS_IN_SECONDS = 30;
	private int rootId;

	private static String TAG = "BCN-HomeActivity";
	/**
	 * Request code compared in onActivityResult.
	 */
	static int REQUEST_ENABLE_BT = 4325;

	/**
	 * Preference file and key that startBackgroundSyncOnResume sets to true when the app goes to
	 * the background.
	 */
	public static String APP_BACKGROUND_PREFERENCES = "APP_BACKGROUND_PREFERENCES";
	public static String IS_APP_BACKGROUND_PREF = "IS_APP_BACKGROUND_PREF";
	/**
	 * Static, so it is shared across instances. onStop sets it false when the app leaves the
	 * foreground, and onResume checks it and sets it true again once the sync check has run.
	 */
	public static boolean checkForonPause = true;

	/**
	 * Set by HomeActivity_MembersInjector through component.inject in onCreate, and null before
	 * that call.
	 */
	@Inject protected NavigationManager navManager;
	@Inject ServiceManager serviceManager;
	@Inject public LoadingService loadingService;

	private SharedPreferences appBackgroundedPrefs;

	protected ActivityComponent component;
	/**
	 * Keys read from app domain settings; the two rating intervals fall back to 5 and 10 launches.
	 */
	private static final String TITLEBAR_BACKGROUND_COLOR_ADS = "TitleBarBackgroundColor";
	public static final String TITLEBAR_FONT_COLOR_ADS = "TitleBarFontColor";
	private static final String INTELLIGENT_RATING_INITIAL_PROMPT_LAUNCH_INTERVAL_ADS  = "IntelligentRatingInitialPromptLaunchInterval";
	private static final String INTELLIGENT_RATING_REPEAT_LAUNCH_INTERVAL_ADS  = "IntelligentRatingRepeatLaunchInterval";
	private static final String INTELLIGENT_RATING_PROMPT_FEEDBACK_ADDRESS_ADS  = "IntelligentRatingPromptFeedbackAddress";
	private static final int INTELLIGENT_RATING_INITIAL_PROMPT_LAUNCH_INTERVAL_DEFAULT = 5;
	private static final int INTELLIGENT_RATING_REPEAT_LAUNCH_INTERVAL_DEFAULT = 10;

	private SharedPreferences intelligentRatingPromptPrefs;

	InitializeBeacons initializeBeacons;

	private Date lastTimeStamp = new Date();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so the injected managers and services are set by
		// the time the superclass setup runs.
		component = ((HasApplicationComponent) LibraryApplication.context)
				.provideActivityComponent( this );
		component.inject(this);

		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate() called");

		LibraryApplication app =  (LibraryApplication) LibraryApplication.context;
		initializeBeacons = app.getInitializeBeaconsClass();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// rootId becomes -1 when the extras lack "Id", and stays 0 when the intent has no
			// extras at all.
			rootId = extras.getInt("Id", -1);
		}

		String titleBarBackgroundColor = LibraryApplication.getAppDomainSetting(TITLEBAR_BACKGROUND_COLOR_ADS);
		// The action bar and title colors change only when the setting is present and not blank;
		// otherwise the theme's colors stay.
		if( getSupportActionBar() != null && titleBarBackgroundColor != null && titleBarBackgroundColor.trim().length() > 0 ) {
			int bgColor = ColorService.getColorInt(titleBarBackgroundColor);
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(bgColor));
		}

		String titleBarFontColor = LibraryApplication.getAppDomainSetting(TITLEBAR_FONT_COLOR_ADS);
		if( titleBarFontColor != null && titleBarFontColor.trim().length() > 0 ) {
            Toolbar actionBarToolbar = (Toolbar) findViewById(R.id.action_bar);
            if (actionBarToolbar != null) {
                int textColor = ColorService.getColorInt(titleBarFontColor);
                actionBarToolbar.setTitleTextColor(textColor);
            }
		}

		appBackgroundedPrefs = getSharedPreferences(HomeActivity.APP_BACKGROUND_PREFERENCES, Context.MODE_PRIVATE);
		intelligentRatingPromptPrefs = this.getSharedPreferences(INTELLIGENT_RATING_PREFERENCES, Context.MODE_PRIVATE);

		LoadingActivity.gpsBehaviorParams mLaunchItem = LoadingActivity.getLaunchItem();
		// The item is handled only when it is flagged to show and came from subscribe.
		// setLaunchItem(false) is called before navigation, and no screen opens when navManager
		// has no intent for the id.
		if (mLaunchItem != null && mLaunchItem.showItem && mLaunchItem.fromSubscribe) {

			LoadingActivity.setLaunchItem(false);

			Intent intent = navManager.getIntentForItemId(mLaunchItem.gpsBehaviorItemId);

			if (intent != null) {
				startActivity(intent);
			}
		}

		initializeBeacons.init(this);

		
		// The update check runs only when this app domain setting is on, and it defaults to off.
		if(LibraryApplication.getAppDomainSettingBoolean("AndroidAppVersionCheckEnabled", false)) {
			new UpdateRunnable(this, new Handler()).start();
		}		
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause() called" + "backgroundSyncComplete isApplicationBroughtToBackground()=" + isApplicationBroughtToBackground() +"--checkForonPause=" + checkForonPause);

		// Beacon work pauses on every pause of this screen, even while the app stays in the
		// foreground, and resumes in onResume.
		initializeBeacons.onPauseActions();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Checked once this screen is hidden: another of this app's own screens on top keeps the
		// app in the foreground, Home or another app does not, and then services pause.
		if (isApplicationBroughtToBackground()) {

			// Marks the app as backgrounded so that the next onResume runs the sync check, and
			// pauses services.
			startBackgroundSyncOnResume();
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.d(TAG, "onResume() called rootId=" + rootId);

		initializeBeacons.onResumeActions();

		Log.d(TAG, "onResume() backgroundSyncComplete rootId=" + rootId + "--checkForonPause=" + checkForonPause);
		// Runs only after onStop saw the app go to the background, and only in connected mode. In
		// offline mode the flag stays false, so the check repeats on every resume until the app is
		// connected.
		if (!checkForonPause && ConnectionModeService.isConnectedMode()) {
			// Passes alreadyLaunched as false, together with the launching intent, to
			// Utils.syncSettingIntervals.
			useSyncSettingsAndUpdate(false);
			checkForonPause = true;

			serviceManager.resumeServices(this);
		}

		// Check for the FFPin and if valid restart service if service not currently running
		SharedPreferences settings = getSharedPreferences(getResources().getString(R.string.prefs_file_name), Context.MODE_PRIVATE);
		// A positive FriendFinderPin with releaseFFPin false restarts the service when it is not
		// running. For example, pin 42 starts it with sessionId 42, while a pin of 0 or a set
		// release flag skips it.
		boolean releasePin = settings.getBoolean("releaseFFPin", false);
		int sessionId = settings.getInt("FriendFinderPin", 0);

		boolean friendFinderService = FriendFinderFragment.checkForActiveService();
		Log.d(TAG, "FF friendFinderService=" + friendFinderService + "---releasePin=" + releasePin + "--sessionId=" + sessionId);
		if (sessionId > 0 && !releasePin && !friendFinderService) {
			// Any result other than PERMISSION_DENIED counts as granted.
			// ContextCompat.startForegroundService uses startForegroundService on Android 8 and
			// up, and there the service must call startForeground soon after.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED) {
				Intent friendFinderIntent = new Intent(this, FriendFinderService.class);
				friendFinderIntent.putExtra("sessionId", sessionId);
				ContextCompat.startForegroundService(this, friendFinderIntent);
			}
		}
	}

	/**
	 * Writes the background flag with commit, which blocks until it is saved. It then clears
	 * checkForonPause so the next onResume runs the sync check, and pauses services last.
	 */
	protected void startBackgroundSyncOnResume(){

		SharedPreferences.Editor editor= appBackgroundedPrefs.edit();
		editor.putBoolean(IS_APP_BACKGROUND_PREF, true);
		editor.commit();
		checkForonPause = false;

		serviceManager.pauseServices(this);

	}

	/**
	 * Resets the loading service before each launch, then runs a LoadingTask without forced sync
	 * on a background thread.
	 */
	private void resetServiceAndLaunchThread() {

		loadingService.reset();

		LoadingTask loadingTask = new LoadingTask(false);
		loadingTask.execute();

	}

	/**
	 * Maps the action code from Utils.syncSettingIntervals to work. Code 1 reloads, and 2 clears
	 * the offline sync-interval flag and then reloads. Codes 3 and 5 call finishedLoading, which
	 * is empty in this class. Code 4 reloads and, having no break, also runs case 5. Any other
	 * code does nothing.
	 */
	private void useSyncSettingsAndUpdate(boolean alreadyLaunched) {

		int action = com.zenvevia.amp.lib.util.Utils.syncSettingIntervals(this.getIntent(), alreadyLaunched);

		Log.d(TAG, "-backgroundSyncComplete useSyncSettingsAndUpdate called action=" + action + "--isOfflineCheckForSyncInterval=" + LoadingActivity.isOfflineCheckForSyncInterval);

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
			case 5:
				finishedLoading();
				break;
		}
	}

	/**
	 * Scans every running service the ActivityManager reports for one whose class name equals
	 * BackgroundSyncService, and returns false when none matches. It uses the application context,
	 * so no activity is needed.
	 */
	public static boolean checkForActiveService() {
		ActivityManager manager = (ActivityManager) LibraryApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningServiceInfo rsi : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (rsi.service.getClassName().equals(BackgroundSyncService.class.getName())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns true when the app is judged to have left the foreground.
	 */
	protected boolean isApplicationBroughtToBackground() {

		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks only at the single topmost task. Current Android lists only this app's own tasks,
		// so when no other package is seen on top, Utils.foreground tells by this process's
		// importance, which stays foreground while one of the app's screens is on top.
		List< ActivityManager.RunningTaskInfo > tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			Log.d(TAG, "getName=" + topActivity.getPackageName() + "--getPackageName()=" + this.getPackageName());
			// The system Settings package on top counts as foreground, so services are not paused
			// while it is open. The test uses contains, so any package name holding that text
			// matches.
			if (topActivity.getPackageName().contains("com.android.settings")) {
				return false;
			}

			// Any other package on top means the app is in the background.
			if (!topActivity.getPackageName().equals(this.getPackageName())) {
				return true;
			}
		}
		return !com.zenvevia.amp.lib.util.Utils.foreground(this);
	}

	@Override
	public void onPostLaunchCompleted() {
		Log.d(TAG + "-onPostLaunchCompleted():", "Entered");
	}

	/**
	 * Runs the full beacon setup; onActivityResult calls it on any RESULT_OK.
	 */
	public void initBeacons() {
		initializeBeacons.setup();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d(TAG + "-onActivityResult():","requestCode="+requestCode + " resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == REQUEST_ENABLE_BT) {
			// TODO: handle result for BT
		}

		// A RESULT_OK from any request, not only the Bluetooth one, triggers beacon setup.
		if (resultCode == Activity.RESULT_OK) {
			initBeacons();
		}

	}

	@Override
	public void onSponsorsLoaded() {
	}



	/**
	 * Runs one launchWebServices call off the main thread and reports a failure back on the main
	 * thread.
	 */
	private class LoadingTask extends AsyncTask<Void, Void, Boolean> {

		Handler uiHandler;

		boolean forceSync;

		LoadingTask(boolean forceSync) {
			this.forceSync = forceSync;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created in onPreExecute, which runs on the main thread, so this handler posts to the
			// main thread.
			uiHandler = new Handler();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// try and launch application
			boolean success = loadingService.launchWebServices(HomeActivity.this, uiHandler, forceSync);
			// LastSync is stored as epoch milliseconds after every attempt, whether or not it
			// succeeded.
			SharedPreferences settings = HomeActivity.this.getSharedPreferences("LaunchPrefs",Activity.MODE_PRIVATE);

			SharedPreferences.Editor editor = settings.edit();
			editor.putLong("LastSync",System.currentTimeMillis());
			editor.commit();
			return success;
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			// Only failure is handled here; on success the task does nothing more.
			if (!result) {
				Log.d(TAG, "Error launching app");
				finishedLoading();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Stores both values with commit, so the next read sees them.
	 */
	private void setIntelligentRatingPromptPrefs( int numberOfLaunches, boolean ratingInitialShow) {
		Editor editor= this.intelligentRatingPromptPrefs.edit();
		editor.putInt(NUMBER_LAUNCHES_PREF, numberOfLaunches);
		editor.putBoolean(RATING_INITIAL_SHOW_PREF, ratingInitialShow);
		editor.commit();
	}

	private void setIntelligentRatingPromptNotShowAgainPrefs() {
		Editor editor= this.intelligentRatingPromptPrefs.edit();
		editor.putBoolean(PROMPT_NOTSHOW_PREF, true);
		editor.commit();
	}

	/**
	 * Counts launches and decides whether to show the rating dialog. The stored count starts at
	 * -1, so the first call makes it 0. With the default initial interval of 5, the dialog appears
	 * when the count reaches 5, on the sixth call. Showing it resets the count to -1 and marks the
	 * first prompt as shown. From then on the repeat interval applies: with 10, the next dialog
	 * comes eleven calls later. Once PROMPT_NOTSHOW_PREF is set, no prompt shows, though the count
	 * still rises.
	 */
	public void showIntelligentRatingPrompt() {

		int intelligentRatingInitialPromptLaunchInterval = LibraryApplication.getAppDomainSettingInt(INTELLIGENT_RATING_INITIAL_PROMPT_LAUNCH_INTERVAL_ADS, INTELLIGENT_RATING_INITIAL_PROMPT_LAUNCH_INTERVAL_DEFAULT);
		int intelligentRatingRepeatLaunchInterval = LibraryApplication.getAppDomainSettingInt(INTELLIGENT_RATING_REPEAT_LAUNCH_INTERVAL_ADS, INTELLIGENT_RATING_REPEAT_LAUNCH_INTERVAL_DEFAULT);

		int numberOfLaunches = intelligentRatingPromptPrefs.getInt(NUMBER_LAUNCHES_PREF, -1);

		boolean ratingInitialShow = intelligentRatingPromptPrefs.getBoolean(RATING_INITIAL_SHOW_PREF, false);
		boolean notShowPromptAgain = intelligentRatingPromptPrefs.getBoolean(PROMPT_NOTSHOW_PREF, false);

		// The increment is saved before the checks, so the launch counts even when no dialog
		// shows.
		numberOfLaunches++;
		setIntelligentRatingPromptPrefs(numberOfLaunches, ratingInitialShow);

		Log.d(TAG, "intelligentRatingInitialPromptLaunchInterval=" + intelligentRatingInitialPromptLaunchInterval);
		Log.d(TAG, "intelligentRatingRepeatLaunchInterval=" + intelligentRatingRepeatLaunchInterval);
		Log.d(TAG, "notShowPromptAgain=" + notShowPromptAgain);
		Log.d(TAG, "numberOfLaunches=" + numberOfLaunches);

		if (!notShowPromptAgain) {
			if (!ratingInitialShow ) {
				// The match is exact, so a count that is already above the interval does not
				// trigger the dialog.
				if (numberOfLaunches == intelligentRatingInitialPromptLaunchInterval) {
					setIntelligentRatingPromptPrefs(-1, true);
					showIntelligentRatingDialog();
				}

			} else if (ratingInitialShow)
			if (numberOfLaunches == intelligentRatingRepeatLaunchInterval) {
				setIntelligentRatingPromptPrefs(-1, true);
				showIntelligentRatingDialog();
			}
		}
	}

	/**
	 * Asks whether the app works well: Yes leads to the rating confirmation and No to the feedback
	 * confirmation. The dialog cannot be cancelled, so the user must pick a button.
	 */
	private void showIntelligentRatingDialog() {

		String appName =  getResources().getString(R.string.app_name);
		String title =  "Thanks for using " + appName;
		String message = "Is the app working well for you?";

		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setTitle( title );
		builder.setMessage( message );
		builder.setCancelable(false);
		builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick( DialogInterface dialog, int which )
			{
				dialog.dismiss();
				showIntelligentRatingConfirmDialog( false );
			}
		} );
		builder.setPositiveButton( R.string.yes, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick( DialogInterface dialog, int which )
			{
				dialog.dismiss();
				showIntelligentRatingConfirmDialog( true );
			}
		} );

		// Skips the dialog while the activity is finishing, since its window can no longer show
		// one.
		if(!isFinishing()) {
			builder.show();
		}
	}

	/**
	 * In this second step, OK with launchMarket true marks the prompt never to show again and
	 * opens the store. OK with launchMarket false opens the feedback email and keeps future
	 * prompts. Cancel only dismisses the dialog.
	 */
	private void showIntelligentRatingConfirmDialog( boolean launchMarket)
	{

		String message = "";
		if (launchMarket) {
			message = "Please rate the app now";
		} else {
			message = "Please send us your feedback";
		}

		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setMessage( message );
		builder.setCancelable(false);
		builder.setNegativeButton( R.string.cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick( DialogInterface dialog, int which )
			{
				dialog.dismiss();
			}
		} );
		builder.setPositiveButton( R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick( DialogInterface dialog, int which )
			{
				dialog.dismiss();
				if (launchMarket) {
					setIntelligentRatingPromptNotShowAgainPrefs();
					launchMarket();
				} else {
					launchEmail();

				}
			}
		} );

		builder.show();

	}


	/**
	 * Opens the store page for this package. When no app handles the market scheme, a toast
	 * appears instead of an exception.
	 */
	private void launchMarket() {
		Uri uri = Uri.parse( "market://details?id=" + getPackageName() );
		Intent myAppLinkToMarket = new Intent( Intent.ACTION_VIEW, uri );
		try {
			startActivity( myAppLinkToMarket );
		} catch (ActivityNotFoundException e) {
			Toast.makeText( this, " unable to find market app", Toast.LENGTH_LONG ).show();
		}
	}

	/**
	 * Builds a plain-text feedback email. Ten blank lines leave room for the user's text above a
	 * block with the device, OS release, app version and app name.
	 */
	private void launchEmail() {
		String release = Build.VERSION.RELEASE;
		String mVersion = LibraryApplication.getAppVersionName();
		// Keeps only the text before the first space of the version name; for example, "2.3 build
		// 45" gives "2.3".
		String[] parts = mVersion.split(" ");
		String appName =  getResources().getString(R.string.app_name);
		String subject = getResources().getString(R.string.intelligent_rating_prompt_feddback_on_text) + " " + appName;
		String adding10EmptyLines = "\n\n\n\n\n\n\n\n\n\n";
		String addDashLines = "---------------------------";
		String message = adding10EmptyLines + addDashLines + "\nDevice: " + Build.MANUFACTURER + " " +Build.MODEL  + "\nOS Version: " + release + "\nApp Version: " + parts[0] + "\nApp: " + appName;
		// The recipient comes from app domain settings, with a built-in default.
		String intelligentRatingPromptFeedbackAddress = LibraryApplication.getAppDomainSetting(INTELLIGENT_RATING_PROMPT_FEEDBACK_ADDRESS_ADS, "feedback@support.example");


		Intent i = new Intent(Intent.ACTION_SEND);

		i.setType("text/plain");
		// setType replaces the earlier type, so the intent carries only the email item type.
		i.setType("vnd.android.cursor.item/email");
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		i.putExtra(Intent.EXTRA_TEXT, message);
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{intelligentRatingPromptFeedbackAddress});

		// A chooser with no title lets the user pick the mail app each time.
		Intent mailer = Intent.createChooser(i,null);
		startActivity(mailer);
	}

	 /**
	  * Shows an alert with one OK button on the given activity. It cannot be cancelled, and this
	  * activity's own state is not used.
	  */
	 public void showAlert(Activity activity, String title, String message)
	    {
		 
			AlertDialog.Builder builder = new AlertDialog.Builder( activity );
			builder.setTitle( title );
			builder.setMessage( message );
			builder.setPositiveButton( android.R.string.ok, null );
			builder.setCancelable( false );
			builder.show();
	    }

	@Override
	public ActivityComponent getComponent() {
		return component;
	}

	@Override
	public boolean hadError() {
		return false;
	}

	protected void contentSyncFailed() {
		
	}
	
	@Override
	public void updateWebservice(int progress, int max) {
		// not used in HomeActivity 
		
	}

	@Override
	public void finishedLoading() {
		
	}

	@Override
	public void handleError() {
		// not used in HomeActivity 
		
	}
	
	/**
	 * Finishes a background sync based on the stored ContentSyncFail flag. A failure goes to
	 * contentSyncFailed, offline mode loads the local database, and connected mode migrates data.
	 * App domain settings are re-read in every case.
	 */
	@Override
	public void backgroundSyncComplete() {

		SharedPreferences settings = HomeActivity.this.getSharedPreferences("LaunchPrefs", Activity.MODE_PRIVATE);
		boolean contentSyncFail = settings.getBoolean("ContentSyncFail", false);

		Log.d(TAG, "-backgroundSyncComplete getJsonForGetNew LoadingTask called contentSyncFail=" + contentSyncFail);
		if (contentSyncFail) {
			contentSyncFailed();
		} else if (ConnectionModeService.getCurrentMode() == ConnectionModeService.MODE_OFFLINE ) {
			loadingService.loadDatabase();
		} else if (ConnectionModeService.isConnectedMode()) {
			Log.d(TAG + "-backgroundSyncComplete():", "migrateData() called");
			boolean migrateDataStatus = loadingService.migrateData();
			if(migrateDataStatus) Log.d(TAG + "-backgroundSyncComplete():", "migrateData() success");
		}

		LibraryApplication.populateAppDomainSettings();
	}

	@Override
	protected void refreshView() {

		Log.d(TAG, "refreshView called");

	}

}
