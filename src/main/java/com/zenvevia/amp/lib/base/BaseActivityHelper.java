/*
 * Owned by an activity, which forwards its lifecycle and options-menu callbacks to this helper so
 * that every page gets the same analytics, action-bar items, info bar, background and
 * weather-alert handling. The constructor injects dependencies through the activity's component,
 * so the activity must implement HasActivityComponent. Page arguments come from getArgs, which
 * reads MainActivity's fragment args or the intent extras. These arguments drive the page-view
 * logging in onStart, the menu built in onCreateOptionsMenu and the handling in
 * onOptionsItemSelected. Some state set while building the menu is read later when an item is
 * tapped: mxItemId and hasIconADS for the favorite toggle, itemIdForLocationButton for showGps,
 * and infoContent for showInfoContent. The alert receiver is registered in onResume and
 * unregistered in onPause, and the weather service bound by startWeatherAlerts is stopped in
 * onPause or onStop.
 */
package com.zenvevia.amp.lib.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.CustomFavorites;
import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.MainActivity;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.billing.IabHelper;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.menu.ToggleMenuActivity;
import com.zenvevia.amp.lib.messaging.MessageManager;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventActivity;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.schedule.MyScheduleActivity;
import com.zenvevia.amp.lib.schedule.ScheduleActivity;
import com.zenvevia.amp.lib.soundcloud.SoundCloudPlayerActivity;
import com.zenvevia.amp.lib.subscriptions.SubscribeActivity;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UIUtils;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.weather.SevereWeatherActivity;
import com.zenvevia.amp.lib.weather.WeatherAlertService;
import com.zenvevia.amp.lib.weather.WeatherHelper;
import com.zenvevia.amp.lib.web.PageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.common.base.CaseFormat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.splunk.mint.Mint;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Attach this as a helper class in each activity that needs standard options
 *
 */
public class BaseActivityHelper {

  private static final String TAG = "Data-" + BaseActivityHelper.class.getSimpleName();

  /**
   * Key of a per-item boolean setting read through SettingsManager; when true, the My Schedule
   * action item is hidden and disabled.
   */
  protected static final String SETTING_HIDEMYSCHEDBUTTON = "HideMyScheduleButton";
  /**
   * App-domain setting; when true, the inbox item is not added to the title bar even on top-level
   * pages.
   */
  private static final String ADS_HIDEMESSAGEINBOXICONINTITLEBAR = "HideMessageInboxIconInTitleBar";
  /**
   * Intent extra; the inbox action item is only considered when this extra is true.
   */
  public static final String IS_TOP_LEVEL_EXTRA = "IsTopLevel";
  /**
   * Extra-property name on a "mixedmenu" item; a value of "true" (any case) makes the favorite
   * toggle appear in the menu.
   */
  private static final String IEP_IS_FAVORITEABLE = "isFavoritable";

@Inject
protected Provider<ImageLoader> providerForImageLoader;

/**
 * Adds FLAG_ACTIVITY_CLEAR_TOP to the application's home intent, so an existing home instance is
 * brought forward and the activities above it are finished. The same intent is used for the home
 * button and for the tab shortcuts.
 */
public Intent getMainIntent() {
    Intent newIntent = ((LibraryApplication)LibraryApplication.context).getHomeActivity();
    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return newIntent;
  }
  /**
   * The owning activity; every resource lookup, dialog, receiver registration and activity start
   * made by this helper goes through it.
   */
  protected Activity activity;
  
  @Inject
  Factory factory;
  @Inject
  MessageManager messageManager;
  /**
   * Dismissed in onStop when non-null.
   */
  private ProgressDialog pd;
  /**
   * canShowBar and infoContent are filled by handleInfoContent; showInfoContent sends infoContent
   * to PageActivity.
   */
  private boolean canShowBar;
  private String infoContent;
  AlertDialog alert;
  private List<AmpLocation> locations;
  /**
   * True only after startWeatherAlerts has bound the service. stopWeatherAlerts and onStop check
   * it, so they do nothing when alerts were never started.
   */
  private boolean weatherStarted = false;
  /**
   * Cached the first time a top-level menu is built; the MESSAGE_ID handler starts it.
   */
  Intent messageInboxIntent;
  /**
   * Overwritten on every getArgs call, so a value stored through setArgs lasts only until the next
   * getArgs.
   */
  private Bundle args;

  String productTitle;
  boolean purchased;
  String productPrice;
  
  public static IabHelper mBillingService;
  
  @Inject
  ServiceManager serviceManager;
  @Inject
  NavigationManager navManager;
  protected AnalyticsManager analyticsManager;
  /**
   * The page's "Id" extra, refreshed in each onResume (0 when absent). It keys the
   * hide-My-Schedule setting.
   */
  protected int rootId;
  /**
   * Static, so it is shared by every helper instance; it is created once, using whichever activity
   * called startWeatherAlerts first as its context.
   */
  private static Intent weatherIntent;

  @Inject
  WeatherHelper weatherHelper;
  @Inject
  MapController mapController;
  /**
   * Static no-op connection; the same object must be passed to both bindService and unbindService,
   * and it is shared across all helper instances.
   */
  private static ServiceConnection mConnection;
  private final IntentFilter filter;

  /**
   * These ids are not final, so any code can reassign them; onOptionsItemSelected compares against
   * their values at the time of the call.
   */
  public static int MESSAGE_ID = 112;
  public static int LOCATION_FILTER_ID = 115;
  
  /**
   * Item ids passed to Menu.add. onOptionsItemSelected dispatches on them, and HOME, NEWS, EVENTS
   * and MORE open the main intent on a given tab.
   */
  public static final int INFO_ID = 101;
  public static final int HOME_ID = 102;
  public static final int NEWS_ID = 103;
  public static final int EVENTS_ID = 104;
  public static final int MORE_ID = 105;
  public static final int GPS_ID = 106;
  public static final int CACHE_ID = 107;
  public static final int SCHEDULE_ID = 108;
  public static int SOUNDCLOUD_ID = 117;
  public static final int ALERT_ID = 110;
  public static final int FAVORITE = 116;
  public static final int SEARCH = 301;

  //settingsMenuIds
  public static int SUBSCRIPTION_ID = 113;
  public static int SETTINGS_ID = 114;
  private Drawable[] drawables = new Drawable[2];
  /**
   * True when CustomFavorites supplies both a favorite and an unfavorite icon. It then selects
   * those custom icons instead of the mipmap ones, both when the menu is built and when the item
   * is toggled.
   */
  private boolean hasIconADS = false;


  /**
   * The current page's "Id" argument, captured in addCommonOptions; the FAVORITE and player
   * handlers use it, and it is 0 when the argument is absent.
   */
  int mxItemId = 0;
  private int lastSelectedLocation = 0;
  
  /**
   * Shows a dialog only when alerts are enabled and weatherHelper reports the broadcast as new.
   * The order is: test, show, then record the alert's data URI, details extra and intent through
   * setLastAlert.
   */
  private final BroadcastReceiver mAlertsReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if(SevereWeatherActivity.isAlertsEnabled() && weatherHelper.isNewWeatherAlert(intent)){
        showWeatherAlert(context, intent);
        weatherHelper.setLastAlert(intent.getData(),intent.getStringExtra("com.zenvevia.amp.lib.weather.ALERT_DETAILS"), intent);
      }

    }
  };
  /**
   * -1 until getLocationIdForMapButton finds an item, or an ancestor, that has a location; showGps
   * passes it to navManager.
   */
  protected int itemIdForLocationButton = -1;
  /**
   * Fetched in the constructor and fetched again in every onStart.
   */
  public AnalyticsHolder analyticsHolder;
  
  @Inject
  EventService eventSvc;
  

  @Inject
  public BaseActivityHelper(Activity activity) {
    this.activity = activity;
    ((HasActivityComponent)activity).getComponent().inject(this);
    
    analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
    if(activity.getClass() != MainActivity.class) {
      setArgs(activity.getIntent().getExtras());
    }
    // Because the filter declares the "alert" scheme, only broadcasts with this action and a data
    // URI using that scheme reach mAlertsReceiver; this guarantees getData is non-null in
    // showWeatherAlert.
    filter = new IntentFilter("com.zenvevia.amp.lib.weather.ALERT");
    filter.addDataScheme("alert");
    
    LibraryApplication app = (LibraryApplication)LibraryApplication.context;
    analyticsHolder = app.getAnalyticsHolderClass();
  }
	  
  public void onStart() {
    LibraryApplication app = (LibraryApplication)LibraryApplication.context;
    analyticsHolder = app.getAnalyticsHolderClass();
    
    // The resource must hold a plain integer; Long.parseLong throws NumberFormatException
    // otherwise.
    String longMillis = activity.getResources().getString(R.string.flurry_timeout_milliseconds);
    long millis = Long.parseLong(longMillis);
    analyticsHolder.setFlurryTimeout(millis);

    // The app-domain "flurryandroidapikey" setting takes precedence, with the string resource used
    // as the fallback key.
    FlurryAgent.init(activity, LibraryApplication.getAppDomainSetting("flurryandroidapikey",activity.getResources().getString(R.string.flurry_key)));
    FlurryAgent.onStartSession(activity, LibraryApplication.getAppDomainSetting("flurryandroidapikey",activity.getResources().getString(R.string.flurry_key)));
    Log.d("mFlurry"," start  baseactivity");
    String pageTitle = getArgs().getString("Name");
    // A missing or blank "Name" falls back to the activity's fully qualified class name as the
    // logged page title.
    if(pageTitle == null || pageTitle.trim().length() < 1){
      pageTitle = activity.getClass().getName();
    }
    
	String itemType = getArgs().getString("ItemType");
    String itemSubType = getArgs().getString("ItemSubType");
    
    // A subtype adds detail to the logged type. For example, ItemType "SCHEDULE_VIEW" with subtype
    // "Day" becomes "ScheduleView - Day"; without a subtype the type is logged unchanged.
    if(!Utils.isNullOrEmpty(itemSubType)){
    	itemType = CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, itemType);
    	itemType += " - " + itemSubType;
    }
    analyticsManager.logPageView(activity, pageTitle, itemType);
    analyticsHolder.onCreateActivity(pageTitle);
    Mint.leaveBreadcrumb(pageTitle);
  }

  /**
   * Ends the analytics session started in onStart, closes any progress dialog, and stops weather
   * alerts only if they were started.
   */
  public void onStop() {
    FlurryAgent.onEndSession(activity);
    Log.d("mFlurry"," end  baseactivity");
    if(pd != null){
      pd.dismiss();
    }
    
    if(weatherStarted){
      stopWeatherAlerts();
    }
  }
  
  /**
   * Class.forName probes for the maps class. When the class is absent the exception is caught and
   * the Play Services check is skipped.
   */
  public void onCreate() {
    try {
      Class.forName("com.google.android.maps.MapActivity");
      checkGooglePlayServiceAvailability(ERROR_DIALOG_ON_CREATE_REQUEST_CODE);
    } catch (Exception ex) {
    }
    
  }
  /**
   * Same as onCreate(); the argument is not read.
   */
  public void onCreate(String Name) {
    try {
      Class.forName("com.google.android.maps.MapActivity");
      checkGooglePlayServiceAvailability(ERROR_DIALOG_ON_CREATE_REQUEST_CODE);
    } catch (Exception ex) {
    }
    
  }
  public void onDestroy() {
  }
  
  public void registerAlertsReceiver() {
    activity.registerReceiver(mAlertsReceiver, filter);
  }
  
  /**
   * Registering here and unregistering in onPause keeps the receiver active only while the
   * activity is in the foreground.
   */
  public void onResume() {
    boolean isPbn = activity.getResources().getBoolean(R.bool.is_pbn);
    
    registerAlertsReceiver();
    rootId = getArgs().getInt("Id", 0);
  }
  
  /**
   * Non-PBN builds stop the weather service as soon as the activity pauses, while PBN builds keep
   * it until onStop. unregisterReceiver throws IllegalArgumentException when the receiver is not
   * registered, which is why the call is wrapped.
   */
  public void onPause() {
    boolean isPbn = activity.getResources().getBoolean(R.bool.is_pbn);
    if(!isPbn){
      stopWeatherAlerts();
    }
    
    try {
      activity.unregisterReceiver(mAlertsReceiver);
    } catch (IllegalArgumentException e) {
      //this means there was not receiver registered. just log it.
      Log.e(TAG, "Could not unregister alertsReceiver. No receivers registered.");
      e.printStackTrace();
    }
  }
  
  /**
   * Re-reads the source on each call and never returns null. When there are no extras it returns a
   * new empty Bundle each time, so values put into that bundle are not kept between calls.
   */
  public Bundle getArgs() {
    if(activity instanceof MainActivity)
      args = ((MainActivity)activity).getFragmentArgs();
    else {
      args = activity.getIntent().getExtras();
    }
    if (args == null) {
      args = new Bundle();
    }
    return args;
  }
  

  public void setArgs(Bundle extras) {
    args = extras;
  }
  
  
  /**
   * Request code passed to the Play Services error dialog; the activity's onActivityResult
   * receives it when the dialog's resolution flow returns.
   */
  private static final int ERROR_DIALOG_ON_CREATE_REQUEST_CODE = 4055;
  
  /**
   * Checks the availability of Google Play Services. If Google Play Services
   * is unavailable and the error is recoverable, a dialog is displayed that
   * should allow the user to make Google Play Services available.
   */
  public void checkGooglePlayServiceAvailability(int errorDialogOnCreateRequestCode) {

    int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getBaseContext());

    // No dialog is shown when the services are available or when the error cannot be fixed by the
    // user.
    if (statusCode != ConnectionResult.SUCCESS) {

      if (GooglePlayServicesUtil.isUserRecoverableError(statusCode)) {

        Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(statusCode, activity, errorDialogOnCreateRequestCode);
        errorDialog.show();

      }
    }
  }

  /**
   * Builds the items common to every page and returns true when any item was added. It also runs
   * handleInfoContent, which shows or hides the in-layout info bar. mxItemId and hasIconADS are
   * reset here and read again by onOptionsItemSelected.
   */
  public boolean addCommonOptions(Menu menu) {
	boolean ret = false;
    handleInfoContent();
    boolean canShowInfoBar = activity.getResources().getBoolean(R.bool.can_show_info_bar);
    
    boolean showActionBar = activity.getResources().getBoolean(R.bool.use_action_bar);
    
    
    hasIconADS = false;
    
    mxItemId = getArgs().getInt("Id");
    
    Item mxItem;
    String favStr;
    boolean favMe = false;
    // Only positive ids are looked up, and only a "mixedmenu" item whose isFavoritable property is
    // "true" gets the favorite toggle.
    if (mxItemId > 0) {
    	mxItem = ItemManager.getItemForId(mxItemId);
    	
    	if(mxItem.getItemType() != null && mxItem.getItemType().equalsIgnoreCase("mixedmenu")) {
    		favStr= mxItem.getItemExtraProperty(IEP_IS_FAVORITEABLE);
    		if(favStr!=null && favStr.length() > 0) {
    			if(favStr.equalsIgnoreCase("true")) {
    				favMe=true;
    				 hasIconADS = CustomFavorites.getInstance().isFavIcon() && CustomFavorites.getInstance().isUnFavIcon();
    			      ret = true;
    			}
    		}
    	}
    }
    
    // info id
    if (canShowInfoBar && showActionBar && hasInfoContent()) {
    	// The Info action item is added only when the info bar is allowed, the action bar is in
    	// use and the page has non-blank "information". Without the action bar, handleInfoContent
    	// shows the in-layout bar instead.
    	Drawable icon = AppStyler.getActionBarIcon(activity, R.drawable.action_about);
        MenuItem menuItem = menu.add(Menu.NONE, INFO_ID, Menu.NONE, "Info").setIcon(icon);
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		ret = true;
    }
    // my schedule button
    boolean showMyScheduleButton = activity.getResources().getBoolean(R.bool.show_my_schedule_button);
    if (!(activity instanceof MyScheduleActivity) && !(activity instanceof EventActivity) && !(activity instanceof ScheduleActivity)) {
    }
    
    //Search
    String itemType = getArgs().getString("ItemType");
    boolean doNotShowSearch = false;
    if((itemType == null || (!itemType.equalsIgnoreCase("map") && !itemType.equalsIgnoreCase("locations"))) && doNotShowSearch) {
      Drawable icon1 = AppStyler.getActionBarIcon(activity, R.drawable.action_search);
      MenuItem menuItem = menu.add(Menu.NONE, SEARCH, Menu.NONE, "Search").setIcon(icon1).setAlphabeticShortcut('s');
      MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_NEVER);
      ret=true;
    }
    
    // Without slider navigation, Settings is added with no icon or show-as-action flag, so it sits
    // in the overflow menu.
    if (!LibraryApplication.isSliderNavigation()) {
      menu.add(Menu.NONE, SETTINGS_ID, Menu.NONE, "Settings");
      
      ret = true;
    }
    
    // The icon shows the current favorite state; onOptionsItemSelected swaps it when the item is
    // toggled.
    if(favMe){
    	if(!hasIconADS) {
			  if(ItemManager.itemIsFavorite(mxItemId) == true) {
			    Drawable icon = AppStyler.getActionBarIcon(activity, R.mipmap.favorite);
			    menu.add(Menu.NONE,FAVORITE,Menu.NONE, "Favorite").setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			  } else {
			    Drawable icon = AppStyler.getActionBarIcon(activity, R.mipmap.unfavorite);
			    menu.add(Menu.NONE,FAVORITE,Menu.NONE, "Favorite").setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);			  
			   }
    	}else {
    		if(ItemManager.itemIsFavorite(mxItemId) == true) {
    			menu.add(Menu.NONE,FAVORITE,Menu.NONE, "Favorite").setIcon(CustomFavorites.getInstance().getFav()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    		} else {
    			menu.add(Menu.NONE,FAVORITE,Menu.NONE, "Favorite").setIcon(CustomFavorites.getInstance().getUnFav()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);  
    		}
		   }
    }

    return ret;
  }

  /**
   * Starts from addCommonOptions and adds the PBN map and alert items, the inbox badge, My
   * Schedule and the music-player item. Overflow styling is applied last, after all items are
   * added.
   */
  public boolean onCreateOptionsMenu(Menu menu)
  {
    LibraryApplication.getAppDomainSetting("TitleBarFontColor");
    
    boolean ret = addCommonOptions(menu);
    
    boolean isPbn = activity.getResources().getBoolean(R.bool.is_pbn);
    boolean isHomePage = getArgs().getBoolean("IsHomePage", false);
    
    // On non-home pages, PBN builds get "Cache a Map" (Google Maps only) and a GPS button when the
    // item or an ancestor has a location. On the home page they get Alert, GPS and cache items
    // when show_alert_button is true or undefined.
    if(isPbn){
      if(!isHomePage){
        if(mapController.isGoogleMaps()){
      	  menu.add(Menu.NONE, CACHE_ID, Menu.NONE, "Cache a Map");
        }
        
        String mapDisplay = getArgs().getString("locationdisplayviewtype");
        
        String itemType = getArgs().getString("ItemType");
        
        

        // The "Item" extra is null when absent, which yields -1 below, so no GPS button is added.
        Item item = (Item) (activity.getIntent().getSerializableExtra("Item"));
        
        int locationId = getLocationIdForMapButton(item);
        if(locationId != -1){
          Drawable icon = AppStyler.getActionBarIcon(activity, android.R.drawable.ic_dialog_map);
          MenuItem menuItem = menu.add(Menu.NONE, GPS_ID, Menu.NONE, "GPS Map").setIcon(icon);
          MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        
      } else {
        boolean showAlertIcon = true;
        // getIdentifier returns 0 when the resource is not defined, so the alert icon then
        // defaults to shown.
        int sosID = activity.getResources().getIdentifier("show_alert_button", "bool", activity.getPackageName());
        if(sosID != 0){
          showAlertIcon = activity.getResources().getBoolean(sosID);
        }
        
        if(showAlertIcon){
          MenuItem menuItem = menu.add(Menu.NONE, ALERT_ID, Menu.NONE, "Alert").setIcon(R.drawable.gps_home_alert);
          MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

          menu.add(Menu.NONE, GPS_ID, Menu.NONE, "GPS Map");
          if(mapController.isGoogleMaps()){
          	menu.add(Menu.NONE, CACHE_ID, Menu.NONE, "Cache a Map");
          }
        }
      }
      // For PBN builds, true is returned whether or not any item was added above.
      ret = true;
    }
    
    Intent intent = activity.getIntent();
    

    // message id
    if (intent.getBooleanExtra(IS_TOP_LEVEL_EXTRA, false)) {
      // The inbox intent is fetched once; if it is null, no inbox item is added.
      if (messageInboxIntent == null) {
              messageInboxIntent = messageManager.getMainInboxIntent();
      }
      
      if (messageInboxIntent != null) {
        int count = messageManager.queryUnreadMessageCount();

        // The unread count is drawn as a badge on the icon by getMessageInboxIcon.
        Drawable icon = getMessageInboxIcon(count);

        boolean isMessageInboxInSideMenu = LibraryApplication.getAppDomainSettingBoolean(ADS_HIDEMESSAGEINBOXICONINTITLEBAR, false);
        if (!isMessageInboxInSideMenu){
          MenuItem menuItem = menu.add(Menu.NONE, MESSAGE_ID, Menu.NONE, "Notifications").setIcon(icon);
          MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
          ret = true;

          // When the unread count changes, the listener asks the activity to rebuild its options
          // menu, which runs this method again and redraws the badge; the cast requires a
          // FragmentActivity.
          messageManager.addMessageCountListener(new MessageManager.MessageCountUpdateListener() {
            @Override
            public void onMessageCountUpdate(int newCount) {
              ((FragmentActivity)activity).supportInvalidateOptionsMenu();
            }
          });
        }
      }
    }

    String itemType = getArgs().getString("ItemType");
    // My Schedule is offered on "schedule" and "scheduleview" pages, and on "menu" pages hosted in
    // a ToggleMenuActivity.
    if(!Utils.isNullOrEmpty(itemType) && 
       (itemType.equalsIgnoreCase("schedule") || itemType.equalsIgnoreCase("scheduleview") || 
        (itemType.equalsIgnoreCase("menu") && (activity instanceof ToggleMenuActivity)))){

      //add my schedule button
      Drawable icon = AppStyler.getActionBarIcon(activity, R.drawable.my_schedule_add_white_64px);
      MenuItem menuitem_mysched = menu.add(Menu.NONE, SCHEDULE_ID, Menu.NONE, "My Schedule").setIcon(icon);
      MenuItemCompat.setShowAsAction(menuitem_mysched, MenuItem.SHOW_AS_ACTION_ALWAYS);
      
      boolean hideMyScheduleButton = SettingsManager.getBooleanSetting(rootId,SETTING_HIDEMYSCHEDBUTTON, false);
      // In a ToggleMenuActivity the button is hidden by default. It shows only when the current
      // tab's item is a schedule or scheduleview whose own setting does not hide it; for example,
      // a tab whose item type is "news" keeps it hidden.
      if((activity instanceof ToggleMenuActivity)){
        Item currentTabItem = ItemManager.getItemForId(((ToggleMenuActivity)activity).getTabsAdapter().getCurrentTabItemId());
        hideMyScheduleButton = true;
        if(currentTabItem != null && !Utils.isNullOrEmpty(currentTabItem.getItemType())){
          if(currentTabItem.getItemType().equalsIgnoreCase("schedule") || currentTabItem.getItemType().equalsIgnoreCase("scheduleview")){
            hideMyScheduleButton = SettingsManager.getBooleanSetting(((ToggleMenuActivity)activity).getTabsAdapter().getCurrentTabItemId(), SETTING_HIDEMYSCHEDBUTTON, false);
          }
        }
      }
      
      // The item stays in the menu either way; hiding and disabling it lets each rebuild toggle
      // its state.
      if(hideMyScheduleButton){
        menuitem_mysched.setVisible(false);
        menuitem_mysched.setEnabled(false);
      } else {
    	  menuitem_mysched.setVisible(true);
        menuitem_mysched.setEnabled(true);
      }
    }


    SharedPreferences mPrefs = activity.getSharedPreferences("PREFS_SOUND_CLOUD", Context.MODE_PRIVATE);
    boolean isAdded=false;
    String title="SoundCloud";
    if (mPrefs.getBoolean("SoundCloudPlayer", false)){
    	isAdded=true;
    	title="SoundCloud";
    }
    
    // The Spotify flag is checked after the SoundCloud one, so the title is "Spotify" when both
    // are set. Both flags use the same item id and open the same player activity.
    if (mPrefs.getBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false)){
    	isAdded=true;
    	title="Spotify";
    }
    if(isAdded){
    	MenuItem menuitem_mys = menu.add(Menu.NONE, SOUNDCLOUD_ID, Menu.NONE, title).setIcon(R.drawable.ic_equalizer);
        MenuItemCompat.setShowAsAction(menuitem_mys, MenuItem.SHOW_AS_ACTION_ALWAYS);
    	ret=true;
    }
    
    AppStyler.setOverflowButtonColor(activity);
    AppStyler.styleOverFlowMenuItems(menu);

    return ret;
    
  }

  /**
   * Restyles the overflow items each time the menu is about to be shown.
   */
  public void onPrepareOptionsMenu(Menu menu) {
    AppStyler.styleOverFlowMenuItems(menu);
  }

  /**
   * Walks up the parent chain until an item with a location is found, the item is null, or its id
   * is 0. For example, item 42 without a location whose parent 7 maps to location 3 returns 3 and
   * sets itemIdForLocationButton to 7. On -1 that field keeps its previous value.
   */
  private int getLocationIdForMapButton(Item item) {
    if (item == null){
      return -1;
    } else if (item.getId() == 0) {
      return -1;
    } else {
      int locationId = LocationInfoManager.getLocationIdForId(item.getId());
      if(locationId != -1){
        itemIdForLocationButton = item.getId();
        return locationId;
      } else {
        Item parent = ItemManager.getItemForId(item.getParentId());
        return getLocationIdForMapButton(parent);
      }
    }
    
  }

  /**
   * mutate() gives this drawable its own state, so the tint does not affect other users of the
   * same resource. A count of 0 or less returns the tinted icon without a badge.
   */
  private Drawable getMessageInboxIcon(int count) {
    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_action_dialog);
    int iconColor = AppStyler.getColorForMessageInboxIcon();
    if (iconColor != AppStyler.NO_COLOR_DEFINED) drawable.mutate().setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
    
    if(count > 0){
      Bitmap bm = UIUtils.drawableToBitmap(drawable);

      //Create empty Bitmap
      Bitmap bitmapBase = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);

      //The text to draw
      String text = String.valueOf(count);

      int textColor = AppStyler.getColorForUnreadMessageOptionBarText();
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(textColor);
      paint.setTextAlign(Paint.Align.CENTER);
      float textSize = PxConverter.convertDpToPixel(8f);
      paint.setTextSize(textSize);

      int circleColor = AppStyler.getColorForUnreadMessageOptionsBarCircle();
      Paint circlePaint = new Paint();
      circlePaint.setColor(circleColor);
      circlePaint.setTextAlign(Paint.Align.CENTER);

      //Bitmap -> Canvas
      Canvas canvas = new Canvas(bitmapBase);
      canvas.drawBitmap(bm, 0, 0, new Paint());
      float radius = textSize;
      // The badge radius equals the text size, and the circle sits in the top-right corner. If
      // convertDpToPixel(8f) yields 16 on a 96px icon, the circle is centred at (80,16) and the
      // centred text's baseline is at y=20.
      canvas.drawCircle(bitmapBase.getWidth() - radius, 0 + radius, radius, circlePaint);
      canvas.drawText(text, bitmapBase.getWidth() - textSize, 0 + 1.25f * textSize, paint);

      drawable = new BitmapDrawable(activity.getResources(), bitmapBase);
    } 
    return drawable;
  }
  
  /**
   * Reports that no result was handled here, so the caller handles all of them.
   */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  } 
  
  
  /**
   * Returns true when an item was handled. For the up/home item it returns false even though it
   * acts.
   */
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    boolean ret = false;
    Log.d("Data-BaseActivityHelper-onOptionsItemSelected():", "id=" + id);
    if (id == android.R.id.home) {
      Log.d("Data-BaseActivityHelper-onOptionsItemSelected():", "home isTaskRoot=" + activity.isTaskRoot());
      // After finishing, a task-root activity also starts the main intent, so leaving the page
      // still lands on the home screen.
      activity.finish();
      if(activity.isTaskRoot()){
        activity.startActivity(getMainIntent());
      }
      ret = false;
    } else if (id == INFO_ID) {
      Log.d("Data-BaseActivityHelper-onOptionsItemSelected():", "info_id");
      showInfoContent();
      ret = true;
    } else if (id == ALERT_ID) {
      factory.showSosAlert(activity);
      ret = true;
    } else if (id == HOME_ID) {
      Log.d("Data-BaseActivityHelper-onOptionsItemSelected():", "home_id");
      Intent intent = getMainIntent();
      // The tab shortcuts differ only in the "TabSelected" index: 0 for home, 1 for news, 2 for
      // events and 4 for more.
      intent.putExtra("TabSelected", 0);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      ret = true;
    } else if (id == NEWS_ID) {
      Intent intent = getMainIntent();
      intent.putExtra("TabSelected", 1);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      ret = true;
    } else if (id == EVENTS_ID) {
      Intent intent = getMainIntent();
      intent.putExtra("TabSelected", 2);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      ret = true;
    } else if (id == MORE_ID) {
      Intent intent = getMainIntent();
      intent.putExtra("TabSelected", 4);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      ret = true;
    } else if (id == SEARCH) {
      // Switches the default key handling to local search and then opens the search UI.
      activity.setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
      activity.onSearchRequested();
      ret = true;
    } else if (id == GPS_ID) {
      showGps();
      ret = true;
    } else if (id == CACHE_ID) {
      showCachedMaps();
      ret = true;
    } else if(id == SCHEDULE_ID) {
      Intent ii = new Intent(activity, MyScheduleActivity.class);
      activity.startActivity(ii);
      ret = true;
    }else if(id == MESSAGE_ID) {
      activity.startActivity(messageInboxIntent);
      ret = true;
    }else if(id == SUBSCRIPTION_ID) {
      // Handled only when navManager resolves an intent for the configured subscription item;
      // otherwise false is returned.
      int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
      Intent ii = navManager.getIntentForItemId(subsId);
      if(ii != null){
        ii.putExtra("fromMenu", true);
        Log.d("Data-BaseActivityHelper-onOptionsItemSelected():", "ii.getComponent()="+ii.getComponent());
        activity.startActivity(ii);
        ret = true;
      }
    }else if(id == SETTINGS_ID) {
      // A positive subscription-management item id opens that item; otherwise the basic
      // SubscribeActivity opens. True is returned either way.
      int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
      if(subsId > 0){
        Intent ii = navManager.getIntentForItemId(subsId);
        if(ii != null){
          ii.putExtra("fromMenu", true);
          activity.startActivity(ii);
        }
      }else{
        //show basic settings
        Intent ii = new Intent(activity.getBaseContext(), SubscribeActivity.class);
        ii.putExtra("fromMenu", true);
        activity.startActivity(ii);
      }
      ret = true;
    }else if(id == FAVORITE) {
		// artistName stays empty unless the item has a positive id. It is used for analytics and
		// as the keyword for the auto-add search.
		Item artistItem = ItemManager.getItemForId(mxItemId);
		String artistName = "";
		if (artistItem.getId() > 0) {
			artistName = artistItem.getName();
		}

		// isFave is read before the toggle, so below, true means the item was just unfavorited and
		// false means it was just favorited.
		boolean isFave = ItemManager.itemIsFavorite(mxItemId);
		boolean autoAddFavoriteToMySchedule = LibraryApplication.getAppDomainSettingBoolean(
				"autoaddfavoriteitemtomyschedule", false);
      // The icon source follows the same hasIconADS choice that addCommonOptions made.
      if(!hasIconADS) {
        if (isFave) {
          ItemManager.setFavorite(mxItemId, false);
          Drawable icon = AppStyler.getActionBarIcon(activity, R.mipmap.unfavorite);
          item.setIcon(icon);
        }
        else {
          ItemManager.setFavorite(mxItemId, true);
          Drawable icon = AppStyler.getActionBarIcon(activity, R.mipmap.favorite);
          item.setIcon(icon);
        }
      } else {
	      if (isFave) {
	          ItemManager.setFavorite(mxItemId, false);
	          item.setIcon(CustomFavorites.getInstance().getUnFav());
	        }
	        else {
	          ItemManager.setFavorite(mxItemId, true);
	          item.setIcon(CustomFavorites.getInstance().getFav());  
	        }
      }
      // Un-favouriting only logs; favouriting adds the artist's events when auto-add is on.
      if (isFave) {
		if (autoAddFavoriteToMySchedule) {
			analyticsManager.logAutoAddFavoriteToMySchedule("DisableAutoAdd", artistName);
		} else {
		    analyticsManager.logEvent(artistName, "Favorites_Remove");
		}
      } else {
		final String artistNameFinal = artistName;
		if (autoAddFavoriteToMySchedule) {
			// Alert message to the user stating all events for this artist have
			// been added to schedule
			SharedPreferences autoAddAlertShowOncePrefs = activity.getSharedPreferences("showAutoAddAlert", Context.MODE_PRIVATE);
			// The flag defaults to true and is set to false before the dialog is built, so the
			// notice appears at most once while the stored preferences last.
			boolean alertShowOnce = autoAddAlertShowOncePrefs.getBoolean("showOnce", true);
			if (activity != null && !activity.isFinishing() && alertShowOnce) {
				autoAddAlertShowOncePrefs.edit().putBoolean("showOnce", false).apply();
			
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getResources().getString(R.string.auto_add_alert_title));
				builder.setMessage(activity.getResources().getString(R.string.auto_add_alert_message));
				builder.setPositiveButton(android.R.string.ok, null);
				builder.setCancelable(false);
				builder.show();
			}
			// add all events of the current favorite to my schedule
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {

					String[] keywords = new String[] { artistNameFinal };
					try {
						if (keywords.length > 0) {
							EventManager eventManager = new EventManager(LibraryApplication.context);
							List<Event> scheduleEvents = eventManager.getKeywordEvents(null, false, 250,
													0, 0, 250, keywords);
							Log.d(TAG, "setCurrentRowAndButton scheduleEvents=" + scheduleEvents.size());
							for (int i = 0; i < scheduleEvents.size(); i++) {
								Log.d(TAG, "setCurrentRowAndButton getName=" + scheduleEvents.get(i).getName());
								eventManager.updateMySchedule(scheduleEvents.get(i), true);
						        analyticsManager.logAutoAddFavoriteToMySchedule("EventBulkAddedToMySchedule", scheduleEvents.get(i).getName());
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					analyticsManager.logAutoAddFavoriteToMySchedule("EnableAutoAdd", artistNameFinal);
				}
			});
			thread.start();

		}
		else {
			analyticsManager.logEvent(artistName, "Favorites_Add");
		}
      }

    }else if(id == SOUNDCLOUD_ID){
    	// Opens the player with the current page's item id; ret stays false for this item.
    	Intent playerIntent = new Intent(activity, SoundCloudPlayerActivity.class);
	    playerIntent.putExtra("INTENT_EXTRA_SHOWN_FROM_ITEM", mxItemId);
    	activity.startActivity(playerIntent);
    }

    return ret;
  }
  
  /**
   * True only for a non-null "information" argument containing something other than whitespace.
   */
  public boolean hasInfoContent() {
    
    String info = getArgs().getString("information");
    return (info != null) && (info.trim().length() > 0);
  }
  
  public void showCachedMaps() {
    Intent intent = navManager.getCachedMapsIntent();
    intent.putExtra("Name", "Cached Maps");
    activity.startActivity(intent);
  }
  
  /**
   * navManager receives itemIdForLocationButton, which is -1 or a value from an earlier page when
   * the GPS item was added on the home page without a location lookup.
   */
  public void showGps() {

    Intent intent = navManager.getIntentForGpsMapButton(itemIdForLocationButton);

    intent.putExtra("Name", "GPS Map");
    intent.putExtra("ItemType", "map");
    intent.putExtra("hidesponsor", true);
    activity.startActivity(intent);

  }

  /**
   * Returns to the home activity with ItemIdToLoad 0 and finishes this one.
   */
  protected void handleBackPressed() {
    Intent newIntent = ((LibraryApplication)LibraryApplication.context).getHomeActivity();
    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    newIntent.putExtra("ItemIdToLoad", 0);
    activity.startActivity(newIntent);
    activity.finish();
  }
  
  public int getRootId() {
    return rootId;
  }
  
  /**
   * The connection and intent are created once and kept in static fields. BIND_AUTO_CREATE starts
   * the service if it is not already running. When alerts are disabled the flag is cleared, so a
   * later stopWeatherAlerts does nothing.
   */
  public void startWeatherAlerts(){
    if(isWeatherAlertsEnabled()){
      if(mConnection == null){
        mConnection = new ServiceConnection() {

          @Override
          public void onServiceDisconnected(ComponentName name) {

          }

          @Override
          public void onServiceConnected(ComponentName name, IBinder service) {

          }
        };
      }

      if(weatherIntent == null){
        weatherIntent = new Intent(activity,WeatherAlertService.class);
      }

      activity.bindService(weatherIntent,mConnection,Context.BIND_AUTO_CREATE);
      weatherStarted  = true;
    } else {
      weatherStarted = false;
    }
  }
  
  /**
   * weatherStarted is not cleared here, so onPause and then onStop can both reach unbindService.
   * The second unbind throws IllegalArgumentException, which is caught.
   */
  public void stopWeatherAlerts(){
    if(weatherStarted){
      try{
        activity.stopService(weatherIntent);
        activity.unbindService(mConnection);
      } catch (IllegalArgumentException e) {
        Log.d(TAG, "nothing to unbind");
      }
    }
  }
  
  /**
   * Fills the dialog text with the phenomena extra and the URI after the scheme; for example,
   * "alert:abc" supplies "abc". View opens SevereWeatherActivity with the alert details.
   */
  private void showWeatherAlert(Context context, Intent intent){

    final String phenom = intent.getStringExtra("com.zenvevia.amp.lib.weather.ALERT_PHENOMENA");
    final String alertDetails = intent.getStringExtra("com.zenvevia.amp.lib.weather.ALERT_DETAILS");
    String schemeSpec = intent.getData().getEncodedSchemeSpecificPart();

    String message = context.getString(R.string.dialog_text_weatheralert, phenom,schemeSpec);

    new AlertDialog.Builder(context)
    .setTitle(R.string.dialog_title_weatheralert)
    .setMessage(message)
    .setNegativeButton(R.string.dialog_button_dismiss, null)
    .setPositiveButton(R.string.dialog_button_view, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(activity,SevereWeatherActivity.class);
        i.putExtra("com.zenvevia.amp.lib.weather.ALERT_DETAILS", alertDetails);
        activity.startActivity(i);
      }
    })
    .show();

  }
  
  protected boolean isWeatherAlertsEnabled() {
    boolean alertsEnabled = SevereWeatherActivity.isAlertsEnabled();
    boolean isPbn = activity.getResources().getBoolean(R.bool.is_pbn);
    boolean hasWeather = activity.getResources().getBoolean(R.bool.has_weather_service);
    // True when a PBN build has the weather service and alerts are enabled; otherwise the
    // DisplayWeatherAlertPrompts app setting decides, defaulting to false.
    boolean result = ((isPbn && hasWeather && alertsEnabled) ? true : LibraryApplication.getAppDomainSettingBoolean("DisplayWeatherAlertPrompts", false));
    return result;
  }
  

/**
 * Sources are tried in this order: the page's image argument, the page's colour argument, the
 * app-domain colour (when usebackgroundcolor is set or no domain image exists), the app-domain
 * image, a drawable named "background", and finally white.
 */
public void setupBackground(final View layout, final String backgroundImageIep, final String backgroundColorIep) {
	int width = DeviceInfo.getScreenWidth();
	int height = DeviceInfo.getScreenHeight(activity);
	
	// The target is sized to the screen, so Glide delivers an image scaled for it; a null resource
	// leaves the background unchanged.
	SimpleTarget<GlideDrawable> backgroundTarget = new SimpleTarget<GlideDrawable>(width, height) {
		@Override
		public void onResourceReady(GlideDrawable backgroundDrawable, GlideAnimation<? super GlideDrawable>
				glideAnimation) {
			if(backgroundDrawable != null){
				setBackgroundDrawable(layout, backgroundDrawable);
			}
		}
	};

    String backgroundImagePath = getArgs().getString(backgroundImageIep);
    
    if (backgroundImagePath != null && backgroundImagePath.trim().length() > 0) {
      // A non-zero cached resource id is loaded in preference to the path.
      int cachedBackgroundResId = ImageFinder.getCachedImageResourceId(backgroundImagePath);
      Glide.with(activity)
          .load(cachedBackgroundResId != 0 ? cachedBackgroundResId : backgroundImagePath)
          .into(backgroundTarget);
	} else {
        String backgroundColor = getArgs().getString(backgroundColorIep);
        // An unparsable colour is logged and then falls through to the app-domain settings rather
        // than ending here.
        if (backgroundColor != null) {
            try {
              setBackgroundColor(layout, backgroundColor);
              return;
            } catch (NumberFormatException e) {
              Log.e(TAG, "could not split as number:" + backgroundColor, e);
            }
        }
	  backgroundColor = LibraryApplication.getAppDomainSetting(backgroundColorIep);
	  backgroundImagePath = LibraryApplication.getAppDomainSetting(backgroundImageIep);
	  
	  boolean useBackgroundColor = LibraryApplication.getAppDomainSettingBoolean("usebackgroundcolor", false);
		
      if (backgroundColor != null && backgroundColor.trim().length() > 0 && 
          (useBackgroundColor || backgroundImagePath == null || backgroundImagePath.trim().length() == 0)) {
    	  setBackgroundColor(layout, backgroundColor);
      } else if (backgroundImagePath != null && backgroundImagePath.trim().length() > 0) {
        int cachedBackgroundResId = ImageFinder.getCachedImageResourceId(backgroundImagePath);
        Glide.with(activity)
            .load(cachedBackgroundResId != 0 ?  cachedBackgroundResId : backgroundImagePath)
            .into(backgroundTarget);
      } else {
      	 int res = AppDomain.getResID(LibraryApplication.context, "background", "drawable");
      	 if(res != 0) {
      		 layout.setBackgroundResource(res);
      	 }
      	 else
      		 layout.setBackgroundColor(Color.WHITE);
      }
    }
  }

  /**
   * Expects "r,g,b" decimal components and applies full alpha; "255,128,0" gives opaque orange.
   * Parts after the third are ignored, and a space inside a part makes Integer.parseInt throw
   * NumberFormatException.
   */
  private void setBackgroundColor(View layout, String bgColor) throws NumberFormatException {
    String[] colorArray = bgColor.split(",");
    int color = Color.argb(255, Integer.parseInt(colorArray[0]),Integer.parseInt(colorArray[1]),Integer.parseInt(colorArray[2]));
    layout.setBackgroundColor(color);
  }
  
  private void setBackgroundDrawable(final View layout, final Drawable backgroundImage) {
    DrawableWrapper.setBackgroundDrawable(layout, backgroundImage);
  }

  /**
   * Caches the info text for showInfoContent. The in-layout bar is used only when
   * can_show_info_bar is true and the action bar is not; otherwise the bar is hidden and Info
   * appears in the action bar instead.
   */
  public void handleInfoContent(){
    infoContent = getInfoContent();
    canShowBar = activity.getResources().getBoolean(R.bool.can_show_info_bar);
    boolean showActionBar = activity.getResources().getBoolean(R.bool.use_action_bar);
    if (canShowBar && !showActionBar) {
      setupInfoBar();
    } else{
      RelativeLayout bar = (RelativeLayout) activity.findViewById(R.id.info_bar);
      if (bar != null) {
    	  bar.setVisibility(View.GONE);
      }
    }
  }
  
  
  
  /**
   * Returns null when the page has no "information" argument.
   */
  public String getInfoContent() {
    
	String info = getArgs().getString("information");
    
    return info;
  }
  
  /**
   * The bar is shown when either the info button or the SOS button is visible; hidden buttons use
   * INVISIBLE and keep their space, while an empty bar uses GONE. The click listeners are attached
   * in both cases. Both buttons are expected to exist whenever the info_bar view does.
   */
  public void setupInfoBar() {

    RelativeLayout bar = (RelativeLayout) activity.findViewById(R.id.info_bar);
    
    boolean canShowBar = activity.getResources().getBoolean(R.bool.can_show_info_bar);
    
    if (bar != null) {
      Button alertButton = (Button) activity.findViewById(R.id.alert_button);
      Button infoButton = (Button) activity.findViewById(R.id.info_button);
      boolean showInfoBar = false;

	  if (!canShowBar || (infoContent == null) || (infoContent.trim().length() <= 0)) {
		  infoButton.setVisibility(View.INVISIBLE);
	  } else {
		  showInfoBar = true;
		  infoButton.setVisibility(View.VISIBLE);
	  }
	  
      boolean showSOS = getArgs().getBoolean("showSOS", false);

      if (showSOS) {
        showInfoBar = true;
        alertButton.setVisibility(View.VISIBLE);
      } else {
    	  alertButton.setVisibility(View.INVISIBLE);
      }

      if (showInfoBar) bar.setVisibility(View.VISIBLE);
      else bar.setVisibility(View.GONE);
      
      setupInfoButton(infoButton);
      setupAlertButton(alertButton);
    }
  }
  /**
   * The click opens the SOS alert only on PBN builds; on other builds it does nothing.
   */
  private void setupAlertButton(Button alertbutton) {
    alertbutton.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        boolean isPbn = activity.getResources().getBoolean(R.bool.is_pbn);
        if(isPbn){
          factory.showSosAlert(activity);
        }
      }
    });
  }
  /**
   * Sends the infoContent captured by handleInfoContent, which is null if that method has not run
   * on this helper.
   */
  private void showInfoContent() {
    Intent intent = new Intent().setClass(activity, PageActivity.class); 
    intent.putExtra("Content", infoContent);
    intent.putExtra("Name", "Info");
    intent.putExtra("ItemType", "Page");
    activity.startActivity(intent);
  }

  public void setupInfoButton(Button infobutton) {
    infobutton.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        showInfoContent();
      }
    });
  }
  
  public MessageManager getMessageManager(){
    return messageManager;
  }
}
