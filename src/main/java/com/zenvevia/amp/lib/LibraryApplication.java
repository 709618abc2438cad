/*
 * Acts as the app's Application object. On creation it builds the dependency component, injects
 * itself, and publishes the navigation manager and version as statics. It then loads or fetches
 * the advertising ID. Pinpoint session tracking starts only after a background connectivity check
 * succeeds. Other code reads app-wide settings through static getters, which lazily load a
 * lowercase-keyed map from the main database. Callers also ask this class which home intent and
 * which activity classes to use. The settings loader casts the static context back to this class,
 * so onCreate must have run before any setting is read.
 */
package com.zenvevia.amp.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.connect.ConnectivityService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.di.AmpModule;
import com.zenvevia.amp.lib.di.ApplicationComponent;
import com.zenvevia.amp.lib.di.DaggerActivityComponent;
import com.zenvevia.amp.lib.di.DaggerApplicationComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.messaging.AWSPinPointCustomAttributes;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.mobile.util.AbstractApplicationLifeCycleHelper;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.schedule.DayEventActivity;
import com.zenvevia.amp.lib.schedule.MyScheduleActivity;
import com.zenvevia.amp.lib.schedule.ScheduleActivity;
import com.zenvevia.amp.lib.subscriptions.HandleTags;
import com.zenvevia.amp.lib.uielements.NewActivity;
import com.zenvevia.amp.lib.util.AndroidAdvertisingIDUtil;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LibraryApplication extends Application implements HasApplicationComponent {
	
	private static final String TAG = "AMPApplication";
	
	/**
	 * These stay 0 until setScreenInfo is called with an activity.
	 */
	private static int screenWidth, screenHeight;
	private static float screenDensity;
	/**
	 * Null means the settings are not loaded yet; every settings getter triggers the database load
	 * on its first use.
	 */
	@SuppressWarnings("FieldCanBeLocal")
    private static Map<String, String> appDomainSettings;
	/**
	 * Assigned in onCreate; populateAppDomainSettings and getHomeActivity both dereference it.
	 */
	public static Context context;
	/**
	 * Keeps its default of 0 (versionName null) when the package lookup in onCreate fails.
	 */
	public static int version;
	public static String versionName;
	public static Boolean IS_FIRST_LAUNCH = false;
	public static Boolean IS_TOPIC_APP = false;
	/**
	 * Read from preferences or filled later by the asynchronous callback, so it can be null
	 * shortly after launch.
	 */
	public static String googleAdvertisingId;
	public static String SOUND_CLOUD_CLIENT_ID;
	protected ApplicationComponent component;
	public static Boolean IS_LAUNCH_SYNC = true;
	/**
	 * Stays null unless initializePinPoint ran, which onTrimMemory guards against.
	 */
	private AbstractApplicationLifeCycleHelper applicationLifeCycleHelper;

	/**
	 * A static copy of the injected instance, so static and non-injected callers can reach it;
	 * null before onCreate.
	 */
	protected static NavigationManager navManager;

	/**
	 * Must not be private, because the members injector assigns it directly.
	 */
	@Inject
	protected NavigationManager injectedNavManager;

	protected AnalyticsManager mAnalyticsManager;

	protected UtilRequestProperty mUtilRequestProperty;

	@Override
	protected void attachBaseContext(Context base) {
	    super.attachBaseContext(base);
	    // Installed here so the secondary dex files are available before onCreate and anything it
	    // loads.
	    MultiDex.install(this);
	}
	
	@Inject
	public LibraryApplication()
	{
	}
	
	public ApplicationComponent getComponent() {
		return component;
	}
	
	public static NavigationManager getNavigationManager(){
		return navManager;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// The component must exist before inject(this), and navManager is copied only after
		// injection has filled injectedNavManager.
		buildApplicationComponent();

		component.inject(this);
		navManager = injectedNavManager;

		try 
		{
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionCode;
			versionName = pInfo.versionName;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		// Reports "0" when the package lookup failed.
		Mint.addExtraData("Version Code", Integer.toString(version));
		
		fetchAdvertisingId();


		// Checks network status to avoid calling pinpoint for an offline app
		AsyncTask<Void, Boolean, Boolean>  checkNetworkStatusThenInitPinpoint = new AsyncTask<Void, Boolean, Boolean>(){
			@Override
			protected Boolean doInBackground(Void... params) {
				// This runs off the main thread because the connectivity check performs network
				// I/O.
				if (ConnectivityService.checkConnectionWithGoogle())
				{
					Log.d("checkConnectionWithGoogle", "TRUE");
					return true;
				}
				else
				{
					Log.d("checkConnectionWithGoogle", "FALSE");
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// onPostExecute runs on the main thread. Pinpoint starts only when the app is
				// online and the push type is Pinpoint; otherwise the lifecycle helper stays null
				// for the app's lifetime.
				if(result && PushUtils.isPinpointPushType()){
					initializePinPoint();
				}
			}
		};

		// Do the check
		checkNetworkStatusThenInitPinpoint.execute();

	}

	/**
	 * Sets up the mobile client, then registers foreground/background hooks. Foreground starts a
	 * session and sends carrier and device attributes. Background stops the session and submits
	 * queued events.
	 */
	private void initializePinPoint(){
		// Initialize the AWS Mobile Client
		AWSMobileClient.initializeMobileClientIfNecessary(getApplicationContext());

		// Instantiating this detects transitions between foreground and background.
		applicationLifeCycleHelper = new AbstractApplicationLifeCycleHelper(this) {
			@Override
			protected void applicationEnteredForeground() {
				Log.d(TAG, "Detected application has entered Foregoround.");

				PinpointManager pinpointManager = AWSMobileClient.defaultMobileClient()
						.getPinpointManager();
				pinpointManager.getSessionClient().startSession();
				AWSPinPointCustomAttributes.sendCarrierName();
				AWSPinPointCustomAttributes.sendDeviceId();

			}

			@Override
			protected void applicationEnteredBackground() {
				Log.d(TAG, "Detected application has entered the background.");

				PinpointManager pinpointManager = AWSMobileClient.defaultMobileClient()
						.getPinpointManager();
				pinpointManager.getSessionClient().stopSession();
				pinpointManager.getAnalyticsClient().submitEvents();
			}
		};
	}

	@Override
	public void onTrimMemory(int level) {
		Log.d(TAG, "onTrimMemory " + level);

		// The trim level is forwarded only when the Pinpoint hooks exist; super runs in every
		// case.
		if (PushUtils.isPinpointPushType()){
			if (applicationLifeCycleHelper != null) {
				applicationLifeCycleHelper.handleOnTrimMemory(level);
			}
		}

		super.onTrimMemory(level);
	}
	
	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int screenWidth) {
		LibraryApplication.screenWidth = screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int screenHeight) {
		LibraryApplication.screenHeight = screenHeight;
	}
	
	public static float getScreenDensity() {
		return screenDensity;
	}

	public static void setScreenDensity(float screenDensity) {
		LibraryApplication.screenDensity = screenDensity;
	}
	
	public static void setScreenInfo(Activity activity) {
		// Width comes from DeviceInfo without the activity; only height and density use it.
		final int screenHeightTemp = DeviceInfo.getScreenHeight(activity);
		final int screenWidthTemp = DeviceInfo.getScreenWidth();
		final float density = DeviceInfo.getScaledDensity(activity);
		
		setScreenWidth(screenWidthTemp);
		setScreenHeight(screenHeightTemp);
		setScreenDensity(density);
	}
	
	public static Map<String, String> getAppDomainSettings() {
		if(appDomainSettings == null)
			populateAppDomainSettings();
		return appDomainSettings;
	}
	
	/**
	 * The database lock is held only around the read, and the unlock in finally releases it even
	 * if the read throws. After each reload, the current analytics trackers are cleared through
	 * the application instance.
	 */
	public static void populateAppDomainSettings() {
		final DatabaseService database = DatabaseManager.getMainDatabase();
		try {
			database.lock();
			appDomainSettings = database.getAppDomainSettings();
			((LibraryApplication)context).releaseAnalyticsManager();
		}
		finally {
			database.unlock();
		}
	}
	
	public static String getAppDomainSetting(String key) {
		if(appDomainSettings == null)
			populateAppDomainSettings();

        // The key is lower-cased before lookup, so "EnableBeaconManagement" finds the entry stored
        // as "enablebeaconmanagement".
        return appDomainSettings.get(key.toLowerCase());
	}

	public static String getAppDomainSetting(String key, String defaultValue) {
		if(appDomainSettings == null)
			populateAppDomainSettings();

        String value = appDomainSettings.get(key.toLowerCase());
		// An empty string counts as missing: a stored "" returns defaultValue.
		return Utils.isNullOrEmpty(value) ? defaultValue : value;
	}

	public static boolean getAppDomainSettingBoolean(String key, boolean defaultValue) {
		String stringValue = getAppDomainSetting(key);
		// Only an absent key uses the default. Boolean.parseBoolean is true only for "true" in any
		// case, so a stored "" or "yes" gives false.
		return stringValue != null ? Boolean.parseBoolean(stringValue) : defaultValue;
	}

	public static int getAppDomainSettingInt(String key, int defaultValue) {
		int returnValue = defaultValue;
		String stringValue = getAppDomainSetting(key);
		// A value that does not parse, such as "12px" or "", leaves the default: "12px" with
		// default 5 returns 5.
		if(stringValue != null) {
			try {
				returnValue = Integer.parseInt(stringValue);
			}
			catch (NumberFormatException ne) {
				//ignore
			}
		}
		return returnValue;
	}	
	
	public static double getAppDomainSettingDouble(String key, double defaultValue) {
		double returnValue = defaultValue;
		String stringValue = getAppDomainSetting(key);
		// Same fallback as the int version: "1.5" gives 1.5, "abc" gives defaultValue.
		if(stringValue != null) {
			try {
				returnValue = Double.parseDouble(stringValue);
			}
			catch(NumberFormatException ne) {
				//ignore
			}
		}
		return returnValue;
	}
	
	
	public static boolean isSliderNavigation() {
		// The Android-specific style wins. The generic style is the default, used when the Android
		// value is null or empty.
		final String navStyle = getAppDomainSetting("appnavigationstyleandroid", getAppDomainSetting("appnavigationstyle"));
		return "slider".equalsIgnoreCase(navStyle);
	}

	public static boolean isBeaconManagementEnabled() {
		return getAppDomainSettingBoolean("enablebeaconmanagement", false);
	}

	public static String getAppVersionName() {
		return versionName;
	}
	
	public Intent getHomeActivity()
	{
		// -1 is never positive, so no single item overrides the root items.
		return getHomeActivity(-1);
	}
	
	//get home activity based off of idToLoad and app settings
	public Intent getHomeActivity(int idToLoad)
	{
		// Choice order: "sublevel" goes to HomeActivity. Otherwise the root items (or the one item
		// for a positive, known idToLoad) are used. A single item, or style "slider" or "none",
		// opens the first item directly. Anything else opens MainActivity or the legacy tabs,
		// depending on R.bool.use_action_bar.
		String navStyle = getAppDomainSetting("appnavigationstyleandroid", getAppDomainSetting("appnavigationstyle"));
		Intent intent;
		
		if(navStyle!=null && navStyle.equalsIgnoreCase("sublevel")) {
			intent = new Intent(context, HomeActivity.class);
		}
		else
		{
			navManager.getIdForSN();
			List<Item> items = ItemManager.getRootItems();
			
			// An id with no matching item keeps the full root list.
			if(idToLoad > 0)
			{
				Item itemToLoad = ItemManager.getItemForId(idToLoad);
				if(itemToLoad != null)
				{
					items = new ArrayList<Item>();
					items.add(itemToLoad);
				}
			}
			
			// Example: style "none" with three roots opens the first root; style "tabs" with three
			// roots falls to the else branch.
			if (items.size() == 1 || (navStyle != null && (navStyle.equalsIgnoreCase("slider") || navStyle.equalsIgnoreCase("none"))))
			{
				// An empty root list with slider or none style falls back to MainActivity.
				if (items.size() > 0) {
					intent = navManager.getIntentForItem(items.get(0));
					// If the manager returns no intent for the item, getHomeActivity returns null.
					if (intent != null) {
						intent.putExtra("IsTopLevel", true);
						intent.putExtra("Item", items.get(0));

						//Check for toggle menu.
						String toggleMode = items.get(0).getItemExtraProperty("menutype");
						boolean isToggle = false;
						if (!Utils.isNullOrEmpty(toggleMode)) {
							isToggle = toggleMode.equalsIgnoreCase("toggle");
						}

						// Non-toggle items are redirected to AmpFragmentActivity. setClass keeps
						// the extras already put on the intent.
						if (isToggle == false) {
							intent.setClass(context, AmpFragmentActivity.class);
						}
					}
				} else {
					intent = new Intent(context, MainActivity.class);
				}
			}
			else
			{
				final boolean useActionBar = context.getResources().getBoolean(R.bool.use_action_bar);
				if (useActionBar) {
					intent = new Intent(context, MainActivity.class); // Use an action bar
					intent.putExtra("IsTopLevel", true);
				} else {
					intent = new Intent(context, MainLegacyTabsActivity.class); // The old AMP tabs
				}
			}
		}
		return intent;
	}

	/**
	 * These hooks let a subclass substitute its own classes; the three object hooks return a new
	 * instance on every call.
	 */
	public Class getLoadingActivityClass()
	{
		return LoadingActivity.class;
	}

	public Class getNewActivitySubClass()
	{
		return NewActivity.class;
	}

	public InitializeBeacons getInitializeBeaconsClass() {
		return new InitializeBeacons();
	}

	public HandleTags getHandleTagsClass(){
		return new HandleTags();
	}

	public AnalyticsHolder getAnalyticsHolderClass(){
		return new AnalyticsHolder();
	}

	public void buildApplicationComponent() {
		// Replaces any earlier component; onCreate calls this before injecting.
		component = DaggerApplicationComponent.builder()
				.ampModule(new AmpModule(this))
				.build();
	}


	/**
	 * Builds a new component per call, parented on the application component, so it needs onCreate
	 * to have built that component first.
	 */
	public ActivityComponent provideActivityComponent(Activity activity) {
		return DaggerActivityComponent.builder()
				.applicationComponent(getComponent())
				.activityModule(new ActivityModule(activity))
				.build();
	}


	private void fetchAdvertisingId() {
		// The ID is cached in preferences. An empty cache triggers the asynchronous fetch, and a
		// cached value is used directly.
		SharedPreferences settings = getSharedPreferences("GoogleAdPrefs", Context.MODE_PRIVATE);

		String adId = settings.getString("GoogleAdvertisingID", "");
		if (Utils.isNullOrEmpty(adId)) {
			// Call asynchronous API to fetch the ID.
			AndroidAdvertisingIDUtil util = new AndroidAdvertisingIDUtil() {
				@Override
				public void onRetrievedID(String id, boolean isLimited) {
					googleAdvertisingId = id;      // Grab the ID

					// Save the google advertising ID in the preferences so it isn't fetched every time
					SharedPreferences settings = getSharedPreferences("GoogleAdPrefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor settingsEditor = settings.edit();
					// commit writes synchronously on the callback's thread.
					settingsEditor.putString("GoogleAdvertisingID", googleAdvertisingId).commit();
				}

				@Override
				public void onFailedToRetrieveID() {
					// Nothing is cached on failure, so the next launch tries again.
					googleAdvertisingId = null;      // No ID
				}
			};
			util.getID(this);
		} else {
			googleAdvertisingId = settings.getString("GoogleAdvertisingID", "");
		}
	}


	public static String getGoogleAdvertisingId() {
		return googleAdvertisingId;
	}

	// Auto-Instantiate
	public AnalyticsManager getAnalyticsManager() {
		// Created on first request and reused afterwards.
		if (mAnalyticsManager == null) {
			mAnalyticsManager = new AnalyticsManager();
		}
		return mAnalyticsManager;
	}

	// Clears the trackers of the current analytics manager, if there is one
	public void releaseAnalyticsManager() {
		// Does nothing when no manager has been created yet.
		if (mAnalyticsManager != null) {
			mAnalyticsManager.clearTrackers();
		}
	}

	public Class getDayEventActivityClass() {
		return DayEventActivity.class;
	}

	public Class getScheduleActivityClass() {	return ScheduleActivity.class; }

	public Class getMyScheduleActivityClass() {	return MyScheduleActivity.class; }

	// Auto-Instantiate so we don't need to track whether it's been instantiated or not
	public UtilRequestProperty getUtilRequestPropertyClass() {
		// Created on first request and reused afterwards.
		if (mUtilRequestProperty == null) {
			mUtilRequestProperty = new UtilRequestProperty();
		}
		return mUtilRequestProperty;
	}

}
