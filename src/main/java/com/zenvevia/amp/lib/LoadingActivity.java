/*
 * Runs the app's startup screen. It decides whether and how to sync data, shows a splash image or
 * video with progress, and then opens the first real screen. onCreate either blocks a restricted
 * tablet or calls showLoadingScreen, which on API 23 and up requests permissions before
 * loadingScreenInit runs. loadingScreenInit chooses one of four paths: a background-sync fast
 * path, a full launch through doLaunch and LoadingTask, a database reset, or simply finishing. The
 * flags isVideoCompleted, isFinishedLoadingCalled and finishedSync let finishedLoading wait for a
 * playing splash video and do its work once. That work loads data, submits cached values and
 * usually ends in showMainActivity, which picks a tutorial, subscription, location-triggered or
 * home screen.
 */
package com.zenvevia.amp.lib;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.beacon.BeaconCacheDBManager;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.connect.ConnectivityService;
import com.zenvevia.amp.lib.datacollection.DataCollectionDBManager;
import com.zenvevia.amp.lib.datacollection.DataCollectionForm;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.datacollection.SubmitFormTask;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.eula.Eula;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.messaging.AWSPinPointCustomAttributes;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.mobile.push.NotificationChannelHelper;
import com.zenvevia.amp.lib.mobile.push.PushManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.subscriptions.TaskPushRegistration;
import com.zenvevia.amp.lib.subscriptions.Topic;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.sync.LoadingDelegate;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.lib.sync.SubmitStartupValues;
import com.zenvevia.amp.lib.tutorial.TutorialManager;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AbstractWebviewManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.splunk.mint.Mint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the location listener, so the first location fix can be logged as the launch
 * position, and as the loading delegate that receives progress and completion from the loading
 * service. The activity component built in onCreate is exposed to collaborators through
 * getComponent.
 */
public class LoadingActivity extends Activity implements LoadingDelegate, AmpLocationListener,
        AbstractWebviewManager.WebviewManagerDelegate, HasActivityComponent {

    /**
     * Turns item ids into intents; showMainActivity and handleSubscriptions use it to pick the
     * next screen.
     */
    @Inject
    protected NavigationManager navManager;

    /**
     * Supplies the data service base URL, used for the endpoint upload and for the non-production
     * host toast in finishedLoading.
     */
    @Inject
    public HostProvider hostProvider;

    /**
     * Used to log the launch location, to measure distances in gpsBehavior and to schedule
     * location sending. Updates are removed in onPause, onDestroy, after the first fix, and when
     * loadingScreenInit finishes early.
     */
    @Inject
    public AmpLocationManager mLocationManager;

    @Inject
    public Provider<ImageLoader> providerForImageLoader;

    @Inject
    ImageLoader imageLoader;

    /**
     * This and callableSvc are only passed through to each TaskPushRegistration created for
     * auto-subscribed topics in handleSubscriptions.
     */
    @Inject
    public DownloadMessagesCallable downloadMessageCallable;

    @Inject
    public SyncCallableService callableSvc;

    /**
     * Its submitAll runs in finishedLoading, and only in connected mode.
     */
    @Inject
    public SubmitStartupValues submitValues;

    /**
     * setupInAppBilling calls setupBilling on this once loading has finished online.
     */
    @Inject
    public BillingManager billingManager;

    /**
     * Central data service for startup: reset, launchWebServices, migrateData and loadDatabase are
     * all called on it from here and from the nested tasks.
     */
    @Inject
    public LoadingService loadingService;

    @Inject
    ServiceManager serviceManager;

    /**
     * Fetched again from the application each time before use rather than injected, so it is null
     * until one of those code paths has run.
     */
    protected AnalyticsManager analyticsManager;
    /**
     * Assigned in showMainActivity, just before the Flurry timeout is set on it.
     */
    private AnalyticsHolder analyticsHolder;

    /**
     * Key in PREVIEW_PREFERENCES. A non-blank value replaces the app domain id in onCreate, before
     * any sync decision reads it.
     */
    public static final String APP_DOMAIN_PREF = "AppDomainId";
    /**
     * Key in LAUNCH_PREFS with a default of true. When false, finishedLoading does not schedule
     * startup location sending.
     */
    public static final String SHARE_LOCATION_PREF = "SendLocationData";
    /**
     * Key in LAUNCH_PREFS with a default of true. When false and no sync is forced,
     * launchLoadingThread skips LoadingTask and opens the main screen after 500 ms.
     */
    public static final String SYNC_LAUNCH_PREF = "SyncLaunch";
    public static final String LAUNCH_PREFS = "LaunchPrefs";
    /**
     * setupSplash reads the same key by its literal text from PREVIEW_PREFERENCES, and that value
     * wins over the intent extra.
     */
    public static final String SPLASH_PREF = "SplashPath";
    public static final String PREVIEW_PREFERENCES = "PreviewPrefs";
    /**
     * App domain setting holding a sync interval in minutes, read in settingSyncIntervals.
     */
    public static final String SYNC_INTERVAL_ADS = "SyncInterval";
    public static final String MOBILE_SYNC_INTERVAL_SETTINGS_PREF = "MobileSyncIntervalSettings";
    public static final String MOBILE_SYNC_INTERVAL = "MobileSyncInterval";
    /**
     * Epoch milliseconds of the last web services run, written by LoadingTask whether or not the
     * run succeeded.
     */
    public static final String LAST_SYNC_TIME = "LastSync";
    /**
     * Intent extra with a splash image path. A stored preview splash path overrides it.
     */
    public static final String SPLASH_IMAGE_EXTRA = "SPLASH_IMAGE_EXTRA";
    /**
     * Intent extra that can only switch the splash video off. It is consulted only when the video
     * would otherwise play.
     */
    public static final String SHOW_VIDEO_EXTRA = "SHOW_VIDEO_EXTRA";
    /**
     * Intent extra that forces a full sync. It also marks the video as completed in
     * showLoadingScreen, so finishedLoading is not held back.
     */
    public static final String FORCE_SYNC_EXTRA = "ForceSync";
    public static final String FORCE_SHOW_VIDEO = "ForceVideo";
    /**
     * Intent extra that, when no launch path applies, makes loadingScreenInit run
     * ResetDatabaseTask instead of finishing.
     */
    public static final String RESET_DB_EXTRA = "ResetDatabase";
    /**
     * App domain setting holding the id of a startup tutorial item. 0 or a missing setting means
     * no tutorial.
     */
    public static final String TUTORIAL_ITEM_ID_ARG = "StartupTutorialItemId";
    /**
     * App domain setting that chooses a progress dialog over the inline progress bar. It falls
     * back to the show_startup_loading_dialog boolean resource.
     */
    public static final String ADS_SHOW_STARTUP_LOADING_DIALOG = "showStartupLoadingDialog";
    private static final String TAG = "Cal-LoadingActivity";

    // Screen spacing constants
    public static final int HORIZONTAL_BAR_PADDING = 20;
    /**
     * In dp. setupProgressBar converts it and adds it to the configured vertical offset of the
     * bar.
     */
    private static final int DEFAULT_PROGRESS_BAR_PADDING = 50;
    /**
     * Duration used by startTimer, 60 000 ms.
     */
    private static final int COUNT_DOWN_TIME = 60 * 1000; // 60 seconds

    // Various loading tasks
    private LoadingTask loadingTask;

    /**
     * Created only in dialog mode by setupProgressBar. updateWebservice writes progress into it,
     * and finishedLoading dismisses it when it is showing.
     */
    private Dialog progressDialog;

    /**
     * Set by handleError and reported through hadError; nothing in this class clears it.
     */
    private boolean loadingError;
    /**
     * Passed as the progress maximum by skipLaunch.
     */
    private int numServicesUpdating;

    SharedPreferences previewPrefs;

    public SharedPreferences mobileSyncIntervalSettingsPrefs;

    /**
     * Read from the is_pbn resource. When true and no splash path is known, setupSplash loads the
     * splash_pro drawable.
     */
    private boolean isPbn = false;

    /**
     * Static, so it outlives this activity instance. settingSyncIntervals sets it while offline,
     * so the next connected check syncs; sync action 2 clears it.
     */
    public static boolean isOfflineCheckForSyncInterval = false;

    /**
     * Chosen in setupProgressBar. It decides whether updateWebservice drives the inline bar or the
     * dialog's bar.
     */
    private boolean showStartupLoadingDialog = false;
    private AmpLocation mLoc;
    private RelativeLayout mSplashVideoRL;
    private RelativeLayout mSplashScreenRL;
    /**
     * Non-null only once setupSplash has started a video. finishedLoading treats a non-null view
     * with isVideoCompleted false as a video still playing.
     */
    private VideoView mVideoView;
    /**
     * Playback position saved in onPause and restored in onResume.
     */
    int videoPosition;
    /**
     * Set in onResume and never cleared. setupSplash and onRequestPermissionsResult read it to
     * learn whether the activity has been resumed yet.
     */
    private boolean onResumeCalled = false;
    /**
     * True once the video ends, is skipped, is absent, or is not needed; finishedLoading proceeds
     * only when this is true or no video view exists.
     */
    private boolean isVideoCompleted = false;
    /**
     * Set at the start of every finishedLoading call, even a deferred one, so the video handlers
     * know whether loading has already reported.
     */
    private boolean isFinishedLoadingCalled = false;
    /**
     * Guards the body of finishedLoading so it runs at most once per activity instance, however
     * many times the method is called.
     */
    private boolean finishedSync = false;

    @Override
    public void onStart() {
        super.onStart();
        // Leaves a crash-report breadcrumb so later crash reports show the app passed through this
        // screen.
        Mint.leaveBreadcrumb("Loading");
        Log.d(TAG, "application started:" + System.currentTimeMillis());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * getIdentifier returns 0 when no raw resource named splash_video exists, so any positive id
     * means the app bundles a splash video.
     */
    private boolean checkIfVideoExists() {
        int res = getResources().getIdentifier("splash_video", "raw", getPackageName());
        return (res > 0);
    }

    /**
     * Inflates the splash layout and fills it: an optional video with a skip button, an optional
     * spinning asset image, and a splash image. It can run more than once per launch, from
     * showLoadingScreen, loadingScreenInit or the startup alert, and each run re-inflates the
     * layout.
     */
    public void setupSplash() {
        setContentView(R.layout.splash);
        mSplashVideoRL = (RelativeLayout) findViewById(R.id.splash_screen_video_rl);
        mSplashScreenRL = (RelativeLayout) findViewById(R.id.splash_screen_rl);
        boolean forceSync = getIntent()
                .getBooleanExtra(FORCE_SYNC_EXTRA, false);
        boolean forceShowView = getIntent()
                .getBooleanExtra(FORCE_SHOW_VIDEO, false);
        SharedPreferences settings = LibraryApplication.context.getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE);
        boolean firstLaunchCheckForSync = settings.getBoolean("firstLaunchCheckForSync", true);
        // The video is off only for a forced sync without a forced video. ForceSync true with
        // ForceVideo false gives false; every other pair gives true.
        boolean showVideo = forceSync && !forceShowView ? false : true;
        // On API 23 and up this method can run before onResume, while permissions are still
        // pending. In that case the video is shown only for a plain launch in connected mode after the
        // first sync has happened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showVideo = onResumeCalled;
            if (!onResumeCalled) {

                Log.d(TAG + "-setupSplash-backgroundSyncComplete():", "--firstLaunchCheckForSync=" + firstLaunchCheckForSync + "--showVideo=" + showVideo);
                if (!firstLaunchCheckForSync && ConnectionModeService.isConnectedMode()) {
                    showVideo = true;
                }
            }
        }

        // The extra can only turn the video off. It is read only when showVideo is already true,
        // with showVideo itself as the default.
        if (showVideo)
            showVideo = getIntent().getBooleanExtra(LoadingActivity.SHOW_VIDEO_EXTRA, showVideo) ? true : false;
        Log.d(TAG + "-setupSplash-backgroundSyncComplete():", "--showVideo=" + showVideo + "--onResumeCalled=" + onResumeCalled);
        if (checkIfVideoExists() && showVideo) {
            mSplashScreenRL.setVisibility(View.INVISIBLE);
            mSplashVideoRL.setVisibility(View.VISIBLE);
            mVideoView = (VideoView) findViewById(R.id.splash_video_view);
            // Builds an android.resource URI from the package name and the numeric raw resource
            // id, which VideoView can play directly.
            int res = getResources().getIdentifier("splash_video", "raw", getPackageName());
            String video_file = "android.resource://" + getPackageName() + "/" + res;
            mVideoView.setVideoURI(Uri.parse(video_file));
            // Runs on natural completion. Offline it goes straight to the main screen without
            // finishedLoading. Connected, it either reveals the static splash so progress can be
            // shown, or completes loading now.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "onCompletion of the video firstLaunchCheckForSync=" + firstLaunchCheckForSync + "--isFinishedLoadingCalled=" + isFinishedLoadingCalled);
                    isVideoCompleted = true;
                    if (ConnectionModeService.isConnectedMode() == false) {
                        mSplashVideoRL.setVisibility(View.GONE);
                        showMainActivity();
                    } else {
                        // On a first launch or a forced sync whose loading has not yet reported,
                        // the static splash with its progress bar stays up. Because
                        // isVideoCompleted is now true, the later finishedLoading call from the
                        // loading task carries on instead of deferring.
                        if (isFinishedLoadingCalled == false && (firstLaunchCheckForSync || forceSync)) {
                            mSplashVideoRL.setVisibility(View.GONE);
                            mSplashScreenRL.setVisibility(View.VISIBLE);
                        } else {
                            // Either finishedLoading was called earlier and deferred itself, or no
                            // sync was expected; this call now does the real work.
                            mSplashVideoRL.setVisibility(View.GONE);
                            finishedLoading();
                        }
                    }
                }
            });
            mVideoView.start();

            AmpButton skipButton = (AmpButton) findViewById(R.id.splash_skip_btn);
            setupButtonColors(skipButton);
            // The skip button always stops playback and shows the static splash. Offline it goes
            // straight to the main screen.
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isVideoCompleted = true;
                    if (mVideoView != null) {
                        mVideoView.stopPlayback();
                        mSplashVideoRL.setVisibility(View.GONE);
                        mSplashScreenRL.setVisibility(View.VISIBLE);
                        Log.d(TAG, "skipButton onClick firstLaunchCheckForSync=" + firstLaunchCheckForSync + "--isFinishedLoadingCalled=" + isFinishedLoadingCalled);
                        if (ConnectionModeService.isConnectedMode() == false) {
                            showMainActivity();
                        } else {
                            // Connected, it completes only when loading has already reported or no
                            // sync is expected. Otherwise the static splash waits for the loading
                            // task's own finishedLoading call.
                            if (isFinishedLoadingCalled == true || (firstLaunchCheckForSync == false && forceSync == false)) {
                                finishedLoading();
                            }
                        }
                    }
                }
            });
        } else {
            // With no bundled video, nothing will ever set the flag, so it is set here. A video
            // that exists but is not shown leaves the flag alone; finishedLoading still proceeds
            // because mVideoView stays null.
            if (!checkIfVideoExists()) {
                isVideoCompleted = true;
            }
        }

        boolean isSub = getIntent().getBooleanExtra("is_sub_loading", false);
        // The resource value "null" as literal text means no spinner is configured.
        String fileGif = getResources().getString(R.string.rotating_splash_icon);
        String gifPosition = getResources().getString(R.string.rotating_splash_icon_position);
        boolean spinnerAvailable = false;

        if (!"null".equals(fileGif)) {
            try {
                // The spinner shows only when an asset with exactly this name sits at the root of
                // the assets folder. A failure to list the assets leaves it hidden.
                spinnerAvailable = Arrays.asList(getResources().getAssets().list("")).contains(fileGif);
            } catch (Exception e) {
                Log.d("No Spinner", "spinner gif missing");
            }
        }
        if (spinnerAvailable) {
            WebView spinningLogo = (WebView) findViewById(R.id.spinning_logo);
            spinningLogo.setBackgroundColor(Color.TRANSPARENT);

            int sWidth = LibraryApplication.getScreenWidth();
            float margin = convertDpToPixel((float) 40);
            float m100 = convertDpToPixel((float) 100);
            // Centres a 100 dp box: half the screen width minus 50 dp. At 1080 px wide and 480 dpi
            // (scale 3), that is 540 − 150 = 390 px. Left gives 40 dp = 120 px, and right gives
            // 1080 − 120 − 300 = 660 px.
            float logoPos = (sWidth / 2) - convertDpToPixel((float) 50);

            if (gifPosition.equalsIgnoreCase("left")) {
                logoPos = margin;
            }
            if (gifPosition.equalsIgnoreCase("right")) {
                logoPos = sWidth - margin - m100;
            }
            spinningLogo.setX(logoPos);
            String mHtml = "<img src=\"" + fileGif + "\" style=\"width:80px;height:80px;\">";
            // The asset base URL lets the bare file name in the img tag resolve from the assets
            // folder.
            spinningLogo.loadDataWithBaseURL("file:///android_asset/", mHtml, "text/html", "utf-8", null);
            spinningLogo.setVisibility(View.VISIBLE);
        }

        ImageView splash = (ImageView) this.findViewById(R.id.splash_image_view);
        if (splash != null) {
            String splashPath = null;

            // Order of precedence for the splash path: the intent extra first, then a stored
            // preview value, which overrides the extra when present.
            if (getIntent().getExtras() != null && !Utils.isNullOrEmpty(getIntent().getExtras().getString(SPLASH_IMAGE_EXTRA))) {
                splashPath = getIntent().getExtras().getString(SPLASH_IMAGE_EXTRA);
            }
            previewPrefs = getSharedPreferences(PREVIEW_PREFERENCES, Context.MODE_PRIVATE);
            if (previewPrefs != null) {
                splashPath = previewPrefs.getString("SplashPath", splashPath);
            }

            // A non-blank path is loaded with Glide and centre-cropped. Otherwise a drawable
            // resource is chosen by name: splash_pro for this build flag, else the name in
            // splash_image_default.
            if (splashPath != null && splashPath.trim().length() > 0) {
                Glide.with(LibraryApplication.context).load(splashPath).centerCrop().into(splash);
            } else if (isPbn) {
                Glide.with(LibraryApplication.context).load(AppDomain.getResID(getApplicationContext(), "splash_pro", "drawable")).centerCrop().into(splash);
            } else {
                Glide.with(LibraryApplication.context).load(AppDomain.getResID(getApplicationContext(), getApplicationContext().getResources().getString(R.string.splash_image_default), "drawable")).centerCrop().into(splash);
            }
        }
        if (isSub) {
            splash.setImageResource(AppDomain.getResID(getApplicationContext(),
                    getApplicationContext().getResources().getString(R.string.splash_image_default),
                    "drawable"));
        }
    }

    /**
     * Reads four colour strings from the intent extras through SettingsManager, with
     * comma-separated defaults, and applies them as normal and pressed colours. Missing extras
     * become an empty bundle so the defaults apply; a null button is ignored.
     */
    public void setupButtonColors(AmpButton button) {
        if (button != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            String buttonColor = SettingsManager.getStringSetting(bundle, "ButtonColor", "0,0,0,1");
            String buttonTextColor = SettingsManager.getStringSetting(bundle, "ButtonTextColor", "255,255,255,1");
            String buttonPressedColor = SettingsManager.getStringSetting(bundle, "ButtonPressedColor", "255,255,255,1");
            String buttonPressedTextColor = SettingsManager.getStringSetting(bundle, "ButtonPressedTextColor", "0,0,0,1");

            button.setBackground(buttonColor, buttonPressedColor);
            button.setTextColor(buttonTextColor, buttonPressedTextColor);
        }
    }

    public float convertDpToPixel(float dp) {
        Resources resources = LibraryApplication.context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi / 160. At 320 dpi, 40 dp gives 40 × 2 = 80 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Only permissions not yet granted are requested, with request code 1. When every one is
     * already granted, loadingScreenInit runs at once; otherwise it runs from
     * onRequestPermissionsResult. Location permissions are included only when
     * show_location_permissions_onlaunch is true.
     */
    @TargetApi(23)
    private void checkPermissions() {
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (getResources().getBoolean(R.bool.show_location_permissions_onlaunch)) {
            requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        List<String> forRequest = new ArrayList<>();
        for (String permission : this.requiredPermissions) {
            boolean hasPermission = (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission)
                forRequest.add(permission);
        }
        if (forRequest.isEmpty()) {
            loadingScreenInit();
        } else {
            String[] arr = new String[forRequest.size()];
            String[] permissions = forRequest.toArray(arr);
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

            }
        }
        // Loading continues whatever the user granted or denied. It starts here only when onResume
        // has already run.
        if (onResumeCalled)
            loadingScreenInit();
    }

    /**
     * Marks the activity as resumed, which changes the video decision in setupSplash, and resumes
     * a video from the position saved in onPause. Exceptions from the video view are swallowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResumeCalled = true;
        try {
            if (mVideoView != null) {
                mVideoView.seekTo(videoPosition);
                mVideoView.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops location updates while in the background, and records the video position so onResume
     * can seek back to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        try {
            if (mVideoView != null) {
                videoPosition = mVideoView.getCurrentPosition();
                mVideoView.pause();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Filled by checkPermissions and then filtered down to the ones still missing.
     */
    List<String> requiredPermissions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context must implement HasApplicationComponent, or this cast fails.
        // Injection must finish before any injected field below is used.
        component = ((HasApplicationComponent) LibraryApplication.context)
                .provideActivityComponent(this);
        component.inject(this);
        Log.d(TAG, "initiating Splunk MINT Handler");
        // Starts the crash reporting session with the key from resources and tags reports with the
        // app domain id and app name.
        Mint.initAndStartSession(this.getApplication(), this.getString(R.string.splunk_mint_key));
        Mint.addExtraData("App Domain Id", AppDomain.getAppDomainID());
        Mint.addExtraData("App Name", this.getString(R.string.app_name));
        previewPrefs = getSharedPreferences(PREVIEW_PREFERENCES, Context.MODE_PRIVATE);
        mobileSyncIntervalSettingsPrefs = getSharedPreferences(MOBILE_SYNC_INTERVAL_SETTINGS_PREF, Context.MODE_PRIVATE);
        // A stored preview domain id replaces the current one before anything reads AppDomain.
        String appDomainId = previewPrefs.getString(APP_DOMAIN_PREF, null);
        if (appDomainId != null && appDomainId.trim().length() > 0) {
            AppDomain.setAppDomainID(appDomainId);
            Log.d(TAG, "PREVIEW APP AppDomainId is " + appDomainId);
        }

        Log.d(TAG, "isTablet=" + isTablet(getApplicationContext()));
        // A restricted tablet gets only the splash and a non-cancelable dialog whose OK button
        // finishes the activity, so no loading path runs.
        if (isTablet(getApplicationContext()))// check if tablet
        {
            isPbn = getResources().getBoolean(R.bool.is_pbn);
            setupSplash();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.tablet_restriction_title).setMessage(R.string.tablet_restriction_message).setCancelable(false).setPositiveButton(
                "Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            builder.show();
        } else {
            showLoadingScreen();
        }
    }

    /**
     * Both conditions must hold: the smallest screen width is at least 600 dp and the
     * tablet_restriction flag is true. A 600 dp device with the flag false is not treated as
     * restricted.
     */
    private boolean isTablet(Context context) {
        return ((context.getResources().getConfiguration().smallestScreenWidthDp >= 600) && context
                .getResources().getBoolean(R.bool.tablet_restriction)); // flag based on default bool
    }

    /**
     * Creates notification channels on Android O and up, starts push registration, then reaches
     * loadingScreenInit. On API 23 and up that goes through checkPermissions; below 23,
     * permissions are granted at install, so it is called directly.
     */
    protected void showLoadingScreen() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannelHelper.createChannels(LibraryApplication.context);
        }
        registerC2dm();
        this.isPbn = this.getResources().getBoolean(R.bool.is_pbn);
        boolean isSub = getIntent().getBooleanExtra("is_sub_loading", false);
        boolean isPreview = getIntent().getBooleanExtra("isPreview", false);
        boolean forceSync = getIntent().getBooleanExtra(LoadingActivity.FORCE_SYNC_EXTRA, false);
        Log.d(TAG, "-onCreate-backgroundSyncComplete(): --forceSync=" + forceSync);
        // A forced sync never waits for a video, so the video is marked complete up front.
        if (forceSync) {
            isVideoCompleted = true;
        }
        LibraryApplication.setScreenInfo(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SharedPreferences settings = LibraryApplication.context.getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE);
            boolean firstLaunchCheckForSync = settings.getBoolean("firstLaunchCheckForSync", true);

            // An empty root item list, or a stored has-more flag that is true or missing, makes
            // this launch count as a first launch, even when the stored preference says otherwise.
            List<Item> itemList = ItemManager.getRootItems();
            if (itemList != null && itemList.size() == 0) {
                Log.d(TAG + "-loadingScreenInit-backgroundSyncComplete():", "--itemsList.size=" + itemList.size());
            }
            if (itemList != null && itemList.size() == 0) {
                firstLaunchCheckForSync = true;
            }

            SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("PREFS_SYNC_LAST_MOD", Context.MODE_PRIVATE);
            boolean hasMore = prefs.getBoolean("PREFS_SYNC_LAST_HAS_MORE", true);
            if (hasMore) {
                firstLaunchCheckForSync = true;
            }
            Log.d(TAG + "-onCreate-backgroundSyncComplete():", "--firstLaunchCheckForSync=" + firstLaunchCheckForSync);
            // A connected-mode launch that is not a first launch skips the splash here. loadingScreenInit
            // decides later.
            if (!firstLaunchCheckForSync && ConnectionModeService.isConnectedMode()) {
                if (!checkIfVideoExists()) {
                    isVideoCompleted = true;
                }
            } else {
                // The splash and progress bar are shown early only when a full launch is expected.
                // The connected non-first case is left to loadingScreenInit after permissions.
                if (needStartApp() || isSub || isPreview || forceSync) {
                    settings.edit().putBoolean("showSplashScreen", true).commit();
                    setupSplash();
                    setupProgressBar();
                }
            }
            checkPermissions();
        } else {
            loadingScreenInit();
        }
    }

    private void checkBeaconAnalyticsCache() {

        // The empty list is replaced by the table contents at once. Upload starts only when there
        // is at least one cached row.
        List<BeaconCacheDBManager.BeaconAnalytics> mBeaconAnalyticsList = new ArrayList<>();
        mBeaconAnalyticsList = BeaconCacheDBManager.getValuesFromBeaconCacheTable();
        if (mBeaconAnalyticsList != null && mBeaconAnalyticsList.size() > 0) {
            BeaconCacheDBManager.UploadCachedBeaconAnalyticsTask mUploadCachedBeaconAnalyticsTask = new BeaconCacheDBManager.UploadCachedBeaconAnalyticsTask();
            mUploadCachedBeaconAnalyticsTask.init(true);
            mUploadCachedBeaconAnalyticsTask.execute(mBeaconAnalyticsList);
            Log.d("BeaconAnalytics", "cache populated  LoadingActivity");
        }
    }

    /**
     * Sends the forms stored while offline, as the beacon cache is sent; the task empties the
     * store once one is accepted.
     */
    private void checkDataCollectionCache() {
        // Submitted form ids are stored as string keys in this preferences file.
        SharedPreferences submitted = getSharedPreferences(DataCollectionForm.SUBMITTED_FORMS_PREFS, MODE_PRIVATE);
        for (Map.Entry<Integer, List<List<DataCollectionForm.SubmitObjectTO>>> form : DataCollectionDBManager.getValuesFromDataCollectionTable().entrySet()) {
            // A form whose id is marked true here is skipped. Each filling of any other form
            // becomes its own SubmitFormTask; a form with three stored fillings starts three
            // tasks.
            if (!submitted.getBoolean(Integer.toString(form.getKey()), false)) {
                for (List<DataCollectionForm.SubmitObjectTO> filling : form.getValue()) {
                    SubmitFormTask task = new SubmitFormTask();
                    task.init(null, form.getKey());
                    task.execute(new DataCollectionForm.SubmitTO(filling, Messaging.getGcmDeviceId()));
                }
            }
        }
    }

    /**
     * Two push paths. A Pinpoint-type push in connected mode registers on a background thread.
     * Otherwise, when accept_c2dm is set, standard push registers with the network up. If neither
     * condition holds, nothing is registered.
     */
    public void registerC2dm() {
        if (PushUtils.isPinpointPushType() && ConnectionModeService.isConnectedMode()) {
            // The registration and any network calls run off the main thread. Every exception is
            // caught and printed, so a failed registration does not stop loading.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AWSMobileClient.initializeMobileClientIfNecessary(LoadingActivity.this.getApplicationContext());
                        if (AWSMobileClient.defaultMobileClient() != null) {
                            PushManager pushManager = AWSMobileClient.defaultMobileClient()
                                    .getPushManager();
                            pushManager.registerDevice();
                            Log.d(TAG, "pushManager.isRegistered()=" + pushManager.isRegistered());
                            final SharedPreferences sharedPreferences = LoadingActivity.this.getSharedPreferences("PINPOINT_REGISTRATION_PREFS", Context.MODE_PRIVATE);
                            if (pushManager.isRegistered()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The endpoint is sent on its own thread, and only while
                                        // the stored sent flag is false.
                                        boolean isEndPointARNSent = sharedPreferences.getBoolean("PINPOINT_REGISTRATION_ENDPOINT_ARN_BOOLEAN_SENT_PREFS", false);
                                        if (!isEndPointARNSent)
                                            sendEndPointARNData();
                                    }
                                }).start();
                                // The first successful registration time is written once and kept,
                                // since it is written only while the stored value is 0.
                                if (sharedPreferences.getLong("PINPOINT_REGISTRATION_LONG_PREFS", 0) == 0) {
                                    sharedPreferences.edit().putLong("PINPOINT_REGISTRATION_LONG_PREFS", Calendar.getInstance().getTimeInMillis()).apply();
                                }
                                pushManager.setPushEnabled(true);
                                pushManager.subscribeToTopic(pushManager.getDefaultTopic());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (this.getResources().getBoolean(R.bool.accept_c2dm)) {
            if (ConnectivityService.networkAvailable() && PushUtils.isStandardPushType()) {
                Log.d(TAG, "register gcm");
                Messaging.registerGCM(this);
            }
        }
    }

    /**
     * Posts the push endpoint ARN and endpoint id as JSON to the app/{domain}/device/{device
     * id}/endpoint path under the data service URL. The stored sent flag becomes the request's
     * success, so a failed send is tried again on the next launch.
     */
    protected void sendEndPointARNData() {
        int appDomain = Integer.parseInt(AppDomain.getAppDomainID());
        String urlToLoad = hostProvider.getDataServiceUrl() + "app/" + appDomain + "/device/" + Messaging.getGcmDeviceId() + "/endpoint";
        if (AWSMobileClient.defaultMobileClient() != null) {
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("endpointarn", AWSMobileClient.defaultMobileClient().getPushManager().getEndpointArn());
                jsonBody.put("endpointid", AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().currentEndpoint().getEndpointId());
                Log.d(TAG, "sendEndPointARNData urlToLoad=" + urlToLoad + "---body=" + jsonBody.toString());
                HttpAmpService httpAmpService = new HttpAmpService(urlToLoad);
                httpAmpService.sendRequestOnly(jsonBody.toString(), "application/json", 1);
                int status = httpAmpService.getResponseStatus();
                Log.d(TAG, "sendEndPointARNData response status is " + status + "---" + httpAmpService.isSuccess());
                SharedPreferences sharedPreferences = getSharedPreferences("PINPOINT_REGISTRATION_PREFS", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("PINPOINT_REGISTRATION_ENDPOINT_ARN_BOOLEAN_SENT_PREFS", httpAmpService.isSuccess()).apply();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when both the favorited and unfavorited icon settings are non-empty. Each icon is
     * fetched at the row height, from a cached local resource when one exists or else from its
     * setting, and is then written to a file by an AsyncTask.
     */
    public void loadFavoritesIcons() {
        String favoriteIcon = LibraryApplication.getAppDomainSetting("FavoritedItemIcon");
        if (favoriteIcon != null && favoriteIcon.isEmpty() == false) {
            String unFavoriteIcon = LibraryApplication.getAppDomainSetting("UnfavoritedItemIcon");
            if (unFavoriteIcon != null && unFavoriteIcon.isEmpty() == false) {
                int rowHt = LibraryApplication.getAppDomainSettingInt("rowheight", 60);
                // Icons are square at the row height. The default of 60 dp applies when the
                // rowheight setting is missing.
                final int rHt = (int) PxConverter.convertDpToPixel(rowHt);

                int favResId = ImageFinder.getCachedImageResourceId(favoriteIcon);
                if (favResId > 0) {
                    ImageFinder.getLocalBitmap(favResId, new ImageFinder.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (bitmap != null) {
                                // A cached local bitmap is scaled here to rHt by rHt. A fetched
                                // one is requested at rHt and passed on unscaled.
                                Bitmap b = Bitmap.createScaledBitmap(bitmap, rHt, rHt, false);
                                new writeFavorites().execute(b);

                            }
                        }
                    });
                } else {
                    ImageFinder.getBitmap(favoriteIcon, rHt, new ImageFinder.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (bitmap != null) {

                                new writeFavorites().execute(bitmap);
                            }
                        }
                    });
                }
                int unfavResId = ImageFinder.getCachedImageResourceId(unFavoriteIcon);
                if (unfavResId > 0) {
                    ImageFinder.getLocalBitmap(unfavResId, new ImageFinder.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (bitmap != null) {
                                Bitmap b = Bitmap.createScaledBitmap(bitmap, rHt, rHt, false);
                                new writeUnFavorites().execute(b);
                            }
                        }
                    });
                } else {
                    ImageFinder.getBitmap(unFavoriteIcon, rHt, new ImageFinder.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (bitmap != null) {
                                new writeUnFavorites().execute(bitmap);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Built and injected in onCreate. It is null before onCreate runs.
     */
    protected ActivityComponent component;

    @Override
    public ActivityComponent getComponent()
    {
        return component;
    }


    /**
     * Writes the favorited icon as a PNG named from the favoriteditemiconfile resource in the
     * app's files directory, then installs it as the favorite drawable. The returned value is
     * always 0.
     */
    private class writeFavorites extends AsyncTask<Bitmap, Integer, Long> {
        @Override
        protected Long doInBackground(Bitmap... bitmaps) {
            long d = 0;

            Bitmap b = bitmaps[0];
            String favUrl = getResources().getString(R.string.favoriteditemiconfile);
            File favFile = new File(LibraryApplication.context.getFilesDir(), favUrl + ".png");
            try {
                FileOutputStream fos = new FileOutputStream(favFile);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                // Runs on the background thread and only after the file was written without an
                // IOException.
                setFavoriteDrawable(b);

            } catch (IOException e) {
                Log.d(TAG, "Error accessing favorites icon file");
            }
            return d;
        }
    }

    /**
     * Mirrors writeFavorites for the unfavorited icon, using the unfavoriteditemiconfile resource
     * for the file name.
     */
    private class writeUnFavorites extends AsyncTask<Bitmap, Integer, Long> {
        @Override
        protected Long doInBackground(Bitmap... bitmaps) {
            long d = 0;

            Bitmap b = bitmaps[0];
            String favUrl = getResources().getString(R.string.unfavoriteditemiconfile);
            File favFile = new File(LibraryApplication.context.getFilesDir(), favUrl + ".png");
            try {
                FileOutputStream fos = new FileOutputStream(favFile);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                setUnFavoriteDrawable(b);
            } catch (IOException e) {
                Log.d(TAG, "Error accessing favorites icon file");
            }
            return d;
        }
    }

    /**
     * Wraps the bitmap for this activity's resources and stores it in the CustomFavorites
     * singleton, with the flag marking a custom icon as present.
     */
    public void setFavoriteDrawable(Bitmap bitmap) {
        CustomFavorites.getInstance().setFav(new BitmapDrawable(getResources(), bitmap));
        CustomFavorites.getInstance().setFavIcon(true);
    }

    public void setUnFavoriteDrawable(Bitmap bitmap) {
        CustomFavorites.getInstance().setUnFav(new BitmapDrawable(getResources(), bitmap));
        CustomFavorites.getInstance().setUnFavIcon(true);
    }

    /**
     * Initializes the loading activity
     */
    protected void loadingScreenInit() {
        // The first-launch flag is rebuilt from stored state here. Either a first launch or a
        // forced sync keeps the full launch path.
        boolean isSub = getIntent().getBooleanExtra("is_sub_loading", false);
        boolean isPreview = getIntent().getBooleanExtra("isPreview", false);
        boolean forceSyncTemp = getIntent().getBooleanExtra(LoadingActivity.FORCE_SYNC_EXTRA, false);
        LibraryApplication.setScreenInfo(this);
        SharedPreferences settings = LibraryApplication.context.getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE);
        boolean firstLaunchCheckForSync = settings.getBoolean("firstLaunchCheckForSync", true);
        // When setFirstLaunchCheckForSync is stored as true, an empty root item list no longer
        // forces a first launch.
        boolean setFirstLaunchCheckForSync = settings.getBoolean("setFirstLaunchCheckForSync", false);
        List<Item> itemList = ItemManager.getRootItems();
        if (itemList != null && itemList.size() == 0) {
            Log.d(TAG + "-loadingScreenInit-backgroundSyncComplete():", "--itemsList.size=" + itemList.size());
        }
        if (itemList != null && itemList.size() == 0 && !setFirstLaunchCheckForSync) {
            firstLaunchCheckForSync = true;
        }
        SharedPreferences lastModPrefs = LibraryApplication.context.getSharedPreferences("PREFS_SYNC_LAST_MOD", Context.MODE_PRIVATE);
        boolean hasMore = lastModPrefs.getBoolean("PREFS_SYNC_LAST_HAS_MORE", true);
        // A missing or true has-more flag forces both a first launch and a sync.
        if (hasMore) {
            firstLaunchCheckForSync = true;
            forceSyncTemp = true;
        }
        String appDomainId = AppDomain.getAppDomainID();
        SharedPreferences mPrefs = LibraryApplication.context.getSharedPreferences("PREFS_SYNC_LAST_MOD", Context.MODE_PRIVATE);
        String appDomainIdFromSP = mPrefs.getString("PREFS_SYNC_APP_DOMAIN", null);
        // App domain tracking. The first time, the current domain and the last-modified value from
        // the SyncSettings table are stored. When the domain changes, the last-modified value is
        // cleared and the main database is deleted. Either case forces a full sync.
        if (appDomainIdFromSP == null) {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putString("PREFS_SYNC_APP_DOMAIN", appDomainId);
            prefsEditor.putString("PREFS_SYNC_LAST_MODIFIED_DATE", getLastModFromSyncSettingsTableMainDB());
            prefsEditor.commit();
            firstLaunchCheckForSync = true;
            forceSyncTemp = true;
        } else if (!appDomainIdFromSP.equalsIgnoreCase(appDomainId)) {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putString("PREFS_SYNC_APP_DOMAIN", appDomainId);
            prefsEditor.putString("PREFS_SYNC_LAST_MODIFIED_DATE", null);
            prefsEditor.commit();
            settings.edit().putBoolean("firstLaunchCheckForSync", true).commit();
            DatabaseService databaseMainDatabase = DatabaseManager.getMainDatabase();
            databaseMainDatabase.deleteDatabase();
            firstLaunchCheckForSync = true;
            forceSyncTemp = true;
        }
        // A final copy is needed because the EULA callbacks below capture it.
        final boolean forceSync = forceSyncTemp;
        Log.d(TAG + "-loadingScreenInit-backgroundSyncComplete():", "--firstLaunchCheckForSync=" + firstLaunchCheckForSync);
        // Fast path: with no forced sync, after the first launch, in connected mode, the app starts a
        // background sync service and moves on immediately. When a video will play, the move on
        // happens after the video.
        if (forceSync == false && firstLaunchCheckForSync == false && ConnectionModeService.isConnectedMode()) {
            if (checkIfVideoExists() && getIntent().getBooleanExtra(LoadingActivity.SHOW_VIDEO_EXTRA, true)) {
                setupSplash();
            } else {
                isVideoCompleted = true;
                boolean alreadyLaunched = false;
                // The fast path asks Utils for a sync action, hands it to BackgroundSyncService as
                // a foreground service, and calls finishedLoading straight away without waiting
                // for the service.
                if (getResources().getBoolean(R.bool.show_time_since_last_launch_message)) {
                    alreadyLaunched = handleLaunchMessage();
                }
                int action = Utils.syncSettingIntervals(getIntent(), alreadyLaunched);
                final Intent intent = new Intent(this, BackgroundSyncService.class);
                intent.putExtra("action", action);
                // ContextCompat uses startForegroundService on Android O and up and startService
                // below that.
                ContextCompat.startForegroundService(this, intent);
                finishedLoading();
            }
        } else if (needStartApp() || isSub || isPreview || forceSync) {
            settings.edit().putBoolean("showSplashScreen", true).commit();
            // Offline, the splash is not set up here; showStartupAlert sets it up later if a video
            // exists.
            if (ConnectionModeService.isConnectedMode()) {
                setupSplash();
                setupProgressBar();
            }
            // Parsed with Boolean.parseBoolean, so only "true" in any letter case shows the EULA.
            boolean showEula = Boolean.parseBoolean(getResources().getString(R.string.show_eula));

            // With multiple domains and no sub-loading, the launch goes to the start menu through
            // skipLaunch, after the EULA when it is shown. Otherwise doLaunch runs with the
            // forced-sync flag.
            if (getResources().getBoolean(R.bool.has_multiple_domains) && !isSub) {
                if (showEula) {
                    Eula.show(this, new Eula.OnEulaAgreedTo() {
                        @Override
                        public void onEulaAgreedTo() {
                            skipLaunch();
                        }
                    });
                } else {
                    skipLaunch();
                }
            } else {
                if (!isSub && showEula) {
                    Eula.show(this, new Eula.OnEulaAgreedTo() {
                        @Override
                        public void onEulaAgreedTo() {
                            doLaunch(forceSync);
                        }
                    });
                } else {
                    doLaunch(forceSync);
                }
            }
            // Location updates are requested so onLocationChanged can log the launch position
            // once.
            mLocationManager.requestLocationUpdates(this, 1000, 0, 20000);
        } else if (getIntent().getBooleanExtra(LoadingActivity.RESET_DB_EXTRA, false)) {
            ResetDatabaseTask task = new ResetDatabaseTask();
            task.execute();
        } else {
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(this);
            }
            LoadingActivity.this.finish();
        }
    }

    /**
     * Returns lastMod from the last row the cursor visits in SyncSettings. It is null when the
     * table is empty or the query throws. The database lock is released in finally on every path.
     */
    public String getLastModFromSyncSettingsTableMainDB() {
        int count = 0;
        String lastMod = null;
        DatabaseService mainDatabase = DatabaseManager.getMainDatabase();
        try {
            mainDatabase.lock();
            String sqlQuery = "SELECT * FROM SyncSettings";
            Cursor cursor = mainDatabase.rawQuery(sqlQuery);
            while (cursor.moveToNext()) {
                ++count;
                lastMod = cursor.getString(cursor.getColumnIndex("lastMod"));
                Log.d(TAG, "getValuesFromSyncSettingsTable getLastModFromSyncSettingsTable lastMod=" + lastMod);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mainDatabase.unlock();
        }
        return lastMod;
    }

    /**
     * Skip launch.
     */
    private void skipLaunch() {
        // Resets the progress display to 0 of numServicesUpdating, closes this screen and opens
        // StartMenuActivity without syncing.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), StartMenuActivity.class);

        updateWebservice(0, numServicesUpdating);

        finish();
        startActivity(intent);

    }

    /**
     * Set the Mobile Sync Settings in the Shared Prefs
     */
    public static void setMobileSyncSettingsPrefs(String mobileSyncSettings) {
        // Static, so it can run without an activity. commit writes synchronously, so the next read
        // sees the new value.
        SharedPreferences mobileSyncIntervalSettingsPrefs = LibraryApplication.context.getSharedPreferences(MOBILE_SYNC_INTERVAL_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mobileSyncIntervalSettingsPrefs.edit();
        editor.putString(MOBILE_SYNC_INTERVAL, mobileSyncSettings);
        editor.commit();
    }

    /**
     * Shows the days-since-launch alert when enabled. When HomeActivity has recorded that the app
     * is in the background and no sync is forced, loading finishes without syncing. Otherwise the
     * configured sync interval decides.
     */
    private void doLaunch(boolean forceSyncBeforeNavigation) {
        boolean alreadyLaunched = false;
        if (getResources().getBoolean(R.bool.show_time_since_last_launch_message)) {
            alreadyLaunched = handleLaunchMessage();
        }
        SharedPreferences appBackgroundedPrefs = getSharedPreferences(HomeActivity.APP_BACKGROUND_PREFERENCES, Context.MODE_PRIVATE);
        boolean isAppInBackGround = appBackgroundedPrefs.getBoolean(HomeActivity.IS_APP_BACKGROUND_PREF, false);
        if (isAppInBackGround == true && !forceSyncBeforeNavigation) {
            finishedLoading();
        } else {
            useSyncSettingsAndUpdate(alreadyLaunched);
        }
    }

    /**
     * Maps the action from Utils.syncSettingIntervals. Actions 0, 1, 2 and 4 start a fresh sync,
     * and 2 also clears the offline retry flag. Actions 3 and 5 finish loading without a sync. Any
     * other value matches no case and does nothing here.
     */
    private void useSyncSettingsAndUpdate(boolean alreadyLaunched) {
        int action = Utils.syncSettingIntervals(getIntent(), alreadyLaunched);
        Log.d(TAG, "-backgroundSyncComplete useSyncSettingsAndUpdate called action=" + action + "--isOfflineCheckForSyncInterval=" + isOfflineCheckForSyncInterval);
        switch (action) {
            case 0:
                resetServiceAndLaunchThread();
                break;
            case 1:
                resetServiceAndLaunchThread();
                break;
            case 2:
                isOfflineCheckForSyncInterval = false;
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
        }
    }

    /**
     * Chooses between syncing and finishing from the time since LAST_SYNC_TIME and the stored
     * interval choice. With no sync on record, it syncs. The reset or force extras always sync.
     * The EveryTime choice and unknown choices sync. When alreadyLaunched is true, nothing is
     * started from here.
     */
    private void settingSyncIntervals(boolean alreadyLaunched) {
        Log.d(TAG + "-doLaunch()", "syncSettingIntervals called");
        ConnectionModeService.determineConnectionMode();
        Log.d(TAG + "-doLaunch()", "determineConnectionMode called");
        SharedPreferences settings = getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE);
        long lastSyncTime = settings.getLong(LAST_SYNC_TIME, 0);
        long now = (new Date()).getTime();
        if (lastSyncTime != 0) {
            long diff = now - lastSyncTime;
            // The elapsed time is split into parts, with hours taken modulo 24 and minutes modulo
            // 60. 26 h 5 min gives diffDays 1, diffHours 2 and diffMinutes 5.
            long diffMinutes = (diff / (60 * 1000)) % 60;
            long diffHours = (diff / (60 * 60 * 1000)) % 24;
            long diffDays = (diff / (24 * 60 * 60 * 1000));
            Log.d(TAG + "-doLaunch()", "diffMinutes=" + diffMinutes);
            if (!alreadyLaunched) {
                String mobileSyncInterval = mobileSyncIntervalSettingsPrefs.getString(MOBILE_SYNC_INTERVAL, "Default");
                Log.d(TAG + "-doLaunch()", "mobileSyncInterval=" + mobileSyncInterval);
                if (getIntent().getBooleanExtra(RESET_DB_EXTRA, false)) {
                    resetServiceAndLaunchThread();
                } else if (getIntent().getBooleanExtra(FORCE_SYNC_EXTRA, false)) {
                    resetServiceAndLaunchThread();
                } else {
                    if (mobileSyncInterval.equalsIgnoreCase("Default")) {
                        // With the Default choice, app domain intervals of 60, 360 and 1440
                        // minutes are stored as the named choices and loading finishes now, so the
                        // stored choice applies from the next launch. A missing setting stores
                        // Every Hour. A non-numeric value makes Integer.parseInt throw.
                        String syncInterval = LibraryApplication.getAppDomainSetting(SYNC_INTERVAL_ADS);
                        if (syncInterval != null && syncInterval.trim().length() > 0) {
                            int syncIntervalInMinutes = Integer.parseInt(syncInterval);
                            Log.d(TAG + "-doLaunch()", "syncInterval InMinutesADS=" + syncIntervalInMinutes);
                            if (syncIntervalInMinutes == 60) {
                                setMobileSyncSettingsPrefs("Every Hour");
                                finishedLoading();
                            } else if (syncIntervalInMinutes == 360) {
                                setMobileSyncSettingsPrefs("Every 6 Hours");
                                finishedLoading();
                            } else if (syncIntervalInMinutes == 1440) {
                                setMobileSyncSettingsPrefs("Once Per Day");
                                finishedLoading();
                            } else {
                                Log.d(TAG, "diffMinutes=" + diffMinutes + "--syncIntervalInMinutes=" + syncIntervalInMinutes);
                                if (LoadingActivity.isOfflineCheckForSyncInterval && ConnectionModeService.isConnectedMode()) {
                                    LoadingActivity.isOfflineCheckForSyncInterval = false;
                                    resetServiceAndLaunchThread();
                                } else {
                                    if (ConnectionModeService.getCurrentMode() == ConnectionModeService.MODE_OFFLINE) {
                                        LoadingActivity.isOfflineCheckForSyncInterval = true;
                                    }
                                    Log.d(TAG, "diffMinutes=" + diffMinutes + "--syncIntervalInMinutes=" + syncIntervalInMinutes);
                                    if (diffMinutes >= syncIntervalInMinutes) {
                                        resetServiceAndLaunchThread();
                                    } else {
                                        finishedLoading();
                                    }
                                }
                                resetServiceAndLaunchThread();
                            }
                        } else {
                            setMobileSyncSettingsPrefs("Every Hour");
                            finishedLoading();
                        }
                    } else if (mobileSyncInterval.equalsIgnoreCase("EveryTime")) {
                        resetServiceAndLaunchThread();
                    } else if (mobileSyncInterval.equalsIgnoreCase("Every Hour")) {
                        // Every Hour syncs once diffHours is above 0, Every 6 Hours once it
                        // reaches 6, and Once Per Day once diffDays is above 0. A gap of 3 h 10
                        // min syncs for Every Hour and finishes loading for the other two.
                        if (diffHours > 0) {
                            resetServiceAndLaunchThread();
                        } else {
                            finishedLoading();
                        }
                    } else if (mobileSyncInterval.equalsIgnoreCase("Every 6 Hours")) {
                        if (diffHours >= 6)
                            resetServiceAndLaunchThread();
                        else
                            finishedLoading();
                    } else if (mobileSyncInterval.equalsIgnoreCase("Once Per Day")) {
                        if (diffDays > 0)
                            resetServiceAndLaunchThread();
                        else
                            finishedLoading();
                    } else {
                        resetServiceAndLaunchThread();
                    }
                }
            }

        } else {
            Log.d(TAG + "-doLaunch()", "syncSettingIntervals else called");
            resetServiceAndLaunchThread();
        }
    }

    /**
     * The reset comes first so the loading service starts from a clean state before the loading
     * thread runs.
     */
    private void resetServiceAndLaunchThread() {
        loadingService.reset();
        launchLoadingThread();
    }

    private void startTimer() {
        new CountDownTimer(COUNT_DOWN_TIME, 60000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (!finishedSync) {
                }
            }
        }.start();
    }

    /**
     * Offline, it loads local data, loads the favorite icons and shows the startup alert. Online,
     * it first uploads cached beacon analytics.
     */
    private void launchLoadingThread() {
        // In offline mode local data is loaded, and the alert then routes the user on.
        if (ConnectionModeService.getCurrentMode() == ConnectionModeService.MODE_OFFLINE) {
            loadingService.loadDatabase();
            Log.e(TAG, "no internet connection");

            loadFavoritesIcons();
            analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
            showStartupAlert();
        } else {
            checkBeaconAnalyticsCache();
            SharedPreferences settings = getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE);
            boolean sync = settings.getBoolean(SYNC_LAUNCH_PREF, true);
            boolean forceSync = getIntent().getBooleanExtra(LoadingActivity.FORCE_SYNC_EXTRA, false);
            // With SyncLaunch off and no forced sync, no web services run. The Handler is bound to
            // the calling main thread and opens the main screen after 500 ms.
            if (sync == false && forceSync == false) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMainActivity();
                    }
                }, 500);
            } else {
                // LoadingTask runs the web services in the background; its result or the delegate
                // callbacks drive what happens next.
                loadingTask = new LoadingTask(forceSync);
                loadingTask.execute();
                startTimer();
            }
        }
    }

    /**
     * Handles the launch message. If too many days have passed since the last launch, the user is
     * asked whether to download the latest data or work in local mode.
     */
    private boolean handleLaunchMessage() {
        // Returns true when the local-mode alert was shown. The last-launch time is updated only
        // when no alert appears, so the alert keeps appearing until the user chooses Download. The
        // very first launch, with the stored value at 0, records the time and shows no alert.
        boolean handled = false;
        // The stored LastLaunch value is epoch milliseconds; 0 means it was never recorded.
        long lastLaunchTime = getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE).getLong("LastLaunch", 0);
        Log.d(TAG, "last launch:" + lastLaunchTime);
        long now = (new Date()).getTime();
        Log.d(TAG, "now:" + now);
        if (lastLaunchTime != 0) {
            // Whole days, truncated. 7.9 days counts as 7 and is compared with the
            // max_num_days_since_last_launch resource.
            long days = (now - lastLaunchTime) / (1000 * 60 * 60 * 24);
            Log.d(TAG, "days since last launch:" + days);
            if (days >= getResources().getInteger(R.integer.max_num_days_since_last_launch)) {
                showLocalModeAlert();
                handled = true;
            }
        }
        if (!handled) {
            setLastLaunch(now);
        }
        return handled;
    }

    /**
     * Sets the time of the last time this app was launched
     *
     * @param time in milliseconds
     */
    private void setLastLaunch(long time) {
        // commit is synchronous, so handleLaunchMessage sees the new time on the next launch.
        SharedPreferences settings = getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("LastLaunch", time);
        editor.commit();
    }

    /**
     * Shows the local mode alert. The alert asks the user whether to download the latest data
     * or work in local mode.
     */
    private void showLocalModeAlert() {

        // Neither button is required to dismiss the dialog first. Local Mode opens the main screen
        // without syncing and leaves LastLaunch unchanged, so the alert returns next time.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.time_since_last_launch_title).setMessage(R.string.time_since_last_launch_message).setNegativeButton("Local Mode",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showMainActivity();
                }
            }).setPositiveButton("Download", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Recording the time now stops the alert from appearing on the next launch before
                // the sync is started.
                setLastLaunch((new Date()).getTime());
                launchLoadingThread();
            }
        });
        builder.show();

    }

    /**
     * Hides the inline bar when show_loading_bar is false or dialog mode is on. Inline mode pads
     * the bar from the bottom or the top and styles the sync text. Dialog mode builds a
     * non-cancelable transparent dialog instead.
     */
    public void setupProgressBar() {

        ProgressBar bar = (ProgressBar) this.findViewById(R.id.progressBar);
        boolean showBar = this.getResources().getBoolean(R.bool.show_loading_bar);
        showStartupLoadingDialog = LibraryApplication.getAppDomainSettingBoolean(ADS_SHOW_STARTUP_LOADING_DIALOG, getResources().getBoolean(R.bool.show_startup_loading_dialog));
        int initialPadding = (int) PxConverter.convertDpToPixel(DEFAULT_PROGRESS_BAR_PADDING);
        if (!showBar || showStartupLoadingDialog) {
            bar.setVisibility(View.GONE);
        }

        if (!showStartupLoadingDialog) {
            float splashPadding = LibraryApplication.getAppDomainSettingInt("SyncProgressBarOffset", 0);
            String progressBarLocation = LibraryApplication.getAppDomainSetting("SyncProgressBarLocation", "bottom");
            boolean padFromBottom = true;
            if (progressBarLocation.equalsIgnoreCase("top")) {
                padFromBottom = false;
            }

            final float scale = this.getResources().getDisplayMetrics().density;
            // Converts 20 dp to pixels with rounding. At density 2, this is (int)(40 + 0.5) = 40
            // px on each side.
            int paddingSides = (int) (HORIZONTAL_BAR_PADDING * scale + 0.5f);
            int paddingTop = 0;
            int paddingBottom = 0;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bar.getLayoutParams();

            // An indeterminate bar gets no vertical padding and keeps its layout position. For a
            // determinate bar at density 2 with an offset of 10, the padding is 20 px plus the
            // converted 50 dp.
            if (padFromBottom && !bar.isIndeterminate()) {
                paddingBottom = (int) (splashPadding * scale + 0.5f) + initialPadding;
            } else if (!bar.isIndeterminate()){


                paddingTop = (int) (splashPadding * scale + 0.5f) + initialPadding;
                // A value of 0 removes the bottom rule, so the bar moves to the top instead of
                // being pinned to both edges.
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

            }


            bar.setPadding(paddingSides, paddingTop, paddingSides, paddingBottom);

            String syncText = LibraryApplication.getAppDomainSetting("SyncText");
            TextView loadingText = (TextView) findViewById(R.id.loadingText);
            if (loadingText != null && syncText != null && syncText.trim().length() > 0) {
                loadingText.setVisibility(View.VISIBLE);
                loadingText.setText(syncText);

                String syncColor = LibraryApplication.getAppDomainSetting("SyncTextFontColor");
                if (syncColor != null && syncColor.trim().length() > 0) {
                    int textColor = ColorService.getColorInt(syncColor);
                    loadingText.setTextColor(textColor);
                }

                int fontSize = LibraryApplication.getAppDomainSettingInt("SyncTextFontSize", 0);
                if (fontSize > 0) {

                    DisplayMetrics metrics = getResources().getDisplayMetrics();

                    // Converts points to pixels as size / 72 inches times the pixels per inch,
                    // density × 160. 18 pt at density 2 gives 18 / 72 × 320 = 80 px.
                    float fontPx = (fontSize / 72.0f) * (metrics.density * 160f);

                    loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontPx);
                }
            }
        } else {
            progressDialog = new Dialog(this, R.style.Dialog_Transparent_NoDim);
            progressDialog.setContentView(R.layout.loading_dialog);
            String syncText = LibraryApplication.getAppDomainSetting("SyncText");
            if (syncText != null && syncText.trim().length() > 0) {
                TextView textView = (TextView) progressDialog.findViewById(R.id.loading_text);
                textView.setText(syncText);
            }
            progressDialog.setCancelable(false);
            // The dialog is not shown while the activity is finishing, because there would be no
            // live window to attach it to.
            if (!LoadingActivity.this.isFinishing())
                progressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "destroy");
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }

    }

    /**
     * Starts Flurry with the app domain key or the resource fallback, then picks the next screen.
     * The order is: an unseen startup tutorial, then the subscription flow on a first launch, then
     * a location-triggered item, then the home screen. This activity always finishes at the end.
     */
    protected void showMainActivity() {
        new FlurryAgent.Builder()
            .withLogEnabled(true)
            .build(this,
                LibraryApplication.getAppDomainSetting("flurryandroidapikey", getResources().getString(R.string.flurry_key)));
        LibraryApplication ampApplication = (LibraryApplication) LibraryApplication.context;
        analyticsHolder = ampApplication.getAnalyticsHolderClass();
        String longMillis = getResources().getString(R.string.flurry_timeout_milliseconds);
        // Long.parseLong throws when the flurry_timeout_milliseconds resource is not a plain
        // number.
        long millis = Long.parseLong(longMillis);
        analyticsHolder.setFlurryTimeout(millis);
        FlurryAgent.init(this, LibraryApplication.getAppDomainSetting("flurryandroidapikey", getResources().getString(R.string.flurry_key)));

        LibraryApplication.getAppDomainSettings();
        // Static, so other screens can read or change the result through getLaunchItem,
        // setLaunchItem and setSubscribe.
        mLaunchItem = new gpsBehaviorParams(false, 0);
        mLaunchItem = gpsBehavior();

        // check for and handle startup tutorial item
        int tutorialItemId = LibraryApplication.getAppDomainSettingInt(
            TUTORIAL_ITEM_ID_ARG, 0);
        Intent intent = null;
        if (tutorialItemId > 0
            && !TutorialManager.haveSeenTutorial(tutorialItemId)) {
            intent = navManager.getIntentForItemId(tutorialItemId);
        }

        if (intent == null) {
            // check for across app subscriptions
            int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
            Utils.getPrefInt(this, LAUNCH_PREFS,
                "FirstLaunch", -1);

            boolean enableTopicSubscription = LibraryApplication.getAppDomainSettingBoolean("enabletopicsubscription", false);

            if (subsId > 0 && LibraryApplication.IS_FIRST_LAUNCH && enableTopicSubscription) {

                Log.i(TAG, "starting Subscription");

                // handleSubscriptions starts its own activity, so intent stays null here and only
                // finish runs below.
                handleSubscriptions(subsId);

            } else if (mLaunchItem.showItem) {
                // The flag is cleared so the location item is opened once from here.
                mLaunchItem.showItem = false;
                intent = navManager.getIntentForItemId(mLaunchItem.gpsBehaviorItemId);
            } else {
                intent = ((LibraryApplication) LibraryApplication.context).getHomeActivity(getIntent().getIntExtra("ItemIdToLoad",-1));
            }
        }
        if (intent != null) {
            // CLEAR_TOP removes activities above an existing instance of the target. JustLaunched
            // and ItemIdToLoad are passed on to the next screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int startId = this.getIntent().getIntExtra("ItemIdToLoad", 0);
            intent.putExtra("ItemIdToLoad", startId);
            intent.putExtra("JustLaunched", true);
            Log.i(TAG, "intent.getComponent()=" + intent.getComponent());
            startActivity(intent);
        }
        finish();
    }

    /**
     * Result of gpsBehavior. showItem says whether a location-triggered item should open,
     * gpsBehaviorItemId names it, and fromSubscribe is set from elsewhere through setSubscribe.
     */
    public class gpsBehaviorParams {
        public boolean showItem = false;
        public int gpsBehaviorItemId = 0;
        public boolean fromSubscribe = false;

        public gpsBehaviorParams(boolean show, int id) {
            showItem = show;
            gpsBehaviorItemId = id;
        }
    }

    /**
     * Picks the first item, in query order, that is flagged showitemonlaunch and whose stored
     * point is inside or outside its radius of the last known location. Frequency rules can skip
     * an item. Without a known location, or with no match, it returns showItem false and id 0.
     */
    public gpsBehaviorParams gpsBehavior() {
        List<GPSBehaviorItems> locationEnabledItems = new ArrayList<GPSBehaviorItems>();
        DatabaseService database = DatabaseManager.getMainDatabase();
        try {
            database.lock();
            Cursor cursor = database.query(
                "ItemExtraProperties", new String[]{
                    "ItemId",
                    "Value"},
                "PropertyName"
                    + " = ?", "showitemonlaunch");
            while (cursor.moveToNext()) {
                int itemIdTmp = cursor.getInt(cursor
                    .getColumnIndex("ItemId"));
                String valueTmp = cursor.getString(cursor
                    .getColumnIndex("Value"));
                // Boolean.valueOf accepts "true" in any letter case. Any other value, or null,
                // leaves the item out.
                boolean showItemOnLaunch = Boolean.valueOf(valueTmp);
                if (showItemOnLaunch) {
                    GPSBehaviorItems gpsItems = new GPSBehaviorItems(itemIdTmp,
                        showItemOnLaunch, 0, 0, 0, true, "everytime");
                    locationEnabledItems.add(gpsItems);
                }
                Log.d(TAG, "putting value:" + valueTmp + " at itemId:"
                    + itemIdTmp);
            }

            // For each candidate, four more queries fill the radius, the point, the proximity mode
            // and the frequency. Missing properties keep the defaults: radius 0, point 0,0,
            // inside, and everytime.
            for (int i = 0; i < locationEnabledItems.size(); i++) {
                cursor.close();
                cursor = database.query("ItemExtraProperties",
                    new String[]{"ItemId",
                        "PropertyName",
                        "Value"},
                    "ItemId"
                        + " = ? AND "
                        + "PropertyName"
                        + " = ?",
                    Integer.toString(locationEnabledItems.get(i).itemId),
                    "locationbehaviorgpsradius");
                while (cursor.moveToNext()) {
                    int tmpValue = 0;
                    int iTemId = cursor.getInt(0);
                    String propertyName = cursor.getString(1);
                    tmpValue = cursor.getInt(2);
                    locationEnabledItems.get(i).radius = tmpValue;
                }

                cursor.close();
                cursor = database.query("ItemExtraProperties",
                    new String[]{"ItemId",
                        "PropertyName",
                        "Value"},
                    "ItemId"
                        + " = ? AND "
                        + "PropertyName"
                        + " = ?",
                    Integer.toString(locationEnabledItems.get(i).itemId),
                    "locationbehaviorgps");
                while (cursor.moveToNext()) {
                    int iTemId = cursor.getInt(0);
                    String propertyName = cursor.getString(1);
                    String strValue = cursor.getString(2);
                    // The point is stored as two comma-separated floats, latitude then longitude.
                    // A value without a comma throws, and the exception leaves this method after
                    // finally unlocks the database.
                    String[] strList = strValue.split(",");

                    float strValue1 = Float.parseFloat(strList[0]);
                    float strValue2 = Float.parseFloat(strList[1]);

                    locationEnabledItems.get(i).lat = strValue1;
                    locationEnabledItems.get(i).lon = strValue2;
                }

                cursor.close();
                cursor = database.query("ItemExtraProperties",
                    new String[]{"ItemId",
                        "PropertyName",
                        "Value"},
                    "ItemId"
                        + " = ? AND "
                        + "PropertyName"
                        + " = ?",
                    Integer.toString(locationEnabledItems.get(i).itemId),
                    "launchproximity");
                while (cursor.moveToNext()) {
                    int iTemId = cursor.getInt(0);
                    String propertyName = cursor.getString(1);
                    String strValue = cursor.getString(2);

                    // Only the value outside, in any letter case, changes the mode. Every other
                    // value keeps inside.
                    if (strValue.equalsIgnoreCase("outside")) {
                        locationEnabledItems.get(i).inside = false;
                    }

                }

                cursor.close();
                cursor = database.query("ItemExtraProperties",
                    new String[]{"ItemId",
                        "PropertyName",
                        "Value"},
                    "ItemId"
                        + " = ? AND "
                        + "PropertyName"
                        + " = ?",
                    Integer.toString(locationEnabledItems.get(i).itemId),
                    "launchfrequency");
                while (cursor.moveToNext()) {
                    int iTemId = cursor.getInt(0);
                    String propertyName = cursor.getString(1);
                    String strValue = cursor.getString(2);
                    locationEnabledItems.get(i).frequency = strValue;
                }
            }
            // The last cursor is closed here. The earlier cursors are closed before each is
            // reassigned.
            cursor.close();
        } finally {
            database.unlock();
        }

        for (int i = 0; i < locationEnabledItems.size(); i++) {
            if (locationEnabledItems.get(i).showOnLaunch && mLocationManager != null && mLocationManager.haveALocation()) {
                // check for lat,lon,radius.
                int locationItemId = locationEnabledItems.get(i).itemId;
                Location eLocation = new Location("");
                eLocation.setLatitude(locationEnabledItems.get(i).lat);
                eLocation.setLongitude(locationEnabledItems.get(i).lon);

                // distanceTo gives metres. With a radius of 500 and a distance of 320, an inside
                // item matches and an outside item does not.
                double distance = eLocation.distanceTo(mLocationManager
                    .getLastLocation(this)); // in meters
                if (locationEnabledItems.get(i).frequency
                    .equalsIgnoreCase("everytime")) {
                    if (locationEnabledItems.get(i).inside) {
                        if (distance <= locationEnabledItems.get(i).radius) {
                            return new gpsBehaviorParams(true, locationItemId);
                        }
                    } else if (distance > locationEnabledItems.get(i).radius) {
                        return new gpsBehaviorParams(true, locationItemId);
                    }
                } else if (locationEnabledItems.get(i).frequency
                    .equalsIgnoreCase("once")) {
                    // For once, the mere presence of the item's once key in LAUNCH_PREFS marks it
                    // as already shown. An empty value is written when it fires.
                    SharedPreferences mPrefs = getSharedPreferences(
                        LoadingActivity.LAUNCH_PREFS, Context.MODE_PRIVATE);
                    if (mPrefs
                        .contains(locationEnabledItems.get(i).once)) {
                        // This skips only this item, so items later in the list are still
                        // checked.
                        continue;
                    } else {
                        if (locationEnabledItems.get(i).inside) {
                            if (distance <= locationEnabledItems.get(i).radius) {
                                putPrefs(locationEnabledItems.get(i).once, "", mPrefs);
                                return new gpsBehaviorParams(true,
                                    locationItemId);
                            }
                        } else if (distance > locationEnabledItems.get(i).radius) {
                            putPrefs(locationEnabledItems.get(i).once, "", mPrefs);
                            return new gpsBehaviorParams(true, locationItemId);
                        }

                    }

                } else {
                    // Any frequency other than everytime or once counts as daily. The key stores
                    // day_month_year with Calendar's zero-based month, so the fifth of the first
                    // month gives 5_0_ followed by the year.
                    Calendar mCalendar = Calendar.getInstance();
                    int date = mCalendar.get(Calendar.DAY_OF_MONTH);
                    int month = mCalendar.get(Calendar.MONTH);
                    int year = mCalendar.get(Calendar.YEAR);
                    String dateString = "" + Integer.toString(date) + '_'
                        + Integer.toString(month) + '_'
                        + Integer.toString(year);
                    SharedPreferences mPrefs = getSharedPreferences(
                        LoadingActivity.LAUNCH_PREFS, Context.MODE_PRIVATE);
                    if (mPrefs
                        .contains(locationEnabledItems.get(i).lastDate)) {
                        String lDate = mPrefs
                            .getString(
                                locationEnabledItems.get(i).lastDate,
                                "");
                        if (lDate.equals(dateString)) {
                            // When the item already fired today, it is skipped, just as it is
                            // for "once".
                            continue;
                        } else {
                            if (locationEnabledItems.get(i).inside) {
                                if (distance <= locationEnabledItems
                                    .get(i).radius) {
                                    putPrefs(locationEnabledItems.get(i).lastDate, dateString,
                                        mPrefs);
                                    return new gpsBehaviorParams(true,
                                        locationItemId);
                                }
                            } else if (distance > locationEnabledItems
                                .get(i).radius) {
                                putPrefs(locationEnabledItems.get(i).lastDate, dateString,
                                    mPrefs);
                                return new gpsBehaviorParams(true,
                                    locationItemId);
                            }
                        }
                    } else {
                        if (locationEnabledItems.get(i).inside) {
                            if (distance <= locationEnabledItems.get(i).radius) {
                                putPrefs(locationEnabledItems.get(i).lastDate, dateString,
                                    mPrefs);
                                return new gpsBehaviorParams(true,
                                    locationItemId);
                            }
                        } else if (distance > locationEnabledItems.get(i).radius) {
                            putPrefs(locationEnabledItems.get(i).lastDate, dateString,
                                mPrefs);
                            return new gpsBehaviorParams(true, locationItemId);
                        }
                    }
                }
            }
        }

        return new gpsBehaviorParams(false, 0);
    }

    /**
     * Writes a single string and commits synchronously, so the marker is stored before the item's
     * screen opens.
     */
    private void putPrefs(String putItem, String putValue,
                          SharedPreferences prefs) {
        SharedPreferences.Editor mPrefEditor = prefs.edit();
        mPrefEditor.putString(putItem, putValue);
        mPrefEditor.commit();
    }

    /**
     * Null until showMainActivity runs in this process. setLaunchItem and setSubscribe dereference
     * it, so they throw NullPointerException if called earlier.
     */
    public static gpsBehaviorParams mLaunchItem;

    public static gpsBehaviorParams getLaunchItem() {
        return mLaunchItem;
    }

    public static void setLaunchItem(boolean show) {
        mLaunchItem.showItem = show;
    }

    public static void setSubscribe(boolean subscribe) {
        mLaunchItem.fromSubscribe = subscribe;
    }

    /**
     * One location-triggered launch candidate. The constructor derives its two preference keys
     * from the item id; item 42 gets locationenabledonce_42 and locationenableddate_42.
     */
    private class GPSBehaviorItems {
        int itemId = 0;
        boolean showOnLaunch = false;
        int radius = 0;
        float lat = 0;
        float lon = 0;
        boolean inside = true;
        String frequency = "everytime";
        String once = "";
        String lastDate = "";

        public GPSBehaviorItems(int itemId, boolean showOnLaunch, int radius,
                                float lat, float lon, boolean inside, String frequency) {
            this.itemId = itemId;
            this.showOnLaunch = showOnLaunch;
            this.radius = radius;
            this.lat = lat;
            this.lon = lon;
            this.inside = inside;
            this.frequency = frequency;
            once = "locationenabledonce_"
                + Integer.toString(itemId);
            lastDate = "locationenableddate_"
                + Integer.toString(itemId);
        }
    }

    /**
     * Closes this screen when a data collection form reports that it was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG + "-onActivityResult():", "requestCode=" + requestCode + " resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DataCollectionFragment.FORM_REQUEST_CODE && resultCode == DataCollectionFragment.FORM_RESULT_CANCELLED) {
            finish();
        }
    }

    /**
     * Uses the primarysubscriptionmanagementitemid setting and marks the app as a topic app, with
     * that id as the topic root. On a first launch it subscribes required and auto-subscribe
     * topics, then opens the subscription screen for result 888 or the home screen. Otherwise it
     * starts nothing.
     */
    protected void handleSubscriptions(int _subsId) {

        Log.d(TAG + "-handleSubscriptions():", "_subsId=" + _subsId);

        Log.d(TAG, "handleSubscriptions() FIRST=" + LibraryApplication.IS_FIRST_LAUNCH);

        int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);

        if (subsId > 0) {

            Log.d(TAG, "subsId=" + subsId);

            LibraryApplication.IS_TOPIC_APP = true;

            Topic.ROOT_ID = subsId;

            int firstLaunch = Utils.getPrefInt(this, LAUNCH_PREFS, "FirstLaunch", -1);

            Log.d(TAG, "firstLaunch=" + firstLaunch);
            Log.d(TAG, "LibraryApplication.IS_FIRST_LAUNCH=" + LibraryApplication.IS_FIRST_LAUNCH);

            // direct to the across app subscription page on first launch only
            if (LibraryApplication.IS_FIRST_LAUNCH) {

                // The stored FirstLaunch value is set to 0 before any subscription work starts.
                Utils.setPrefInt(this, LAUNCH_PREFS, "FirstLaunch", 0);
                List<Item> l_raas = TopicUtils.getRequiredAndAutoSubscribed();
                Log.i(TAG, "l_raas=" + l_raas);

                // auto subscribe (silently) the Required and Auto Subscribe topics
                if (l_raas != null && l_raas.size() > 0 && PushUtils.isStandardPushType()) {
                    // Each required or auto topic gets its own registration task and is marked as
                    // filtered for both RSS and events.
                    for (Item ii : l_raas) {
                        Topic topic = new Topic(ii);
                        Log.d(TAG, "req/auto t=" + topic);
                        TaskPushRegistration isr = new TaskPushRegistration(this, hostProvider, downloadMessageCallable, callableSvc);
                        isr.execute(topic, true);
                        TopicUtils.setFilteredRSS(topic, true);
                        TopicUtils.setFilteredEvents(topic, true);
                    }
                }else if(PushUtils.isPinpointPushType()){
                    AWSPinPointCustomAttributes.onSubscribedTopics(l_raas);
                }

                Log.d(TAG, "TopicUtils.getFilteredEvents()=" + TopicUtils.getFilteredEvents());
                if (TopicUtils.shouldShowSubScreen()) {

                    Log.d(TAG, "start Subscriptions intent");

                    Intent intent = navManager.getIntentForItemId(subsId);
                    if (intent != null) {
                        intent.putExtra("ShowSettings", false);
                        startActivityForResult(intent, 888);
                    } else {
                        Intent newIntent = ((LibraryApplication) LibraryApplication.context).getHomeActivity();
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(newIntent);
                    }
                } else {
                    Intent newIntent = ((LibraryApplication) LibraryApplication.context).getHomeActivity();
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newIntent);
                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix is used: the launch position is logged to analytics, then updates are
        // removed.
        Log.d(TAG, "have location " + location.getLatitude() + "," + location.getLongitude());

        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
        analyticsManager.logLaunchLocation(location.getLatitude(), location.getLongitude());

        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationSourceUnavailable() {
    }

    /**
     * Updates the Loading UI element
     */
    @Override
    public void updateWebservice(int progress, int max) {
        // The inline path needs the splash layout to be set; otherwise findViewById returns no
        // bar. In dialog mode, the progress is written only when the dialog exists.
        if (!showStartupLoadingDialog) {
            ProgressBar bar = (ProgressBar) this.findViewById(R.id.progressBar);
            bar.setMax(max);
            bar.setProgress(progress);
            Log.d(TAG, "set progress bar: " + progress + " max is " + max);

        } else {
            if (progressDialog != null) {
                ProgressBar pb = (ProgressBar) progressDialog.getWindow()
                    .findViewById(R.id.loading_dialog_progress_bar);
                pb.setMax(max);
                pb.setProgress(progress);
            }
        }
    }

    @Override
    public void onStartImageDownload() {

    }

    @Override
    public void onCompleteImageDownload() {
    }

    /**
     * Determines if the app has to be started, i.e. whether this is the only activity in our task
     *
     * @return true if the app should be started
     */
    private boolean needStartApp() {
        // True unless this app's task was found with more than one activity, in which case the app
        // is already running. A task with Home and Loading gives false, and loadingScreenInit then
        // just finishes.
        boolean launchWebservices = true;

        ActivityManager am = (ActivityManager) this.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1024);
        if (!taskInfo.isEmpty()) {
            final String ourAppPackageName = this.getPackageName();
            ActivityManager.RunningTaskInfo task = null;
            // Search through the running tasks for the one belonging to our app
            for (int ii = 0, jj = taskInfo.size(); ii < jj; ii++) {
                task = taskInfo.get(ii);
                if (ourAppPackageName.equals(task.baseActivity.getPackageName())) {
                    // With an ItemIdToLoad extra, the match is passed over and the loop keeps
                    // searching, so the result can stay true.
                    if (getIntent().getIntExtra("ItemIdToLoad", -1) == -1) {
                        launchWebservices = task.numActivities == 1;
                        break;
                    }
                }
            }
        }

        return launchWebservices;
    }


    @Override
    public void reloadWebview(String content) {

    }

    @Override
    public void handleError() {
        // Only records the error. hadError reports it back to the loading service.
        loadingError = true;

    }

    /**
     * Does the work of loading the home page data for the application.
     */
    @Override
    public void finishedLoading() {
        // Every call records that loading reported, even a call that is deferred while the video
        // plays.
        Log.d(TAG + "-backgroundSyncComplete():", "finishedLoading() called isVideoCompleted=" + isVideoCompleted);
        isFinishedLoadingCalled = true;
        // When a splash video was started and has not finished yet, this only records the call.
        // The video's completion or skip handler calls finishedLoading again later, and that later
        // call does the work.
        if (mVideoView != null && isVideoCompleted == false) {
            Log.d(TAG + "-backgroundSyncComplete():", "finishedLoading() returned");
        } else {
            if (finishedSync == false) {
                // Set before the work starts, so a second call from a video handler,
                // ResetDatabaseTask or LoadingTask does nothing.
                finishedSync = true;
                // Determine if online or offline data should be used
                if (ConnectionModeService.getCurrentMode() == ConnectionModeService.MODE_OFFLINE) {
                    loadingService.loadDatabase();
                } else if (ConnectionModeService.isConnectedMode()) {
                    // When migration reports false, the local database is loaded instead, so data
                    // is available either way.
                    boolean migrateDataStatus = loadingService.migrateData();
                    Log.d(TAG + "-backgroundSyncComplete():", "finishedLoading() migrateDataStatus=" + migrateDataStatus);
                    if (migrateDataStatus == false)
                        loadingService.loadDatabase();
                }
                // Settings are repopulated from the freshly loaded data before any app domain
                // setting below is read.
                LibraryApplication.populateAppDomainSettings();
                if (ConnectionModeService.isConnectedMode()) {
                    submitValues.submitAll();
                    checkDataCollectionCache();
                }

                analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();

                loadFavoritesIcons();

                analyticsManager.parseGoogleAnalyticsEventConfigurationADS();

                String soundCloudClientId = LibraryApplication.getAppDomainSetting("SoundCloudClientID");
                if (!Utils.isNullOrEmpty(soundCloudClientId)) {
                    LibraryApplication.SOUND_CLOUD_CLIENT_ID = soundCloudClientId;
                }
                String host = hostProvider.getDataServiceUrl();
                // A toast with the host shows only for non-production hosts.
                if (!hostProvider.isProduction()) {
                    Toast.makeText(this, "Connecting to " + host, Toast.LENGTH_LONG).show();
                }
                // If we don't have any data, show an alert
                if (!ConnectionModeService.isConnectedMode()) {
                    showStartupAlert();
                } else {
                    // Schedule task to send data
                    boolean shareLocationSetting = getSharedPreferences(LoadingActivity.LAUNCH_PREFS,
                        Context.MODE_PRIVATE).getBoolean(LoadingActivity.SHARE_LOCATION_PREF, true);
                    if (shareLocationSetting) {
                        boolean scheduleSendLocationAtStartup = LibraryApplication.getAppDomainSettingBoolean("SendLocationAtStartup", false);
                        if (scheduleSendLocationAtStartup) {
                            mLocationManager.scheduleSendLocationToServer();
                            mLocationManager.requestLocationUpdates(this);
                        }

                    }

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    SharedPreferences settings = getSharedPreferences(
                        LAUNCH_PREFS, Context.MODE_PRIVATE);
                    settings.edit();

                    int firstLaunch = Utils.getPrefInt(this, LAUNCH_PREFS,
                        "FirstLaunch", -1);
                    // A stored -1 means FirstLaunch was never recorded; it becomes 0 after the
                    // first completed online load.
                    if (firstLaunch == -1) {
                        Utils.setPrefInt(this, LAUNCH_PREFS,
                            "FirstLaunch", 0);
                    }

                    // set up in-app billing purchase
                    setupInAppBilling();

                    String backgroundImagePath = LibraryApplication.getAppDomainSetting("bgimagepath");
                    Log.d(TAG + "-finishedLoading():", "backgroundImagePath=" + backgroundImagePath);

                    // A configured background image is fetched before the main screen opens.
                    // Without one, the main screen opens at once.
                    if (backgroundImagePath != null && backgroundImagePath.trim().length() > 0) {
                        downloadDefaultBackground(backgroundImagePath);
                    } else {
                        showMainActivity();
                    }
                }
            }
        }
    }

    private void setupInAppBilling() {
        billingManager.setupBilling();
    }

    /**
     * Uses Glide to download and store the default background image view.
     *
     * @param backgroundImagePath URL of the image with query params.
     */
    private void downloadDefaultBackground(String backgroundImagePath) {
        // A cached resource id opens the main screen at once. Otherwise Glide loads the image
        // sized to the screen. Only onResourceReady is overridden, so the main screen opens when
        // the image is ready.
        int width = LibraryApplication.getScreenWidth();
        int height = LibraryApplication.getScreenHeight();
        SimpleTarget<GlideDrawable> backgroundTarget = new SimpleTarget<GlideDrawable>(width, height) {
            @Override
            public void onResourceReady(GlideDrawable backgroundDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                showMainActivity();
            }
        };
        if (backgroundImagePath != null && backgroundImagePath.trim().length() > 0) {

            int cachedBackgroundResId = ImageFinder
                .getCachedImageResourceId(backgroundImagePath);

            if (cachedBackgroundResId == 0) {
                UtilRequestProperty glideUrl = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
                Log.d(TAG, "glideUrlglideUrl.setRequestProperty(backgroundImagePath)=" + glideUrl.setRequestProperty(backgroundImagePath));
                // When the application's UtilRequestProperty says so, the path is wrapped with
                // request properties before loading. Otherwise the plain path is loaded.
                if (!glideUrl.callSubClass()) {
                    Glide.with(this).load(backgroundImagePath).into(backgroundTarget);
                } else {
                    Glide.with(this).load(glideUrl.setRequestProperty(backgroundImagePath)).into(backgroundTarget);
                }
            } else {
                showMainActivity();
            }

        }
    }

    /**
     * Shows the startup alert.  The alert tells the user that there was an error loading the app.
     * Depending on the type of error, the alert will tell the user the app is loading in local mode.
     */
    public void showStartupAlert() {
        // The title and message come from ConnectionModeService. OK opens the main screen when
        // there is no video. With a video, it re-shows the splash and progress bar only while
        // loading has not yet reported.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ConnectionModeService.getStartupMessageTitle()).setMessage(ConnectionModeService.getStartupMessage())
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (checkIfVideoExists() == false) {
                        showMainActivity(); // App will load in offline mode
                    } else {
                        if (checkIfVideoExists() == true && isFinishedLoadingCalled == false) {
                            // Show loading screen with spinning image and text
                            setupSplash();
                            setupProgressBar();
                        }
                    }
                }
            });

        // Only the resource text false, in any letter case, shows the alert. Any other value skips
        // it and opens the main screen.
        if (getResources().getString(
            R.string.setting_donotshow_offline_alert).equalsIgnoreCase(
            "false")) {
            builder.show();
        } else {
            showMainActivity(); // App will load in offline mode
        }
    }


    /**
     * Uses the same data source choice as finishedLoading, offline or migrate-then-fallback, but
     * does not navigate.
     */
    @Override
    public void backgroundSyncComplete() {
        Log.d(TAG + "-backgroundSyncComplete():", "migrateData() called");
        if (ConnectionModeService.getCurrentMode() == ConnectionModeService.MODE_OFFLINE) {
            loadingService.loadDatabase();
        } else if (ConnectionModeService.isConnectedMode()) {
            boolean migrateDataStatus = loadingService.migrateData();
            if (migrateDataStatus == false)
                loadingService.loadDatabase();
        }
    }

    /**
     * Resets and reloads the database in the background.
     */
    private class ResetDatabaseTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs the reset and reload off the main thread; onPostExecute then runs on the main
         * thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            Log.d(TAG, "RESETTING DATABASE");
            loadingService.reset();
            loadingService.loadDatabase();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d(TAG, "FINISH LOADING ACTIVITY");
            // Online, finishedLoading can already open the main activity, so showMainActivity here
            // runs only when finishedLoading did not carry on itself.
            finishedLoading();
            if (!finishedSync || !ConnectionModeService.isConnectedMode())
                showMainActivity();
        }

    }

    /**
     * Asynchronously loads the initial data for the application.
     */
    private class LoadingTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Carries the forced-sync flag into launchWebServices.
         */
        boolean forceSync;
        Handler uiHandler;

        LoadingTask(boolean forceSync) {
            this.forceSync = forceSync;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute, on the main thread, so the loading service can post updates
            // back to the UI.
            uiHandler = new Handler();
        }

        /**
         * Does the actual task to launch the web services
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            // This activity is passed as the LoadingDelegate, so progress, errors and completion
            // come back through its callbacks.
            boolean success = loadingService.launchWebServices(LoadingActivity.this, uiHandler, forceSync);
            SharedPreferences settings = getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The sync time is written whether or not the run succeeded, so settingSyncIntervals
            // counts from this attempt.
            editor.putLong(LAST_SYNC_TIME, System.currentTimeMillis());
            editor.commit();
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Log.d(TAG, "-backgroundSyncComplete LoadingTask called result=" + result);
            // On failure, loading finishes with local data. On success, nothing is done here.
            if (!result) {
                Log.d(TAG, "Error launching app");
                finishedLoading();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Reports the flag set by handleError for this activity instance.
     */
    @Override
    public boolean hadError() {
        return loadingError;
    }
}
