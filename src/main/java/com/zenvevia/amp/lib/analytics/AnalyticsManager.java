/*
 * Sends the app's usage analytics to Flurry and to Google Analytics, and lets an app domain
 * setting rename or switch off the Google events. Each Google event is built twice: a global
 * tracker created in setup gets the default category and action, and the trackers listed in
 * another domain setting get the version the JSON configuration may override. Those trackers sit
 * in a static map that is filled whenever it is found empty, so clearing it makes the next send
 * rebuild it from the settings. The JSON configuration is parsed on first lookup and kept once
 * parsing succeeds. Flurry page views are timed events, opened in logPageView and closed in
 * logEndPageView under the same title.
 */
package com.zenvevia.amp.lib.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapBounds;
import com.zenvevia.amp.lib.messaging.AWSPinPointCustomAttributes;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.sponsor.AdItem;
import com.zenvevia.amp.lib.sponsor.AdItem.AdType;
import com.zenvevia.amp.lib.util.Utils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold the parsed event configuration and the list of open page titles, while both
 * Google tracker references are static and shared by every instance, so creating a second instance
 * replaces the global tracker for all of them.
 */
public class AnalyticsManager {

	public static final String EVENT_NAME = "Event Name";
	public static final String PAGE_TITLE = "Page Title";
	public static final String LOT_NAME = "Lot Name";
	public static final String USER_LOCATION = "User Location";

	private static final String TAG = AnalyticsManager.class.getName();
	/**
	 * Page titles whose timed Flurry event has been started but not yet ended; duplicates are
	 * allowed, and each end call removes only the first matching title.
	 */
	protected List<String> waitingPageViews = new ArrayList<String>();

	public static final String PAGE_VIEW_EVENT = "Page View";
	public static final String MY_SCHEDULE_EVENT = "Event added to Schedule";
	public static final String CREATE_PIN_EVENT = "User Requested a PIN";
	public static final String FOLLOW_FRIEND_EVENT = "New Friend Being Followed";
	public static final String NEAR_ME_EVENT = "Near Me Pressed";
	public static final String PARKING_LOT_SELECTED_EVENT = "Parking Lot Selected";
	public static final String POST_TO_SOCIAL_NETWORK_EVENT = "Social Network Post Made";
	public static final String TWITTER_LOGIN_EVENT = "User Logged into Twitter";
	public static final String FACEBOOK_LOGIN_EVENT = "User Logged into Facebook";
	public static final String TWITTER_LOGIN_INTERACTION_BAR_EVENT = "User Logged into Twitter via InteractionBar";
	public static final String FACEBOOK_LOGIN_INTERACTION_BAR_EVENT = "User Logged into Facebook via InteractionBar";
	public static final String FACEBOOK_PHOTO_POST_EVENT = "Facebook Photo Post";
	public static final String LOCATION_LAUNCH_EVENT = "LocationLaunch";

	private static final String GLOBAL_TRACKER_ID = "Global";

	/**
	 * Receives the unoverridden default event of every Google hit and the destination-named screen
	 * views; stays null until setup has run once.
	 */
	private static Tracker globalTracker;

	/**
	 * Keys into the JSON event configuration and selectors for the switch in logEvent; logEvent
	 * matches them ignoring case.
	 */
	public static final String CONFIGURATION_BEACON_DETECTION = "Beacon_Detection";
	public static final String CONFIGURATION_FAVORITES_ADD = "Favorites_Add";
	public static final String CONFIGURATION_FAVORITES_REMOVE = "Favorites_Remove";
	public static final String CONFIGURATION_MAP_DROP_PIN = "Map_DropPin";
	public static final String CONFIGURATION_MAP_CATEGORY_ON = "Map_Category_On";
	public static final String CONFIGURATION_MAP_CATEGORY_OFF = "Map_Category_Off";
	public static final String CONFIGURATION_MAP_SELECT_PIN = "Map_SelectPin";
	public static final String CONFIGURATION_MAP_SELECT_PIN_INFO = "Map_SelectPinInfo";
	public static final String CONFIGURATION_MESSAGES_SELECT_INBOX = "Messages_SelectInbox";
	public static final String CONFIGURATION_MESSAGES_NAVIGATE_APP = "Messages_NavigateApp";
	public static final String CONFIGURATION_SCHEDULE_ADD = "Schedule_Add";
	public static final String CONFIGURATION_SCHEDULE_REMOVE = "Schedule_Remove";
	public static final String CONFIGURATION_SCHEDULE_SELECT_DAY = "Schedule_SelectDay";
	public static final String CONFIGURATION_SCHEDULE_SET_ALARM = "Schedule_SetAlarm";
	public static final String CONFIGURATION_SCHEDULE_SELECT_FILTER = "Schedule_SelectFilter";
	public static final String CONFIGURATION_SCHEDULE_SHARE = "Schedule_Share";
	public static final String CONFIGURATION_SIDE_MENU_OPEN = "SideMenu_Open";
	public static final String CONFIGURATION_SIDE_MENU_SELECT_ITEM = "SideMenu_SelectItem";
	public static final String CONFIGURATION_WEBVIEW_VIEW_WEBSITE = "WebView_ViewWebsite";
	public static final String CONFIGURATION_SPONSORS_BANNER_IMPRESSION = "Sponsors_BannerImpression";
	public static final String CONFIGURATION_SPONSORS_BANNER_CLICK = "Sponsors_BannerClick";
	public static final String CONFIGURATION_SPONSORS_INTERSTITIAL_IMPRESSION = "Sponsors_InterstitialImpression";
	public static final String CONFIGURATION_SPONSORS_INTERSTITIAL_CLICK = "Sponsors_InterstitialClick";
	public static final String CONFIGURATION_FRIEND_FINDER_GETMYPIN = "FriendFinder_GetMyPIN";
	public static final String CONFIGURATION_FRIEND_FINDER_RELEASE_MY_PIN = "FriendFinder_ReleaseMyPIN";
	public static final String CONFIGURATION_FRIEND_FINDER_FOLLOW_FRIENDS = "FriendFinder_FollowFriends";
	public static final String CONFIGURATION_FRIEND_FINDER_REMOVE_FRIENDS = "FriendFinder_RemoveFriends";
	public static final String CONFIGURATION_POSTCARD_ROTATE_CAMERA = "Postcard_RotateCamera";
	public static final String CONFIGURATION_POSTCARD_SAVE = "Postcard_SavePicture";
	public static final String CONFIGURATION_POSTCARD_SHARE_PICTURE = "Postcard_SharePicture";
	public static final String CONFIGURATION_POSTCARD_TAKE_PICTURE = "Postcard_TakePicture";
	public static final String CONFIGURATION_USER_DATA_COLLECTION_CONTINUE = "UserDataCollection_Continue";
	public static final String CONFIGURATION_USER_DATA_COLLECTION_SKIP = "UserDataCollection_Skip";
	public static final String CONFIGURATION_CHALLENGE_INSTRUCTIONS = "Challenges_Instructions";
	public static final String CONFIGURATION_CHALLENGE_HINT = "Challenges_Hint";
	public static final String CONFIGURATION_CHALLENGE_CORRECT = "Challenges_Correct";
	public static final String CONFIGURATION_CHALLENGE_WRONG = "Challenges_Wrong";
	public static final String CONFIGURATION_CHALLENGE_RETAKE = "Challenges_Retake";
	public static final String CONFIGURATION_CHALLENGE_CONTINUE = "Challenges_Continue";
	public static final String CONFIGURATION_CHALLENGE_BACK = "Challenges_Back";
	public static final String CONFIGURATION_CHALLENGE_UNLOCK_LOCATION = "Challenges_UnlockLoc";
	public static final String CONFIGURATION_CHALLENGE_SKIP_UDC = "Challenges_SkipUDC";
	public static final String CONFIGURATION_CHALLENGE_QUIT = "Challenges_Quit";
	public static final String CONFIGURATION_HEADER_CLICK = "Header_ImageClick";
	public static final String CONFIGURATION_SOUNDCLOUD_TRACK = "Media_PlayTrack_SoundCloud";
	public static final String CONFIGURATION_SPOTIFY_TRACK = "Media_PlayTrack_Spotify";

	private static final String MAP_EVENT_CATEGORY = "Map";
	private static final String SCHEDULE_EVENT_CATEGORY = "Schedule";
	private static final String TEMPLATE_VIEW_EVENT_CATEGORY = "TemplateAction";
	private static final String FRIEND_FINDER_EVENT_CATEGORY = "FriendFinder";
	private static final String SOCIAL_NETWORK_EVENT_CATEGORY = "SocialNetwork";
	private static final String LOCATION_EVENT_CATEGORY = "Location";

	/**
	 * Construction performs the full tracker setup, so each new instance rebuilds the global
	 * tracker.
	 */
	public AnalyticsManager() {

			this.setup();

	}

	/**
	 * Creates the global tracker from a string resource, then the per-app trackers through
	 * initializeTrackers, reading dispatch and session behaviour from app domain settings.
	 */
	public void setup() {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(LibraryApplication.context);
		// Dispatch hits every 2 minutes
		boolean GoogleAnalyticsManualDispatch = LibraryApplication.getAppDomainSettingBoolean("GoogleAnalyticsManualDispatch", true);
		// The setting defaults to true, so unless it is set to false, hits are queued and
		// dispatched every 120 seconds.
		if (GoogleAnalyticsManualDispatch) {
			analytics.setLocalDispatchPeriod(120);
		}

		globalTracker = analytics.newTracker(LibraryApplication.context.getString(R.string.google_analytics_global_key));
		globalTracker.setAppName(LibraryApplication.context.getString(R.string.app_name));
		globalTracker.enableAdvertisingIdCollection(true);
		//Manual Session Management
		String sessionManagement = LibraryApplication.getAppDomainSetting("GoogleAnalyticsSessionManagement","ManualSessionManagement");
		// The default value is "ManualSessionManagement", so a session timeout of 0 is applied
		// unless another value is configured; the comparison ignores case.
		if (sessionManagement.equalsIgnoreCase("ManualSessionManagement")) {
			globalTracker.setSessionTimeout(0);
		}
		try {
			// If the package lookup fails, the version is not set and initializeTrackers is
			// skipped here; the per-app trackers are then built on the first page view or event,
			// because those paths rebuild the map when it is empty.
			PackageInfo pInfo = LibraryApplication.context.getPackageManager().getPackageInfo(LibraryApplication.context.getPackageName(), 0);
			String version = pInfo.versionName;
			globalTracker.setAppVersion(version);

			initializeTrackers();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	//Used for both banner and full screen ad types
	public void logAdView(AdItem adItem) {
		// The label combines the ad name with the image name from its URL, e.g. ad "Acme" with an
		// image URL ending in "logo.png" gives "Acme - " followed by whatever ImageFinder returns
		// for that URL.
		String slideName = adItem.getAdName() + " - " + ImageFinder.getImageName(adItem.getImageUrl());
		String category;
		String action;
		String configurationKey;

		//Values for the global tracker, never overridden by the configuration
		String defaultCategory;
		// Only banner and full-screen ads are told apart: any type other than FULL_SCREEN is
		// logged as a banner.
		String defaultAction;

		if (adItem.getAdType() == AdType.FULL_SCREEN) {
			category = "Sponsors";
			action = "FullScreenImpression";
			configurationKey = CONFIGURATION_SPONSORS_INTERSTITIAL_IMPRESSION;
		} else {
			category = "Sponsors";
			action = "BannerImpression";
			configurationKey = CONFIGURATION_SPONSORS_BANNER_IMPRESSION;
		}
		defaultCategory = category;
		defaultAction = action;

		// A returned configuration replaces category and action outright, with no check for empty
		// values, unlike logEvent which keeps the defaults when a configured value is empty.
		String config[] = getConfiguration(configurationKey);
		// A third entry equal to "false" in any letter case drops the event for all trackers,
		// including the global one; a missing or other value lets it through.
		if (config != null && config.length > 0) {
			category = config[0];
			action = config[1];
			if (config.length > 2 && !Utils.isNullOrEmpty(config[2])) {
				String enabledIn = config[2];
				Log.d(TAG, "getConfiguration enabled=" + enabledIn);
				if (enabledIn.equalsIgnoreCase("false")) {
					return;
				}			}
		}
		//Default event to be tracked.
		Map<String, String> mapDefault = new EventBuilder().setCategory(defaultCategory).setAction(defaultAction).setLabel(slideName).build();

		//Check if override to config data from ADS.  Else use default values.
		Map<String, String> map = new EventBuilder().setCategory(category).setAction(action).setLabel(slideName).build();

		// The global tracker gets the default Sponsors event; the configured trackers get the
		// possibly renamed one.
		sendGoogleAnalyticEvent(map, mapDefault);
	}

	//Used for both banner and full screen ad types
	public void logAdClick(AdItem adItem) {
		// Same flow as logAdView, but with click actions and click configuration keys, and after
		// the Google hits it also reports a sponsor click-through to Pinpoint with every sponsor
		// name from the local database.
		String slideName = adItem.getAdName() +  " - " + ImageFinder.getImageName(adItem.getImageUrl());
		String category;
		String action;
		String configurationKey;

		//Values for the global tracker, never overridden by the configuration
		String defaultCategory;
		String defaultAction;

		if (adItem.getAdType() == AdType.FULL_SCREEN) {
			category = "Sponsors";
			action = "FullScreenClick";
			configurationKey = CONFIGURATION_SPONSORS_INTERSTITIAL_CLICK;
		} else {
			category = "Sponsors";
			action = "BannerClick";
			configurationKey = CONFIGURATION_SPONSORS_BANNER_CLICK;
		}
		defaultCategory = category;
		defaultAction = action;

		String config[] = getConfiguration(configurationKey);
		if (config != null && config.length > 0) {
			category = config[0];
			action = config[1];
			if (config.length > 2 && !Utils.isNullOrEmpty(config[2])) {
				String enabledIn = config[2];
				Log.d(TAG, "getConfiguration enabled=" + enabledIn);
				if (enabledIn.equalsIgnoreCase("false")) {
					return;
				}			}
		}

		//Default event to be tracked.
		Map<String, String> mapDefault = new EventBuilder().setCategory(defaultCategory).setAction(defaultAction).setLabel(slideName).build();

		//Check if override to config data from ADS.  Else use default values.

		Map<String, String> map = new EventBuilder().setCategory(category).setAction(action).setLabel(slideName).build();

		sendGoogleAnalyticEvent(map, mapDefault);
		//Also send AWS Pinpoint event
		AWSPinPointCustomAttributes.onAMPSponsorClickthrough(getAllSponsorNames());
	}

	/**
	 * Variant for callers that have the image URL, type and name but no AdItem; the labels,
	 * configuration handling and Pinpoint report are the same as in the AdItem version.
	 */
	public void logAdClick(String imageUrl, AdType adType, String adName) {
		String slideName = adName +  " - " + ImageFinder.getImageName(imageUrl);
		String category;
		String action;
		String configurationKey;

		//Values for the global tracker, never overridden by the configuration
		String defaultCategory;
		String defaultAction;

		if (adType == AdType.FULL_SCREEN) {
			category = "Sponsors";
			action = "FullScreenClick";
			configurationKey = CONFIGURATION_SPONSORS_INTERSTITIAL_CLICK;
		} else {
			category = "Sponsors";
			action = "BannerClick";
			configurationKey = CONFIGURATION_SPONSORS_BANNER_CLICK;
		}
		defaultCategory = category;
		defaultAction = action;

		String config[] = getConfiguration(configurationKey);
		if (config != null && config.length > 0) {
			category = config[0];
			action = config[1];
			if (config.length > 2 && !Utils.isNullOrEmpty(config[2])) {
				String enabledIn = config[2];
				Log.d(TAG, "getConfiguration enabled=" + enabledIn);
				if (enabledIn.equalsIgnoreCase("false")) {
					return;
				}			}
		}

		//Default event to be tracked.
		Map<String, String> mapDefault = new EventBuilder().setCategory(defaultCategory).setAction(defaultAction).setLabel(slideName).build();

		//Check if override to config data from ADS.  Else use default values.

		Map<String, String> map = new EventBuilder().setCategory(category).setAction(action).setLabel(slideName).build();

		sendGoogleAnalyticEvent(map, mapDefault);
		//Also send AWS Pinpoint event
		AWSPinPointCustomAttributes.onAMPSponsorClickthrough(getAllSponsorNames());
	}


	/**
	 * Logs a screen view to Flurry and to every Google tracker, but under two names: the global
	 * tracker uses viewDestination and is skipped when that is null or empty, while the per-app
	 * trackers always use pageTitle.
	 */
	public void logPageView(Context context, String pageTitle, String viewDestination) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(PAGE_TITLE, pageTitle);
		FlurryAgent.onPageView();
		FlurryAgent.logEvent(pageTitle, true);
		// setScreenName changes the tracker's state, so later hits on the global tracker also
		// carry this screen name until the next page view replaces it.
		if (globalTracker != null) {
			if (!Utils.isNullOrEmpty(viewDestination)) {
				globalTracker.setScreenName(viewDestination);
				globalTracker.send(new ScreenViewBuilder().build());
			}
		}

		// Rebuilds the per-app trackers if setup could not build them or clearTrackers emptied the
		// map.
		if (trackers.size() == 0) {
			initializeTrackers();
		}

		for (Tracker tracker : trackers.values()) {
			if (tracker != null) {
				tracker.setScreenName(pageTitle);
				tracker.send(new ScreenViewBuilder().build());
			}
		}

		// Recorded so the timed Flurry event opened above can be matched by logEndPageView;
		// nothing else in this class reads the list.
		waitingPageViews.add(pageTitle);
		Log.d(TAG, "logPageView itemType=" + viewDestination + "--pageTitle=" + pageTitle);
	}

	/**
	 * Per-app trackers keyed by tracker id; a repeated id in the setting replaces the earlier
	 * tracker, so each id gets one entry.
	 */
	private static Map<String, Tracker> trackers = new HashMap<String, Tracker>();

	/**
	 * Sends eventGlobalMap to the global tracker and eventMap to each per-app tracker; a null
	 * eventMap means only the global tracker gets a hit.
	 */
	protected static void sendGoogleAnalyticEvent(Map<String, String> eventMap,  Map<String, String> eventGlobalMap) {
		if (globalTracker != null) {
			globalTracker.send(eventGlobalMap);
		}

		if (trackers.size() == 0) {
			initializeTrackers();
		}

		if (eventMap != null) {
			for (Tracker tracker : trackers.values()) {
				if (tracker != null ) {
					tracker.send(eventMap);
				}
			}
		}
	}

	/**
	 * Closes the Flurry timed event opened in logPageView for this title and also ends a
	 * PAGE_VIEW_EVENT timed event; the title is removed from the pending list once, even if it was
	 * added more than once.
	 */
	public void logEndPageView(String pageTitle) {
		Log.d("AdobeAnalytics", " flurry " + pageTitle);
		FlurryAgent.endTimedEvent(PAGE_VIEW_EVENT);
		FlurryAgent.endTimedEvent(pageTitle);
		waitingPageViews.remove(pageTitle);

	}

	/**
	 * Reports to Flurry whether the launch position lies inside the bounding box from the app
	 * domain settings; nothing is sent when the box or the position is unusable.
	 */
	public void logLaunchLocation(double latitude, double longitude) {

		double northEastBoundsLatitude = LibraryApplication.getAppDomainSettingDouble("LocationBoundLatNE", 0.0);
		double northEastBoundsLongitude = LibraryApplication.getAppDomainSettingDouble("LocationBoundLongNE", 0.0);
		double southwestBoundsLatitude = LibraryApplication.getAppDomainSettingDouble("LocationBoundLatsW", 0.0);
		double southwestBoundsLongitude = LibraryApplication.getAppDomainSettingDouble("LocationBoundLongsW",0.0);

		// A corner or the position counts as unset only when both of its coordinates are 0; e.g.
		// launch at (0, 0) or an unset south-west corner sends nothing, but a corner at (0, 5) is
		// accepted.
		if (((northEastBoundsLatitude != 0) || (northEastBoundsLongitude != 0)) && ((latitude != 0) || (longitude != 0)) && ((southwestBoundsLatitude != 0) || (southwestBoundsLongitude != 0))) {
			// MapBounds takes north-east latitude, south-west latitude, north-east longitude, then
			// south-west longitude, in that order.
			MapBounds mapBounds = new MapBounds(northEastBoundsLatitude,southwestBoundsLatitude,northEastBoundsLongitude,southwestBoundsLongitude);
			LatLngPair latLngPair = new LatLngPair(latitude, longitude);
			String location;

			if (mapBounds.contains(latLngPair)) {
				location = "InBounds";
			} else {
				location = "OutOfBounds";
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put(USER_LOCATION, location);
			FlurryAgent.onEvent(LOCATION_LAUNCH_EVENT, params);
		}
	}

	/**
	 * Sends the event name to Flurry under MY_SCHEDULE_EVENT; the context argument is not used.
	 */
	public void addMyScheduleEvent(Context context, Event row) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(EVENT_NAME, row.getName());
		FlurryAgent.onEvent(MY_SCHEDULE_EVENT, params);
	}

	/**
	 * Sends the same Flurry event name and parameter as addMyScheduleEvent.
	 */
	public static void removeMyScheduleEvent(Event row) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(EVENT_NAME, row.getName());
		FlurryAgent.onEvent(MY_SCHEDULE_EVENT, params);
	}

	/**
	 * These single-call helpers send a Flurry event with no parameters, one constant each, and
	 * touch no Google tracker.
	 */
	public static void followFriend() {
		FlurryAgent.onEvent(FOLLOW_FRIEND_EVENT);
	}

	public static void createPin() {
		FlurryAgent.onEvent(CREATE_PIN_EVENT);
	}

	public static void nearMePressed() {
		FlurryAgent.onEvent(NEAR_ME_EVENT);
	}

	/**
	 * The lot name is sent as the LOT_NAME parameter, so a null lot produces a parameter with a
	 * null value.
	 */
	public static void selectParkingLot(String lot) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(LOT_NAME, lot);
		FlurryAgent.onEvent(PARKING_LOT_SELECTED_EVENT, params);
	}

	public static void snComment() {
		FlurryAgent.onEvent(POST_TO_SOCIAL_NETWORK_EVENT);
	}


	public static void snPhotoPosted() {
		FlurryAgent.onEvent(FACEBOOK_PHOTO_POST_EVENT);
	}

	public static void facebookLogin() {
		FlurryAgent.onEvent(FACEBOOK_LOGIN_EVENT);
	}

	public static void twitterLogin() {
		FlurryAgent.onEvent(TWITTER_LOGIN_EVENT);
	}

	public static void twitterLoginInteractionBar() {
		FlurryAgent.onEvent(TWITTER_LOGIN_INTERACTION_BAR_EVENT);
	}

	public static void facebookLoginInteractionBar() {
		FlurryAgent.onEvent(FACEBOOK_LOGIN_INTERACTION_BAR_EVENT);
	}

	/**
	 * The favorite event carries the event's name as label plus four custom fields for name, start
	 * date, start time and id; the context argument is not used.
	 */
	public void logEventFavorited(Context context, Event row) {
		String category = "Favorites";
		String action = "AddToFavorites";

		// The default map is built before the configuration is read so it keeps the "Favorites"
		// category and "AddToFavorites" action for the global tracker, whatever the configuration
		// says.
		Map<String, String> defaultEventMap = new EventBuilder().setCategory(category).setAction(action).setLabel(row.getName()).set("Event name", row.getName()).set("Event date",row.getStartDateString()).set("Event time",row.getStartTimeString()).set("Event ID", String.valueOf(row.getEventId())).build();

		// As in the ad methods, a configuration entry replaces category and action outright and
		// can disable the event with "false".
		String config[] = getConfiguration(CONFIGURATION_FAVORITES_ADD);
		if (config != null && config.length > 0) {
			category = config[0];
			action = config[1];
			if (config.length > 2 && !Utils.isNullOrEmpty(config[2])) {
				String enabledIn = config[2];
				Log.d(TAG, "getConfiguration enabled=" + enabledIn);
				if (enabledIn.equalsIgnoreCase("false")) {
					return;
				}			}
		}

		Map<String, String> map = new EventBuilder().setCategory(category).setAction(action).setLabel(row.getName()).set("Event name", row.getName()).set("Event date",row.getStartDateString()).set("Event time",row.getStartTimeString()).set("Event ID", String.valueOf(row.getEventId())).build();

		sendGoogleAnalyticEvent(map, defaultEventMap);
	}

	/**
	 * Mirrors logEventFavorited with the remove action and the remove configuration key.
	 */
	public void logEventUnfavorited(Event row) {

		String category = "Favorites";
		String action = "RemoveFromFavorites";

		Map<String, String> defaultEventMap = new EventBuilder().setCategory(category).setAction(action).setLabel(row.getName()).set("Event name", row.getName()).set("Event date",row.getStartDateString()).set("Event time",row.getStartTimeString()).set("Event ID", String.valueOf(row.getEventId())).build();

		String config[] = getConfiguration(CONFIGURATION_FAVORITES_REMOVE);
		if (config != null && config.length > 0) {
			category = config[0];
			action = config[1];
			if (config.length > 2 && !Utils.isNullOrEmpty(config[2])) {
				String enabledIn = config[2];
				Log.d(TAG, "getConfiguration enabled=" + enabledIn);
				if (enabledIn.equalsIgnoreCase("false")) {
					return;
				}			}
		}

		Map<String, String> map = new EventBuilder().setCategory(category).setAction(action).setLabel(row.getName()).set("Event name", row.getName()).set("Event date",row.getStartDateString()).set("Event time",row.getStartTimeString()).set("Event ID", String.valueOf(row.getEventId())).build();

		sendGoogleAnalyticEvent(map, defaultEventMap);
	}

	/**
	 * Does nothing, so beacon detections passed through this overload are not tracked.
	 */
	public void trackBeaconDetected(Context context) {
	}

	/**
	 * Only writes an error-level log line; the major and minor strings are not used.
	 */
	public void trackBeaconDetected(Context context, String majorString, String minorString) {
		Log.e("Krux", "Library AnalyticsManager");
	}

	/**
	 * Maps a configuration key to a default category and action, applies any JSON override, and
	 * sends the event; keys matched ignoring case, and an unknown key leaves category and action
	 * null.
	 */
	public void logEvent(String label, String configurationKey) {
		String category = null;
		String action = null;

		// Beacon and inbox-navigation events get a fallback label when none is given; every other
		// key keeps a null label, which later disables the configuration lookup.
		if (configurationKey.equalsIgnoreCase(CONFIGURATION_BEACON_DETECTION)) {
			category = "Beacon";
			action = "BeaconDetection";
			if (Utils.isNullOrEmpty(label)) {
				label = "Beacon";
			}
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_FAVORITES_ADD)) {
			category = "Favorites";
			action = "AddToFavorites";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_FAVORITES_REMOVE)) {
			category = "Favorites";
			action = "RemoveFromFavorites";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_MAP_DROP_PIN)) {
			category = "Map";
			action = "DropPin";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_MAP_CATEGORY_ON)) {
			category = "Map";
			action = "SelectCategoryOn";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_MAP_CATEGORY_OFF)) {
			category = "Map";
			action = "SelectCategoryOff";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_MAP_SELECT_PIN)) {
			category = "Map";
			action = "SelectPin";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_MAP_SELECT_PIN_INFO)) {
			category = "Map";
			action = "SelectPinInfo";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_MESSAGES_SELECT_INBOX)) {
			category = "Messsages";
			action = "SelectInBox";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_MESSAGES_NAVIGATE_APP)) {
			category = "Messsages";
			action = "ClickIntoApp";
			if (Utils.isNullOrEmpty(label)) {
				label = "None";
			}
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SCHEDULE_ADD)) {
			category = "Schedule";
			action = "AddToSchedule";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SCHEDULE_REMOVE)) {
			category = "Schedule";
			action = "RemoveFromSchedule";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SCHEDULE_SELECT_DAY)) {
			category = "Schedule";
			action = "SelectDay";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SCHEDULE_SELECT_FILTER)) {
			category = "Schedule";
			action = "SelectFilter";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SCHEDULE_SHARE)) {
			category = "Schedule";
			action = "ShareMySchedule";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SCHEDULE_SET_ALARM)) {
			// Replacing the key with the constant gives it the exact case of the JSON key, since
			// the match above ignores case.
			configurationKey = CONFIGURATION_SCHEDULE_SET_ALARM;
			category = "Schedule";
			action = "SetAlarm";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SIDE_MENU_OPEN)) {
			category = "SideMenu";
			action = "OpenSideMenu";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SIDE_MENU_SELECT_ITEM)) {
			category = "SideMenu";
			action = "SelectMenuItem";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SPONSORS_BANNER_IMPRESSION)) {
			category = "Sponsors";
			action = "BannerImpression";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SPONSORS_BANNER_CLICK)) {
			category = "Sponsors";
			action = "BannerClick";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SPONSORS_INTERSTITIAL_IMPRESSION)) {
			category = "Sponsors";
			action = "InterstitialImpression";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SPONSORS_INTERSTITIAL_CLICK)) {
			category = "Sponsors";
			action = "InterstitialClick";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_WEBVIEW_VIEW_WEBSITE)) {
			category = "WebView";
			action = "View";
			//Do not track android resource images loaded into webview
			if ("file:///android_res/drawable/".equalsIgnoreCase(label)) {
				// A web view load of exactly this resource folder URL (case ignored) is dropped
				// before any tracker is called.
				return;
			}

		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_FRIEND_FINDER_GETMYPIN)) {
			category = "FriendFinder";
			action = "GetMyPIN";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_FRIEND_FINDER_RELEASE_MY_PIN)) {
			category = "FriendFinder";
			action = "ReleaseMyPIN";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_FRIEND_FINDER_FOLLOW_FRIENDS)) {
			category = "FriendFinder";
			action = "FollowFriends";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_FRIEND_FINDER_REMOVE_FRIENDS)) {
			category = "FriendFinder";
			action = "RemoveFriends";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_POSTCARD_ROTATE_CAMERA)) {
			category = "Postcard";
			action = "RotateCamera";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_POSTCARD_SAVE)) {
			category = "Postcard";
			action = "SavePicture";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_POSTCARD_SHARE_PICTURE)) {
			category = "Postcard";
			action = "SharePicture";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_POSTCARD_TAKE_PICTURE)) {
			category = "Postcard";
			action = "TakePicture";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_USER_DATA_COLLECTION_CONTINUE)) {
			category = "UserDataCollection";
			action = "Continue";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_USER_DATA_COLLECTION_SKIP)) {
			category = "UserDataCollection";
			action = "Skip";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_INSTRUCTIONS)) {
			category = "Challenges";
			action = "GetInstructions";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_HINT)) {
			category = "Challenges";
			action = "ViewQuestionHint";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_CORRECT)) {
			category = "Challenges";
			action = "CorrectAnswer";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_WRONG)) {
			category = "Challenges";
			action = "WrongAnswer";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_RETAKE)) {
			category = "Challenges";
			action = "RetakeButton";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_CONTINUE)) {
			category = "Challenges";
			action = "ContinueButton";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_BACK)) {
			category = "Challenges";
			action = "BackButton";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_UNLOCK_LOCATION)) {
			category = "Challenges";
			action = "UnlockLocation";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_SKIP_UDC)) {
			category = "Challenges";
			action = "SkipUDC";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_CHALLENGE_QUIT)) {
			category = "Challenges";
			action = "Quit";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_HEADER_CLICK)) {
			category = "Header";
			action = "ImageClick";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SOUNDCLOUD_TRACK)) {
			category = "SoundCloud";
			action = "PlayTrack";
		} else if (configurationKey.equalsIgnoreCase(CONFIGURATION_SPOTIFY_TRACK)) {
			category = "Spotify";
			action = "PlayTrack";
		}

		//Default event to be tracked.
		Map<String, String> mapDefault = new EventBuilder().setCategory(category).setAction(action).setLabel(label).build();

		//Check if override to config data from ADS exists.  Else use default values defined above.
		String config[] = getConfiguration(configurationKey);

		// The override path runs only when a configuration exists and a label is present; with a
		// null label the default map goes to all trackers and the enabled flag is never checked.
		Map<String, String> map;
		if (config != null && config.length > 0 && label != null) {
			// Unlike the ad and favorite methods, an empty configured category or action keeps the
			// default chosen above.
			if (!Utils.isNullOrEmpty(config[0])) {
				category = config[0];
			}
			if (!Utils.isNullOrEmpty(config[1])) {
				action = config[1];
			}
			if (config.length > 2 && !Utils.isNullOrEmpty(config[2])) {
				String enabledIn = config[2];
				Log.d(TAG, "getConfiguration enabled=" + enabledIn);
				if (enabledIn.equalsIgnoreCase("false")) {
					return;
				}
			}

			// Category and action are set only when non-empty, so an unknown key with no
			// configured values builds an event that carries just the label.
			EventBuilder eventBuilder = new EventBuilder().setLabel(label);
			if (!Utils.isNullOrEmpty(category)) {
				eventBuilder.setCategory(category);
			}
			if (!Utils.isNullOrEmpty(action)) {
				eventBuilder.setAction(action);
			}

			map = eventBuilder.build();
		} else {
			// Without an override the per-app trackers get the same map as the global tracker.
			map = mapDefault;
		}

		// Both maps go through the shared sender, which also rebuilds the per-app trackers if
		// their map is empty.
		sendGoogleAnalyticEvent(map, mapDefault);
	}

	/**
	 * Cached configuration; null means either not yet parsed, not configured, or malformed, and in
	 * all three cases the next lookup parses again.
	 */
	private JSONObject parseGoogleAnalyticsEventConfigurationADSJSON;

	/**
	 * Reads the "googleanalyticseventconfiguration" setting and parses it as one JSON object whose
	 * keys are the configuration constants; an empty setting or any parse failure leaves the cache
	 * null.
	 */
	public void parseGoogleAnalyticsEventConfigurationADS() {
		String json = LibraryApplication.getAppDomainSetting("googleanalyticseventconfiguration");
		if (Utils.isNullOrEmpty(json)) {
			// No event configuration available
			parseGoogleAnalyticsEventConfigurationADSJSON = null;
		} else {
			try {
				parseGoogleAnalyticsEventConfigurationADSJSON = new JSONObject(json);
			} catch (Throwable t) {
				// Catching Throwable means a malformed setting only logs and turns overrides off;
				// it never stops an event from being sent.
				Log.e(TAG, "Could not parse malformed JSON: \"" + json + "\"");
				parseGoogleAnalyticsEventConfigurationADSJSON = null;
			}
		}
	}

	/**
	 * Returns {category, action, enabled} for a key, or null when there is no configuration or no
	 * entry for the key; enabled is null when the entry has no "enabled" field.
	 */
	protected String[] getConfiguration(String key) {
		if (parseGoogleAnalyticsEventConfigurationADSJSON == null) {
			parseGoogleAnalyticsEventConfigurationADS();
			// This early return covers only a fresh parse; when the cache was already set, the has
			// check below gives the same null result for a missing key.
			if (parseGoogleAnalyticsEventConfigurationADSJSON == null || !parseGoogleAnalyticsEventConfigurationADSJSON.has(key)) {
				return null;
			}
		}

		// Three slots are always allocated, so callers that find a non-null result can read index
		// 1 and check length > 2 before index 2.
		String[] values = new String[3];
		if (parseGoogleAnalyticsEventConfigurationADSJSON.has(key)) {
			try {
				JSONObject configurationItem = parseGoogleAnalyticsEventConfigurationADSJSON.getJSONObject(key);
				// Each entry is an object like {"category": "Map", "action": "DropPin", "enabled":
				// "false"}, which yields {"Map", "DropPin", "false"}.
				values[0] = configurationItem.getString("category");
				values[1] = configurationItem.getString("action");
				if (configurationItem.has("enabled")) {
					values[2] = configurationItem.getString("enabled");
				}
			} catch (JSONException e) {
				// If an entry is not an object or lacks "category" or "action", the array is still
				// returned with the unread slots left null.
				e.printStackTrace();
			}
		} else {
			// No valid values available for key
			values = null;
		}

		return values;
	}

	/**
	 * Builds one Google tracker per id in the "googleanalyticsandroidcodes" setting, giving each
	 * the same app name, version and session rule as the global tracker.
	 */
	private static void initializeTrackers() {

		try {
			PackageInfo pInfo = LibraryApplication.context.getPackageManager().getPackageInfo(LibraryApplication.context.getPackageName(), 0);
			String version = pInfo.versionName;
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(LibraryApplication.context);
			String sessionManagement = LibraryApplication.getAppDomainSetting("GoogleAnalyticsSessionManagement","ManualSessionManagement");

			// With no setting, the map stays empty, so every later page view and event calls this
			// method again.
			String trackerIds = LibraryApplication.getAppDomainSetting("googleanalyticsandroidcodes", null);
			if (trackerIds != null) {
				// The ids are split on commas without trimming, so "A,B" gives trackers "A" and
				// "B" while "A, B" gives "A" and " B".
				for (String trackerId : trackerIds.split(",")) {
					Tracker tracker = analytics.newTracker(trackerId);
					tracker.setAppName(LibraryApplication.context.getString(R.string.app_name));
					tracker.setAppVersion(version);
					tracker.enableAdvertisingIdCollection(true);
					if (sessionManagement.equalsIgnoreCase("ManualSessionManagement")) {
						tracker.setSessionTimeout(0);
					}
					// put replaces any tracker already stored under the same id, so calling this
					// again with the map non-empty does not add duplicates.
					trackers.put(trackerId, tracker);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Collects the distinct sponsorName values from the Sponsor table in the main database,
	 * keeping first-seen order, for the Pinpoint click-through report.
	 */
	private List<String> getAllSponsorNames() {
		List<String> sponsorNames = new ArrayList<String>();
		DatabaseService dataSource = DatabaseManager.getMainDatabase();
		try {
			// The database lock is held for the whole query and read, and the finally block
			// releases it even if the query or cursor access throws.
			dataSource.lock();
			String query = "SELECT * FROM Sponsor ";
			Cursor sponsordNamesCursor = dataSource.rawQuery(query);
			Log.i(TAG, "cursor count: " + sponsordNamesCursor.getCount());

			while (sponsordNamesCursor.moveToNext()) {
				//Get all sponsor names
				String sponsorName = sponsordNamesCursor.getString(sponsordNamesCursor.getColumnIndex("sponsorName"));
				// The contains check on a list makes de-duplication a linear scan per row, fine
				// for a short sponsor table.
				if(!sponsorNames.contains(sponsorName)) {
					sponsorNames.add(sponsorName);
				}
			}

			sponsordNamesCursor.close();
		}
		finally {
			// If an exception is thrown before close, the cursor is not closed; only the lock is
			// released here.
			dataSource.unlock();
		}

		return sponsorNames;
	}

	/**
	 * Sends an "AutoAdd" category event with the caller's action and name as label, bypassing the
	 * JSON configuration entirely.
	 */
	public void logAutoAddFavoriteToMySchedule(String action, String name) {
		String category = "AutoAdd";
		Log.d(TAG, "logAutoAddFavoriteToMySchedule action=" + action + "---label=" + name);
		// Both maps are identical, so the global and per-app trackers receive the same event.
		Map<String, String> map = new EventBuilder().setCategory(category).setAction(action).setLabel(name).build();
		Map<String, String> defaultEventMap = new EventBuilder().setCategory(category).setAction(action).setLabel(name).build();
		sendGoogleAnalyticEvent(map, defaultEventMap);
	}

	/**
	 * Empties the shared per-app tracker map; the next page view or event rebuilds it from the
	 * current domain setting.
	 */
	public void clearTrackers() {
		trackers.clear();
	}

}
