/*
 * Hosts one content Fragment in the R.id.layout container and, when slider navigation is on, a
 * side drawer whose picks either swap that Fragment in place or start another screen. onCreate
 * takes the Fragment from a class name, a passed instance or an Item in the Intent, then commits
 * it. The Intent's extras act as the shared record of the current screen, read later for titles,
 * sponsor bars and DFP ads. On a fresh launch a revision check and a post-launch task run, and the
 * task's callback shows a data collection form, starts beacons and registers subscription topics.
 */
package com.zenvevia.amp.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.CheckRevisionTask;
import com.zenvevia.amp.lib.Constants;
import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.HomeActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.MainActivity;
import com.zenvevia.amp.lib.PostLaunchTask;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.datacollection.DataCollectionFormManager;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.messaging.AWSPinPointCustomAttributes;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.qrcode.QrCaptureActivity;
import com.zenvevia.amp.lib.slider.DrawerHandledListener;
import com.zenvevia.amp.lib.slider.SlideMenuFragment;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.subscriptions.TaskPushRegistration;
import com.zenvevia.amp.lib.subscriptions.Topic;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.sync.SyncNowHelper;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.AsyncPreferenceUtil;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * The drawer fragment calls handleItemSelected and closeDrawer through DrawerHandledListener,
 * PostLaunchTask calls onPostLaunchCompleted when its launch work ends, and the location manager
 * reports fixes to onLocationChanged.
 */
public class AmpFragmentActivity extends HomeActivity implements DrawerHandledListener, PostLaunchTask.PostLaunchCompletedListener, AmpLocationListener {
    protected AnalyticsManager analyticsManager;
    protected DrawerLayout drawerLayout;
    /**
     * Container for DFP ad views, looked up by updateDFP only when it gets a positive item id;
     * until then it is null, and getLl_pass returns null.
     */
    LinearLayout ll_pass;
    /**
     * Root drawer layout, looked up right after setContentView in onCreate.
     */
    public View mView;
    @Inject
    Factory factory;
    @Inject
    BaseActivityHelper helper;
    @Inject
    CheckRevisionTask checkRevisionTask;
    @Inject
    PostLaunchTask postTask;
    @Inject
    ServiceManager serviceManager;
    @Inject
    BillingManager billingManager;
    @Inject
    SyncCallableService callableSvc;
    @Inject
    HostProvider hostProvider;
    @Inject
    DownloadMessagesCallable downloadMessageCallable;
    @Inject
    SponsorService sponsorService;
    @Inject
    public AmpLocationManager mLocationManager;
    /**
     * Set by the revision check callback; onCreateOptionsMenu uses it to pick the alert or the
     * plain refresh icon.
     */
    private boolean updatesAvailable;
    private SlideMenuFragment sliderFragment;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * The Fragment now shown in R.id.layout; handleItemSelected replaces it, and
     * onSaveInstanceState stores it under its class name.
     */
    private Fragment fragment;
    /**
     * Kept so onDrawerClosed can restore the title after onDrawerOpened has switched it to the app
     * name.
     */
    private String titleToShow;
    /**
     * True only when onCreate restored the Fragment from saved state; in that case onCreate skips
     * the add transaction and refreshView does nothing.
     */
    private boolean alreadyAdded;
    private boolean isTopLevel = false;
    /**
     * The "Id" extra, used to pick the sponsor bar and the DFP ad unit for this screen.
     */
    private int itemId;
    /**
     * True only when the launching Item is of type "menu" and its "menutype" property is "toggle",
     * ignoring case.
     */
    private boolean isToggle = false;
    private boolean priorToggle = false;
    private AnalyticsHolder analyticsHolder;
    /**
     * onActivityResult sets this just before the activity resumes, so that onResume and
     * handleItemSelected skip requesting the sponsor bar again; onPause and onCreate clear it.
     */
    protected boolean showSponsorAd = false;

    private static final String TAG = "DFP-AmpFragmentActivity";

    /**
     * Name of the preferences file holding SHOW_DRAWER, which stays true (the default) until the
     * drawer has been opened once; while true, the drawer opens by itself on launch.
     */
    public static final String DRAWER_PREFS = "DrawerPrefs";
    public static final String SHOW_DRAWER = "ShowDrawerOnLaunch";
    public static final String TITLEBAR_BACKGROUND_COLOR_ADS = "TitleBarBackgroundColor";
    private View sponsorButton;

    // When false, the current Fragment is removed the next time the map is hidden
    private boolean removeFragment = true;
    // To store the MapFragment even when toggling between other Fragments
    private Fragment mapFragment = null;

    /**
     * Reads the Flurry timeout from a string resource; Long.parseLong throws NumberFormatException
     * if that resource is not a whole number. The Flurry key comes from the app domain setting and
     * falls back to the resource. Weather alerts start here and stop in onStop, except in is_pbn
     * builds.
     */
    @Override
    public void onStart() {
        super.onStart();
        LibraryApplication app = (LibraryApplication) LibraryApplication.context;
        analyticsHolder = app.getAnalyticsHolderClass();
        String longMillis = getResources().getString(R.string.flurry_timeout_milliseconds);
        long millis = Long.parseLong(longMillis);
        analyticsHolder.setFlurryTimeout(millis);
        FlurryAgent.init(this, LibraryApplication.getAppDomainSetting("flurryandroidapikey", getResources().getString(R.string.flurry_key)));
        FlurryAgent.onStartSession(this, LibraryApplication.getAppDomainSetting("flurryandroidapikey", getResources().getString(R.string.flurry_key)));
        Log.d("mFlurry", " start  ampfragmentactivity");
        if (!getResources().getBoolean(R.bool.is_pbn)) {
            helper.startWeatherAlerts();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        Log.d("mFlurry", " end  ampfragmentactivity");
        if (!getResources().getBoolean(R.bool.is_pbn)) {
            helper.stopWeatherAlerts();
        }
    }

    /**
     * The three shorter overloads all funnel into the four-argument form. A subclass passes either
     * a ready Fragment or a Fragment class name; plain launches pass neither and fall back to the
     * Item in the Intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, null, null);
    }

    public void onCreate(Bundle savedInstanceState, Fragment fragment) {
        onCreate(savedInstanceState, fragment, null);
    }

    public void onCreate(Bundle savedInstanceState, String fragmentTag) {
        onCreate(savedInstanceState, null, fragmentTag);
    }

    /**
     * The Fragment source is chosen in a fixed order: a class name tag first, then a passed
     * instance, then the Item's navigation target. If none gives a Fragment, the container stays
     * empty but the title, drawer and action bar are still set up.
     */
    public void onCreate(Bundle savedInstanceState, Fragment fragment, String fragmentTag) {
        super.onCreate(savedInstanceState);
        // Injection must run before helper, sponsorService or checkRevisionTask are touched;
        // updateDFP a few lines below already uses sponsorService.
        getComponent().inject(this);
        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
        showSponsorAd = false;
        isToggle = false;
        Item mItem;
        // A non-zero "ItemIdToLoad" wins over a serialized "Item" extra. For example,
        // ItemIdToLoad=42 loads item 42 from ItemManager even when an Item extra is also present.
        int itemIdToLoad = getIntent().getIntExtra("ItemIdToLoad", 0);
        if (itemIdToLoad == 0) {
            mItem = (Item) getIntent().getSerializableExtra("Item");
        } else {
            mItem = ItemManager.getItemForId(itemIdToLoad);
        }
        String itemType = "";
        if (mItem != null) {
            itemType = mItem.getItemType();
        }
        if (!Utils.isNullOrEmpty(itemType) && itemType.equalsIgnoreCase("menu")) {
            String menuType = mItem.getItemExtraProperty("menutype");
            if (!Utils.isNullOrEmpty(menuType)) {
                isToggle = menuType.equalsIgnoreCase("toggle");
            }
        }
        // The layout must be set before the findViewById calls below, including the ad container
        // lookup inside updateDFP.
        setContentView(R.layout.activity_menu);
        mView = findViewById(R.id.drawer_layout);
        helper.onCreate(getIntent().getStringExtra("Name"));
        // Does nothing when itemIdToLoad is 0, which is the usual case for screens started with an
        // "Item" extra.
        updateDFP(itemIdToLoad);
        if (fragmentTag != null) {
            Log.d(TAG, "looking for fragment with key:" + fragmentTag);
            // After recreation the FragmentManager has already restored the Fragment, so it is
            // fetched by the key saved in onSaveInstanceState, and alreadyAdded blocks a second
            // copy from being committed. Only this tag path reads saved state.
            if (savedInstanceState != null) {
                this.fragment = getSupportFragmentManager().getFragment(savedInstanceState, savedInstanceState.getString("savedFragmentName"));

                alreadyAdded = true;
            } else {
                try {
                    // Reflection needs a public no-argument constructor. If it fails, the error is
                    // only printed, the field stays null and no Fragment is committed.
                    this.fragment = (Fragment) Class.forName(fragmentTag).newInstance();
                    this.fragment.setArguments(getIntent().getExtras());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } else if (fragment != null) {
            // The arguments bundle is never left null, because handleItemSelected later reads
            // "Item" from getArguments() without a null check.
            this.fragment = fragment;
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            this.fragment.setArguments(extras);
        } else if (mItem != null) {
            try {
                // The Item becomes an Intent and then a Fragment. When a Fragment exists, the
                // navigation Intent's extras are merged into this activity's Intent, so the "Name"
                // read just below and the later "Id" read can come from them.
                Intent intent = navManager.getIntentForItem(mItem);
                this.fragment = navManager.getFragment(intent);
                if (this.fragment != null && intent.getExtras() != null) {
                    getIntent().putExtras(intent.getExtras());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        titleToShow = getIntent().getStringExtra("Name");
        setTitle(titleToShow);

        // replace clears anything already in R.id.layout. setHasOptionsMenu lets the Fragment add
        // its own menu items.
        if (this.fragment != null && !alreadyAdded) {
            this.fragment.setHasOptionsMenu(true);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.layout, this.fragment);
            ft.commit();
        }

        // Screens that are not top level get an Up arrow; top-level screens get the drawer icon
        // further down.
        isTopLevel = getIntent().getBooleanExtra("IsTopLevel", false);
        if (!isTopLevel) {
            if (getSupportActionBar() != null) {
                AppStyler.setDisplayHomeAsUpEnabled(this, true);
            }

        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only on a fresh launch and only when Sync Now is enabled. The callback stores the result
        // and invalidates the menu, so onCreateOptionsMenu rebuilds the refresh item with the
        // right icon.
        if (getIntent().getBooleanExtra("JustLaunched", false)) {
            if (LibraryApplication.getAppDomainSettingBoolean(Constants.ADS_INCLUDE_SYNC_NOW, false)) {
                checkRevisionTask.setRevisionCheckListener(new CheckRevisionTask.RevisionCheckListener() {
                    @Override
                    public void revisionCheckComplete(boolean updatesAvailable) {
                        AmpFragmentActivity.this.updatesAvailable = updatesAvailable;
                        AmpFragmentActivity.this.supportInvalidateOptionsMenu();
                    }
                });
                checkRevisionTask.execute();
            }
        }

        // The drawer Fragment must be declared in activity_menu under R.id.drawer, because the
        // cast and the listener call assume it is there. The drawer opens by itself only on a
        // fresh launch with no specific item requested, and only while SHOW_DRAWER is still true.
        if (LibraryApplication.isSliderNavigation()) {
            sliderFragment = (SlideMenuFragment) getSupportFragmentManager().findFragmentById(R.id.drawer);
            sliderFragment.setDrawerListener(AmpFragmentActivity.this);
            setupDrawerMenu(savedInstanceState);

            if (itemIdToLoad == 0) {
                SharedPreferences prefs = getSharedPreferences(DRAWER_PREFS, Context.MODE_PRIVATE);
                if (prefs.getBoolean(SHOW_DRAWER, true) && getIntent().getBooleanExtra("JustLaunched", false)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        } else {
            // Without slider navigation the drawer cannot be swiped open.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // The post-launch task reports back through onPostLaunchCompleted.
        if (getIntent().getBooleanExtra("JustLaunched", false)) {
            postTask.execute(this);
        }

        itemId = getIntent().getIntExtra("Id", 0);
        // Runs the DFP lookup again for the screen's own "Id", which may differ from ItemIdToLoad.
        updateDFP(itemId);

        String url = LibraryApplication.getAppDomainSetting("navbartitleimage");

        if (url != null && url.isEmpty() == false) {
            // setupActionBar reads isTopLevel, so this call must stay after isTopLevel is set
            // above.
            setupActionBar();
        }

        // The Android-specific navigation style overrides the generic one. Any style other than
        // "none" gives top-level screens a tinted three-bar icon in place of the Up arrow.
        String navStyle = LibraryApplication.getAppDomainSetting("appnavigationstyleandroid", LibraryApplication.getAppDomainSetting("appnavigationstyle"));
        if (isTopLevel && !"none".equalsIgnoreCase(navStyle)) {
            if (getSupportActionBar() != null) {
                Drawable threeBarIcon = getResources().getDrawable(R.drawable.ic_drawer);
                int color = AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);
                threeBarIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(threeBarIcon);
            }
        }
    }


    /**
     * Replaces the action bar title with an inflated toolbar view that shows the navbartitleimage
     * picture, loaded by Glide. The background comes from the TitleBarBackgroundColor setting, or
     * black when that setting is blank. onCreate calls this only when the image URL is non-empty.
     */
    protected void setupActionBar() {
        android.support.v7.app.ActionBar toolbar = getSupportActionBar();
        View viewtoolbar = getLayoutInflater().inflate(R.layout.toolbar, null);

        String titleBarBackgroundColor = LibraryApplication.getAppDomainSetting(TITLEBAR_BACKGROUND_COLOR_ADS);
        if (titleBarBackgroundColor != null && titleBarBackgroundColor.trim().length() > 0) {
            int bgColor = ColorService.getColorInt(titleBarBackgroundColor);
            viewtoolbar.setBackgroundColor(bgColor);
            toolbar.setBackgroundDrawable(new ColorDrawable(bgColor));
        } else {
            toolbar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            viewtoolbar.setBackgroundColor(Color.BLACK);
        }

        String url = LibraryApplication.getAppDomainSetting("navbartitleimage");
        android.support.v7.app.ActionBar.LayoutParams params = new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.WRAP_CONTENT, android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        ImageView logo = (ImageView) viewtoolbar.findViewById(R.id.toolbar_logo);


        Glide.with(LibraryApplication.context).load(url).into(logo);

        toolbar.setCustomView(viewtoolbar, params);
        toolbar.setDisplayShowCustomEnabled(true);
        toolbar.setDisplayShowTitleEnabled(false);

        String navStyle = LibraryApplication.getAppDomainSetting("appnavigationstyleandroid", LibraryApplication.getAppDomainSetting("appnavigationstyle"));
        boolean navStyleIsNone = "none".equalsIgnoreCase(navStyle);

        // Equivalent to !(navStyleIsNone && isTopLevel). With style "none", a top-level screen
        // gets no home button and a child screen does; with any other style both get one.
        if ((navStyleIsNone && !isTopLevel) || !navStyleIsNone) {

            AppStyler.setDisplayHomeAsUpEnabled(this, true);
            toolbar.setIcon(R.color.transparent);
            toolbar.setHomeButtonEnabled(true);
        }
    }

    /**
     * drawerToggle is created only for top-level screens, so other screens skip the sync.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (LibraryApplication.isSliderNavigation()) {
            // Sync the toggle state after onRestoreInstanceState has occurred.
            if (drawerToggle != null) {
                drawerToggle.syncState();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        if (LibraryApplication.isSliderNavigation()) {
            if (drawerToggle != null) {
                drawerToggle.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Undoes onDrawerOpened: the menu is rebuilt, the screen title comes back, and a full-screen
     * side menu shows the action bar again.
     */
    protected void onDrawerClosed() {
        supportInvalidateOptionsMenu();
        setTitle(titleToShow);
        if (getResources().getBoolean(R.bool.side_menu_full_screen)) {
            getSupportActionBar().show();
        }
    }

    /**
     * Writing SHOW_DRAWER=false means the launch-time auto-open in onCreate happens at most once,
     * since that auto-open also ends up here. The title switches to the app name while the drawer
     * is open.
     */
    protected void onDrawerOpened() {
        supportInvalidateOptionsMenu();
        setTitle(getString(R.string.app_name));
        AsyncPreferenceUtil util = new AsyncPreferenceUtil(DRAWER_PREFS);
        util.saveValue(SHOW_DRAWER, false);
        Log.d(TAG, "drawer opened!!!!");
        analyticsManager.logEvent("SideMenu", "SideMenu_Open");
        if (getResources().getBoolean(R.bool.side_menu_full_screen)) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Top-level screens use an ActionBarDrawerToggle, which links the home button icon to the
     * drawer. Other screens get a plain listener that runs the same open and close hooks. Both
     * kinds of screen get setDisplayHomeAsUpEnabled.
     */
    private void setupDrawerMenu(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra("IsTopLevel", false)) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open_drawer, R.string.close_drawer) {
                /**
                 * Called when a drawer has settled in a completely closed state.
                 */
                @Override
                public void onDrawerClosed(View view) {
                    AmpFragmentActivity.this.onDrawerClosed();
                }

                /**
                 * Called when a drawer has settled in a completely open state.
                 */
                @Override
                public void onDrawerOpened(View drawerView) {
                    AmpFragmentActivity.this.onDrawerOpened();
                }
            };
            drawerLayout.addDrawerListener(drawerToggle);
        } else {
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

                @Override
                public void onDrawerStateChanged(int newState) {
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    AmpFragmentActivity.this.onDrawerOpened();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    AmpFragmentActivity.this.onDrawerClosed();
                }
            });
        }
        AppStyler.setDisplayHomeAsUpEnabled(this, true);
        // isTopLevel has already been set by onCreate before this method runs, so the icon tint
        // matches the toggle created above.
        if (isTopLevel && drawerToggle != null) {
            if (getSupportActionBar() != null) {
                int color = AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    drawerToggle.getDrawerArrowDrawable().setColor(color);
                } else {
                    drawerToggle.getDrawerArrowDrawable().setColor(color);
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        }
    }

    /**
     * A result from startActivityForResult sets showSponsorAd just before this runs, so returning
     * from such a screen does not request the sponsor bar again. The "hidesponsor" extra
     * suppresses the bar on every resume.
     */
    @Override
    protected void onResume() {
        Log.d(TAG + "-onResume():", "Entered");
        super.onResume();
        helper.onResume();
        sponsorButton = findViewById(R.id.sponsor_bar);
        boolean hidesponsor = getIntent().getBooleanExtra("hidesponsor", false);
        if (sponsorButton != null && !hidesponsor && !showSponsorAd) {
            sponsorService.checkSponsorBarAndShow(sponsorButton, this, itemId);
        }

        resetScreenInfoIfNecessary(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing showSponsorAd here means the next ordinary resume shows the sponsor bar again.
        helper.onPause();
        showSponsorAd = false;
        sponsorService.pauseSponsorBar();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener that onRequestPermissionsResult may have registered, before the
        // activity is torn down.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Placeholder entry working around platform bug 19917
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
        // The Fragment is stored under its class name, and that name is stored under
        // "savedFragmentName", which the tag path of onCreate reads back. putFragment throws
        // IllegalStateException if the Fragment is not in this manager; that error is only
        // printed.
        if (fragment != null) {
            try {
                Log.d(TAG, "saving fragment with key " + fragment.getClass().getName());
                getSupportFragmentManager().putFragment(outState, fragment.getClass().getName(), fragment);
                outState.putString("savedFragmentName", fragment.getClass().getName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * super is never called, so the back key closes the screen without popping any fragment back
     * stack. A screen opened from a push message (the "c2dm" extra) starts the main screen first,
     * so Back stays inside the app.
     */
    @Override
    public void onBackPressed() {
        boolean launchedByC2dm = getIntent().hasExtra("c2dm");
        if (!launchedByC2dm) {
            this.finish();
        } else {
            startActivity(helper.getMainIntent());
            finish();
        }
    }


    /**
     * The app data bundle carries nearMe=false and the current map id. The search starts with no
     * initial query, does not select it, and is not a global search.
     */
    private void handleSearch() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("nearMe", false);
        int mapId = LocationInfoManager.getMapId();
        Log.d(TAG, "have mapId:" + mapId);
        bundle.putInt("mapId", mapId);
        startSearch(null, false, bundle, false);
    }

    @Override
    public boolean onSearchRequested() {
        boolean result = false;

        // When search is off, the user sees an alert and the result of the default handler is
        // returned.
        if (LibraryApplication.getAppDomainSettingBoolean("IncludeSearchButton", false)) {
            handleSearch();
            result = true;
        } else {
            AlertService.presentAlert(this, getString(R.string.search_unavailable_title), getString(R.string.search_unavailable_text));
            result = super.onSearchRequested();
        }

        return result;
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Items are added only while the drawer is closed; with the drawer open this returns false and
     * no menu shows. The drawer open and close hooks invalidate the menu so it gets rebuilt. The
     * refresh item appears only on top-level screens with IncludeSyncNow enabled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        View sliderView = findViewById(R.id.drawer);
        if (!LibraryApplication.isSliderNavigation() || drawerLayout == null || sliderView == null || !drawerLayout.isDrawerOpen(sliderView)) {
            boolean showMenu = false;
            if (getIntent().getBooleanExtra("IsTopLevel", false)) {
                boolean showSyncNow = LibraryApplication.getAppDomainSettingBoolean("IncludeSyncNow", false);
                Log.d(TAG, "show sync now:" + showSyncNow);
                if (showSyncNow) {
                    showMenu = true;
                    int iconRes;
                    if (updatesAvailable) {
                        iconRes = R.drawable.navigation_refresh_alert;
                    } else {
                        iconRes = R.drawable.navigation_refresh;
                    }
                    MenuItem refreshItem = menu.add(Menu.NONE, MainActivity.REFRESH_ID, Menu.NONE, "Refresh").setIcon(iconRes);
                    MenuItemCompat.setShowAsAction(refreshItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
                }
            }

            boolean helperResult = helper.onCreateOptionsMenu(menu);
            if (helperResult || showMenu) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        helper.onPrepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * On top-level slider screens the home button opens or closes the drawer directly, and the
     * drawerToggle is not consulted. The refresh item shows the sync alert; anything else goes to
     * the helper first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home && LibraryApplication.isSliderNavigation()
                && getIntent().getBooleanExtra("IsTopLevel", false) && drawerLayout != null) {
            View sliderView = findViewById(R.id.drawer);
            if (sliderView != null) {
                if (drawerLayout.isDrawerOpen(sliderView)) {
                    drawerLayout.closeDrawer(sliderView);
                } else {
                    drawerLayout.openDrawer(sliderView);
                }
            }
            result = true;
        } else if (item.getItemId() == MainActivity.REFRESH_ID) {
            SyncNowHelper.showSyncAlert(this);
            result = true;
        } else {
            boolean helperHandled = helper.onOptionsItemSelected(item);
            Log.i("DFP-AmpFragmentActivity", "helperO=" + helperHandled);

            // super.onOptionsItemSelected runs only when the helper did not handle the item.
            boolean superHandled = !helperHandled && super.onOptionsItemSelected(item);
            Log.i("DFP-AmpFragmentActivity", "superO=" + superHandled);

            result = helperHandled || superHandled;
        }

        return result;
    }

    public Intent getMainIntent() {
        return helper.getMainIntent();
    }

    /**
     * The checks run in order and the first match wins. Map types "cartesian" and "Gps", the QR
     * scanner, "report harvest", the SelfieAR content and augmented-reality maps each start their
     * own activity. Of the rest, only items that have a Fragment on a top-level screen are swapped
     * in place; on any other screen the item opens a new top-level instance of this class. The
     * drawer closes in every case.
     */
    @Override
    public void handleItemSelected(Item item) {
        if (item != null) {
            analyticsManager.logEvent(item.getName(), "SideMenu_SelectItem");
        }
        Intent intent = navManager.getIntentForItem(item);
        String toggle = item.getItemExtraProperty("menutype");
        if (!Utils.isNullOrEmpty(toggle)) {
            toggle.equalsIgnoreCase("toggle");
        }

        String mapType = item.getItemExtraProperty("mapType");

        if (mapType != null && (mapType.equalsIgnoreCase("cartesian") || mapType.equalsIgnoreCase("Gps"))) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IsTopLevel", true);
            startActivity(intent);
        } else if (item.getItemType().equalsIgnoreCase("qrcodescanner")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IsTopLevel", true);
            intent.putExtra("Item", item);
            intent.setClass(this, QrCaptureActivity.class);
            startActivity(intent);
        } else if (item.getName().equalsIgnoreCase("report harvest")) {
            startActivity(intent);
        } else if (item.getItemType().equalsIgnoreCase("customcontentpointer") && item.getItemExtraProperty("customcontentid").equalsIgnoreCase("SelfieAR")) {
            intent.putExtra("Item", item);
            startActivity(intent);
        } else if (item.getItemType().equalsIgnoreCase("Map") && mapType != null && mapType.equalsIgnoreCase("AugmentedReality")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IsTopLevel", false);
            intent.putExtra("Item", item);
            startActivity(intent);
        } else if (navManager.getFragment(intent) == null) {
            // An item with no fragment (an app domain switch, for example) opens as its own screen.
            startActivity(intent);
        } else if (getIntent().getBooleanExtra("IsTopLevel", false)) {
            // The transaction is committed only while this stays true; it becomes false when the
            // map already shown is picked again.
            boolean notCommitFragment = true;
            Fragment fragment = navManager.getFragment(intent);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();

            // Looks through the fragments the manager holds for a map whose "Item" argument has
            // the selected id. For example, picking map 7 while a hidden map Fragment for item 7
            // exists sets showCurrentFragment and reuses that Fragment.
            List<Fragment> fragmentList = fm.getFragments();
            Fragment savedFragment = null;
            boolean showCurrentFragment = false;
            String itemType = "";
            int mapId = 0;
            if (item != null) {
                itemType = item.getItemType();
                mapId = item.getId();
            }
            Item listItem;

            // Look for an existing Map Fragment for the Map selected from the Drawer
            for (int ii = 0; ii < fragmentList.size(); ii++) {
                Fragment listFragment = fragmentList.get(ii);
                if (listFragment != null && listFragment.getArguments() != null) {
                    listItem = (Item) listFragment.getArguments().getSerializable("Item");
                    if (listItem != null && listItem.getItemType().equals(itemType)) {
                        if (itemType.equalsIgnoreCase("map") && listItem.getId() == mapId) {
                            showCurrentFragment = true;
                            savedFragment = listFragment;
                        }
                    }
                }
            }


            // Logic for the Fragments to hide/show when toggling from the Drawer Menu
            int currentWindowId = 0;
            // Describes the screen being left, taken from the current Fragment's "Item" argument;
            // it stays type "" and id 0 when there is none.
            String currentWindowType = "";
            Item currentItem = null;
            if (this.fragment != null) {
                currentItem = (Item) this.fragment.getArguments().getSerializable("Item");
            }
            if (currentItem != null) {
                currentWindowType = currentItem.getItemType();
                currentWindowId = currentItem.getId();
            }
            // The first map picked becomes the remembered map, which can later be hidden rather
            // than destroyed.
            if (itemType.equalsIgnoreCase("map")) {
                if (mapFragment == null) {
                    mapFragment = fragment;
                }
            }
            int mapWindowId = 0;
            String mapWindowType = "";
            if (mapFragment != null) {
                listItem = (Item) mapFragment.getArguments().getSerializable("Item");
                if (listItem != null) {
                    mapWindowId = listItem.getId();
                    mapWindowType = listItem.getItemType();
                }
            }
            boolean keepMap = false;
            if (showCurrentFragment) {
                // Map from Drawer is toggled, from some other window
                if (mapId != currentWindowId) {
                    // The screen being left is removed and the saved map is shown again. The local
                    // fragment now points at the saved map, so the commit below makes it the
                    // current Fragment.
                    trans.remove(this.fragment);
                    mapFragment = savedFragment;
                    fragment = savedFragment;
                    trans.show(mapFragment);
                } else {
                    // Same Map toggled again, nothing to commit
                    notCommitFragment = false;
                    // Picking the same map while it is both current and remembered leaves
                    // removeFragment false.
                    if (mapId == mapWindowId && mapWindowId == currentWindowId) {
                        removeFragment = false;
                    }
                }
            } else if (currentWindowType.equalsIgnoreCase("map") && mapFragment != null) {
                // A different map was picked while a map is showing. The current Fragment is
                // removed, and so is the remembered map unless it is the new one.
                if (itemType.equalsIgnoreCase("map") && mapWindowId != mapId) {
                    trans.remove(this.fragment);
                    if (mapFragment != fragment) {
                        trans.remove(mapFragment);
                        mapFragment = null;
                    }
                } else if (!itemType.equalsIgnoreCase("map") && !itemType.equalsIgnoreCase(mapWindowType)) {
                    // A non-map item was picked over a map. If neither the map nor the current
                    // Fragment is added or visible, the map is dropped; otherwise the map is
                    // hidden and kept.
                    if (!mapFragment.isAdded() && !mapFragment.isVisible() && !this.fragment.isAdded() && !this.fragment.isVisible()) {
                        trans.remove(mapFragment);
                    } else {
                        trans.hide(mapFragment);
                        if (!removeFragment) {
                            removeFragment = true;
                            trans.remove(this.fragment);
                        } else if (this.fragment != mapFragment) {
                            trans.remove(this.fragment);
                        }
                        // With the map kept hidden, the new Fragment is added rather than put in
                        // with replace, because replace would also remove the hidden map from
                        // R.id.layout.
                        keepMap = true;
                    }
                } else {
                    // Any other pick over a map removes the current Fragment, and forgets the
                    // remembered map unless the new Fragment is that map.
                    trans.remove(this.fragment);
                    if (mapFragment != fragment) {
                        mapFragment = null;
                    }
                }
                if (keepMap) {
                    trans.add(R.id.layout, fragment);
                } else {
                    trans.replace(R.id.layout, fragment);
                }
            } else {
                // The screen being left is not a map. It is removed, and a remembered map is
                // dropped when a different map is picked.
                if (this.fragment != null) {
                    trans.remove(this.fragment);
                }
                if (itemType.equalsIgnoreCase("map") && mapWindowId != mapId && mapFragment != null) {
                    trans.remove(mapFragment);
                    mapFragment = null;
                }
                trans.replace(R.id.layout, fragment);
            }
            if (notCommitFragment) {
                trans.commit();
                // The Intent is brought up to date with the new screen's arguments and Item, so
                // later reads such as onSaveInstanceState and the title see the new screen. The
                // title comes from the "Name" argument, and the sponsor bar restarts for the new
                // item id.
                getIntent().putExtras(fragment.getArguments());
                getIntent().putExtra("Item", item);
                titleToShow = fragment.getArguments().getString("Name");
                setTitle(titleToShow);
                this.fragment = fragment;
                priorToggle = false;
                sponsorButton = findViewById(R.id.sponsor_bar);
                if (sponsorButton != null && !showSponsorAd) {
                    sponsorService.pauseSponsorBar();
                    sponsorService.checkSponsorBarAndShow(sponsorButton, this, item.getId());
                }
            }
        } else { // not top level, launch a new top-level instance
            // CLEAR_TOP with IsTopLevel=true returns to, or creates, a top-level screen that can
            // swap fragments in place.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IsTopLevel", true);
            intent.putExtra("Item", item);
            intent.setClass(this, AmpFragmentActivity.class);
            startActivity(intent);
        }
        closeDrawer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set before any delegation, so the onResume that follows this result skips the sponsor
        // bar.
        showSponsorAd = true;
        boolean handled = false;
        // The billing helper gets the first chance at the result; super runs only if billing did
        // not handle it.
        if (billingManager.getBillingHelper() != null) {
            handled = billingManager.getBillingHelper().handleActivityResult(requestCode, resultCode, data);
        }

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // The data collection form in onPostLaunchCompleted is started with this request code;
        // beacons start after it returns either way, and a cancelled form closes this screen.
        if (requestCode == DataCollectionFragment.FORM_REQUEST_CODE) {
            initBeacons();
            if (resultCode == DataCollectionFragment.FORM_RESULT_CANCELLED) {
                finish();
            }
        }
    }

    /**
     * Only a positive id does anything. The item's ad unit, looked up through ItemManager, goes to
     * the ll_adview container: no ad unit clears the container, otherwise the sponsor service
     * shows that unit there. An id of 0 or below leaves ll_pass unchanged.
     */
    private void updateDFP(int _itemId) {
        Log.d(TAG + "-updateDFP():", "_itemId=" + _itemId);
        SponsorService.SPONSOR_TYPE s_type = sponsorService.getSponsorType();
        Log.d(TAG + "-updateDFP():", "s_type=" + s_type);
        if (s_type != SponsorService.SPONSOR_TYPE.DFP) {
            Log.d(TAG + "-updateDFP():", "NOT DFP - return");
        }
        if (_itemId > 0) {
            String ad = ItemManager.getAdUnit(ItemManager.getItemForId(_itemId));
            Log.d(TAG + "-updateDFP():", "ItemManager.getItemForId(itemId).getParentId()=" + ItemManager.getItemForId(_itemId).getParentId());
            Log.d(TAG + "-updateDFP():", "ad=" + ad);
            ll_pass = (LinearLayout) findViewById(R.id.ll_adview);
            if (ad == null) {
                ll_pass.removeAllViews();
            } else {
                String _adUnitId = ad;
                Log.d(TAG + "-updateDFP():", "_adUnitId=" + _adUnitId);
                sponsorService.checkDFPBarAndShow(ll_pass, this, _adUnitId);
            }
        }
    }

    public LinearLayout getLl_pass() {
        return ll_pass;
    }

    /**
     * Runs after the launch work finishes. It shows the rating prompt, repeats the DFP lookup for
     * ItemIdToLoad, and decides when beacons start. If a form must be shown, beacons wait until
     * onActivityResult gets FORM_REQUEST_CODE; otherwise they start here. Subscriptions are
     * handled last.
     */
    @Override
    public void onPostLaunchCompleted() {
        Log.d(TAG + "-onPostLaunchCompleted():", "Entered");
        showIntelligentRatingPrompt();

        SponsorService.SPONSOR_TYPE s_type = sponsorService.getSponsorType();
        if (s_type == SponsorService.SPONSOR_TYPE.DFP) {
            int itemIdToLoad = getIntent().getIntExtra("ItemIdToLoad", 0);
            Log.d(TAG + "-onPostLaunchCompleted():", "itemIdToLoad=" + itemIdToLoad);
            if (itemIdToLoad > 0) {
                String ad = ItemManager.getAdUnit(ItemManager.getItemForId(itemIdToLoad));
                Log.d(TAG + "-onPostLaunchCompleted():", "ad=" + ad);
                updateDFP(itemIdToLoad);
            }
        }

        int formId = LibraryApplication.getAppDomainSettingInt("PrimaryUserDataFormId", 0);
        Log.i("DFP-AmpFragmentActivity", "formId=" + formId);
        if (formId > 0) {
            if (DataCollectionFormManager.showForm(formId)) {
                Intent intent = navManager.getIntentForItemId(formId);
                if (intent != null) {
                    startActivityForResult(intent, DataCollectionFragment.FORM_REQUEST_CODE);
                }
            } else {
                initBeacons();
            }
        } else {
            initBeacons();
        }

        int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
        if (subsId > 0) {
            Log.i("DFP-AmpFragmentActivity", "starting Subscription");
            handleSubscriptions();

        }
    }

    /**
     * Same as the sponsor part of onResume, but showSponsorAd is ignored, so the bar is shown
     * whenever sponsors finish loading, unless "hidesponsor" is set.
     */
    @Override
    public void onSponsorsLoaded() {
        sponsorButton = findViewById(R.id.sponsor_bar);
        boolean hidesponsor = getIntent().getBooleanExtra("hidesponsor", false);
        if (sponsorButton != null && !hidesponsor) {
            sponsorService.checkSponsorBarAndShow(sponsorButton, this, itemId);
        }
    }

    /**
     * Sets the static flags IS_TOPIC_APP and Topic.ROOT_ID whenever a subscription item is set.
     * The rest runs only on first launch: each required or auto-subscribed topic is registered for
     * push and gets filtered RSS and events turned on; with the other push type the same list goes
     * to the Pinpoint custom attributes. The subscription screen opens if TopicUtils asks for it.
     */
    protected void handleSubscriptions() {
        int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
        if (subsId > 0) {
            Log.i("DFP-AmpFragmentActivity", "subsId=" + subsId);
            LibraryApplication.IS_TOPIC_APP = true;
            Topic.ROOT_ID = subsId;

            int firstLaunch = Utils.getPrefInt(this, "LaunchPrefs", "FirstLaunch", -1);
            Log.i("DFP-AmpFragmentActivity", "firstLaunch=" + firstLaunch);
            Log.i("DFP-AmpFragmentActivity", "LibraryApplication.IS_FIRST_LAUNCH=" + LibraryApplication.IS_FIRST_LAUNCH);
            if (LibraryApplication.IS_FIRST_LAUNCH) {
                // Writes FirstLaunch=0 to the "LaunchPrefs" preferences.
                Utils.setPrefInt(this, "LaunchPrefs", "FirstLaunch", 0);
                List<Item> requiredAndAutoSubscribed = TopicUtils.getRequiredAndAutoSubscribed();
                Log.i("DFP-AmpFragmentActivity", "l_raas=" + requiredAndAutoSubscribed);

                if (requiredAndAutoSubscribed != null && requiredAndAutoSubscribed.size() > 0 && PushUtils.isStandardPushType()) {
                    for (Item ii : requiredAndAutoSubscribed) {
                        Topic topic = new Topic(ii);
                        Log.i("DFP-AmpFragmentActivity", "req/auto t=" + topic);
                        new TaskPushRegistration(this, hostProvider, downloadMessageCallable, callableSvc).execute(topic, true);
                        TopicUtils.setFilteredRSS(topic, true);
                        TopicUtils.setFilteredEvents(topic, true);
                    }
                } else if (PushUtils.isPinpointPushTypeAndEnabled()) {
                    AWSPinPointCustomAttributes.onSubscribedTopics(requiredAndAutoSubscribed);
                }

                Log.i("DFP-AmpFragmentActivity", "TopicUtils.getFilteredEvents()=" + TopicUtils.getFilteredEvents());
                if (TopicUtils.shouldShowSubScreen()) {
                    Intent intent = navManager.getIntentForItemId(subsId);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Both bind overrides turn service binding through this activity into a no-op: unbinding does
     * nothing, and binding always reports false, meaning not bound.
     */
    @Override
    public void unbindService(ServiceConnection serviceConnection) {

    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult requestCode=" + requestCode);

        boolean valid = false;
        switch (requestCode) {
            // Request code 101 is location. The loop leaves valid equal to the last entry's
            // result: [GRANTED, DENIED] gives false, [DENIED, GRANTED] gives true, and an empty
            // array gives false.
            case 101: {//location
                valid = false;//false = permission denied
                for (int ii = 0; ii < grantResults.length; ii++) {
                    if (grantResults[ii] == PackageManager.PERMISSION_GRANTED) {
                        valid = true;
                    } else {
                        valid = false;
                    }
                }
                // Location updates start only if the user's SendLocationData preference (true by
                // default) and the SendLocationAtStartup app setting are both on;
                // onLocationChanged stops them after the first fix.
                if (valid) {
                    SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
                    boolean shareLocation = prefs.getBoolean("SendLocationData", true);
                    if (shareLocation && LibraryApplication.getAppDomainSettingBoolean("SendLocationAtStartup", false)) {
                        mLocationManager.requestLocationUpdates(this);
                    }
                }
                break;
            }

            // Request code 102 is consumed here without any action.
            case 102: {
                break;
            }

            // Any other code goes to the superclass.
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

        }
        valid = false;
        for (int ii = 0; ii < grantResults.length; ii++) {
            if (grantResults[ii] == PackageManager.PERMISSION_GRANTED) {
                valid = true;
            } else {
                valid = false;
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        //this should only be called from startup location updates
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationSourceUnavailable() {

    }

    /**
     * Detaching and reattaching rebuilds the Fragment's view without replacing it.
     * commitAllowingStateLoss lets this run even after state has been saved. A Fragment restored
     * from saved state is not refreshed.
     */
    @Override
    protected void refreshView() {
        Log.d(TAG, "refreshView called");
        if (fragment != null && !alreadyAdded) {
            fragment.setHasOptionsMenu(true);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.detach(fragment);
            ft.attach(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * A screen width of 0 or below means the screen size has not been recorded yet; it is then
     * taken from this activity.
     */
    private void resetScreenInfoIfNecessary(Activity activity) {
        if (LibraryApplication.getScreenWidth() <= 0) {
            LibraryApplication.setScreenInfo(activity);
        }
    }

    /**
     * Starts the app's configured activity with clearKeys=true, then finishAffinity closes every
     * activity with this task affinity.
     */
    @Override
    protected void contentSyncFailed() {
        super.contentSyncFailed();
        Log.d(TAG, "showMainActivity called contentSyncFailed");
        LibraryApplication app = (LibraryApplication) LibraryApplication.context;
        Intent intent = new Intent(this, app.getNewActivitySubClass());
        intent.putExtra("clearKeys", true);
        startActivity(intent);
        finish();
        finishAffinity();
    }

    /**
     * sliderFragment is null when slider navigation is off, so only drawer screens reload their
     * menu after a background sync.
     */
    @Override
    public void backgroundSyncComplete() {
        super.backgroundSyncComplete();
        if (sliderFragment != null) {
            sliderFragment.refreshContent();
        }
    }
}
