/*
 * Drives a festival journey story screen. onCreate runs first: it reads display texts and numeric
 * layout settings from the Item passed in the arguments and fills blank texts from string
 * resources. It also keeps a per-install device id and reports analytics once per install and on
 * every creation, then picks the upload settings for the current environment. onCreateView then
 * binds every view and applies visibility and colours from app settings. It gives the create-video
 * panel, the video view and its container one common height. Later calls read the fields set in
 * onCreate, so onCreate must run first, as the Android fragment lifecycle guarantees.
 */
package com.zenvevia.amp.c3_library.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.messaging.C3AWSPinPointCustomAttributes;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.c3_library.uielements.CustomVideoView;
import com.zenvevia.amp.c3_library.util.C3LibraryUtils;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.schedule.TimeZoneMap;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * The fragment is the listener for the slide-and-drag list's long-click, drag, slide, click, menu,
 * delete and scroll events and for daily tab clicks. All of these callbacks run on this one
 * instance and share its fields.
 */
public class MyFestivalStoryFragment extends AbstractMenuFragment
        implements SlideAndDragListView.OnListItemLongClickListener, DragListView.OnDragListener,
        SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener,
        SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener,
        SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener {

    public static final String TAG = MyFestivalStoryFragment.class.getName();

    /**
     * Holds the mapped value from TimeZoneMap, not the raw app domain setting; it is passed to the
     * flashback help-image check.
     */
    private String timeZone;
    /**
     * Raw FlashbackDateToDisplay property; if it is null or empty, the help-image check is skipped
     * entirely.
     */
    private String flashbackDateToDisplayIEP;

    private String name;
    private String welcomeTxt;

    private String videoCreateTxt;
    private String videoCreateAltTxt;

    /**
     * Id generated once and stored in the MFJDeviceId preferences, so it stays the same across
     * launches until the app data is cleared.
     */
    private String deviceId;
    private String noArtistPastTxt;
    private String noArtistTxt;
    private String noScheduleTxt;

    /**
     * Stays 0 when the schedulesourceid property is missing or does not parse as an int.
     */
    private int scheduleSourceId = 0;
    /**
     * Only looked up once scheduleSourceId parses; otherwise it keeps Java's int default of 0.
     */
    private int scheduleEndOfDayOffsetSetting;
    private String addSchedTxt;
    private String addUgcTxt;

    private String IMAGE_URL_PREFIX;

    private ImageView sponsorPreRollIV;
    private ImageView sponsorPostRollIV;

    private String uploadTxt;
    private String uploadSuccessTxt;
    private String uploadFailTxt;
    private String remixErrorTxt;
    private String shareTxt;
    private CustomVideoView videoView;
    private SlideAndDragListView<DragListViewModel> mListView;

    private Button createVideoBtn;
    private Button addArtistMyScheduleBtn;
    private Button addVideoFromLibraryBtn;

    private RelativeLayout mVideoTrimmerRL;

    private TextView createVideoTV;

    private ProgressBar uploadProgressBar;
    private ImageView videoViewPlayIV;
    private ImageView videoViewUploadDoneIV;

    private LinearLayout buttonOptionsLL;


    private String storyInfoButton;
    private LinearLayout topLayoutLL;
    /**
     * Zero means the menuIconWidth property was absent or not a valid integer.
     */
    private int menuIconWidth = 0;
    /**
     * Zero means the rowHeight property was absent or not a valid integer.
     */
    private int rowHeight = 0;

    private C3AnalyticsManager analyticsManager;

    private String AWS_KEY_ID;
    private String AWS_SECRET_ID;
    private String UPLOAD_BUCKET;
    private int buttonTextColor;
    /**
     * Returned by the scroll view's touch listener, so while it is true every touch is consumed
     * before the ScrollView can scroll.
     */
    private boolean disableScroll = false;
    private RelativeLayout mainLayoutRL;
    private LinearLayout createVideoLL;
    private RelativeLayout videoViewRL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tells the host activity that this fragment contributes options menu items.
        setHasOptionsMenu(true);

        // Taken from the hosting activity's intent extras rather than the fragment arguments; it
        // falls back to null when the key is absent.
        name = getActivity().getIntent().getExtras().getString("Name", null);
        // If no Item was passed, every text stays null and setDefaultValues fills it later. The
        // numeric settings then keep their zero defaults.
        Item item = (Item)getArguments().get("Item");
        if (item != null) {

            welcomeTxt = item.getItemExtraProperty("welcomeTxt");
            noArtistPastTxt = item.getItemExtraProperty("noArtistPastTxt");
            noArtistTxt = item.getItemExtraProperty("noArtistTxt");
            noScheduleTxt = item.getItemExtraProperty("noScheduleTxt");

            uploadTxt = item.getItemExtraProperty("uploadTxt");
            uploadSuccessTxt = item.getItemExtraProperty("uploadSuccessTxt");
            uploadFailTxt = item.getItemExtraProperty("uploadFailTxt");
            remixErrorTxt = item.getItemExtraProperty("remixErrorTxt");
            videoCreateTxt = item.getItemExtraProperty("videoCreateTxt");
            videoCreateAltTxt = item.getItemExtraProperty("videoCreateAltTxt");
            addSchedTxt = item.getItemExtraProperty("addSchedTxt");
            addUgcTxt = item.getItemExtraProperty("addUgcTxt");
            shareTxt = item.getItemExtraProperty("shareTxt");
            storyInfoButton = item.getItemExtraProperty("storyInfoButton");

            flashbackDateToDisplayIEP = item.getItemExtraProperty("FlashbackDateToDisplay");

            String menuIconWidthString = item.getItemExtraProperty("menuIconWidth");
            // Parsing runs only for non-empty values. A malformed value such as "12px" throws
            // NumberFormatException, which is caught and printed, leaving the field at 0.
            if(!Utils.isNullOrEmpty(menuIconWidthString)){
                try{
                    menuIconWidth = Integer.parseInt(menuIconWidthString);
                    Log.d(TAG, "onCreate menuIconWidthString="+menuIconWidthString+"--rootItem="+rootItem);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            String rowHeightString = item.getItemExtraProperty("rowHeight");
            if(!Utils.isNullOrEmpty(rowHeightString)){
                try{
                    rowHeight = Integer.parseInt(rowHeightString);
                    Log.d(TAG, "onCreate rowHeightString="+rowHeightString+"--rootItem="+rootItem);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            String scheduleSourceIdString = item.getItemExtraProperty("schedulesourceid");
            if(!Utils.isNullOrEmpty(scheduleSourceIdString)){
                try{
                    scheduleSourceId = Integer.parseInt(scheduleSourceIdString);
                    // The offset lookup sits inside the same try block, after the parse. For
                    // example, "12" sets the source id to 12 and reads ScheduleEndOfDayOffset for
                    // source 12, defaulting to 0. For "abc" the parse throws first, so both fields
                    // stay 0.
                    scheduleEndOfDayOffsetSetting = SettingsManager.getIntegerSetting(scheduleSourceId, "ScheduleEndOfDayOffset", 0);
                    Log.d(TAG, "onCreate scheduleSourceId="+scheduleSourceId+"--rootItem="+rootItem);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        // Converts the localtimezone app domain setting through TimeZoneMap, so timeZone holds the
        // mapped form rather than the setting itself.
        timeZone = LibraryApplication.getAppDomainSetting("localtimezone");
        timeZone = TimeZoneMap.timeZoneMap.get(timeZone);

        // The help image appears only when a flashback date is configured and
        // C3LibraryUtils.showHelpImage returns true for that date in this time zone.
        boolean flashbackDateToDisplay = !Utils.isNullOrEmpty(flashbackDateToDisplayIEP) ? true : false;
        if(flashbackDateToDisplay && C3LibraryUtils.showHelpImage(flashbackDateToDisplayIEP, timeZone)){
            showInfoHelpImage();
        }

        SharedPreferences prefs = getActivity().getSharedPreferences("MFJDeviceId", Context.MODE_PRIVATE);
        deviceId = prefs.getString("DeviceId", null);
        // Only the first run on an install finds no stored id. It generates a random UUID and
        // saves it with commit(), which writes synchronously, so later reads see the same id.
        if(deviceId == null){
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("DeviceId", deviceId).commit();
        }
        Log.d(TAG, "onCreate deviceId="+deviceId);
        // Must run after the Item properties are read above, because it only replaces texts that
        // are still null or empty.
        setDefaultValues();

        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("journeyboardpinpoint", Context.MODE_PRIVATE);

        Log.d(TAG, "onCreate Name="+name+"---"+sharedPrefs.getBoolean("isFirstLaunch", true));
        // The flag defaults to true. It is set to false right after the first report, so
        // firstLaunchJourneyScreen is sent only once per install, while reportFeatureAccess below
        // runs on every onCreate.
        if(sharedPrefs.getBoolean("isFirstLaunch", true)){
            C3AWSPinPointCustomAttributes.firstLaunchJourneyScreen(name);
            sharedPrefs.edit().putBoolean("isFirstLaunch", false).commit();
        }

        C3AWSPinPointCustomAttributes.reportFeatureAccess("Flashback");


        // Any host prefix containing "uat" selects the uat key, secret, bucket and image prefix
        // resources. Every other prefix gets the prod set, so all four values always come from the
        // same environment.
        if (LibraryApplication.context.getResources().getString(com.zenvevia.amp.lib.R.string.host_environment_prefix).contains("uat")) {
            AWS_KEY_ID = getResources().getString(R.string.uat_aws_key);
            AWS_SECRET_ID = getResources().getString(R.string.uat_aws_secret);
            UPLOAD_BUCKET = getResources().getString(R.string.uat_aws_upload_bucket);
            IMAGE_URL_PREFIX = getResources().getString(R.string.uat_aws_image_upload_prefix_path);

        } else {
            AWS_KEY_ID = getResources().getString(R.string.prod_aws_key);
            AWS_SECRET_ID = getResources().getString(R.string.prod_aws_secret);
            UPLOAD_BUCKET = getResources().getString(R.string.prod_aws_upload_bucket);
            IMAGE_URL_PREFIX = getResources().getString(R.string.prod_aws_image_upload_prefix_path);
        }

        // Casts both the application context and the returned manager; this assumes the app is a
        // LibraryApplication that supplies a C3AnalyticsManager.
        analyticsManager = (C3AnalyticsManager) ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
    }


    /**
     * Each text whose configured value is null or empty is replaced by its default string
     * resource, and the final values are logged. storyInfoButton gets no default and can stay
     * null.
     */
    private void setDefaultValues(){
        if(Utils.isNullOrEmpty(welcomeTxt)){
            welcomeTxt = getResources().getString(R.string.default_welcome_txt);
        }
        if(Utils.isNullOrEmpty(noArtistPastTxt)){
            noArtistPastTxt = getResources().getString(R.string.default_no_artist_data_past);
        }
        if(Utils.isNullOrEmpty(noArtistTxt)){
            noArtistTxt = getResources().getString(R.string.default_no_artist_data_future);
        }
        if(Utils.isNullOrEmpty(noScheduleTxt)){
            noScheduleTxt = getResources().getString(R.string.default_no_schedule_txt);
        }
        if(Utils.isNullOrEmpty(uploadTxt)){
            uploadTxt = getResources().getString(R.string.default_upload_txt);
        }

        if(Utils.isNullOrEmpty(uploadSuccessTxt)){
            uploadSuccessTxt = getResources().getString(R.string.default_upload_success_txt);
        }
        if(Utils.isNullOrEmpty(uploadFailTxt)){
            uploadFailTxt = getResources().getString(R.string.default_upload_fail_txt);
        }
        if(Utils.isNullOrEmpty(remixErrorTxt)){
            remixErrorTxt = getResources().getString(R.string.default_remix_error_txt);
        }

        if(Utils.isNullOrEmpty(videoCreateTxt)){
            videoCreateTxt = getResources().getString(R.string.default_video_create_txt);
        }

        if(Utils.isNullOrEmpty(addSchedTxt)){
            addSchedTxt = getResources().getString(R.string.default_add_sched_txt);
        }

        if(Utils.isNullOrEmpty(addUgcTxt)){
            addUgcTxt = getResources().getString(R.string.default_add_ugc_txt);
        }

        if(Utils.isNullOrEmpty(videoCreateAltTxt)){
            videoCreateAltTxt = getResources().getString(R.string.default_video_create_alt_txt);
        }

        if(Utils.isNullOrEmpty(shareTxt)){
            shareTxt = getResources().getString(R.string.default_share_txt);
        }

        Log.d(TAG, "onCreate welcomeTxt="+welcomeTxt);
        Log.d(TAG, "onCreate noArtistPastTxt="+noArtistPastTxt);
        Log.d(TAG, "onCreate noArtistTxt="+noArtistTxt);
        Log.d(TAG, "onCreate noScheduleTxt="+noScheduleTxt);
        Log.d(TAG, "onCreate uploadTxt="+uploadTxt);
        Log.d(TAG, "onCreate uploadSucessTxt="+uploadSuccessTxt);
        Log.d(TAG, "onCreate uploadFailTxt="+uploadFailTxt);
        Log.d(TAG, "onCreate remixErrorTxt="+remixErrorTxt);
        Log.d(TAG, "onCreate videoCreateTxt="+videoCreateTxt);
        Log.d(TAG, "onCreate addSchedTxt="+addSchedTxt);
        Log.d(TAG, "onCreate addUgcTxt="+addUgcTxt);
        Log.d(TAG, "onCreate videoCreateAltTxt="+videoCreateAltTxt);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation of activity_myfestival_story is handed to the four-argument overload. Every
        // findViewById below depends on the ids in that layout.
        View mView = onCreateView(inflater, container, savedInstanceState, R.layout.activity_myfestival_story);

        mainLayoutRL = (RelativeLayout)mView.findViewById(R.id.menu_layout);
        topLayoutLL = (LinearLayout)mView.findViewById(R.id.myfestival_top_layout_ll);
        createVideoLL = (LinearLayout)mView.findViewById(R.id.myfestival_create_video_ll);
        videoViewRL = (RelativeLayout)mView.findViewById(R.id.myfestival_video_view_rl);
        videoView = (CustomVideoView) mView.findViewById(R.id.myfestival_video_view);
        videoViewPlayIV = (ImageView)mView.findViewById(R.id.myfestival_video_view_play);
        videoViewUploadDoneIV = (ImageView)mView.findViewById(R.id.myfestival_video_upload_done_iv);
        mVideoTrimmerRL = (RelativeLayout)mView.findViewById(R.id.my_festival_video_trimmer_ll);
        mListView = (SlideAndDragListView<DragListViewModel>) mView.findViewById(R.id.lv_edit);


        createVideoTV = (TextView) mView.findViewById(R.id.myfestival_create_video_tv);
        createVideoBtn = (Button)mView.findViewById(R.id.myfestival_create_video);

        addArtistMyScheduleBtn = (Button)mView.findViewById(R.id.myfestival_add_video_myschedule);
        addVideoFromLibraryBtn = (Button)mView.findViewById(R.id.myfestival_add_video_library);
        uploadProgressBar = (ProgressBar)mView.findViewById(R.id.myfestival_progressBar_upload);
        // The upload progress bar works on a 0 to 100 scale.
        uploadProgressBar.setMax(100);

        sponsorPreRollIV = (ImageView)mView.findViewById(R.id.myfestival_header);
        sponsorPostRollIV = (ImageView)mView.findViewById(R.id.myfestival_footer);

        buttonOptionsLL = (LinearLayout)mView.findViewById(R.id.myfestival_button_layout);

        //if flashback mode setting in IEP is UserMode then hide the add to my schedule button
        String flashBackModeIEP = LibraryApplication.getAppDomainSetting("FlashbackMode");
        // The comparison ignores case, so "usermode" also hides the button. A missing or empty
        // setting leaves the button visible.
        if(!Utils.isNullOrEmpty(flashBackModeIEP) && flashBackModeIEP.equalsIgnoreCase("UserMode")){
            addArtistMyScheduleBtn.setVisibility(View.GONE);
        }else{
            addArtistMyScheduleBtn.setVisibility(View.VISIBLE);
        }

        // Colour settings are read for rootId with an empty-string default, then converted by
        // ColorService. buttonTextColor is the only one kept in a field.
        String backgroundColorString = SettingsManager.getStringSetting(rootId, "backgroundcolor", "");
        String buttonColorString = SettingsManager.getStringSetting(rootId, "ButtonColor", "");
        String buttonPressedColorString = SettingsManager.getStringSetting(rootId, "ButtonPressedColor", "");
        String buttonTextColorString = SettingsManager.getStringSetting(rootId, "ButtonTextColor", "");
        String buttonPressedTextColorString = SettingsManager.getStringSetting(rootId, "ButtonPressedTextColor", "");
        Log.d(TAG, "button color:"+buttonColorString+" button pressed color:"+buttonPressedColorString);
        int colorInt1 = ColorService.getColorInt(backgroundColorString);
        int buttonColor = ColorService.getColorInt(buttonColorString);
        int buttonPressedColor = ColorService.getColorInt(buttonPressedColorString);
        buttonTextColor = ColorService.getColorInt(buttonTextColorString);
        int buttonPressedTextColor = ColorService.getColorInt(buttonPressedTextColorString);

        //sets background color behind the my festival title
        String titleBarBackgroundColor = LibraryApplication.getAppDomainSetting("TitleBarBackgroundColor");
        // A value of only spaces counts as unset and falls back to black.
        if(titleBarBackgroundColor != null && titleBarBackgroundColor.trim().length() > 0) {
            int bgColor = ColorService.getColorInt(titleBarBackgroundColor);
            topLayoutLL.setBackgroundColor(bgColor);
        }else{
            topLayoutLL.setBackgroundColor(Color.BLACK);
        }

        ScrollView mScrollView = (ScrollView)mView.findViewById(R.id.mmscroll);
        // In Android, returning true from onTouch consumes the event, so the ScrollView's own
        // scrolling is suppressed while disableScroll is true.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return disableScroll;
            }

        });

        createVideoTV.setTextColor(AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE));

        // These four setup calls run after every view field above has been bound, in this fixed
        // order.
        parseMfjSettingsADS();
        populateMenu(mView);
        initMenu();
        initS3Upload(mView);

        // The screen always starts with the create-video panel showing and the video area gone.
        createVideoLL.setVisibility(View.VISIBLE);
        videoViewRL.setVisibility(View.GONE);
        LinearLayout.LayoutParams  createVideoLLLayoutParams = (LinearLayout.LayoutParams) createVideoLL.getLayoutParams();
        int screenHeight = DeviceInfo.getScreenHeight(getActivity());
        // Logs the screen height and half of it next to getAspectRatio() so the chosen height can
        // be compared with the screen.
        Log.d(TAG, "onCreateView screenHeight="+screenHeight+"--%="+((int) (screenHeight*.5))+"--getAspectRatio()="+getAspectRatio());
        // getAspectRatio() supplies one height that goes to the panel, the video view and the
        // video container, so switching between the panel and the video keeps the layout the same
        // size.
        createVideoLLLayoutParams.height =getAspectRatio();
        createVideoLL.setLayoutParams(createVideoLLLayoutParams);

        RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        videoViewLayoutParams.height =getAspectRatio();
        // These rules pin the video view to the parent's left, top and bottom and centre it, so it
        // fills the container's height.
        videoViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        videoViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        videoViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        videoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        videoViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        videoView.setLayoutParams(videoViewLayoutParams);

        LinearLayout.LayoutParams  videoViewLLLayoutParams = (LinearLayout.LayoutParams) videoViewRL.getLayoutParams();
        videoViewLLLayoutParams.height =getAspectRatio();
        videoViewRL.setLayoutParams(videoViewLLLayoutParams);




        return mView;
    }


    /**
     * Simple holders with no methods. As private inner classes, their private fields can be read
     * and written directly by the fragment. Being non-static, each instance also keeps a reference
     * to the fragment that created it.
     */
    private class AudioContent{
        private String audioKey;
        private String audioLengthMS;
    }

    private class FestivalContent {
        private String img;
        private String lengthMS;
        private String url;
        private String key;
        private String displayTime;
        private boolean required;
    }

    private class SponsorContent {
        private String preRollImg;
        private String preRollUrl;
        private String postRollImg;
        private String postRollUrl;
    }

    /**
     * Maps a String key to a list of FestivalContent entries. It is created empty when the
     * fragment is constructed.
     */
    private HashMap<String, ArrayList<FestivalContent>> festivalContentHM = new HashMap<String, ArrayList<FestivalContent>>();
    /**
     * Holds one SponsorContent per String key, so putting a key twice replaces the earlier entry.
     */
    private HashMap<String, SponsorContent> sponsorContentHM = new HashMap<String, SponsorContent>();
    /**
     * Holds one AudioContent per String key, with the same replace-on-duplicate behaviour as the
     * sponsor map.
     */
    private HashMap<String, AudioContent> audioContentHM = new HashMap<String, AudioContent>();

}
