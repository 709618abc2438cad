/*
 * Turns content items (rows of the Item table, each with an item type and a map of extra
 * properties, or IEPs) into Android Intents and starts the screens they name. A click goes to
 * handleItemClickAndLoadActivity, which either hands the item to BillingManager when a purchase is
 * needed or runs PushActivityTask. That task calls loadActivityHelper on a worker thread and
 * starts the result on the UI thread. loadActivityHelper handles location bypass and internal or
 * settings URLs, then calls getIntentForItem, a long dispatch on item type and IEPs that picks the
 * activity class and fills the extras. Intent building sets the instance flag updateRequired, and
 * the task's onPostExecute reads it and clears it; the static progress dialog and the one-shot
 * loadTreeId flag are also shared state. Every direct database access here takes the lock and
 * releases it in a finally block.
 */
package com.zenvevia.amp.lib.nav;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.zenvevia.amp.lib.DropinButton.DropinButtonActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.MainActivity;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsActivity;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.appdomainaccess.AppDomainAccessActivity;
import com.zenvevia.amp.lib.auth.AuthHandler;
import com.zenvevia.amp.lib.auth.LoginActivity;
import com.zenvevia.amp.lib.auth.LoginScreenHelper;
import com.zenvevia.amp.lib.auth.MemberCardActivity;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.challenge.ChallengeInstructionsActivity;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDBManager;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDetailActivity;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveTriviaListActivity;
import com.zenvevia.amp.lib.crittercount.CritterCountActivity;
import com.zenvevia.amp.lib.datacollection.DataCollectionActivity;
import com.zenvevia.amp.lib.debug.MyLog;
import com.zenvevia.amp.lib.device.PackageInfo;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.ff.FriendFinderActivity;
import com.zenvevia.amp.lib.gallery.GalleryActivity;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.iep.LocationSelectionBehavior;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.livestream3.LivestreamActivity3;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.locations.NearestLocationActivity;
import com.zenvevia.amp.lib.locations.NearestLocationMenuActivity;
import com.zenvevia.amp.lib.map.AmpMapActivity;
import com.zenvevia.amp.lib.map.StaticMapActivity;
import com.zenvevia.amp.lib.map.ar.ArMapActivity;
import com.zenvevia.amp.lib.map.gps_map.GoogleMapActivity;
import com.zenvevia.amp.lib.map.gps_map.KindleMapActivity;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionsPlugin;
import com.zenvevia.amp.lib.map.parking.ExpressParkingMapActivity;
import com.zenvevia.amp.lib.map.parking.GpsParkingMapActivity;
import com.zenvevia.amp.lib.map.tiled.TileMapActivity;
import com.zenvevia.amp.lib.media.ImageViewActivity;
import com.zenvevia.amp.lib.menu.CarouselMenuActivity;
import com.zenvevia.amp.lib.menu.FavoritableMenuActivity;
import com.zenvevia.amp.lib.menu.GridMenuActivity;
import com.zenvevia.amp.lib.menu.ImageMenuActivity;
import com.zenvevia.amp.lib.menu.KeywordGroupActivity;
import com.zenvevia.amp.lib.menu.KeywordGroupBannerActivity;
import com.zenvevia.amp.lib.menu.KeywordGroupTileActivity;
import com.zenvevia.amp.lib.menu.MenuActivity;
import com.zenvevia.amp.lib.menu.MixedMenuActivity;
import com.zenvevia.amp.lib.menu.MyFavoritesActivity;
import com.zenvevia.amp.lib.menu.RotatingBannerActivity;
import com.zenvevia.amp.lib.menu.RotatingImageMenuActivity;
import com.zenvevia.amp.lib.menu.ToggleMenuActivity;
import com.zenvevia.amp.lib.menu.accordion.AccordionMenuActivity;
import com.zenvevia.amp.lib.menu.tile.StaggeredTileActivity;
import com.zenvevia.amp.lib.menu.tile.TileMenuActivity;
import com.zenvevia.amp.lib.messaging.MessageInboxActivity;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.poi.StandardPoiActivity;
import com.zenvevia.amp.lib.postcard.PostcardActivity;
import com.zenvevia.amp.lib.qrcode.QrCaptureActivity;
import com.zenvevia.amp.lib.radio.AudioPlayerActivity;
import com.zenvevia.amp.lib.rss.LocalRssMenuActivity;
import com.zenvevia.amp.lib.schedule.CalendarActivity;
import com.zenvevia.amp.lib.schedule.CategoriesActivity;
import com.zenvevia.amp.lib.schedule.DailyTabsActivity;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventActivity;
import com.zenvevia.amp.lib.schedule.EventLocationActivity;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.schedule.MultipleDaysActivity;
import com.zenvevia.amp.lib.schedule.ShiftedCalendarActivity;
import com.zenvevia.amp.lib.score.ScorecardActivity;
import com.zenvevia.amp.lib.search.SearchActivity;
import com.zenvevia.amp.lib.sn.PbnProfileActivity;
import com.zenvevia.amp.lib.sn.ProfilePostModActivity;
import com.zenvevia.amp.lib.sn.twitter.TwitterActivity;
import com.zenvevia.amp.lib.sn.twitter.TwitterHashTagActivity;
import com.zenvevia.amp.lib.subscriptions.DeviceCodeActivity;
import com.zenvevia.amp.lib.subscriptions.SubscribeActivity;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.survey.SurveyActivity;
import com.zenvevia.amp.lib.tour.CustomTourActivity;
import com.zenvevia.amp.lib.tour.SocialTourIntroActivity;
import com.zenvevia.amp.lib.tour.TourActivity;
import com.zenvevia.amp.lib.tour.TourMenuActivity;
import com.zenvevia.amp.lib.tutorial.TutorialActivity;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.video.VideoViewActivity;
import com.zenvevia.amp.lib.weather.WeatherActivity;
import com.zenvevia.amp.lib.web.PageActivity;
import com.zenvevia.amp.lib.web.UrlActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Implements AuthHandler so that handleItemClickAndLoadActivity can pass this instance to
 * LoginScreenHelper.handleAuthorization, which reports back through onAuthSuccess or onAuthFailed.
 */
public class NavigationManagerImpl extends NavigationManager implements AuthHandler{
	private static final String TAG = "Head-NavigationManagerImpl";
	/**
	 * Taken from the application object in the constructor rather than injected, so it refers to
	 * whatever analytics manager LibraryApplication holds at construction time.
	 */
	protected AnalyticsManager analyticsManager;
	@Inject BillingManager billingManager;
	private PushActivityTask pushPendingAuth;
	/**
	 * Static and public, so it is shared by every instance. The challenge branch of
	 * getIntentForItem overwrites it, so it holds the value from the last challenge item opened
	 * that carried the ObjectiveCompletionOrderingRequired IEP.
	 */
	public static boolean ObjectiveCompletionOrderingRequired = false;
	/**
	 * Set to true by the unknown-type fallback in getIntentForItem and by
	 * setupCustomContentPointer. PushActivityTask.onPostExecute reads it, shows the update dialog
	 * and resets it. An intent built through another path leaves the flag set until the next
	 * task's onPostExecute consumes it.
	 */
	protected boolean updateRequired = false;
	/**
	 * A single static reference shared across instances; each showLoadingDialog call overwrites
	 * it, so hideLoadingDialog can only dismiss the most recently shown dialog.
	 */
	private static ProgressDialog progressDialog;
	
	public static final int UPGRADE_RESULT = 1;
	/**
	 * A one-shot switch set through setLoadTreeId. The location-selection block of
	 * getIntentForItem reads it and clears it, so it affects only the next location or event
	 * intent built with a tree item id.
	 */
	private boolean loadTreeId;
	protected @Inject HostProvider hostProvider;
    @Inject EventService eventSvc;
    
    /**
     * IEP key that overrides, for a single Location item, the bypass_location_page resource
     * default in loadActivityHelper.
     */
    public final static String IEP_BYPASS_LOCATION_PAGE = "BypassLocationPage";
    public final static String IEP_KEYWORD_FILTER = "keywordfilter";
    public final static String IEP_MEMBER_CARD_YEAR_TEXT = "memberyeartext";
	/**
	 * Store page prefixes; handleAppLaunch appends the playstorepackagename IEP to the one that
	 * matches the installing store.
	 */
	private static final String AMAZON_APP_STORE_URL = "http://www.amazon.com/gp/mas/dl/android?p=";
	private static final String PLAY_STORE_URL = "http://play.google.com/store/apps/details?id=";
	/**
	 * Returned as is by getItemTypes, so callers receive this same array object rather than a
	 * copy.
	 */
	private static String[] itemTypes = {"map", "nearestlocationfinder", "tour", "menu", "locationcategory", "rssfeed", "scorecard", "keywordgroup", "postcard", "myschedule", "schedule", "scheduleview", "location", "page", "event", "form", "twitter", "url", "media", "header", "profile", "friendfinder", "survey", "weather", "accessopurchasemenu", "accessopurchaselookup", "pointofinterest", "loginscreen", "membercard", "search", "qrcodescanner", "settings", "applaunch", "customcontentpointer","tutorial","messageinbox","userdatacollection","subscriptionmanager","subscriptiontopic","subscriptionschedule","subscriptionrssfeed","livestreaming", "banner","challenge","challengeobjective", "mixedmenu", "eventreminder", "myfavorites", "lemoninbox", "streamingmedia","bestunionpurchase","bestunionlookup", "button","carousel","appdomainaccess","selfiear","nmharvestreport","nmharvestsummary","selfiear-imagemetrics"};
	
	
	@SuppressWarnings("deprecation")
	@Inject
	public NavigationManagerImpl(){
		((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
	}
	
	@Override
	public String[] getItemTypes(){
		return itemTypes;
	}
	
	/**
	 * Builds the GPS map intent for a map button and follows one of two paths. If mapItemId
	 * resolves to a location id above 0, the intent gets that location's center, span and radius
	 * IEPs. Otherwise it becomes the intent for the advanced map item. Example: latsetting "40.1",
	 * lonsetting "-75.2" and spansetting "0.05" give centerLat 40.1, centerLon -75.2, and
	 * latitudeRange, longitudeRange and span all 0.05.
	 */
	@Override
	public Intent getIntentForGpsMapButton(int mapItemId){
		Intent intent = new Intent();
		
		// setGpsMapClass picks GoogleMapActivity or KindleMapActivity depending on whether the
		// Google Maps library class can be loaded.
		intent = setGpsMapClass(intent);
			
		int id = LocationInfoManager.getAdvancedMapId();
		MyLog.d(TAG, "root id:" + mapItemId);
		int locId = LocationInfoManager.getLocationIdForId(mapItemId);
		MyLog.d(TAG, "location id: " + locId);
		// parkId is put before the branch, but the else branch replaces the whole intent, so
		// parkId survives only when locId is above 0.
		intent.putExtra("parkId", locId);
		if(locId>0){
			DatabaseService database = DatabaseManager.getMainDatabase();
		   	try{
		   		database.lock();
				String latString = database.getItemExtraProperty(locId, "latsetting");
				String lonString = database.getItemExtraProperty(locId, "lonsetting");
				MyLog.d(TAG, "setting center:" + latString + "," + lonString);
				String spanString = database.getItemExtraProperty(locId, "spansetting");
				String radiusString = database.getItemExtraProperty(locId, "radiussetting");

				// The center is set only when both coordinates exist. A value that is not numeric
				// makes Double.parseDouble throw NumberFormatException, and the finally block
				// still unlocks the database.
				if(latString != null && lonString != null){
					intent.putExtra("centerLat", Double.parseDouble(latString));
					intent.putExtra("centerLon", Double.parseDouble(lonString));
				}
				if(spanString != null){
					intent.putExtra("latitudeRange", Double.parseDouble(spanString));
					intent.putExtra("longitudeRange", Double.parseDouble(spanString));
					intent.putExtra("span", Double.parseDouble(spanString));
				}
				if(radiusString != null){
					intent.putExtra("radius", Double.parseDouble(radiusString));
				}
				// mapId carries the advanced map id from LocationInfoManager, not the mapItemId
				// argument.
				intent.putExtra("mapId", id);
		   	}finally{
		   		database.unlock();
        	}
		}else{
			// The fallback drops the GPS class and extras built above and uses the advanced map
			// item's own intent. CLEAR_TOP with SINGLE_TOP reuses an existing instance of that map
			// screen if one is on the back stack.
			intent = getIntentForItem(ItemManager.getItemForId(id));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		
		return intent;
	}
	
	
	/**
	 * The three short overloads all funnel into the five-argument version, defaulting
	 * loadMainActivity to false and extras to null.
	 */
	@Override
	public void handleItemClickAndLoadActivity(final Activity context, final int mapId, final Item item){
		handleItemClickAndLoadActivity(context, mapId, item, false);
	}
	
	@Override
	public void handleItemClickAndLoadActivity(Activity ctx, int mapId, Item item, boolean loadMainActivity){
		handleItemClickAndLoadActivity(ctx, mapId, item, loadMainActivity, null);
	}
	
	@Override
	public void handleItemClickAndLoadActivity(Activity ctx, int mapId, Item item, Bundle extras){
		handleItemClickAndLoadActivity(ctx, mapId, item, false, extras);
	}
	
	/**
	 * The purchase gate applies only when the purchasesenabled app domain setting is true and
	 * BillingManager says the item requires a purchase. Otherwise the task starts and
	 * handleAuthorization is called right after. Because execute returns at once, that call runs
	 * on the UI thread before the task's onPostExecute.
	 */
	@Override
	public void handleItemClickAndLoadActivity(final Activity ctx, final int mapId, final Item item, final boolean loadMainActivity, final Bundle extras){
		Log.d(TAG, "onItemClick. id is " + item.getId());
		if(LibraryApplication.getAppDomainSettingBoolean("purchasesenabled", false) && billingManager.requirePurchase(item)){
			Log.d(TAG, "require purchase");
			billingManager.handlePurchaseRequired(ctx, mapId, item);
		}else{
			new PushActivityTask(ctx, mapId, item, loadMainActivity, extras).execute();
			LoginScreenHelper.handleAuthorization(ctx, item.getId(), this);
		}
	}
	
	/**
	 * Runs the pending task if one is set.
	 */
	@Override
	public void onAuthSuccess() {
		if(pushPendingAuth != null)
			pushPendingAuth.execute();
	}

	@Override
	public void onAuthFailed() {

	}

	/**
	 * A non-static inner class, so it reads and clears the outer instance's updateRequired flag.
	 * It keeps a reference to the calling Activity until it finishes and starts the intent from
	 * that Activity.
	 */
	public class PushActivityTask extends AsyncTask<Void, Void, Intent>{
		Activity activity;
		int mapId;
		Item item;
		Bundle extras;
		boolean loadMainActivity = false;
		
		public PushActivityTask(Activity activity, int mapId, Item item){
			this(activity, mapId, item, false, null);
		}

		public PushActivityTask(Activity activity, int mapId, Item item, boolean loadMainActivity, Bundle extras){
			this.activity = activity;
			this.mapId = mapId;
			this.item = item;
			this.extras = extras;
			this.loadMainActivity = loadMainActivity;
		}
		
		/**
		 * Runs loadActivityHelper off the UI thread, so the database queries and lookups behind
		 * intent building happen here.
		 */
		@Override
		protected Intent doInBackground(Void... params) {
			return loadActivityHelper(activity, mapId, item);
		}
		
		@Override
		protected void onPostExecute(Intent intent) {
			super.onPostExecute(intent);
			// The update check comes first. When the flag is set, the dialog is shown and the
			// built intent is discarded even if it is not null.
			if(updateRequired){
				showUpdateAlert(activity);
				updateRequired = false;
			}else if(intent != null){
				Log.d("Head-NavigationManagerImpl-onPostExecute():", "intent.getComponent()=" + intent.getComponent());
				String act = intent.getAction();
				// Only intents with an explicit component or the VIEW action are started. An
				// intent with no class set, such as the one from the POI menu branch, is dropped
				// without any message.
				if(intent.getComponent() != null || Intent.ACTION_VIEW.equalsIgnoreCase(act)){ // Intent.ACTION_VIEW is used in the case of launching 3rd party apps
					
					// Keeps all extras but swaps the target to MainActivity, so the item is opened
					// through the main screen.
					if(loadMainActivity)
						intent.setClass(LibraryApplication.context, MainActivity.class);
					
					// Caller-supplied extras are merged on top of the intent's own, so a key
					// present in both ends up with the caller's value.
					if(extras != null){
						Bundle currExtras = intent.getExtras();
						
						if(currExtras != null){
							currExtras.putAll(extras);
							intent.putExtras(currExtras);
						}else{
							intent.putExtras(extras);
						}

					}
					
					activity.startActivity(intent);
				}
			}
		}
	}
	
	/*
	 * Returns the appropriate Intent for the specified item.
	 * 
	 */
	@Override
	public Intent loadActivityHelper(Activity ctx, int mapId, Item item ) {
        Log.d(TAG + "-loadActivityHelper():", "item.getId()=" + item.getId());
		Intent intent = null;
		if(item != null && item.getId() != 0){
			intent = new Intent();
			
			// Caches the screen size in LibraryApplication if it has not been measured yet, before
			// any activity reads it.
			resetScreenInfoIfNecessary( ctx );
			
			// The app-wide bypass default comes from a resource; for Location items the per-item
			// BypassLocationPage setting can replace it.
			Boolean bypassPage = ctx.getResources().getBoolean(R.bool.bypass_location_page);
			if(Utils.isNullOrEmpty(item.getItemType()))
				intent = null;
			else{
				if(item.getItemType().equalsIgnoreCase("Location")){
					bypassPage = SettingsManager.getBooleanSetting(item.getId(), IEP_BYPASS_LOCATION_PAGE, bypassPage);
				}
				
				if(item.getItemType().equalsIgnoreCase("Location") && bypassPage){
					// A mapId of 0 means the caller did not say which map to use, so the
					// location's parent map is looked up. If there is none, the method returns
					// null and onPostExecute opens nothing.
					if (mapId == 0) {
						Item mapItem = ItemManager.getParentMapForChild(item.getId());
						if (mapItem == null) {
	                        Log.d(TAG, "still don't know what map to use");
							return null;
						}
						mapId = mapItem.getId();
					}
					
					if (mapId != 0) {
						intent = getIntentForItemId(mapId);
						if (intent != null) {
                            Log.d(TAG, "show map:" + mapId);
							// LandmarkId and LandmarkName tell the map screen which location to
							// show.
							intent.putExtra("LandmarkId", item.getId());
							intent.putExtra("LandmarkName", item.getName());
						}
					}
				}else{
					if(item.getItemType().equalsIgnoreCase("Url") && item.getContent().startsWith("internal")) {
						String rowId = item.getContent().replaceFirst("internal://", "");
						if(rowId.endsWith("/"))
							rowId = rowId.substring(0, rowId.length()-1);
						int itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(rowId));
                        Log.d(TAG, "sub item id is " + itemId);
						intent = getIntentForItemId(itemId);
					}else if(item.getItemType().equalsIgnoreCase("Url") && item.getContent().startsWith("settings")){
						// Content beginning with "settings" gets the same device-code or
						// subscription screen as handleSettingsLink.
						intent = getSettingsLinkIntent(ctx, item.getContent());
					}else{
                        Log.d(TAG, "getting intent for normal item");
						intent = getIntentForItem(item);
					}
					
					if(intent != null){
                        Log.d(TAG, "show item:" + item.getId());
						// MapId is added only when a map context is known, so screens opened
						// outside a map do not receive it.
						if(mapId != 0)
							intent.putExtra("MapId", mapId);
						// The item id doubles as the form id for data collection screens.
						if(item != null && item.getItemType().equalsIgnoreCase("userdatacollection"))
							intent.putExtra("EXTRA_FORM_ID", item.getId());
					}else{
                        Log.d(TAG, "intent is null");
						intent = null;
					}
				}
			}
		}
		
		return intent;
	}
	
	// Checks the "eventselectionbehavior" IEP and builds the Intent based on its value.
	protected Intent checkEventSelectionBehaviorIEP(Intent intent, Item item){
		Intent result = null;
		String esb = item.getItemExtraProperty("eventselectionbehavior");
		if(esb == null || !esb.equalsIgnoreCase("none")){// If the script tag is none, clicking the event will do nothing.
			if(esb != null && esb.equalsIgnoreCase("location")){// Tapping the event will take you to the location associated to this Event (in the Location tag)

				int landmarkId = LocationInfoManager.getLocationIdForEventId(item.getId());
				// If no location is linked to the event id, the item's own id is tried as a
				// location lookup key.
				if(landmarkId <= 0)
					landmarkId = LocationInfoManager.getLocationIdForId(item.getId());
				
				int mapId = LocationInfoManager.getMapId(landmarkId);
				result = getIntentForItemId(mapId);
				if(result != null){
					result.putExtra("LandmarkId", landmarkId);
					// The Name extra read here is the map item's name, since result was built for
					// the map, not for the location.
					result.putExtra("LandmarkName", result.getStringExtra("Name"));
				}else if(item instanceof Event){// If the event does not have associated location, send the user to the Detail tab as a final attempt
				    // Only Event items reach this cast; a plain location item leaves the result
				    // null.
				    Event event = (Event) item;
	                // The fallback rebuilds the event's own intent by id and then redirects it to
	                // EventActivity with the event id and object attached.
	                result = getIntentForItemId(item.getId());
	                result.putExtra("EventId", event.getEventId());
	                result.putExtra("Item", event);
	                result.setClass(LibraryApplication.context,EventActivity.class);
				}
			}else if(esb != null && esb.contains("internal://")){ // Redirects the user to the tab specified in the path of the tag

				String rowId = esb.replaceFirst("internal://", "");
				if(rowId.endsWith("/"))
					rowId = rowId.substring(0, rowId.length()-1);
				int itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(rowId));
				Intent tempIntent = getIntentForItemId(itemId);
				if(tempIntent != null)
					result = tempIntent;
			}else if(esb != null && esb.equalsIgnoreCase("event")){// Taps bring you to the Event detail activity
                Event event = (Event) item;
				// Reuses the intent built in getIntentForItem, so its IEP and common extras are
				// kept. A null intent gives a null result.
				if(intent != null){
                    intent.putExtra("EventId", event.getEventId());
                    intent.putExtra("Item", event);
                    intent.setClass(LibraryApplication.context, EventActivity.class);
                    result = intent;
				}
			}
		}
		
		return result;
	}
	
	private void repopulateADSIfNecessary(){
		// Fills in app domain settings if they are still missing before getIntentForItem reads
		// them.
		if(LibraryApplication.getAppDomainSettings() == null){//In some cases the AppDomainSettings are not initialized in the LibraryApplication class
			LibraryApplication.populateAppDomainSettings();
		}
	}
	
	private void resetScreenInfoIfNecessary(Activity activity){
		// A width of 0 or less means the screen has not been measured yet.
		if(LibraryApplication.getScreenWidth()<=0){
			LibraryApplication.setScreenInfo(activity);
		}
	}
	
	/*
	 * This method displays the "Loading..." style progress dialog.  "hideLoadingDialog" must be called in order to make it go away.
	 * @param dialogString the message to put in the dialog.
	 * @param ctx the Activity that will own the progress dialog.
	 */
	@Override
	public void showLoadingDialog(String dialogString, Activity ctx){
		progressDialog = ProgressDialog.show(ctx, "Loading...", dialogString, true,true);
	}
	
	/*
	 * This method hides the "Loading..." style progress dialog.  It is required to be called in order to make the dialog go away.
	 */
	@Override
	public void hideLoadingDialog(){
		if(progressDialog != null)
			if(progressDialog.isShowing())
				progressDialog.dismiss();
	}
	
	/**
	 * Reads all IEPs for an item while holding the database lock and hands the intent to the
	 * database call as well. The NearestLocationFinder branch calls this with the map id and
	 * ignores the returned map.
	 */
	private Map<String, String> getItemExtraProperties(Intent intent, int id){
		DatabaseService database = DatabaseManager.getMainDatabase();
		Map<String, String> iepMap = new HashMap<String, String>();
		try{
        	database.lock();
			iepMap = database.getItemExtraProperties(id, intent);
        }finally{
            database.unlock();
        }return iepMap;
	}
	
	/*
	 * Returns the appropriate Intent for the specified Item ID.
	 * 
	 */
	@Override
	public Intent getIntentForItemId(int id){
		return getIntentForQuery("SELECT * FROM Item WHERE _id=" + id);
	}
	
	@Override
	@Deprecated
	public Intent getIntentForItem(int id){
		return getIntentForQuery("SELECT * FROM Item WHERE _id=" + id);
	}
	
	/**
	 * Fills a single Item from the rows returned by the query. If several rows match, the last
	 * row's values win, and if none match, the blank Item is passed on unchanged. IEPs are not
	 * read here, so getIntentForItem loads them by id.
	 */
	private Intent getIntentForQuery(String query){
		DatabaseService database;
		Item item = new Item();
		database = DatabaseManager.getMainDatabase();
		try{
			database.lock();
			Cursor c = database.rawQuery( query );
			while(c.moveToNext()){
				item.setId(c.getInt(c.getColumnIndex("_id")));
	    		item.setImageFileName(c.getString(c.getColumnIndex("ImageFileName")));
	    		item.setImageFolderName(c.getString(c.getColumnIndex("ImageFolderName")));
	    		item.setImageId(c.getInt(c.getColumnIndex("ImageId")));
	    		item.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
	    		item.setItemType(c.getString(c.getColumnIndex("ItemType")));
	    		item.setName(c.getString(c.getColumnIndex("Name")));
	    		item.setContent(c.getString(c.getColumnIndex("Content")));
			} c.close();
		}finally{
			database.unlock();
		}Log.d(TAG, "Have item named "+item.getName()+ " geting intent");
		return getIntentForItem(item);
	}
	
	/**
	 * Returns true when the item has a keyword equal to "NPS Site", ignoring case, and stops at
	 * the first match. An empty keyword list gives false.
	 */
	public boolean isNps( int id ){
		List<String> is = ItemManager.getKeywordsForItem( id );
		boolean hasIt = false;
		for(String s: is){
			if(s.equalsIgnoreCase("NPS Site")){
				hasIt = true;
				break;
			}
		}return hasIt;
	}
	
	/**
	 * Returns "" instead of null so that callers can call equalsIgnoreCase on the result directly.
	 */
	protected String getScheduleGroupBy(Item scheduleItem) {
		String groupBy = scheduleItem.getItemExtraProperty("groupby");
		return groupBy == null ? "" : groupBy;
	}
	
	/**
	 * Returns "" instead of null so the allevents comparison in getScheduleForCategory needs no
	 * null check.
	 */
	protected String getScheduleButtonType(Item scheduleItem) {
		String buttonType = scheduleItem.getItemExtraProperty("calendarbuttontype");
		return buttonType == null ? "" : buttonType;
	}
	
	@Override
	public Intent getScheduleForCategory(Item scheduleItem, int scheduleId, boolean isOneDay, Calendar date, int categoryId){
		Intent intent = new Intent();
		intent.putExtra("Id",scheduleId);
		intent.putExtra("Name", "Schedule");
		intent.putExtra("Item", scheduleItem);
		if (date != null) {
			// Date is put only when one is given, so the receiving screen can tell whether a date
			// was chosen.
			intent.putExtra("Date", date);
		}
		intent.putExtra("isOneDay", isOneDay);

		boolean categorized = LibraryApplication.context.getResources().getBoolean(R.bool.categorized_schedule);
        Log.d(TAG, "category id is " +categoryId);
		if((this.getScheduleGroupBy(scheduleItem).equalsIgnoreCase("keywords") || categorized) && categoryId == -1)
			intent.setClass(LibraryApplication.context, CategoriesActivity.class);
		else{
			intent.putExtra("CategoryId", categoryId);
			if(isOneDay){
				intent.setClass(LibraryApplication.context, ((LibraryApplication)LibraryApplication.context).getDayEventActivityClass());
			}else {
				if(this.getScheduleButtonType(scheduleItem).equalsIgnoreCase("allevents")) { // Allows override to show only the all events list
					intent.setClass(LibraryApplication.context, ((LibraryApplication)LibraryApplication.context).getScheduleActivityClass());
				} else {
					intent.setClass(LibraryApplication.context, ((LibraryApplication)LibraryApplication.context).getMyScheduleActivityClass());
				}
			}
				
		}

		return intent;
	}


	@Override
	public Intent getSubScheduleIntentForItem(Item item, int scheduleId, boolean isOneDay, Calendar date) {
		return getScheduleForCategory(item, scheduleId, isOneDay, date, -1);
	}

	@Override
	public int getIdForSchedule(){
		DatabaseService database;
		int id = 0;
		database = DatabaseManager.getMainDatabase();
		try{
	    	database.lock();
	    	String query = "Select _id from Item WHERE ItemType LIKE 'Schedule'";
	    	Cursor c = database.rawQuery( query );
	    	while(c.moveToNext()){
	        	id = c.getInt(0);
    	        Log.d(TAG, "getIdForSchedule id="+ id);
	    	}
	    	c.close();
		}finally{
			database.unlock();
		}return id;
	}
	
	@Override
	public int getIdForSN(){
		DatabaseService database;
		int id = 0;
		database = DatabaseManager.getMainDatabase();
		try{
	    	database.lock();
	    	String query = "Select _id from Item WHERE ItemType LIKE 'Profile'";
	    	Cursor c = database.rawQuery( query );
	    	// Unlike getIdForSchedule, this takes the first Profile row.
	    	if(c.moveToNext()){
	        	id = c.getInt(0);
	    	}
	    	c.close();
		}finally{
			database.unlock();
		}return id;
	}
	
	/*
	 * Logic that is specific to GPS maps
	 */
	@Override
	public Intent setGpsMapClass(Intent intent){
		intent.setClass(LibraryApplication.context, getMapClass());
		return intent;
	}
	
	/*
	 * Logic that is specific to Advanced GPS
	 */
	private Intent setupAdvancedGpsMapIntent(Intent intent, Map<String, String> ieps){
        Log.d(TAG, "show advanced gps");
		intent = setGpsMapClass(intent);
		IepChecker checker = new IepChecker(ieps);
		if(checker.getParkingMapType().equalsIgnoreCase("AdvancedParking"))
    		intent.putExtra("ParkingMap", true);
		return intent;
	}

	@Override
	public void setLoadTreeId(boolean loadTreeId) {
		this.loadTreeId = loadTreeId;
	}
	
	/*
	 * internal://<ITEM ID>
	 */
	@Override
	public void handleInternalLink(Activity activity, String url) {
		try {
			String internalLinkBehavior = null;
			if(url.contains("internalLinkBehavior")){
				internalLinkBehavior= url.substring(url.indexOf("internalLinkBehavior=")+21);
                Log.d("getMessageIntent", "targetPath internalLinkBehavior=" + internalLinkBehavior);
			}
			
			if("treeRedirect".equalsIgnoreCase(internalLinkBehavior)){
				String rowId = url.replaceFirst("internal://", "");
				// Drop the query part so only the id is parsed
				if(rowId.contains("?"))
					rowId = rowId.substring(0, rowId.indexOf("?"));
				if(rowId.endsWith("/"))
					rowId = rowId.substring(0, rowId.length()-1);
				int itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(rowId));
				Item item = ItemManager.getItemForId(itemId);
				if(item != null && item.getId() > 0){
					// A fragment host handles the selection itself, while any other activity goes
					// through the normal click path with no map.
					if(activity instanceof AmpFragmentActivity){
						((AmpFragmentActivity)activity).handleItemSelected(item);
					}else{
						handleItemClickAndLoadActivity(activity, 0, item);
					}
				}else{
			        // A row that does not resolve to an item with a positive id shows the
			        // page-not-found toast instead of navigating.
			        Toast.makeText(activity, R.string.page_not_found, Toast.LENGTH_LONG).show();
				}
			}else{
				String targetPath = url.replace("?internalLinkBehavior=navhistory", "");
				targetPath = targetPath.replace("internal://", "");
                Log.d("getMessageIntent", "final targetPath=" + targetPath);
				
				int itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(targetPath));
				Item item = ItemManager.getItemForId(itemId);
				if(item != null && item.getId() > 0){
					handleItemClickAndLoadActivity(activity, 0, item);
				}else{
			        Toast.makeText(activity, R.string.page_not_found, Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Intent getSettingsLinkIntent(Context context, String url){
		Intent intent = null;
		if (url.startsWith("settings")) {
			String internalLinkBehavior = null;
			if(url.contains("internalLinkBehavior")){
				// The parsed behavior is only logged; no branch below reads it.
				internalLinkBehavior= url.substring(url.indexOf("internalLinkBehavior=")+21);
	            Log.d("getMessageIntent", "targetPath internalLinkBehavior=" + internalLinkBehavior);
			}
			if(url.contains("device-qr-code")) {
				intent = new Intent(context, DeviceCodeActivity.class);
				intent.putExtra("Name", (LibraryApplication.getAppDomainSetting("DeviceCodeTitle", 
				                                  context.getResources().getString(R.string.settings_device_code))));
			
			} else {
				int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
				if (subsId > 0) {
					intent = getIntentForItemId(subsId);
					if (intent != null) {
						intent.putExtra("fromMenu", true);
					} else {
						intent = new Intent(context, SubscribeActivity.class);
						intent.putExtra("fromMenu", true);
					}
				}else{
					intent = new Intent(context, SubscribeActivity.class);
					intent.putExtra("fromMenu", true);
				}
			}
		}
		// NEW_TASK is needed because handleSettingsLink may start the intent from a Context that
		// is not an Activity.
		if(intent != null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	@Override
	public void handleSettingsLink(Context context, String url){
		Intent intent = getSettingsLinkIntent(context, url);

		// Does nothing when the context is null or the URL is not a settings link.
		if(context != null && intent != null)
			context.startActivity(intent);
	}
	
	
	
	protected boolean getLoadTreeId(){
		return loadTreeId;
	}
	
	@SuppressWarnings("unchecked")
	protected Class<? extends Activity> getMapClass() {
		Class activityClass;
		
		try {
			Class.forName("com.google.android.maps.MapActivity");
			activityClass = GoogleMapActivity.class;
		} catch (ClassNotFoundException e) {
			activityClass = KindleMapActivity.class;
		}
		
		return activityClass;
	}
	
	/*
	 * Returns the appropriate Intent for the specified Item.
	 * 
	 */
	@Override
	public Intent getIntentForItem(Item item) {
		Intent intent = null;
		if (item == null) return null;
		String itemType = item.getItemType();
		intent = new Intent();	
		boolean isLocations = false;
		
		repopulateADSIfNecessary();
		
		// Location category menus open the plain menu when location element paths are loaded
		if (!(LocationsActivity.getElementPaths() == null) && itemType != null)
			isLocations = (itemType.equalsIgnoreCase("locationcategory"));
		
		if (itemType == null) {
			intent = null;
		} else{  
			// Observe whether it's a top level event or not
			if(itemType.equals("event") && !(item instanceof Event)){
				item = eventSvc.getEvent(item);
			} 

			// Setup basics shared amongst items
			Map<String, String> ieps = null;
			// IEPs are loaded on demand and stored on the item, so later getItemExtraProperty
			// calls see them. An empty map is treated like a missing one and is loaded again.
			if(item.getItemExtraProps() == null || item.getItemExtraProps().size() == 0){
				ieps = getItemExtraProperties(intent, item.getId());
				item.setItemExtraProps(ieps);
			}else
				ieps = item.getItemExtraProps();
			
			// Copies every IEP as a string extra under its own key. The common extras put
			// afterwards replace any IEP with the same key, so an IEP named "Name" ends up as the
			// item name.
			Set<?> set = ieps.keySet();
			Iterator<?> iterator = set.iterator();
			while(iterator.hasNext()){
				String key = (String)iterator.next();
				intent.putExtra(key, ieps.get(key));
			}
			
			intent.putExtra("Item", item);
			IepChecker checker = new IepChecker(ieps);
			intent.putExtra("menutype", checker.getMenuType());

			intent.putExtra("Name", item.getName());
			intent.putExtra("Content", item.getContent());
			intent.putExtra("ItemType", itemType);
			intent.putExtra("Id", item.getId());
			intent.putExtra("hidesponsor", false);
			intent.putExtra("ItemSubType", "");
			String info = checker.getInfoContent();
			if (info != null && info.trim().length() > 0)
				intent.putExtra("Info", info);

			
			// This is a catch all for generic location aware events
			if(item.getItemType().equalsIgnoreCase("event") || item.getItemType().equalsIgnoreCase("location")){
				// USE EVENT SELECTION BEHAVIOR IEP
				if(item.getItemExtraProperty("eventselectionbehavior") != null){
					intent = checkEventSelectionBehaviorIEP(intent, item);
					return intent;
				}
				
				if(SettingsManager.getStringSetting(item.getId(), "LocationSelectionBehavior", "location") != null){
					Item loc = item;
					if(itemType.equalsIgnoreCase("event")){
						// For events, the selection behavior is read from the event's linked
						// location item, not from the event itself.
						int id = ((Event) item).getLocationId();
						loc = ItemManager.getItemForId(id); 
					}
					
					// getItemForId may return null for a top-level item, so parentItem is
					// checked before use.
					Item parentItem = ItemManager.getItemForId(item.getParentId()); 
					
					if( parentItem != null && parentItem.getItemType() != null && parentItem.getItemType().equalsIgnoreCase("nearestlocationfinder") ){
						intent.setClass(LibraryApplication.context ,NearestLocationMenuActivity.class);
						return intent;
					}
					
					LocationSelectionBehavior lsb = new LocationSelectionBehavior(loc);
					
					if(lsb.hasTreeItemId()){
						// Turns the tree row into the item it points to. While loadTreeId is set,
						// the raw treeItemId is used instead and the flag is cleared.
						int sub_item_id = ItemManager.getItemIdForItemSubItem(lsb.treeItemId);
						if( getLoadTreeId() ) {
							setLoadTreeId( false ); // reset loadTreeId
							sub_item_id = lsb.treeItemId; // set to treeItemId, instead of parent item id of event | location
						}
						
						if(sub_item_id != 0){
							intent = getIntentForItem(sub_item_id);
						}else{
							// With no tree item, the map holding this item opens, centered on it
							// through the landmark extras.
							intent = getIntentForItemId(LocationInfoManager.getMapId(item.getId()));
							if(intent != null){
								intent.putExtra("LandmarkId", item.getId());
								intent.putExtra("LandmarkName", item.getName());
							}
						}
						
						if(intent != null && lsb.hasFilter()){
							// filter carries the location id so the target screen can limit its
							// content to that location.
							intent.putExtra("filter", loc.getId());
						}
						
						return intent;
					}
				}
			}
				
			// A customcontentid IEP overrides the item type. "crittercount" is handled here, and
			// any other id goes to setupCustomContentPointer, which in this class marks an update
			// as required.
			if(ieps.get("customcontentid") != null) {
				if(ieps.get("customcontentid").equalsIgnoreCase("crittercount")){
					intent.setClass(LibraryApplication.context, CritterCountActivity.class);
				}else{
					intent = setupCustomContentPointer(intent, ieps.get("customcontentid"));
				}
			}else if (itemType.equalsIgnoreCase("Map")) {
				boolean locAware = checker.getBooleanForValue("locationaware", false);
				intent.putExtra("isLocationAware", locAware);
				String mapType = checker.getMapType();
				intent.putExtra("ItemSubType", mapType);
				if(checker.showLocationsForMap()){
					intent.setClass(LibraryApplication.context, MenuActivity.class);
				}else if(mapType.equalsIgnoreCase("Gps") || mapType.equalsIgnoreCase("Cartesian")){

					boolean useLookupTable = checker.getBooleanForValue("uselookuptable", false);
					boolean showMySpot = checker.getBooleanForValue("showcarspot", false);
					intent.putExtra("useLookupTable", useLookupTable);
					intent.putExtra("showMySpot", showMySpot);
		
				    // A Cartesian map is not final here. The parking check below still runs, so it
				    // either becomes GpsParkingMapActivity or also gets GPSMap=true along with
				    // CartesianMap=true.
				    if(mapType.equalsIgnoreCase("Cartesian")){
				    	intent.putExtra("CartesianMap", true);
						intent.setClass(LibraryApplication.context, AmpMapActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    }
				    
				    if(checker.getParkingMapType().equalsIgnoreCase("OnSiteParkingMap")){ //This is just for the parking map/onload... 
				    	intent.setClass(LibraryApplication.context, GpsParkingMapActivity.class);
				    }else{
				    	intent.putExtra("GPSMap", true);
						intent.setClass(LibraryApplication.context, AmpMapActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    }
				}else if(mapType.equalsIgnoreCase("AugmentedReality")){
					intent.setClass(LibraryApplication.context ,ArMapActivity.class);
				}else if(mapType.equalsIgnoreCase("advancedgps") || item.getName().equalsIgnoreCase("Advanced GPS Map")){
					intent = setupAdvancedGpsMapIntent(intent, ieps);
				}else if(mapType.equalsIgnoreCase("Tiled")){
					// A tiled map of Gps type reuses the advanced GPS setup and adds isTiledMap.
					// Other tiled maps use TileMapActivity.
					if(checker.getTiledMapType().equalsIgnoreCase("Gps")){
						intent = setupAdvancedGpsMapIntent(intent, ieps);
						intent.putExtra("isTiledMap", true);
					}else{
						intent.setClass(LibraryApplication.context, TileMapActivity.class);
					}
				}else{
					if(checker.getParkingMapType().equalsIgnoreCase("RodeoExpressParkingMap"))
						intent.setClass(LibraryApplication.context, ExpressParkingMapActivity.class);
					else
						intent.setClass(LibraryApplication.context, StaticMapActivity.class);
				}
			}else if(itemType.equalsIgnoreCase("NearestLocationFinder")){
				
				String locationDisplayType = checker.getValue("locationdisplayviewtype");
				
				// A missing display type or "list" opens the plain list. Any other value builds
				// the map view configured below.
				if(locationDisplayType == null || (locationDisplayType != null && locationDisplayType.equalsIgnoreCase("list"))){
					intent.setClass(LibraryApplication.context, NearestLocationActivity.class);
				}else{
					
					intent.putExtra("Id", item.getId());
					
					String mapId = ieps.get("mapid");  
					String newNearestLocationFinderIep = ieps.get("nearestlocationmapids");
					int defaultMapId = 0;
					
					// mapid comes before nearestlocationmapids. Example: mapid "12" gives
					// defaultMapId 12 whatever the other IEP says. A value that is not numeric
					// throws NumberFormatException.
					if(mapId != null) {
						defaultMapId = Integer.parseInt(mapId);	
					} else if (newNearestLocationFinderIep != null) {
						defaultMapId = Integer.parseInt(newNearestLocationFinderIep);
					}
					
					// get properties for specific map
					if (defaultMapId != 0) {
						getItemExtraProperties(intent, defaultMapId);
					}
					
					// these properties are required for the Advanced GPS Map
					
					intent.putExtra("hidesponsor", true);
					
					String filterId = ieps.get(IEP_KEYWORD_FILTER);
					
					
					if( filterId != null ) {
						intent.putExtra(IEP_KEYWORD_FILTER, filterId);
					}
					
					// this flag is what triggers showing locations, vs. shops in list view (VITAL)
					intent.putExtra("isLocationAware", true);
					
					// Routes to the GPS map activity
					setNearestLocationFinderClass(intent);
					
					// attributes that should vary, based on default app domain values
					int nearMeRadius =  LibraryApplication.context.getResources().getInteger(R.integer.near_me_radius);
					
					intent.putExtra("showNearMe", true); // should the "NEAR ME" filter be visible
					intent.putExtra("nearMeRadius", nearMeRadius); 
					intent.putExtra("expandSideTab", false); // should the list be visible | map takes up the entire screen
				}
				
			}else if(itemType.equalsIgnoreCase("Tour")){
				// A custom tour wins over the tour type; a "social" type opens the social intro,
				// and anything else opens the standard tour.
				if(checker.isCustomTour()){
					intent.setClass(LibraryApplication.context, CustomTourActivity.class);
				}else{
					if(checker.getTourType().equalsIgnoreCase("social")){
						intent.setClass(LibraryApplication.context, SocialTourIntroActivity.class);
					}else{
						intent.setClass(LibraryApplication.context, TourActivity.class);
					}
				}
			}else if(itemType.equalsIgnoreCase("challenge")){
				// When getInstructionShowValue returns false, ChallengeInstructionsActivity opens.
				// When it returns true, the challenge goes straight to its map if mapitemid is
				// set, or to the trivia list if not.
				boolean showInsructions = ChallengeObjectiveDBManager.getInstructionShowValue(item.getId());				
				intent.putExtra("ChallengeRootId",item.getId());
				
				if(showInsructions) {
					boolean locAware = checker.getBooleanForValue("locationaware", false);
					intent.putExtra("isLocationAware", locAware);
					intent.putExtra("TourId", item.getId());
					intent.putExtra("Name", "" + item.getName());
					intent.putExtra("Id", item.getId());
					intent.putExtra("isChallenge", true);
					intent.putExtra("hasChallengeDirections", true);
					// Resets a static flag in the directions plugin before a challenge map opens.
					ChallengesDirectionsPlugin.isobjectiveDetailViewLoaded = false;
					
					if(item.getItemExtraProperty("ObjectiveCompletionOrderingRequired") != null){
						// Boolean.parseBoolean gives true only for "true", ignoring case, and the
						// result is stored in the shared static field as well as the extra.
						ObjectiveCompletionOrderingRequired = Boolean.parseBoolean(item.getItemExtraProperty("ObjectiveCompletionOrderingRequired"));
						intent.putExtra("ObjectiveCompletionOrderingRequired", ObjectiveCompletionOrderingRequired );
					}
					
					if(item.getItemExtraProperty("CompletionPercentageRequirement") != null){
						// A CompletionPercentageRequirement that is not numeric makes
						// Integer.parseInt throw here.
						int CompletionPercentageRequirement = Integer.parseInt(item.getItemExtraProperty("CompletionPercentageRequirement"));
						intent.putExtra("CompletionPercentageRequirement", CompletionPercentageRequirement);
					}
					
					if(item.getItemExtraProperty("mapitemid")!= null){
						// Copies map settings from the linked map item. Tiled maps get their path
						// and corner coordinates, and other maps get StartTour. Both get the
						// initial zoom and center. The advanced GPS setup afterwards reads the
						// parking type from the challenge's IEPs, not the map item's.
						Item mapItem = ItemManager.getItemForId(Integer.parseInt(item.getItemExtraProperty("mapitemid")));
						String mapPath = mapItem.getItemExtraProperty("MapPath");
						String mapType = mapItem.getItemExtraProperty("MapType");
                        Log.i(TAG, "mapType=" + mapType);
                        Log.i(TAG, "mapPath=" + mapPath);
						if(mapType.equalsIgnoreCase("Tiled")){
							intent.putExtra("isTiledMap", true);
							intent.putExtra("mappath", mapPath);
							intent.putExtra("nelon",mapItem.getItemExtraProperty("nelon"));
							intent.putExtra("nelat", mapItem.getItemExtraProperty("nelat"));
							intent.putExtra("swlat",mapItem.getItemExtraProperty("swlat"));
							intent.putExtra("swlon",mapItem.getItemExtraProperty("swlon"));
						}else{
							intent.putExtra("StartTour", true);
						}
						intent.putExtra("mapinitialzoomlevel",mapItem.getItemExtraProperty("mapinitialzoomlevel"));
						intent.putExtra("initialmapcenter",mapItem.getItemExtraProperty("initialmapcenter"));
						intent = setupAdvancedGpsMapIntent(intent, ieps);
					}else{
						intent.setClass(LibraryApplication.context,ChallengeObjectiveTriviaListActivity.class);
					}
				} else {
					intent.setClass(LibraryApplication.context,ChallengeInstructionsActivity.class);
				}
			}else if(itemType.equalsIgnoreCase("challengeobjective")){
				// The parent item is passed as the challenge root, so the detail screen can find
				// its challenge.
				intent.putExtra("ChallengeRootId", ItemManager.getParentIdForItem(item.getId()));	
				// The IEP loop already copied objectivetype, so this only rewrites "question" and
				// "checkin" in lowercase and leaves other values as copied.
				if(ieps.get("objectivetype")!= null){
					if(ieps.get("objectivetype").equalsIgnoreCase("question")){
                        Log.i(TAG, "question");
						intent.putExtra("objectivetype", "question");						
					}else if(ieps.get("objectivetype").equalsIgnoreCase("checkin")){
                        Log.i(TAG, "checkin");
						intent.putExtra("objectivetype", "checkin");
					}					
				}
				intent.setClass(LibraryApplication.context, ChallengeObjectiveDetailActivity.class);
			}else if(itemType.equalsIgnoreCase("mixedmenu")){
				intent.setClass(LibraryApplication.context, MixedMenuActivity.class);
			}else if(itemType.equalsIgnoreCase("button")){
				intent.setClass(LibraryApplication.context, DropinButtonActivity.class);
			}else if(itemType.equalsIgnoreCase("Menu") || itemType.equalsIgnoreCase("RssFeed") || itemType.equalsIgnoreCase("locationcategory")){
				String menuType = checker.getMenuType();
                Log.d(TAG + "-getIntentForItem():", "menuType=" + menuType);
				intent.putExtra("ItemSubType", menuType);
				if( checker.isRotatingImageMenu() ){
					intent.setClass(LibraryApplication.context, RotatingImageMenuActivity.class);
				}else if( checker.isImageMap() ){
					intent.setClass(LibraryApplication.context, PageActivity.class);
				}else if( checker.isImageMenu() ){
					intent.setClass(LibraryApplication.context, ImageMenuActivity.class);
				}else if( checker.isFavoritableMenu() ){
					intent.setClass(LibraryApplication.context, FavoritableMenuActivity.class);
				}else if( checker.isPoiMenu() ){
					// POI menus get no activity class here
				}else if( checker.isTour() ){
					Log.d(TAG, "is tour");
					intent.setClass(LibraryApplication.context, TourMenuActivity.class);
				}else if( checker.isLocalRss() || itemType.equalsIgnoreCase("rssfeed")){
					intent.setClass(LibraryApplication.context, LocalRssMenuActivity.class);
                    Log.d(TAG + "-getIntentForItem():", "item.getContent()=" + item.getContent());
					intent.putExtra("Content", item.getContent());
				}else if(isLocations){
					intent.setClass(LibraryApplication.context, MenuActivity.class);
				} else{
					if( menuType != null && menuType.equalsIgnoreCase("grid") ){
						intent.setClass(LibraryApplication.context, GridMenuActivity.class);
					} else if( menuType != null && menuType.equalsIgnoreCase("gallery") ){
						intent.setClass(LibraryApplication.context, GalleryActivity.class);
					} else if( menuType != null && menuType.equalsIgnoreCase("tile") ){
						intent.setClass(LibraryApplication.context, StaggeredTileActivity.class);
					} else if( menuType != null && menuType.equalsIgnoreCase("banner") ){
						intent.setClass(LibraryApplication.context, TileMenuActivity.class);
					} else if( menuType != null && menuType.equalsIgnoreCase("accordion") ){
						intent.setClass(LibraryApplication.context, AccordionMenuActivity.class);
					} else if( menuType != null && menuType.equalsIgnoreCase("toggle") ){
						intent.setClass(LibraryApplication.context, ToggleMenuActivity.class);
						// Tells the toggle menu whether it was opened for a location category.
						intent.putExtra("fromLocation", itemType.equalsIgnoreCase("locationcategory"));
					} else if( menuType != null && menuType.equalsIgnoreCase("carousel") ){
						intent.setClass(LibraryApplication.context, CarouselMenuActivity.class);
					} else{
						Log.d(TAG, "is regular menu");
						intent.setClass(LibraryApplication.context, MenuActivity.class);
					}
				}	
			}else if(itemType != null && itemType.equalsIgnoreCase("myfavorites")){
				intent.setClass(LibraryApplication.context, MyFavoritesActivity.class);
			}else if(itemType.equalsIgnoreCase("ScoreCard")){
				intent.putExtra("ItemId", item.getId());
				intent.setClass(LibraryApplication.context, ScorecardActivity.class);
			}else if(itemType.equalsIgnoreCase("KeywordGroup")){
				String menuType = checker.getMenuType();
				if( menuType != null && menuType.equalsIgnoreCase("banner")){
					intent.setClass(LibraryApplication.context, KeywordGroupBannerActivity.class);
				} else if( menuType != null && menuType.equalsIgnoreCase("tile")) {
					intent.setClass(LibraryApplication.context, KeywordGroupTileActivity.class);
				} else {
					intent.setClass(LibraryApplication.context, KeywordGroupActivity.class);		
				}
			}else if(itemType.equalsIgnoreCase("Postcard")){
				intent.setClass(LibraryApplication.context, PostcardActivity.class);
			}else if(itemType.equalsIgnoreCase("MySchedule")){		
				intent.setClass(LibraryApplication.context, ((LibraryApplication)LibraryApplication.context).getMyScheduleActivityClass());
			}else if(itemType.equalsIgnoreCase("Schedule") || itemType.equalsIgnoreCase("ScheduleView")){	
				if(itemType.equalsIgnoreCase("ScheduleView")){
					int scheduleSource = checker.getScheduleSourceId();
					intent.putExtra("schedulesource", scheduleSource);
					intent.putExtra("ScheduleId", scheduleSource);
				}
				String scheduleType = checker.getScheduleType();
				intent.putExtra("ItemSubType", scheduleType);
				if(scheduleType.equalsIgnoreCase("daily")){
					intent.setClass(LibraryApplication.context, ((LibraryApplication)LibraryApplication.context).getDayEventActivityClass());
					intent.putExtra("Date", Calendar.getInstance());
				} else if (scheduleType.equalsIgnoreCase("calendar")) {
					String calendarType = checker.getCalendarType();
					if (calendarType.equalsIgnoreCase("shifted")) {
						intent.setClass(LibraryApplication.context, ShiftedCalendarActivity.class);
					} else {
						intent.setClass(LibraryApplication.context, CalendarActivity.class);
					}
				} else if (scheduleType.equalsIgnoreCase("multipledays")) {
					intent.setClass(LibraryApplication.context, MultipleDaysActivity.class);
				} else if (scheduleType.equalsIgnoreCase("locations")) {
					intent.setClass(LibraryApplication.context, EventLocationActivity.class);				
				} else {
					if(scheduleType.equalsIgnoreCase("DailyTabs")){
						intent.setClass(LibraryApplication.context, DailyTabsActivity.class);
					} else { // date range
						intent.setClass(LibraryApplication.context, ((LibraryApplication)LibraryApplication.context).getScheduleActivityClass());
					}
				}
			}else if(itemType.equalsIgnoreCase("Location")){
				// Need to see if this makes sense anymore
				intent.setClass(LibraryApplication.context, PageActivity.class);
			}else if(itemType.equalsIgnoreCase("Page") || itemType.equalsIgnoreCase("form")){
                Log.d(TAG + "-getIntentForItem():", "item=" + item);
				// The sub-item ids are only logged; PageActivity gets no extra from them.
				List<Integer> ints = ItemManager.getItemSubItemIdsForItem(item.getId());
                Log.d(TAG + "-getIntentForItem():", "ints=" + ints);
				intent.setClass(LibraryApplication.context, PageActivity.class);
			}else if(itemType.equalsIgnoreCase("Event")){
				if (item instanceof Event) {
					// USE EVENT SELECTION BEHAVIOR IEP
					String esb = item.getItemExtraProperty("eventselectionbehavior");
					if(esb != null && !esb.isEmpty()){
						intent = checkEventSelectionBehaviorIEP(intent, item);
					}else{
						// Only Event instances get EventId; other event items open EventActivity
						// without it.
						intent.putExtra("EventId", ((Event)item).getEventId());
					}
				}
				intent.setClass(LibraryApplication.context, EventActivity.class);
			}else if(itemType.equalsIgnoreCase("Twitter")){
				if (checker.isTwitterType()) { //Used for HashTag
					intent.setClass(LibraryApplication.context, TwitterHashTagActivity.class);
				} else {
					intent.setClass(LibraryApplication.context, TwitterActivity.class);
				} 
			} else if (itemType.equalsIgnoreCase("url") || itemType.equalsIgnoreCase("media")){
				// Content containing ".pls" or ".mp3" is checked before the item type, so a media
				// item with such a URL goes to the audio or video player. Otherwise media items
				// open an image view or a web view of mediaurl, and other URLs open externally or
				// in UrlActivity.
				if(item.getContent().contains(".pls")){
					intent.setClass(LibraryApplication.context, AudioPlayerActivity.class);
				}else if(item.getContent().contains(".mp3")){
					intent.putExtra("VideoUrl", item.getContent());
					intent.setClass(LibraryApplication.context, VideoViewActivity.class);
				}else if(itemType.equalsIgnoreCase("media")){
					String mediaType = SettingsManager.getStringSetting(item.getId(), "mediatype", "");

					if(mediaType.equalsIgnoreCase("image")){						
						intent.setClass(LibraryApplication.context, ImageViewActivity.class);
					}else{
						String content = ieps.get("mediaurl");
						intent.putExtra("Content", content);
						intent.setClass(LibraryApplication.context, UrlActivity.class);
					}
				} else if(checker.getBooleanForValue("externalurl", false)){
					// A fresh VIEW intent replaces everything built so far, so no IEPs or common
					// extras reach the external app. onPostExecute starts it through its
					// ACTION_VIEW check.
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(item.getContent()));
				} else {
                    Log.d(TAG + "-getIntentForItem():", "item=" + item);
					List<Integer> ls = ItemManager.getItemSubItemIdsForItem( item.getId() );
                    Log.d(TAG + "-getIntentForItem():", "ls=" + ls);
					intent.setClass(LibraryApplication.context, UrlActivity.class);
				}
			}else if(itemType.equalsIgnoreCase("Header") || itemType.equalsIgnoreCase("NoItems")){
				// A null intent means these items do not navigate anywhere when tapped.
				intent = null;
			}else if(itemType.equalsIgnoreCase("Profile")){
				if(LibraryApplication.context.getResources().getBoolean(R.bool.is_pbn)){
					intent.setClass(LibraryApplication.context, ProfilePostModActivity.class);
				}else{
                    // setFlags replaces any flags set earlier rather than adding to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setClass(LibraryApplication.context, PbnProfileActivity.class);
				} 
			}else if(itemType.equalsIgnoreCase("FriendFinder")){
				intent.setClass(LibraryApplication.context, FriendFinderActivity.class);
			}else if(itemType.equalsIgnoreCase("Survey")){
				intent.setClass(LibraryApplication.context, SurveyActivity.class);
			}else if(itemType.equalsIgnoreCase("Weather")){
                Log.d(TAG + "-getIntentForItem():", "item=" + item);
				intent.setClass(LibraryApplication.context, WeatherActivity.class);
			}else if(itemType.equalsIgnoreCase("PointOfInterest")){
				intent.setClass(LibraryApplication.context, StandardPoiActivity.class);		
			}else if(itemType.equalsIgnoreCase("LoginScreen")){
				intent.setClass(LibraryApplication.context, LoginActivity.class);
			}else if(itemType.equalsIgnoreCase("MemberCard")){
				intent.setClass(LibraryApplication.context, MemberCardActivity.class);
				// An empty string is passed when the IEP is missing, so the member card screen
				// always receives this extra.
				String yearText = ieps.get(IEP_MEMBER_CARD_YEAR_TEXT);
				if( yearText == null){
					yearText = "";
				}
				intent.putExtra("memberyeartext", yearText);

			}else if(itemType.equalsIgnoreCase("search")){
				intent.setClass(LibraryApplication.context, SearchActivity.class);
			}else if(itemType.equalsIgnoreCase("qrcodescanner")){
					intent.setClass(LibraryApplication.context, QrCaptureActivity.class);
			}else if(itemType.equalsIgnoreCase("settings")){
				intent.setClass(LibraryApplication.context, SettingsActivity.class);
			}else if(itemType.equalsIgnoreCase("applaunch")){
				// The app launch intent replaces the one built so far and can be null, in which
				// case nothing opens.
				intent = handleAppLaunch(ieps);
			}else if(itemType.equalsIgnoreCase("tutorial")){
				intent.setClass(LibraryApplication.context, TutorialActivity.class);
			}else if(itemType.equalsIgnoreCase("messageinbox")){
				intent.setClass(LibraryApplication.context, MessageInboxActivity.class);
			}else if(itemType.equalsIgnoreCase("userdatacollection")){
			    intent.setClass(LibraryApplication.context, DataCollectionActivity.class);
			}else if(itemType.equalsIgnoreCase("CustomContentPointer")){
				// Reached only when customcontentid is null, because a non-null id was already
				// handled before the type dispatch.
				intent = setupCustomContentPointer(intent,ieps.get("customcontentid"));
			}else if(itemType.equalsIgnoreCase("subscriptionmanager")){
				intent.setClass(LibraryApplication.context, SubscribeActivity.class);
				intent.putExtra("fromMenu", true);
			}else if(itemType.equalsIgnoreCase("subscriptionschedule")){
				intent.setClass(LibraryApplication.context, CalendarActivity.class);
			}else if(itemType.equalsIgnoreCase("subscriptionrssfeed")){
				intent.setClass(LibraryApplication.context, LocalRssMenuActivity.class);
				// The feed URL is the host's topic RSS base followed by the TopicUtils suffix.
				String s = hostProvider.getTopicRSSUrl();
				s += TopicUtils.getRSSUrl2();
                Log.d(TAG + "-getIntentForItem():", "url=" + s);
				intent.putExtra("Content", s);
			}else if(itemType.equalsIgnoreCase("livestreaming")){
			    intent.setClass(LibraryApplication.context, LivestreamActivity3.class);
			}else if(itemType.equalsIgnoreCase("banner")){
				intent.setClass(LibraryApplication.context, RotatingBannerActivity.class);
			}else if(itemType.equalsIgnoreCase("appdomainaccess")){
				intent.setClass(LibraryApplication.context, AppDomainAccessActivity.class);
				intent.putExtra("ItemId", item.getId());
				try{
					intent.putExtra("AppDomainId".toLowerCase(), ieps.get("appdomainid"));
				}catch(NumberFormatException e){}
			}else{
                Log.d(TAG, "setupCustom");
				// Subclasses can override setupCustomIntentForItem to fill in the intent and
				// return true. Otherwise a new intent opens an unknown-item page with none of the
				// extras built above and sets updateRequired.
				if(setupCustomIntentForItem(intent, item)){
                    Log.d(TAG, "have Custom");
				}else{
					// The flag is read and cleared by PushActivityTask.onPostExecute, which shows
					// the update dialog instead of starting the fallback intent.
					updateRequired = true;
					intent = new Intent();
					intent.setClass(LibraryApplication.context, PageActivity.class);
					intent.putExtra("unknown", true);
					intent.putExtra("ItemType", "None");
                    Log.d(TAG, "Hmm, itemType=" + itemType + " What am I supposed to do with that?");
				}
			}

		}return intent;
	}


	/**
	 * Picks the Amazon or Play store URL based on where the app was installed, and reads that
	 * store's integration switch, which defaults to true, and its coming-soon text. With
	 * integration on, it launches the installed app or opens its store page. With integration off,
	 * it shows the coming-soon page if text is set, and returns null otherwise.
	 */
	private Intent handleAppLaunch(Map<String, String> ieps) {
		String packageName = ieps.get("playstorepackagename");
		Intent appStartIntent = null;
		String getAppAddress = null;
		Boolean playStoreEnabled = true;
		String comingSoonText = null;
		
		// check if app installed is Amazon, get appropriate package info
		if(PackageInfo.installedFromAmazonAppStore()){
			getAppAddress = AMAZON_APP_STORE_URL + packageName;
			if(ieps.containsKey("displayamazonappstoreintegration")){
				playStoreEnabled = Boolean.parseBoolean(ieps.get("displayamazonappstoreintegration"));
			}
			comingSoonText = ieps.get("amazonappcomingsooncontent");
		}else{ // default to Play Store
			getAppAddress = PLAY_STORE_URL + packageName;
			if(ieps.containsKey("displayplaystoreintegration")){
				playStoreEnabled = Boolean.parseBoolean(ieps.get("displayplaystoreintegration"));
			}
			comingSoonText = ieps.get("playstoreappcomingsooncontent");
		}
			
		// launch or download app,depending on params
		if(playStoreEnabled){
			
			final PackageManager pm = LibraryApplication.context.getPackageManager(); 	
			// If app is installed, returns a main intent for the application, otherwise create an intent to open the Play Store.
			appStartIntent = pm.getLaunchIntentForPackage(packageName);
			if(appStartIntent == null){
				appStartIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(getAppAddress));			
			}
			
		// app not in store (or store is not enabled) & app coming soon text populated	
		}else if(comingSoonText != null){
			appStartIntent = new Intent(LibraryApplication.context, PageActivity.class);
			appStartIntent.putExtra("Content", comingSoonText);
			appStartIntent.putExtra("ItemType","comingSoon");
			appStartIntent.putExtra("Name", "App Info");		
		}
		
		
		return appStartIntent;
	}

	/**
	 * Override point for the screen used by the nearest-location map view; by default it is the
	 * same Google or Kindle map class as GPS maps.
	 */
	protected void setNearestLocationFinderClass(Intent intent) {
		intent.setClass(LibraryApplication.context, getMapClass());
	}

	@Override
	public Intent getIntentForItemType(String itemType){
        String query = "Select * FROM Item WHERE ItemType='" + itemType.toLowerCase().replace("'", "''") + "'";
        Log.d(TAG, "query is " + query);
        return getIntentForQuery(query);
	}
	
	/**
     * Show the new package version dialog.
     * @param ctx
     */
	@SuppressWarnings("deprecation")
	public static void showUpdateAlert(final Activity ctx){
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		String title = LibraryApplication.getAppDomainSetting("UnknownItemAlertTitle");
		
		if(title == null || title.trim().length() == 0)
			title = LibraryApplication.context.getResources().getString(R.string.unknown_item_title);
		
		String message = LibraryApplication.getAppDomainSetting("UnknownItemAlertText");
		
		if(message == null || message.trim().length() == 0)
			message = LibraryApplication.context.getResources().getString(R.string.unknown_item_message);
		
		//TODO these calls should be replaced by a method call to a utility class where integrators can customize
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.update_button, new DialogInterface.OnClickListener(){
		           public void onClick(DialogInterface dialog, int id){
		          	 Log.d(TAG, "package is:" + LibraryApplication.context.getPackageName());
		          	 ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + LibraryApplication.context.getPackageName())));
		           }
		       });
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
	           public void onClick(DialogInterface dialog, int id){
	               dialog.cancel();
	           }});
		builder.show();
	}

	/**
	 * Base hook that handles no types; returning false sends unknown item types to the update
	 * fallback.
	 */
	public boolean setupCustomIntentForItem(Intent intent, Item item){
		return false;
	}
	
	@Override
	public Fragment getFragment(Intent intent){
		Fragment frag = null;
		String className = "";
		try{
			className = intent.getComponent().getClassName();
			className = className.replace("Activity", "Fragment");
			frag = Fragment.instantiate(LibraryApplication.context, className, intentToFragmentArguments(intent));
		}catch(Exception e){
			Log.d("Bad Intent", className);
		}return frag;
	}

	@Override
	public Bundle getFragmentArguments(Intent intent){
		return intentToFragmentArguments(intent);
	}
	
	@Override
	public String getFragmentClassName(Intent intent){
		String className = "";
		try{
			className = intent.getComponent().getClassName();
			className = className.replace("Activity", "Fragment");
		}catch(Exception e){
			Log.d("Bad Intent", className);
		}return className;
	}
	
	// Call intentToFragmentArguments(getIntent()) to get bundle again
	public static Bundle intentToFragmentArguments(Intent intent) {
	    Bundle arguments = new Bundle();
	    if (intent == null) {
	        return arguments;
	    }

	    final Uri data = intent.getData();
	    if (data != null) {
	        arguments.putParcelable("_uri", data);
	    }

	    final String action = intent.getAction();
	    if (action != null) {
	        arguments.putString("_action", action);
	    }

	    final Bundle extras = intent.getExtras();
	    if (extras != null) {
	        arguments.putAll((Bundle) extras.clone());
	    }

	    return arguments;   
	}
	
	/*
	 * Returns the type of the map associated with this item.
	 * 
	 */
	@Override
	public String getMapType(Item item) {
		DatabaseService database;
	    database = DatabaseManager.getMainDatabase();
	    String mapType;
	    int id = item.getId();	    
	    try{
	    	database.lock();
	    	mapType = database.getItemExtraProperty(id, "MapType", "");
	    }finally{
	    	database.unlock();
	    }
	    return mapType;
	}
	
	/**
	 * Ignores customContentId in this class. For a plain Intent it marks an update as required and
	 * points to the unknown-item page, while a null intent is returned unchanged.
	 */
	public Intent setupCustomContentPointer(Intent intent, String customContentId){
		if(intent != null && intent.getClass() == Intent.class){
			updateRequired = true;
			intent.setClass(LibraryApplication.context, PageActivity.class);
			intent.putExtra("unknown", true);
			intent.putExtra("ItemType", "None");
		}return intent;
	}

	@Override
	public void getSpreoIntent(Activity ctx, String spreoId) {
		
	}

	@Override
	public Intent getCachedMapsIntent() {
		throw new RuntimeException("Default Cached Maps button not supported in non-PBN Projects");
	}
}
