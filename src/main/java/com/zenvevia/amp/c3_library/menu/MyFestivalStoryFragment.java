/*
 * Declares a menu fragment that keeps a reorderable list of video items for a chosen day, plus the
 * view, text and upload state around it. When trimming finishes, the trimmer callback builds a new
 * user video item from the trimmed file, checks that it has a length, and puts it at the top of
 * the list. It then stores the updated list in the shared journey model and files that model in
 * the per-day upload map under the selected tab's date. A second callback keeps a record of
 * running upload transfer ids as their states change.
 *
 * Shows festival story entries (user media, festival content, and events added from the schedule
 * or flagged as Gimbal content) in a slide-and-drag list, and starts audio playback when an event
 * row's image is tapped. The anonymous BaseAdapter reads rows from mListItems, sizes each row from
 * rowHeight and menuIconWidth, loads images through Glide or the shared item formatter, and
 * finally wires the image's click handler in setPlayIcon. A tap resolves the event's
 * streaming-media item and either asks SCService for SoundCloud track details or runs
 * DownloadSpotifyTrackInfoTask against the Spotify Web API. Both paths write player state into the
 * "PREFS_SOUND_CLOUD" preferences before starting BackgroundAudioService, and the shared
 * isServiceStarted flag ignores further taps until the current attempt ends.
 *
 * Drives a festival journey story screen. onCreate runs first: it reads display texts and numeric
 * layout settings from the Item passed in the arguments and fills blank texts from string
 * resources. It also keeps a per-install device id and reports analytics once per install and on
 * every creation, then picks the upload settings for the current environment. onCreateView then
 * binds every view and applies visibility and colours from app settings. It gives the create-video
 * panel, the video view and its container one common height. Later calls read the fields set in
 * onCreate, so onCreate must run first, as the Android fragment lifecycle guarantees.
 *
 * Fragment that adds share and info buttons to the action bar once an item's custom content id has
 * been read off the main thread. Selecting them opens a full-screen info image or a plain-text
 * share chooser. The list is rebuilt on every resume except the first and saved on every pause. It
 * also offers a 16:9 height computed from screen width and a one-second double-tap guard, which
 * share the lastClickTime field.
 *
 * Wires up the story screen's three action buttons and attaches the daily tabs fragment below
 * them. The library button opens a system picker for images and videos. The create button acts as
 * a three-way toggle, driven by its label and the journey model's video URL: create a new video,
 * remix an existing one, or cancel uploads in progress. The schedule button merges My Schedule
 * events for the selected day into mListItems and stores the result in both myFestivalJourneyModel
 * and uploadList. All handlers share these fields with dailyTabsFragment, which populateMenu
 * creates last, so it exists before any click can arrive.
 *
 * Shows the user's media items in a slide-and-drag list sized to its full content height, and
 * uploads each item's media file to an S3 bucket through TransferUtility. initS3Upload must run
 * before uploadSelectedMedia, because it builds mTransferUtility and reattaches a listener to any
 * transfers still pending. Every upload's listener updates the shared counters
 * uploadCompletionCount and bytesCurrentTotal and the progress bar, and the daily tabs fragment's
 * video-uploading flag ties the uploads together. Once every UGC item has completed while that
 * flag is set, the selected day's model is stored in uploadList and either the remix call or the
 * server post follows. initUiAndListener switches the list between an interactive mode and a
 * locked mode with no menus or listeners.
 *
 * Shows the selected day's story items in a slide-and-drag list and keeps them in step with a
 * per-day map of journey models that is persisted to shared preferences. Picked images go to the
 * top of the list, and picked videos open the trimmer instead. Drags, deletes and image additions
 * write mListItems back into myFestivalJourneyModel, flag it for remix when it already has a video
 * URL, and store it in uploadList under the selected day's time in millis. Deleting also prunes
 * festivalContentHM and merges the list with the stored copy before saving. A separate
 * comma-separated preference string tracks pending transfer ids. Several handlers dereference
 * dailyTabsFragment.selectedDate without a null check, so a day must be selected before items are
 * deleted or a slide opens.
 *
 * Sends the user's ordered list items to the journey service as a storyboard, then sets the screen
 * to show a finished video, an upload-done message or a retry prompt. The list is deduplicated,
 * and each item becomes a "ugc", "artist" or "festival" story entry according to its kind. The
 * request also carries the day key and the push endpoint ARN. The PUT runs on a background thread
 * and shares the journey model with the UI thread: the model supplies the storyboard id and
 * receives the video URLs, and onPostExecute reads those URLs to choose what to show.
 *
 * Turns the items of the journey list into a storyboard request, posts it to the journey API, and
 * later asks the same API whether the video made from it is finished. Both calls run as
 * AsyncTasks: the network work happens in doInBackground and the views change in onPostExecute,
 * and views are only touched while the activity is still alive. myFestivalJourneyModel is the
 * state the two calls share. postVideoToServer sets its create-clicked flag and stores the id the
 * server returns. getVideoDetailsFromServer does nothing until both are present, so it has to run
 * after a successful post.
 *
 * Builds the sponsor banners and festival rows for the selected day of a festival journey list.
 * The "mfjsettings" app domain setting is parsed once into a JSON field. generateFestivalContent
 * can then walk its "dailysettings" section into per-day maps of sponsor, audio and festival
 * content, each keyed by the date part before "T". It then picks the entry matching the date from
 * formatDateAsIso8601, loads the pre-roll and post-roll images with click-through links, and
 * appends festival rows to the list. Festival display times are parsed as UTC, reformatted in the
 * timeZone field and moved onto the selected tab's day.
 *
 * Drives a day-by-day list screen: for each day chosen in the daily tabs, it builds that day's
 * list of DragListViewModel items, orders it, and puts the video panel into one of three states.
 * uploadList holds one MyFestivalJourneyModel per day, and myFestivalJourneyModel and mListItems
 * point at the current day's entry. onInitLoadComplete handles the first load and
 * onTabClickListener handles each later tab change. Both pick or create the day's model, add
 * festival content, run sprinkleAlgorithm, store the model back, update the views, fetch server
 * details when connected and report the day to analytics. Both need dailyTabsFragment and every
 * view field assigned beforehand.
 */
package com.zenvevia.amp.c3_library.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zenvevia.amp.c3_library.C3Application;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.awssdk.MyFestivalJourneyClient;
import com.zenvevia.amp.c3_library.awssdk.MyFestivalJourneyClientDev;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostGetPutResponseModel;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostGetPutResponseModelMfjstatus;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostPutRequestModel;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostPutRequestModelStoriesItem;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostPutRequestModelStoriesItemMeta;
import com.zenvevia.amp.c3_library.gimbal.C3GimbalService;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.K4LVideoTrimmer;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.messaging.C3AWSPinPointCustomAttributes;
import com.zenvevia.amp.c3_library.schedule.C3EventManager;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.Menu;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.c3_library.uielements.CustomVideoView;
import com.zenvevia.amp.c3_library.uielements.VideoViewActivity;
import com.zenvevia.amp.c3_library.util.C3LibraryUtils;
import com.zenvevia.amp.c3_library.util.MyFestivalJourneyListSharedPrefUtil;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.schedule.AbstractScheduleAdapter;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.TimeZoneMap;
import com.zenvevia.amp.lib.soundcloud.BackgroundAudioService;
import com.zenvevia.amp.lib.soundcloud.SCService;
import com.zenvevia.amp.lib.soundcloud.SoundCloud;
import com.zenvevia.amp.lib.soundcloud.SoundCloudPlayerActivity;
import com.zenvevia.amp.lib.soundcloud.Track;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

// Menu fragment for the festival story list.
/**
 * One instance receives the list's click, long-click, drag, slide, menu, delete and scroll
 * callbacks as well as the daily tabs' click callback.
 * Fragment that registers for the list's long-click, drag, slide, click, menu, delete and scroll
 * callbacks and for day-tab clicks, and binds its rows through mAdapter; rootItem and the
 * inherited adapter's formatter come from AbstractMenuFragment and are used on every row bind.
 * The fragment is the listener for the slide-and-drag list's long-click, drag, slide, click, menu,
 * delete and scroll events and for daily tab clicks. All of these callbacks run on this one
 * instance and share its fields.
 * Serves as the list's gesture listener and as the daily tabs fragment's tab click listener;
 * populateMenu passes this instance to that fragment through newInstance(this).
 * Implements the slide-and-drag list listeners and the daily tabs click listener, so this fragment
 * receives list gestures and tab clicks from those views.
 * Besides the list callbacks for long click, drag, slide, click, menu item, delete and scroll, it
 * takes day changes from MyFestivalJourneyDailyTabsFragment through onTabClickListener.
 */
public class MyFestivalStoryFragment extends AbstractMenuFragment implements SlideAndDragListView.OnListItemLongClickListener, DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, MyFestivalJourneyDailyTabsFragment.tabClickListener, SlideAndDragListView.OnListItemClickListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnListScrollListener {

    /**
     * The fully qualified class name, used as the tag for every log line in this class.
     *
     * Log tag for every message in this class; it is the fully qualified class name.
     */
	public static final String TAG = MyFestivalStoryFragment.class.getName();

	public static final String FLASH_BACK_MODE_IEP = "FlashbackMode";

	public static final String FLASH_BACK_MODE_USER_MODE_VALUE_IEP = "UserMode";

	/**
	 * In MeasureSpec.UNSPECIFIED mode this spec puts no limit on the size a view may measure to.
	 *
     * UNSPECIFIED mode with size 0 lets each row report its natural height rather than one clipped
     * to the list's current size.
	 */
	private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

	private RelativeLayout mainLayoutRL;

	private LinearLayout topLayoutLL;

	private TextView emptyView;

	private ImageView videoViewPlayIV;

	/**
	 * Last position seen while dragging, so the remix flag is set only when the dragged row
	 * actually moves to a new slot.
	 */
	int oldPosition;

	private int sId = 0;

	private Button addArtistMyScheduleBtn;

	private Button addVideoFromLibraryBtn;

	private LinearLayout createVideoLL;

	private TextView createVideoTV;

	private Button createVideoBtn;

	private boolean isAddMyScheduleClicked;

	/**
	 * Re-entry guards: each is set on entry to its click handler and cleared once the handler's
	 * synchronous work ends or it returns early.
	 */
	private boolean isCreateVideoClicked;

	private RelativeLayout videoViewRL;

	private ImageView videoViewUploadDoneIV;

	private ImageView sponsorPreRollIV;

	private ImageView sponsorPostRollIV;

	private LinearLayout buttonOptionsLL;

	private int buttonTextColor;

	/**
	 * Stays true until the first onResume, so the initial resume does not rebuild the list.
	 */
	private boolean firstPass = true;

	/**
	 * videoSizeInBytes is the summed size of all UGC files in the current upload; both counters
	 * restart at zero on every create or remix.
	 *
     * Denominator of the combined upload percentage in onProgressChanged, so it must cover all
     * files in a batch; at 0 the percentage has no finite value.
	 */
	private long videoSizeInBytes = 0;

    /**
     * Running sum of bytesTotal for each transfer whose progress reached its total, so later files
     * add to earlier ones. Example: with files of 40 and 60 bytes and videoSizeInBytes 100, after
     * the first finishes this is 40, and the second at 30 bytes shows (40+30)/100*100 = 70%.
     */
	private long bytesCurrentTotal = 0;

    /**
     * Counts COMPLETED events across all uploads; it is reset to 0 when it reaches the UGC item
     * count, on cancel and on error.
     */
	private int uploadCompletionCount;

	private ProgressBar uploadProgressBar;

	private CustomVideoView videoView;

	private String UPLOAD_BUCKET;

	private String AWS_KEY_ID;

    /**
     * The anonymous AWSCredentials in initS3Upload returns these fields from its getters, so it
     * reports their values at the time each getter is called.
     */
	private String AWS_SECRET_ID;

	/**
	 * Prepended to the relative "img" paths from the settings to build loadable image addresses.
	 */
	private String IMAGE_URL_PREFIX;

	private TransferUtility mTransferUtility;

    /**
     * Overwritten by every transfer callback, so it holds the id of whichever transfer reported
     * last, not a particular upload.
     */
	private int mTransferID;

    /**
     * Id generated once and stored in the MFJDeviceId preferences, so it stays the same across
     * launches until the app data is cleared.
     *
	 * Sent as the device path parameter of the storyboard PUT.
     *
     * Passed as the device parameter of both the POST and the GET, so both calls address the same
     * device's storyboard.
     */
	private String deviceId;

	private ImageView mUploadPreview;

	private static final int SELECT_VIDEO = 1001;

	public final static int MENU_INFO = 1111;

	public final static int MENU_SHARE = 1112;

	private RelativeLayout mVideoTrimmerRL;

	private K4LVideoTrimmer mVideoTrimmer;

    /**
     * Prompt, button and status texts that the two onPostExecute handlers switch between on
     * createVideoTV and createVideoBtn.
     */
	private String welcomeTxt;

	private String videoCreateTxt;

	private String videoCreateAltTxt;

	private String uploadSuccessTxt;

	private String uploadFailTxt;

	private String remixErrorTxt;

	private String uploadTxt;

	private String storyInfoButton;

	private String shareTxt;

	private String name;

    /**
     * Holds the mapped value from TimeZoneMap, not the raw app domain setting; it is passed to the
     * flashback help-image check.
     *
	 * Time zone id used by getDate when shifting festival display times.
     */
	private String timeZone;

    /**
     * Stays 0 when the schedulesourceid property is missing or does not parse as an int.
     *
	 * Zero means the schedule source has not been looked up yet; the first schedule click resolves
	 * it together with the end-of-day offset.
     *
     * 0 means not resolved yet; setDTFArguments looks up the schedule id only while it is still 0.
     */
	private int scheduleSourceId = 0;

    /**
     * Only looked up once scheduleSourceId parses; otherwise it keeps Java's int default of 0.
     *
     * Read once in setDTFArguments, with a default of 0, when scheduleSourceId is first resolved.
     */
	private int scheduleEndOfDayOffsetSetting;

    /**
     * Raw FlashbackDateToDisplay property; if it is null or empty, the help-image check is skipped
     * entirely.
     */
	private String flashbackDateToDisplayIEP;

	/**
	 * Null when the setting was unparsable; generateFestivalContent then skips all content work
	 * after resetting the banners.
	 *
     * Settings JSON read by getKeyFromADS. When it is null, that method returns null straight
     * away.
	 */
	private JSONObject parseMfjSettingsADSJSON;

	/**
	 * Reports each started stream, SoundCloud or Spotify, from the playback callbacks, so it must
	 * be set before any image tap can complete.
	 *
     * Called from the background thread of the GET when the server reports the video as COMPLETE.
	 */
	private C3AnalyticsManager analyticsManager;

	private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;

	/**
	 * Keyed by the selected day's start time in milliseconds; putting a key again replaces that
	 * day's model but keeps its first insertion position.
	 *
	 * Keyed by the selected date's time in milliseconds, so each day keeps its own item list.
	 *
     * Keyed by the selected day's time in milliseconds, so a later completed batch on the same day
     * replaces the earlier entry.
	 *
	 * Per-day models keyed by dailyTabsFragment.selectedDate.getTimeInMillis(); loaded by
	 * getListFromPrefs and written back whole by saveListToPrefs.
	 *
	 * Maps the selected tab date's time in millis to the journey model; it is written only after
	 * festival rows are appended while a date is selected.
	 *
     * Per-day models keyed by Calendar.getTimeInMillis() of the selected day. A lookup only hits
     * when the key was stored with exactly the same millisecond value.
	 */
	private LinkedHashMap<Long, MyFestivalJourneyModel> uploadList;

	private String addUgcTxt;

	private String addSchedTxt;

	private String noArtistPastTxt;

	private String noArtistTxt;

	private String noScheduleTxt;

	/**
	 * Shared by the trim callback: it receives the updated item list and the remix flag before
	 * being filed in uploadList.
	 *
	 * Shared by the UI thread and the background task, and must be set before makeRemixVideoCall
	 * runs because its first line dereferences it. It holds the storyboard id sent in the PUT, the
	 * remix flag, and the video and share URLs set when the service reports COMPLETE.
	 *
     * Starts as null and is dereferenced without checks in both server methods, so it must be
     * assigned before either one runs. The background threads write its response id and video
     * URLs, and onPostExecute reads them.
	 *
	 * Starts null, but generateFestivalContent dereferences it whenever the settings JSON is
	 * non-null, so it must be assigned before that call.
	 *
     * Model for the day on screen; after each load it is also the value stored in uploadList under
     * that day's key.
	 */
	private MyFestivalJourneyModel myFestivalJourneyModel = null;

	// Icon width in dp for event rows
    /**
     * Zero means the menuIconWidth property was absent or not a valid integer.
     */
	private int menuIconWidth = 0;

    /**
     * Row height in dp; zero or less hands sizing to the formatter's setupRowHeight, a positive
     * value is converted to pixels, and user-media and festival rows add the listview_height
     * integer resource, e.g. 80 dp plus a resource value of 40 gives a 120 dp row.
     *
     * Zero means the rowHeight property was absent or not a valid integer.
     *
	 * Added to the listview_height resource to size sponsor images; a value of zero or less leaves
	 * their height unconstrained.
     */
	private int rowHeight = 0;

    /**
     * Returned by the scroll view's touch listener, so while it is true every touch is consumed
     * before the ScrollView can scroll.
     *
	 * Set while an upload runs, when the main layout is also dimmed to half alpha.
     *
	 * Reset to false once the PUT finishes and the activity is still alive.
     *
     * Set back to false when the post finishes, together with restoring mainLayoutRL to full
     * opacity.
     */
	private boolean disableScroll = false;

	private List<Menu> mMenuList;

	/**
	 * Rows read directly by the adapter for count, item and view type; setPlayIcon also writes a
	 * Spotify track id back into the row at the bound position, so indices must match what the
	 * list is showing.
	 *
	 * Entries for the selected day; entries whose isUgc() is true carry a local file path that
	 * gets uploaded.
	 *
	 * Items of the selected day in display order, index 0 at the top; positions from mListView
	 * must have the header count subtracted before indexing here.
	 *
	 * Replaced by a deduplicated copy each time the storyboard is built, so later reads see the
	 * list without duplicates.
	 *
     * Ordered items shown in the list; their order becomes the order of the stories sent to the
     * server. postVideoToServer replaces this list with a de-duplicated copy.
	 *
	 * Rows shown in the list; festival rows are appended to the end of it, not sorted in.
	 *
     * Items of the day on screen. Once setDragListViewModelList is called, this is the same list
     * object the model holds.
	 */
	private List<DragListViewModel> mListItems;

	private SlideAndDragListView<DragListViewModel> mListView;

	/**
	 * Time in milliseconds of the last isDoubleClick call, whether or not that call was judged a
	 * double click.
	 */
	public long lastClickTime = 0;

	/**
	 * Width of the double-click window in milliseconds, compared against lastClickTime.
	 */
	public static final long DOUBLE_CLICK_TIME_DELTA = 1000;//milliseconds

	private OnTrimVideoListener mOnTrimVideoListener = new OnTrimVideoListener() {
		@Override
		public void onTrimStarted() {
			showLoadingDialog("Trimming video...");
		}

		@Override
		public void getResult(Uri uri) {
			// Dismisses the dialog opened in onTrimStarted before any check, so an early return
			// below cannot leave it showing.
			hideLoadingDialog();
			Log.d(TAG, "onActivityResult getResult called");
			if (mVideoTrimmer != null) {

				// The view and list changes run on the UI thread, because the trimmer may deliver
				// the result from a background thread.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						videoView.setVisibility(View.VISIBLE);
						mVideoTrimmer.setVisibility(View.GONE);
						mUploadPreview.setVisibility(View.GONE);


						DragListViewModel dragListViewModel = new DragListViewModel("", "", "", 0, true);

						// A model that already has a video URL is marked for remixing, since
						// adding a clip changes that video.
						if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())){
							myFestivalJourneyModel.setShouldRemix(true);
						}

						try {
							String filePath = C3LibraryUtils.getPath(getActivity().getApplicationContext(), uri);
							Log.d(TAG, "videoDuration filePath=" + filePath);
							// Keeps the text after the last slash and cuts it at the first dot, so
							// "/DCIM/clip.trim.mp4" gives the name "clip". A path without a slash
							// leaves the name empty.
							if(!Utils.isNullOrEmpty(filePath) && filePath.contains("/")){
								String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
								if(fileName.contains(".")){
									fileName = fileName.substring(0, fileName.indexOf("."));
								}
								Log.d(TAG, "videoDuration filePath fileName=" + fileName);
								dragListViewModel.setName(fileName);
							}
							dragListViewModel.setMediaPath(filePath);

							MediaMetadataRetriever retriever = new MediaMetadataRetriever();
							retriever.setDataSource(filePath);
							String videoDurationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
							retriever.release();
							// The duration metadata is in milliseconds.
							long videoDuration = Long.parseLong(videoDurationStr);
							Log.d(TAG, "videoDuration=" + videoDuration);
							// A zero-length clip shows an alert and returns before the item is
							// inserted, so the list and the upload map stay unchanged.
							if(videoDuration == 0){

								((AmpFragmentActivity)getActivity()).showAlert(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_video_short_message));
								return;

							}
							dragListViewModel.setVideoDuration(videoDuration);
							dragListViewModel.setUgcVideo(true);
						} catch (URISyntaxException | IOException e) {
							e.printStackTrace();
						}
						dragListViewModel.setUgc(true);

						// Index 0 puts the new clip at the top of the list.
						// initUiAndListener(false) then rebuilds the list view with the item.
						mListItems.add(0, dragListViewModel);
						initUiAndListener(false);
						myFestivalJourneyModel.setDragListViewModelList(mListItems);
						// With no date selected, the model is updated but not put in the upload
						// map.
						if(dailyTabsFragment.selectedDate != null) {
							uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
						}
						analyticsManager.reportAddingUserEvent(name);

					}
				});
			}

		}

		@Override
		public void cancelAction() {
			// Cancel and error leave the list alone and restore the layout from before trimming:
			// the upload preview is shown again and the trimmer and its container are hidden.
			hideLoadingDialog();
			mUploadPreview.setVisibility(View.VISIBLE);
			mVideoTrimmer.setVisibility(View.GONE);
			mVideoTrimmerRL.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onError(String message) {
			hideLoadingDialog();
			Toast.makeText(getContext(), "Trim failed", Toast.LENGTH_SHORT).show();
			mUploadPreview.setVisibility(View.VISIBLE);
			mVideoTrimmer.setVisibility(View.GONE);
			mVideoTrimmerRL.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
		}
	};

	// Tracks the ids of resumed uploads while they are running
	private TransferListener mResumedTransferListener = new TransferListener() {

		@Override
		public void onStateChanged(int id, TransferState state) {
			// Completed and canceled transfers drop their id and an in-progress transfer adds it.
			// Any other state leaves the tracked ids as they are.
			if (state == TransferState.COMPLETED) {
				Log.e(TAG, "Transfer completed for id: " + id);
				clearTransferID(id);
			} else if (state == TransferState.CANCELED) {
				Log.e(TAG, "Transfer canceled for id: " + id);
				clearTransferID(id);
			} else if (state == TransferState.IN_PROGRESS) {
				Log.e(TAG, "Transfer started for id: " + id);
				addTransferId(id);
			}
		}

		@Override
		public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

		}

		@Override
		public void onError(int id, Exception ex) {

		}
	};


    /**
     * Adapter that binds each DragListViewModel to a myfestival_item_row view and owns the
     * tap-to-play logic and the background track-info task.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        // Guard shared by every row's image listener and by both playback callbacks; set true on
        // the first accepted tap and cleared on every success, failure, early return or no-media
        // outcome, so a second tap during a pending request is ignored.
        private boolean isServiceStarted = false;

        // Caches the row's child views in the view tag so recycled rows skip findViewById.
        class CustomViewHolder {

            public ImageView imgLogo;

            public ImageView icon_play_button;

            public ImageView reorder;

            public TextView txtName;

            public TextView locationTV;

            public TextView timeTV;
        }

        public int getCount() {
            return mListItems.size();
        }

        public Object getItem(int position) {
            return mListItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

		@Override
		public int getItemViewType(int position) {
			// Rows whose model reports showDelete get type 1 and all others type 0, which keeps
			// the list from recycling a view across the two kinds; getViewTypeCount must stay at 2
			// to match.
			return mListItems.get(position).showDelete() ? 1 : 0;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			CustomViewHolder cvh = null;

			// A new view is inflated only when the list offers none to recycle; otherwise the
			// holder stored in its tag is reused.
			if (convertView == null) {

				cvh = new CustomViewHolder();

				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.myfestival_item_row, null);

				cvh.imgLogo = (ImageView) convertView
						.findViewById(R.id.myfestival_item_image);
				cvh.icon_play_button = (ImageView) convertView
						.findViewById(R.id.image_play_iv);
				cvh.reorder = (ImageView) convertView
						.findViewById(R.id.myfestival_item_reorder);

				cvh.txtName = (TextView) convertView
						.findViewById(R.id.myfestival_item_title);

				cvh.locationTV = (TextView) convertView
						.findViewById(R.id.myfestival_item_location);
				cvh.timeTV = (TextView) convertView
						.findViewById(R.id.myfestival_item_date);

				convertView.setTag(cvh);
			} else {
				cvh = (CustomViewHolder) convertView.getTag();
			}
			// Recycled views may have been hidden by a previous user-media row, so visibility is
			// reset to visible before this row's kind decides again.
			cvh.locationTV.setVisibility(View.VISIBLE);
			cvh.timeTV.setVisibility(View.VISIBLE);
			cvh.imgLogo.setVisibility(View.VISIBLE);
			cvh.imgLogo.setAlpha(1.0f);

			final DragListViewModel dragListViewModel = mListItems.get(position);

			// The formatter is re-initialised with rootItem on every bind, before any of its
			// sizing, icon or colour calls below.
			adapter.getFormatter().init(rootItem);

            if (rowHeight <= 0 ) {
                adapter.getFormatter().setupRowHeight(convertView, null,cvh.imgLogo);
            } else {
                int rHeight = rowHeight;
                // User-media and festival rows get the extended height; other rows use rowHeight
                // alone.
                if (dragListViewModel.isUgc() || dragListViewModel.isFestivalContent()) {
                    rHeight = rowHeight+ MyFestivalStoryFragment.this.getResources().getInteger(R.integer.listview_height);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, rHeight);
                // The layout params are built with the dp value and then the height is overwritten
                // with the pixel value, so only the converted size reaches the view.
                layoutParams.height = (int) PxConverter.convertDpToPixel(rHeight);
                convertView.setLayoutParams(layoutParams);
            }
            cvh.txtName.setText(dragListViewModel.getName());

            // User-media rows hide location and time with INVISIBLE so they keep their space;
            // event rows fill them from the model's content and time.
            if (dragListViewModel.isUgc()) {
                cvh.locationTV.setVisibility(View.INVISIBLE);
                cvh.timeTV.setVisibility(View.INVISIBLE);
            } else if (dragListViewModel.isArtistAddedFromMySchedule() || dragListViewModel.isGimbalContent()) {
                cvh.locationTV.setText(dragListViewModel.getContent());
                cvh.timeTV.setText(dragListViewModel.getTime());
            }

            // The reorder handle is hidden by default and shown only for user-media rows.
            cvh.reorder.setVisibility(View.GONE);
            Log.d(TAG, "dragListViewModel.getMediaPath()=" + dragListViewModel.getMediaPath() + "---" + dragListViewModel.isUgc() + "---" +
                    dragListViewModel.getName() + "---" + position);
            // The image view's size is reset every bind because the branches below replace it with
            // fixed sizes that would otherwise carry over to a recycled row.
            cvh.imgLogo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // User media fills the screen width and the extended row height, cropped to fill.
            if (dragListViewModel.isUgc()) {
                cvh.reorder.setVisibility(View.VISIBLE);
                int width = DeviceInfo.getScreenWidth();
                Glide.with(LibraryApplication.context)
                        .load(dragListViewModel.getMediaPath())
                        .centerCrop()
                        .override(width,
                                (int) PxConverter.convertDpToPixel(rowHeight + getResources().getInteger(R.integer.listview_height)))
                        .into(cvh.imgLogo);

            } else if (dragListViewModel.isFestivalContent()) {
                // Festival content sizes the image view itself to screen width by extended height
                // and fits the whole picture inside it rather than cropping.
                int width = DeviceInfo.getScreenWidth();
                cvh.imgLogo.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) PxConverter.convertDpToPixel(rowHeight + getResources().getInteger(R.integer.listview_height))));
                Glide.with(LibraryApplication.context)
                        .load(dragListViewModel.getMediaPath())
                        .fitCenter()
                        .override(width,
                                (int) PxConverter.convertDpToPixel(rowHeight + getResources().getInteger(R.integer.listview_height)))
                        .into(cvh.imgLogo);
            } else if (dragListViewModel.isArtistAddedFromMySchedule() || dragListViewModel.isGimbalContent()) {

                adapter.getFormatter().init(rootItem);

                // Event rows take their image from the attached Event, not from the model's media
                // path.
                final String imageUrl = dragListViewModel.getEvent().getImageUrl();
                Log.d(TAG, "before dragListViewModel rowWidth=" + menuIconWidth + "---" + rowHeight + "---" + cvh.imgLogo.getLayoutParams().width + "---" + cvh.imgLogo.getLayoutParams().height + "----" + imageUrl);
                cvh.imgLogo.setVisibility(View.VISIBLE);
                // With a configured icon width the image gets a fixed pixel width, and its height
                // comes from rowHeight when positive or else keeps the current layout height.
                if (menuIconWidth > 0) {

                    int rowWidth = (int) PxConverter.convertDpToPixel(menuIconWidth);
                    cvh.imgLogo.getLayoutParams().width = rowWidth;
                    int mRowHeight = cvh.imgLogo.getLayoutParams().height;
                    if (rowHeight > 0) {
                        mRowHeight = (int) PxConverter.convertDpToPixel(rowHeight);
                        cvh.imgLogo.getLayoutParams().height = mRowHeight;
                    }

                    // Without an image URL, or with the spacer placeholder, the image view is
                    // collapsed to 0 by 0 so the row shows no image area.
                    if (!Utils.isNullOrEmpty(imageUrl) && !imageUrl.contains("spacer.gif")) {
                        Log.d(TAG, "before dragListViewModel rowWidth= IF");
                        RelativeLayout.LayoutParams imagelp = new RelativeLayout.LayoutParams(
                                cvh.imgLogo.getLayoutParams().width, cvh.imgLogo.getLayoutParams().height);
                        cvh.imgLogo.setLayoutParams(imagelp);
                    } else {
                        Log.d(TAG, "before dragListViewModel rowWidth= ELSE");
                        RelativeLayout.LayoutParams imagelp = new RelativeLayout.LayoutParams(0, 0);
                        cvh.imgLogo.setLayoutParams(imagelp);
                    }

                    Log.d(TAG, "after dragListViewModel rowWidth=" + rowWidth + "---" + rowHeight + "---" + cvh.imgLogo.getLayoutParams().width + "---" + cvh.imgLogo.getLayoutParams().height);
                    // The formatter loads the icon at the pixel width and height worked out above.
                    adapter.getFormatter().loadIcon(position, imageUrl, rowWidth, mRowHeight, cvh.imgLogo);

                } else {

                    // Without a configured icon width the formatter chooses the icon size itself.
                    adapter.getFormatter().setupIcon(imageUrl, cvh.imgLogo, position);
                }

                    // Event rows get the plain rowHeight, replacing the extended height applied
                    // earlier only for user-media and festival rows.
                    if (rowHeight <= 0) {
                        adapter.getFormatter().setupRowHeight(convertView, null, cvh.imgLogo);
                    } else {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, rowHeight);
                        layoutParams.height = (int) PxConverter.convertDpToPixel(rowHeight);
                        convertView.setLayoutParams(layoutParams);
                    }

                // Title, location and time take their colour from the event via the formatter.
                adapter.getFormatter().setTextColor(dragListViewModel.getEvent(), cvh.txtName);
                adapter.getFormatter().setTextColor(dragListViewModel.getEvent(), cvh.locationTV);
                adapter.getFormatter().setTextColor(dragListViewModel.getEvent(), cvh.timeTV);

            } else {

                // Any other row kind loads its media path center-cropped at the view's own size.
                Glide.with(LibraryApplication.context)
                        .load(dragListViewModel.getMediaPath())
                        .centerCrop()
                        .into(cvh.imgLogo);

            }

			// Runs for every row kind; rows without an Event just get a hidden play icon and no
			// click handler.
			setPlayIcon(dragListViewModel.getEvent(),cvh,position);

			return convertView;
		}
		// Works out whether the row's event has playable audio, sets the play icon, and attaches a
		// click listener that starts SoundCloud or Spotify playback through
		// BackgroundAudioService.
		private void setPlayIcon(Event mRow, CustomViewHolder eventHolder, final int position) {
			if(mRow == null){
				eventHolder.icon_play_button.setVisibility(View.INVISIBLE);
			} else{
				int itemId = mRow.getItemId();
				Item eventItem = ItemManager
						.getItemForId(itemId);

				boolean hasStreamingMedianf = false;
				String streamingMediaUrlnf = "";
				String streamingMediaTypeTemp = "";
				String spotifyTrackIdTemp = "";

				String streamingMediaItemIdString = "";
				// The event's item may name a separate streaming-media item by id through the
				// StreamingMediaItemId extra property; that item holds the media type, URL and
				// Spotify track id.
				if (eventItem != null) {
					streamingMediaItemIdString = eventItem
							.getItemExtraProperty("StreamingMediaItemId");
				}

				// A DisableStreamingMediaPlayback flag on the root item turns off the lookup,
				// leaving URL, type and track id empty so a tap plays nothing.
				boolean disableStreamingMediaPlayback = getRootItem()
						.getItemExtraPropertyBool(
								"DisableStreamingMediaPlayback", false);
				if (!Utils.isNullOrEmpty(streamingMediaItemIdString)
						&& !disableStreamingMediaPlayback) {

					Item streamingMediaUrlItem = ItemManager
							.getItemForId(Integer
									.parseInt(streamingMediaItemIdString));
					streamingMediaTypeTemp = streamingMediaUrlItem
							.getItemExtraProperty("StreamingMediaType");
					streamingMediaUrlnf = streamingMediaUrlItem
							.getItemExtraProperty("StreamingMediaUrl");

					spotifyTrackIdTemp = streamingMediaUrlItem
							.getItemExtraProperty("SpotifyTrackId");

				}
				if (!Utils.isNullOrEmpty(streamingMediaUrlnf)) {
					hasStreamingMedianf = true;
				}

				// With no media type given, SoundCloud is assumed.
				if (Utils.isNullOrEmpty(streamingMediaTypeTemp)) {
					streamingMediaTypeTemp = "SoundCloud";
				}
				if (eventHolder.icon_play_button != null) {
					// The play icon is shown only when a Spotify track id was found; a SoundCloud
					// URL alone does not show it.
					if (!Utils.isNullOrEmpty(spotifyTrackIdTemp)) {
						eventHolder.icon_play_button
								.setVisibility(View.VISIBLE);
					} else {
						eventHolder.icon_play_button
								.setVisibility(View.INVISIBLE);
					}

					// A FlashbackSpotifyUri on the event is stored on the row without its prefix,
					// e.g. "spotify:track:abc" becomes "abc".
					String flashbackSpotifyUri = mRow
							.getItemExtraProperty("FlashbackSpotifyUri");
					if (!Utils.isNullOrEmpty(flashbackSpotifyUri)) {
						String spotifyTrackIdLocal = flashbackSpotifyUri
								.replace("spotify:track:", "");
						mListItems.get(position).setSpotifyUrl(spotifyTrackIdLocal);
					}
				}

				// Final copies so the anonymous click listener can capture this row's values.
				final boolean hasStreamingMedia = hasStreamingMedianf;
				final String streamingMediaUrl = streamingMediaUrlnf;
				final String spotifyTrackId = spotifyTrackIdTemp;
				final String streamingMediaType = streamingMediaTypeTemp;

				// The listener is replaced on every bind, so a recycled view always plays the row
				// it currently shows.
				if (eventHolder.imgLogo != null) {
					eventHolder.imgLogo
							.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {

									if (!isServiceStarted) {

										isServiceStarted = true;

										final SharedPreferences mPrefs = getActivity()
												.getSharedPreferences("PREFS_SOUND_CLOUD",
														Context.MODE_PRIVATE);
										final Intent intent = new Intent(
												getActivity(),
												BackgroundAudioService.class);

										// SoundCloud path: the track id is the last path segment
										// of the URL, e.g. ".../tracks/12345" gives 12345; a
										// segment that does not parse leaves -1, which clears the
										// guard and shows the error alert.
										int trackId = -1;
										if (hasStreamingMedia
												&& !Utils
														.isNullOrEmpty(streamingMediaUrl)) {
											eventHolder.imgLogo.setAlpha(0.5f);

											try {
												trackId = Integer
														.parseInt(streamingMediaUrl
																.substring(streamingMediaUrl
																		.lastIndexOf("/") + 1));
											} catch (Exception e) {
											}
											if (trackId == -1) {
												eventHolder.imgLogo.setAlpha(1.0f);
												isServiceStarted = false;
												((AmpFragmentActivity) getActivity())
														.showAlert(
																getActivity(),
																getResources()
																		.getString(
																				R.string.soundcloud_error_title),
																getResources()
																		.getString(
																				R.string.soundcloud_error_message));
											} else {

												// When the audio service already runs, a playing
												// Spotify stream is stopped, and the stored Track
												// JSON is compared with this id: a match opens the
												// player screen and returns without fetching, a
												// mismatch stops the service before the new track is
												// fetched.
												if (AbstractScheduleAdapter
														.isMyServiceRunning(
																BackgroundAudioService.class,
																getActivity())) {
													isServiceStarted = false;
													if (BackgroundAudioService.mMediaPlayer != null
															&& BackgroundAudioService.mMediaPlayer
																	.isPlaying()
															&& mPrefs
																	.getBoolean(
																			"PREFS_SHOW_SPOTIFY_PLAYER",
																			false)) {
														getActivity()
																.stopService(intent);
													}
													Gson gson = new Gson();

													String json = mPrefs
															.getString("Track",
																	"");
													Track track = gson
															.fromJson(
																	json,
																	Track.class);
													if (track != null) {
														if (track.getID() == trackId) {
															eventHolder.imgLogo.setAlpha(1.0f);
															Intent playerIntent = new Intent(
																	getActivity(),
																	SoundCloudPlayerActivity.class);
															playerIntent
																	.putExtra(
																			"INTENT_EXTRA_SHOWN_FROM_ITEM",
																			itemId);
															getActivity()
																	.startActivity(
																			playerIntent);
															return;
														} else {
															getActivity()
																	.stopService(intent);
														}
													}

												}

												// The track lookup is asynchronous; the guard stays
												// set until one of the callbacks clears it.
												SCService service = SoundCloud
														.getService();
												service.getTrack(
														trackId,
														LibraryApplication.SOUND_CLOUD_CLIENT_ID,
														new Callback<Track>() {

															@Override
															public void failure(
																	RetrofitError error) {
																eventHolder.imgLogo.setAlpha(1.0f);
																isServiceStarted = false;
																((AmpFragmentActivity) getActivity())
																		.showAlert(
																				getActivity(),
																				getResources()
																						.getString(
																								R.string.soundcloud_error_title),
																				getResources()
																						.getString(
																								R.string.soundcloud_error_message));
															}

															@Override
															public void success(
																	Track track,
																	Response response) {
																// On success the track is tagged with the event's
																// item id, stored as JSON, marked as the SoundCloud
																// player, and every Spotify player field is cleared
																// so the two players never look active together.
																isServiceStarted = false;
																eventHolder.imgLogo.setAlpha(1.0f);
																track.setItemId(itemId);
																SharedPreferences.Editor prefsEditor = mPrefs
																		.edit();
																Gson gson = new Gson();
																String json = gson
																		.toJson(track);
																prefsEditor
																		.putString(
																				"Track",
																				json);
																prefsEditor
																		.putBoolean(
																				"SoundCloudPlayer",
																				true);

																prefsEditor
																		.putBoolean(
																				"PREFS_SHOW_SPOTIFY_PLAYER",
																				false);
																prefsEditor
																		.putString(
																				"PREFS_SPOTIFY_PLAYER_TRACK_URL",
																				null);
																prefsEditor
																		.putLong(
																				"PREFS_SPOTIFY_PLAYER_TRACK_DURATION",
																				0);
																prefsEditor
																		.putString(
																				"PREFS_SPOTIFY_PLAYER_TITLE",
																				null);
																prefsEditor
																		.putString(
																				"PREFS_SPOTIFY_PLAYER_ALBUM",
																				null);
																prefsEditor
																		.putInt(
																				"PREFS_SPOTIFY_PLAYER_ITEM_ID",
																				0);
																prefsEditor
																		.putString(
																				"PREFS_SPOTIFY_PLAYER_TRACK_ID",
																				null);
																prefsEditor
																		.putBoolean(
																				"PREFS_SHOW_SPOTIFY_PLAYER",
																				false);

																// commit writes synchronously, so the new state is
																// stored before the service start request is sent.
																prefsEditor
																		.commit();
																// The stream URL gets the client id appended as a
																// query parameter, and the same string is reported
																// to analytics.
																intent.putExtra(
																		"INTENT_EXTRA_URL",
																		track.getStreamURL()
																				+ "?client_id="
																				+ LibraryApplication.SOUND_CLOUD_CLIENT_ID);
																// start the
																// service
																getActivity()
																		.startService(
																				intent);

																analyticsManager
																		.reportAudioPlayback(
																				track.getStreamURL()
																						+ "?client_id="
																						+ LibraryApplication.SOUND_CLOUD_CLIENT_ID,
																				"SoundCloud");

																// Rebuilds the activity's options menu after
																// playback starts.
																getActivity()
																		.invalidateOptionsMenu();

															}
														});
											}
										} else if (!Utils
												.isNullOrEmpty(spotifyTrackId)) {
											// Spotify path: the track id is stripped of its
											// "spotify:track:" prefix before it is compared with
											// the stored id and used in the API URL.
											eventHolder.imgLogo.setAlpha(0.5f);

											String spotifyTrackIdLocal = spotifyTrackId
													.replace("spotify:track:",
															"");

											// When the audio service already runs, a playing
											// SoundCloud stream is stopped; a stored Spotify track
											// id equal to this one, ignoring case, opens the
											// player screen and returns, while a different one
											// stops the service.
											if (MenuAdapter.isMyServiceRunning(
													BackgroundAudioService.class,
													getActivity())) {

												isServiceStarted = false;

												if (BackgroundAudioService.mMediaPlayer != null
														&& BackgroundAudioService.mMediaPlayer
																.isPlaying()
														&& mPrefs
																.getBoolean(
																		"SoundCloudPlayer",
																		false)) {
													getActivity()
															.stopService(
																	intent);
												}

												String spotifyTrackIdPrefs = mPrefs
														.getString(
																"PREFS_SPOTIFY_PLAYER_TRACK_ID",
																"");
												if (!Utils
														.isNullOrEmpty(spotifyTrackIdPrefs)) {
													if (spotifyTrackIdPrefs
															.equalsIgnoreCase(spotifyTrackIdLocal)) {
														eventHolder.imgLogo.setAlpha(1.0f);
														Intent playerIntent = new Intent(
																getActivity(),
																SoundCloudPlayerActivity.class);
														playerIntent
																.putExtra(
																		"INTENT_EXTRA_SHOWN_FROM_ITEM",
																		itemId);
														getActivity()
																.startActivity(
																		playerIntent);
														return;
													} else {
														getActivity()
																.stopService(
																		intent);
													}

												}
											}

											// Track details are fetched off the main thread; the
											// guard stays set until onPostExecute clears it.
											new DownloadSpotifyTrackInfoTask(
													itemId, spotifyTrackIdLocal)
													.execute("https://api.spotify.com/v1/tracks/"
															+ spotifyTrackIdLocal);

										} else if ((!Utils
												.isNullOrEmpty(spotifyTrackId) && !streamingMediaType
												.equalsIgnoreCase("Spotify"))
												|| (!Utils
														.isNullOrEmpty(streamingMediaUrl) && !streamingMediaType
														.equalsIgnoreCase("SoundCloud"))) {
											isServiceStarted = false;
											((AmpFragmentActivity) getActivity())
													.showAlert(
															getActivity(),
															getResources()
																	.getString(
																			R.string.soundcloud_error_title),
															getResources()
																	.getString(
																			R.string.soundcloud_error_message));
										}else{
											// No URL and no track id means nothing to play, so the
											// guard is just cleared for later taps.
											isServiceStarted = false;
										}
									}
								}
							});
				}
			}
		}

		// Downloads one Spotify track's JSON in the background, then on the main thread stores the
		// player fields in preferences and starts BackgroundAudioService with the track's preview
		// URL.
		class DownloadSpotifyTrackInfoTask extends AsyncTask<String, Void, String> {

			/**
			 * Item id of the tapped event, stored so the player screen can find the item that
			 * started playback.
			 */
			private int itemId;

			/**
			 * Prefix-free track id, stored so a later tap on the same track opens the player
			 * instead of downloading again.
			 */
			private String spotifyTrackId;

			public DownloadSpotifyTrackInfoTask(int itemId,
					String spotifyTrackId) {
				this.itemId = itemId;
				this.spotifyTrackId = spotifyTrackId;
			}

			@Override
			protected String doInBackground(String... urls) {
				Log.d(TAG,
						"DownloadSpotifyTrackInfoTask url="
								+ urls[0]);
				try {
					return downloadUrl(urls[0]);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				Log.d(TAG,
						"onPostExecute result: " + result);

				// Cleared first so every outcome, including a failed download, lets the user tap
				// again.
				isServiceStarted = false;
				notifyDataSetChanged();

				if (!Utils.isNullOrEmpty(result)) {

					JSONArray imagesJsonArray = null;
					String preview_url = "";
					String title = "";
					String album = "";
					String duration_ms = "";
					try {
						// Reads duration_ms, preview_url and the track's top-level name (kept in
						// album), the album's images and its first artist's name (kept in title);
						// uri is only logged, and on a JSONException the fields read so far keep
						// their values while the rest stay empty.
						JSONObject  jsonObject = new JSONObject(result);
						String uri = jsonObject.getString("uri");
						Log.d(TAG, "uri = " + uri);

						JSONObject albumJsonObj = jsonObject
								.getJSONObject("album");
						duration_ms = jsonObject.getString("duration_ms");
						Log.d(TAG,
								"duration_ms = " + duration_ms);

						preview_url = jsonObject.getString("preview_url");

						album = jsonObject.getString("name");

						imagesJsonArray = albumJsonObj
								.getJSONArray("images");
						JSONArray artistJsonArray = albumJsonObj
								.getJSONArray("artists");
						JSONObject artistJsonObj = (JSONObject) artistJsonArray
								.get(0);
						title = artistJsonObj.getString("name");

						// Only logs each image URL; the first image is the one stored below.
						for (int i = 0; i < imagesJsonArray.length(); i++) {

							JSONObject imageObj = (JSONObject) imagesJsonArray
									.get(i);
							Log.d(TAG,
									"imageUrl = "
											+ imageObj.getString("url"));

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

					SharedPreferences mPrefs = getActivity()
							.getSharedPreferences("PREFS_SOUND_CLOUD",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = mPrefs.edit();

					// The first album image, when any exists, becomes the player's image URL.
					if (imagesJsonArray != null && imagesJsonArray.length() > 0) {
						JSONObject imageObj;
						try {
							imageObj = (JSONObject) imagesJsonArray
									.get(0);

							prefsEditor.putString(
									"PREFS_SPOTIFY_PLAYER_IMAGE_URL",
									imageObj.getString("url"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// The stored SoundCloud Track is cleared, so a later SoundCloud tap finds no
					// stored track and fetches again instead of reopening the player.
					prefsEditor.putString("Track", null);

					prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_URL",
							preview_url);
					prefsEditor
							.putLong("PREFS_SPOTIFY_PLAYER_TRACK_DURATION",
									Long.parseLong(duration_ms));
					prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TITLE", title);
					prefsEditor
							.putString("PREFS_SPOTIFY_PLAYER_ALBUM", album);
					prefsEditor.putInt("PREFS_SPOTIFY_PLAYER_ITEM_ID", itemId);
					prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_ID",
							spotifyTrackId);

					// Marks the Spotify player as active and the SoundCloud player as inactive,
					// the reverse of the SoundCloud success callback.
					prefsEditor.putBoolean("PREFS_SHOW_SPOTIFY_PLAYER", true);

					prefsEditor.putBoolean("SoundCloudPlayer", false);

					prefsEditor.commit();
					// The service receives the preview URL, the same value stored as
					// PREFS_SPOTIFY_PLAYER_TRACK_URL and reported to analytics.
					Intent intent = new Intent(getActivity(),
							BackgroundAudioService.class);
					intent.putExtra("INTENT_EXTRA_URL",
							preview_url);
					// start the service
					getActivity().startService(intent);

					analyticsManager.reportAudioPlayback(
							preview_url, "Spotify");
					getActivity().invalidateOptionsMenu();
				}
			}

			/**
			 * Sends a GET and returns the body only for HTTP 200; any other status returns null.
			 */
			private String downloadUrl(String preview_url)
					throws IOException {
				InputStream is = null;
				HttpURLConnection conn = null;

				try {
					URL url = new URL(preview_url);
					conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					// Starts the query
					conn.connect();
					int response = conn.getResponseCode();

					if (response == HttpURLConnection.HTTP_OK) {
						is = conn.getInputStream();
						return fromStream(is);
					}
					is = conn.getErrorStream();

				} finally {
					// Makes sure that the InputStream is closed after the app
					// is
					// finished using it.
					if (is != null) {
						is.close();
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
				return null;
			}

			/**
			 * Joins lines without separators, e.g. a body of "{", "\"a\":1" and "}" on three lines
			 * becomes "{\"a\":1}", which still parses as JSON.
			 */
			private String fromStream(InputStream stream) throws IOException {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(stream));
				StringBuilder out = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null)
					out.append(line);
				return out.toString();
			}
		}


	};

    /**
     * Maps a String key to a list of FestivalContent entries. It is created empty when the
     * fragment is constructed.
     *
	 * Keyed by a year-month-day string built in onItemDelete, with month and day zero-padded to
	 * two digits.
     *
	 * Per-day festival rows keyed by date part, for example "2019-06-21"; entries persist across
	 * calls until overwritten or removed.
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
        int backgroundColor = ColorService.getColorInt(backgroundColorString);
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
     *
	 * Key and length string taken from a day's "audio" entry.
     */
    private class AudioContent{
        private String audioKey;
        private String audioLengthMS;
    }

	/**
	 * Entry type of festivalContentHM; only key is read here, matched ignoring case against an
	 * item's festival key when it is deleted.
	 *
	 * One festival row from a "festival" array element; any field missing from the element stays
	 * null, and required defaults to false.
	 */
    private class FestivalContent {
        private String img;
        private String lengthMS;
        private String url;
        private String key;
        private String displayTime;
        private boolean required;
    }

	/**
	 * Pre-roll and post-roll banner data for a day; the pre-roll image is always present, while
	 * the post-roll image and both urls may be null.
	 */
    private class SponsorContent {
        private String preRollImg;
        private String preRollUrl;
        private String postRollImg;
        private String postRollUrl;
    }

	@Override
	public void onCreateOptionsMenu(final android.view.Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// A missing extra yields 0, so only positive ids start the background lookup.
		final int itemId = getActivity().getIntent().getIntExtra("Id", 0);
		Log.d(TAG, "onCreateOptionsMenuu itemId="+itemId+"--getRootId()="+getRootId());
		if (itemId > 0) {
			// The item lookup runs in the background, so both buttons are added in onPostExecute
			// after the menu has already been built.
			AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					String customContentId = ItemManager.getItemForId(itemId).getItemExtraProperty("customcontentid");
					Log.d(TAG, "onCreateOptionsMenuu customcontentid="+customContentId);
					return customContentId;
				}

				@Override
				protected void onPostExecute(String customContentId) {
					super.onPostExecute(customContentId);
					// The task can finish after the fragment's activity is gone or finishing;
					// touching the menu or resources then is skipped.
					if (getActivity() != null && !getActivity().isFinishing()) {
						if (myFestivalJourneyModel != null && !Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
							// Removing MENU_SHARE before adding it keeps a single share button if the
							// menu is recreated and the task runs again.
							menu.removeItem(MENU_SHARE);
							MenuItem share = menu.add(0, MENU_SHARE, 0, shareTxt)
									.setIcon(R.drawable.ic_action_share);
							Drawable shareIcon = share.getIcon();
							// Without mutate, the white filter would also change other drawables
							// loaded from the same resource, since they share state.
							shareIcon.mutate();
							shareIcon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
							MenuItemCompat.setShowAsAction(share, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
						}
						// The info button needs the custom content id "festivaljourney" (any case)
						// and a non-empty storyInfoButton.
						if (!Utils.isNullOrEmpty(customContentId) && (customContentId.equalsIgnoreCase("festivaljourney"))
								&& !Utils.isNullOrEmpty(storyInfoButton)) {
							menu.removeItem(MENU_INFO);
							MenuItem info = menu.add(0, MENU_INFO, 0, "Info")
									.setIcon(R.drawable.ic_info);
							Drawable infoIcon = info.getIcon();
							infoIcon.mutate();
							infoIcon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
							MenuItemCompat.setShowAsAction(info, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
						}
					}
				}
			};
			task.execute();
		}
	}

	private void showInfoHelpImage(){
		final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.info_layout);
		ImageView iv = (ImageView) dialog.findViewById(R.id.info_layout_iv);

		// 0 means no cached resource was found, so storyInfoButton is loaded directly instead.
		int splashImageResourceId = 0;
		if (!Utils.isNullOrEmpty(storyInfoButton)) {
			splashImageResourceId = ImageFinder.getCachedImageResourceId(storyInfoButton);
		}
		if (splashImageResourceId > 0) {
			Glide.with(LibraryApplication.context).load(splashImageResourceId).into(iv);
		} else {
			// Loads storyInfoButton itself with full disk caching, showing info_screen until it
			// arrives.
			Glide.with(LibraryApplication.context).load(storyInfoButton).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.info_screen).into(iv);
		}
		ImageView exit = (ImageView) dialog.findViewById(R.id.info_layout_close_iv);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;
		// MENU_INFO and MENU_SHARE are the ids given to the info and share buttons in
		// onCreateOptionsMenu.
		if (item.getItemId() == MENU_INFO) {
			retVal = true;
			showInfoHelpImage();
		} else if (item.getItemId() == MENU_SHARE) {
			// When offline, only an alert is shown and false is returned without reaching super.
			if(!ConnectionModeService.isConnectedMode()){
				((AmpFragmentActivity)getActivity()).showAlert(getActivity(),getResources().getString(R.string.network_connection_error_title),
						getResources().getString(R.string.network_connection_error_mesage));
				return  retVal;
			}
			final Intent intent = new Intent();
			intent.setAction( android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, myFestivalJourneyModel.getVideoShareUrl());
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, null));
			analyticsManager.reportShare(name);
		}

		// Only the info button sets retVal, so the share branch and any other item still go
		// through super.
		retVal = retVal ? retVal : super.onOptionsItemSelected(item);

		return retVal;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Nothing is refreshed on the first resume.
		if(firstPass){

			firstPass = false;

		} else {
			/* This is a refresh */
			setupListAdapter();
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		this.saveListToPrefs();

	}

	/**
	 * Calculate the image height based on a 16:9 aspect ratio
	 *
	 * @return The image height
	 */
	private int getAspectRatio(){

		int width = DeviceInfo.getScreenWidth();
		int height = DeviceInfo.getScreenHeight(getActivity());

		int wRem = ( width % 16 );
		int horBorder = 0;

		if( wRem != 0 ){

			horBorder = ( wRem / 2 );

		}

		// Integer division truncates: width 1080 gives 1080 / 16 = 67, times 9 = 603 rather than
		// 607.5.
		int newHeight = ( width / 16) * 9;

		if( newHeight != height ){

			horBorder = ( ( height - newHeight) / 2 );

		}

		// Only newHeight is returned, so the result depends on width alone.
		return newHeight;

	}

	//Guards against double clicks
	public boolean isDoubleClick() {

		long clickTime = System.currentTimeMillis();

		// lastClickTime is updated on both branches, so with taps at 0, 600 and 1200 ms both later
		// taps count as double clicks. A first call returns false because lastClickTime starts at
		// 0.
		if ((clickTime - lastClickTime) < DOUBLE_CLICK_TIME_DELTA) {
			lastClickTime = clickTime;
			return true;
		} else {
			lastClickTime = clickTime;
			return false;
		}

	}

private void populateMenu(View convertView) {
	setupButtonColors(createVideoBtn);
	setupButtonColors(addArtistMyScheduleBtn);
	setupButtonColors(addVideoFromLibraryBtn);
	addVideoFromLibraryBtn.setCompoundDrawablesWithIntrinsicBounds(
			getAddImage(), null, null, null);
	addArtistMyScheduleBtn.setCompoundDrawablesWithIntrinsicBounds(
			getAddImage(), null, null, null);
	addVideoFromLibraryBtn.setText(addUgcTxt);
	addArtistMyScheduleBtn.setText(addSchedTxt);
	addVideoFromLibraryBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setType("*/*");
			String[] mimetypes = { "image/*", "video/*" };
			intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(
					Intent.createChooser(intent, "Select"), SELECT_VIDEO);
		}
	});
	isCreateVideoClicked = false;
	createVideoBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The offline check comes before the guard flag is set, so the user can tap again once
			// a connection is back.
			if(!ConnectionModeService.isConnectedMode()) {
				((AmpFragmentActivity) getActivity()).showAlert(getActivity(),
						getResources().getString(R.string.network_connection_error_title),
						getResources().getString(R.string.network_connection_error_mesage));
				return;
			}
			// A tap is dropped if a previous tap is still being handled or isDoubleClick() reports
			// a rapid repeat.
			boolean isDoubleClick = isDoubleClick();
			Log.d(TAG,"createVideoBtn isCreateVideoClicked="+isCreateVideoClicked+"---isDoubleClick()="+isDoubleClick);
			if(isCreateVideoClicked || isDoubleClick) {
				// Do nothing.
			}else {
				isCreateVideoClicked = true;
				uploadCompletionCount= 0;
				// The label doubles as upload state: both start paths set "CANCEL", and the
				// case-insensitive compare matches it.
				if(createVideoBtn.getText().toString().equalsIgnoreCase("Cancel")) {
					Log.d(TAG,"createVideoBtn cancel clicked");
					createVideoTV.setText(welcomeTxt);
					// After a cancel, the remix look is restored only if a video URL still exists.
					// Because the remix path clears that URL before uploading, cancelling a remix
					// falls into the plain create label.
					if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
						createVideoBtn.setText(videoCreateAltTxt);
						// SHOW REMIX BUTTON.
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
								getRemixIcon(), null, null, null);
						videoViewRL.setVisibility(View.VISIBLE);
						createVideoLL.setVisibility(View.GONE);
						videoViewUploadDoneIV.setVisibility(View.GONE);
					}else {
						createVideoBtn.setText(videoCreateTxt);
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null, null);
					}
					uploadProgressBar.setVisibility(View.INVISIBLE);
					buttonOptionsLL.setVisibility(View.VISIBLE);
					// A null array means no pending transfers; otherwise every pending transfer is
					// cancelled.
					int transferIds[] = getPendingTransferIds();
					if(transferIds != null) {
						for(int i=0; i<transferIds.length; i++) {
							mTransferUtility.cancel(transferIds[i]);
						}
					}
					myFestivalJourneyModel.setUploadTransferNewString();
					uploadProgressBar.setProgress(0);
					mainLayoutRL.setAlpha(1.0f);
					disableScroll = false;
					dailyTabsFragment.setVideoUploading(false);
				}else {
					// A saved video URL means a video already exists, so this branch remixes it
					// instead of creating a new one.
					if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
						Log.d(TAG,"createVideoBtn remixVideoBtn isShouldRemix="+myFestivalJourneyModel.isShouldRemix());
						// Remix is refused until the model is flagged shouldRemix, which the
						// schedule handler sets when it adds artists to a day that already has a
						// video.
						if(!myFestivalJourneyModel.isShouldRemix()) {
							((AmpFragmentActivity)getActivity()).showAlert(getActivity(),
									"", remixErrorTxt);
							isCreateVideoClicked = false;
							return;
						}
						if(mListItems == null || mListItems.size() == 0) {
							((AmpFragmentActivity)getActivity()).showAlert(getActivity(),
									"", getResources().getString(R.string.no_ugc_content_message));
							isCreateVideoClicked = false;
							return;
						}
						dailyTabsFragment.setVideoUploading(true);
						myFestivalJourneyModel.setVideoUrl(null);
						myFestivalJourneyModel.setVideoShareUrl(null);
						// Rebuilds the options menu now that the video and share URLs are cleared.
						getActivity().invalidateOptionsMenu();
						videoViewRL.setVisibility(View.GONE);
						createVideoLL.setVisibility(View.VISIBLE);
						videoViewUploadDoneIV.setVisibility(View.GONE);
						uploadCompletionCount= 0;
						createVideoTV.setText(uploadTxt);
						createVideoBtn.setText("CANCEL");
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null, null);
						uploadProgressBar.setVisibility(View.VISIBLE);
						videoSizeInBytes = 0;
						bytesCurrentTotal = 0;
						// Sums the UGC file sizes; for example, files of 3,000,000 and 5,000,000
						// bytes give videoSizeInBytes = 8,000,000.
						for (int i = 0; i < mListItems.size(); i++) {
							if (mListItems.get(i).isUgc()) {
								File file = new File(mListItems.get(i).getMediaPath());
								videoSizeInBytes += file.length();
							}
						}
						mainLayoutRL.setAlpha(0.5f);
						disableScroll = true;
						// Stays true only when no entry is UGC. In that case nothing is uploaded
						// and the remix request goes out directly; otherwise each UGC entry is
						// uploaded in remix mode.
						boolean callPutForNoUGC = true;
						for (int i = 0; i < mListItems.size(); i++) {
							if (mListItems.get(i).isUgc()) {
								callPutForNoUGC = false;
								try {
									uploadSelectedMedia(i, true);
								} catch (URISyntaxException e) {
									e.printStackTrace();
								}
							}
						}
						if(callPutForNoUGC) {
							makeRemixVideoCall();
						}
					}else {
						// NEW VIDEO CREATION REQUEST
						Log.d(TAG,"createVideoBtn create video clicked");
						// Same flow as the remix branch, but it reports create-video analytics,
						// uploads in non-remix mode and falls back to postVideoToServer.
						if(mListItems == null || mListItems.size() == 0) {
							((AmpFragmentActivity)getActivity()).showAlert(getActivity(),
									"", getResources().getString(R.string.no_ugc_content_message));
							isCreateVideoClicked = false;
							return;
						}
						dailyTabsFragment.setVideoUploading(true);
						analyticsManager.reportCreateVideo(name);
						createVideoTV.setText(uploadTxt);
						createVideoBtn.setText("CANCEL");
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null, null);
						uploadProgressBar.setVisibility(View.VISIBLE);
						videoSizeInBytes = 0;
						bytesCurrentTotal = 0;
						for (int i = 0; i < mListItems.size(); i++) {
							if (mListItems.get(i).isUgc()) {
								File file = new File(mListItems.get(i).getMediaPath());
								videoSizeInBytes += file.length();
							}
						}
						mainLayoutRL.setAlpha(0.5f);
						disableScroll = true;
						boolean callPostForNoUGC = true;
						for (int i = 0; i < mListItems.size(); i++) {
							if (mListItems.get(i).isUgc()) {
								callPostForNoUGC = false;
								try {
									uploadSelectedMedia(i, false);
								} catch (URISyntaxException e) {
									e.printStackTrace();
								}
							}
						}
						if(callPostForNoUGC) {
							postVideoToServer();
						}
					}
				}
				// Only the synchronous work is guarded. Uploads continue afterwards, and the next
				// tap finds the "CANCEL" label and takes the cancel branch.
				isCreateVideoClicked = false;
			}
		}
	});

	isAddMyScheduleClicked = false;
	addArtistMyScheduleBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Skips taps that arrive while a previous one is still being handled.
			if(!isAddMyScheduleClicked) {
				isAddMyScheduleClicked = true;
				C3EventManager c3EventManager = new C3EventManager(LibraryApplication.context);
				// Resolved once and cached; the offset setting defaults to 0 when absent.
				if(scheduleSourceId == 0) {
					scheduleSourceId = navManager.getIdForSchedule();
					scheduleEndOfDayOffsetSetting = SettingsManager.getIntegerSetting(scheduleSourceId, "ScheduleEndOfDayOffset", 0);
				}
				// Looks up events for the tab's selected date and falls back to
				// getMyScheduleEvents() when that day has none; an alert follows only if both are
				// empty.
				ArrayList<Event> events = c3EventManager.getEvents(false, dailyTabsFragment.selectedDate,1, scheduleSourceId, 0, -1,
						false, null, scheduleEndOfDayOffsetSetting);
				if (events == null || events.size() == 0) {
					events = c3EventManager.getMyScheduleEvents();
				}
				if(events == null || events.size() == 0) {
					isAddMyScheduleClicked = false;
					((AmpFragmentActivity) getActivity())
							.showAlert(getActivity(), "", noScheduleTxt);
					return;
				}
				Log.d(TAG, "onClick events=" + events.size());
				// Despite its name, this becomes true when any event is on My Schedule; if it
				// stays false, the noScheduleTxt alert is shown at the end.
				boolean isMyScheduleEmpty = false;
				boolean artistAdded = false;
				// Built once before the loop, so only names already in the list before this click
				// are skipped.
				ArrayList<String> artistName = new ArrayList<>();
				for(int i=0; i<mListItems.size(); i++) {
					artistName.add(mListItems.get(i).getName());
				}
				for (int j = 0; j < events.size(); j++) {
					Event event = events.get(j);
					Log.d(TAG, "onClick --j=" + j + "---" + events.get(j).getName() + "---" + events.get(j).getMySchedule());
					if (event.getMySchedule()) {
						isMyScheduleEmpty = true;
					}
					if(!artistName.contains(event.getName())) {
						if (event.getMySchedule()) {
							artistAdded = true;
							DragListViewModel dragListViewModel = new DragListViewModel(event.getName(), event.getLocationName(),
									AbstractScheduleAdapter.getTimeString(event), 0, true);
							dragListViewModel.setMediaPath(events.get(j).getImageUrl());
							// Combines the start date and start time into one string and parses it
							// into milliseconds stored on the item.
							Date convertedDate = getDateFromString(events.get(j).getStartDateString() + " " + events.get(j).getStartTimeString(), false);
							Log.d(TAG, "displayTimeFestival addArtistMyScheduleBtn convertedDate=" + convertedDate + "---getDateFromString=" + events.get(j).getStartDateString() + " " + events.get(j).getStartTimeString());
							long timeInMillis = convertedDate.getTime();
							Log.d(TAG, "onClick INSIDE IF j=" + j + "---" + event.getName() + "--timeInMillis=" + timeInMillis);
							dragListViewModel.setTimeInMillis(timeInMillis);
							dragListViewModel.setArtistAddedFromMySchedule(true);
							dragListViewModel.setEvent(event);
							mListItems.add(dragListViewModel);
						}
					}
				}
				// New artists on a day that already has a video enable the remix branch of the
				// create button.
				if(artistAdded) {
					if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
						myFestivalJourneyModel.setShouldRemix(true);
					}
				}
				// The reordered list replaces mListItems and is written into both the model and
				// the selected day's uploadList entry, so all three refer to the same list.
				mListItems = sprinkleAlgorithm(mListItems);
				myFestivalJourneyModel.setDragListViewModelList(mListItems);
				if(dailyTabsFragment.selectedDate != null) {
					uploadList.get(dailyTabsFragment.selectedDate.getTimeInMillis()).setDragListViewModelList(mListItems);
				}

				// Refreshes the adapter, then resizes the list view to fit the new item count.
				mAdapter.notifyDataSetChanged();
				setListViewHeightBasedOnItems();
				isAddMyScheduleClicked = false;
				if (!isMyScheduleEmpty) {
					((AmpFragmentActivity) getActivity())
							.showAlert(getActivity(), "", noScheduleTxt);
				}else {
					analyticsManager.reportMyScheduleEvent(name);
				}
			}
		}
	});

	LinearLayout menuHolder = (LinearLayout) convertView.findViewById(R.id.menu_holder);
	// Container for the daily tabs, built in code; it gets a fixed id so the fragment transaction
	// can target it.
	LinearLayout dailytabsfragment= new LinearLayout(getActivity());
	dailytabsfragment.setOrientation(LinearLayout.VERTICAL);
	dailytabsfragment.setId(R.id.dailytabsfragment);
	Bundle b = setDTFArguments();
	dailyTabsFragment = new MyFestivalJourneyDailyTabsFragment();
	dailyTabsFragment.setArguments(b);
	dailyTabsFragment.newInstance(this);
	// commit() only schedules the transaction. The container is added to menuHolder right after,
	// so it is in the layout when the transaction runs.
	getFragmentManager().beginTransaction().add(dailytabsfragment.getId(), dailyTabsFragment, "fragTAG").commit();
	menuHolder.addView(dailytabsfragment);
}

    /**
     * SRC_IN keeps the drawable's alpha shape and paints it entirely in buttonTextColor.
     */
    private Drawable getRemixIcon() {
        Drawable remixIcon = getResources().getDrawable(R.drawable.remix_black);
        remixIcon.setColorFilter(buttonTextColor, PorterDuff.Mode.SRC_IN);
        return remixIcon;
    }

    private Drawable getAddImage() {
        Drawable addIcon = getResources().getDrawable(R.drawable.add_white);
        addIcon.setColorFilter(buttonTextColor, PorterDuff.Mode.SRC_IN);
        return addIcon;
    }

    /**
     * Only the calendar day is formatted, in UTC, and a fixed midnight time is appended, so the
     * time of day in selectedDate is discarded; a local time near midnight can fall on the
     * neighbouring UTC day. selectedDate must be set on dailyTabsFragment before this runs.
     */
    private String formatDateAsIso8601() throws ParseException {
        Calendar calSelectedDate = dailyTabsFragment.selectedDate;
        DateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'", Locale.getDefault());
        ISO8601DATEFORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        return ISO8601DATEFORMAT.format(calSelectedDate.getTime()) + "00:00:00.000Z";
    }

    /**
     * Resolves the schedule id and its end-of-day offset only on the first call, then builds the
     * schedule item's intent, retargets it at the daily tabs class and returns only its extras for
     * use as fragment arguments.
     */
    private Bundle setDTFArguments() {
        if (scheduleSourceId == 0) {
            scheduleSourceId = navManager.getIdForSchedule();
            scheduleEndOfDayOffsetSetting = SettingsManager.getIntegerSetting(scheduleSourceId,
                    "ScheduleEndOfDayOffset", 0);
        }
        final Intent intent = navManager.getIntentForItemId(scheduleSourceId);
        intent.setClass(LibraryApplication.context, MyFestivalJourneyDailyTabsFragment.class);

        return intent.getExtras();
    }

    /**
     * Builds two Menu objects, a grey "Disable" button and a red "Remove" button, both with
     * DIRECTION_RIGHT and a width from the same dimension; their order in mMenuList is the order the
     * list view receives them.
     */
    public void initMenu() {
        mMenuList = new ArrayList<>(2);

        Menu menu = new Menu(false, false, 0);
        com.zenvevia.amp.c3_library.sdlv.MenuItem disable = new com.zenvevia.amp.c3_library.sdlv.MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(new ColorDrawable(Color.GRAY)).setText("Disable")
                .setDirection(com.zenvevia.amp.c3_library.sdlv.MenuItem.DIRECTION_RIGHT).setTextColor(Color.WHITE).setTextSize(10).build();
        menu.addItem(disable);
        Menu menu2 = new Menu(false, false, 1);
        com.zenvevia.amp.c3_library.sdlv.MenuItem delete = new com.zenvevia.amp.c3_library.sdlv.MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(new ColorDrawable(Color.RED)).setText("Remove")
                .setDirection(com.zenvevia.amp.c3_library.sdlv.MenuItem.DIRECTION_RIGHT).setTextColor(Color.WHITE).build();
        menu2.addItem(delete);
        mMenuList.add(menu);
        mMenuList.add(menu2);
    }

    /** Configure the SlideAndDragListView and trigger GUI updates */
    public void initUiAndListener(boolean disableWhileUploading) {
        Log.d(TAG, "initUiAndListener disableWhileUploading=" + disableWhileUploading);
        // An empty menu list means rows offer no slide buttons while an upload runs; otherwise the
        // normal menus are rebuilt on every call.
        if (disableWhileUploading) {
            mMenuList = new ArrayList<>();
        }
        else {
            initMenu();
        }
        // getView() must already exist, so this can only run after the fragment's view is created.
        emptyView = (TextView) getView().findViewById(R.id.lv_empty_view);
        mListView.setEmptyView(emptyView);
        mListView.setMenu(mMenuList);

        mListView.setAdapter(mAdapter);

        // Passing null detaches every interaction callback, so rows cannot be dragged, slid,
        // clicked or deleted while uploading; the item list is still handed to the drag setup in
        // both modes.
        if (disableWhileUploading) {
            mListView.setOnListItemLongClickListener(null);
            mListView.setOnDragListener(null, mListItems);
            mListView.setOnListItemClickListener(null);
            mListView.setOnSlideListener(null);
            mListView.setOnMenuItemClickListener(null);
            mListView.setOnItemDeleteListener(null);
            mListView.setOnListScrollListener(null);
        } else {
            mListView.setOnListItemLongClickListener(this);
            mListView.setOnDragListener(this, mListItems);
            mListView.setOnListItemClickListener(this);
            mListView.setOnSlideListener(this);
            mListView.setOnMenuItemClickListener(this);
            mListView.setOnItemDeleteListener(this);
            mListView.setOnListScrollListener(this);
        }

        mListView.setDivider(new ColorDrawable(Color.GRAY));
        mListView.setDividerHeight(1);

        // The height is set by hand to the sum of every row plus one divider between each pair.
        // Example: three rows of 50px with 1px dividers gives 150 + 1*2 = 152. With an empty
        // adapter the result is 0 + 1*(-1) = -1, the value of ViewGroup.LayoutParams.MATCH_PARENT.
        int totalHeight = getItemHeightofListView();
        Log.d(TAG, "setOnFocusChangeListener ---getItemHeightofListView()=" + totalHeight);
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
        Log.d(TAG, "setListViewHeightBasedOnItems height=" + params.height + "----" + mAdapter.getCount());
        mListView.setLayoutParams(params);

        mListView.requestLayout();
    }

    /**
     * Creates a fresh row view for every position (null convertView) and measures it without
     * limits, so the cost grows with the number of rows and each call inflates all of them again.
     */
    public int getItemHeightofListView() {
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mListView);
            listItem.measure(UNBOUNDED, UNBOUNDED);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }

    private void initS3Upload(View view) {
        mUploadPreview = (ImageView) view.findViewById(R.id.my_festival_upload_preview);

        mVideoTrimmer = (K4LVideoTrimmer) view.findViewById(R.id.my_festival_video_trimmer);
        // Caps the trimmer's duration at 10 in the trimmer's own unit, and trim results go to
        // mOnTrimVideoListener.
        mVideoTrimmer.setMaxDuration(10);
        mVideoTrimmer.setOnTrimVideoListener(mOnTrimVideoListener);

        AmazonS3 s3 = new AmazonS3Client(new AWSCredentials() {

            @Override
            public String getAWSAccessKeyId() {
                return AWS_KEY_ID;
            }

            @Override
            public String getAWSSecretKey() {
                return AWS_SECRET_ID;
            }
        });

        // The transfer utility is bound to this S3 client and the fragment's context, so
        // getContext() must be non-null here.
        mTransferUtility = new TransferUtility(s3, getContext());

        // Use TransferObserver to resume an active upload.
        int[] pendingTransferIds = getPendingTransferIds();
        // When there are no pending ids the loop is skipped. Resumed transfers get
        // mResumedTransferListener, not the per-upload listener built in uploadSelectedMedia, so
        // that method's completion counting does not run for them.
        if (pendingTransferIds != null) {
            for (int i = 0; i < pendingTransferIds.length; i++) {
                Log.d(TAG, "Transfer resumed for id: " + pendingTransferIds[i]);
                TransferObserver observer = mTransferUtility.getTransferById(pendingTransferIds[i]);
                observer.setTransferListener(mResumedTransferListener);
                mTransferUtility.resume(pendingTransferIds[i]);
            }
        }
    }

    /**
     * The url only feeds the embedded preview; seeking to 0 once prepared places playback at the
     * start of the clip.
     */
    private void initVideoView(String url) {
        Log.d(TAG, "initVideoView onSaveInstanceState url=" + url);
        Uri video = Uri.parse(url);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.seekTo(0);
            }
        });
        videoView.setVideoURI(video);

        videoViewPlayIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside connected mode a tap does nothing. The full-screen activity plays
                // myFestivalJourneyModel's video url rather than the url passed in, so that model
                // must be set by the time of the tap.
                if (ConnectionModeService.isConnectedMode()) {
                    Log.d(TAG, "videoViewPlayIV setOnClickListener");
                    Intent intent = new Intent(getActivity(), VideoViewActivity.class);

                    intent.putExtra("VideoUrl", myFestivalJourneyModel.getVideoUrl());
                    intent.putExtra("Name", name);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Starts one S3 upload for the item at listPosition; callRemix picks which follow-up call runs
     * once every UGC item in the batch has finished.
     */
    public void uploadSelectedMedia(final int listPosition, final boolean callRemix) throws URISyntaxException {
        final DragListViewModel model = mListItems.get(listPosition);
        // A null or empty media path shows a toast and returns without starting a transfer.
        if (model.getMediaPath() == null || Utils.isNullOrEmpty(model.getMediaPath())) {
            Toast.makeText(getContext(), "No media selected", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(model.getMediaPath());
        final String videoPath = file.getAbsolutePath();
        // The extension includes the dot and is taken from the last dot in the whole path, so the
        // path must contain one.
        final String videoExt = videoPath.substring(videoPath.lastIndexOf("."));
        // A random UUID under the "ugc/" prefix gives each upload its own object key, for example
        // "ugc/<uuid>.mp4".
        final String objectKey = "ugc/" + UUID.randomUUID().toString() + videoExt;
        Log.d(TAG, "uploadSelectedMedia objectKey=" + objectKey + "--" + videoPath);

        // The listener is attached to the observer returned by upload, and all its callbacks share
        // this fragment's fields.
        TransferObserver observer = mTransferUtility.upload(UPLOAD_BUCKET, objectKey, file);
        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                mTransferID = id;
                if (TransferState.COMPLETED == state) {
                    // Handle a completed upload.
                    Log.d(TAG, "Transfer completed for id: " + id + "--objectKey=" + objectKey+"--listPosition="+listPosition);
                    // An ArrayIndexOutOfBoundsException from clearing the id is logged so that
                    // completion handling still continues.
                    try {
                        clearTransferID(id);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }

                    uploadCompletionCount++;
                    // The batch target is the number of items flagged UGC. Example: with 3 UGC
                    // items, the third COMPLETED event raises uploadCompletionCount to 3, matching
                    // the total and ending the batch.
                    int imageCompletionTotal=0;
                    for (int position = 0; position < mListItems.size(); position++) {
                        if (mListItems.get(position).isUgc()) {
                            imageCompletionTotal++;
                        }
                    }
                    Log.d(TAG, "onStateChanged Transfer completed getVideoUploading=" + dailyTabsFragment.getVideoUploading() + "---createVideoBtn.getText()=" + createVideoBtn.getText().toString()
                            + "---mListItems=" + mListItems.size());

                    // Views are touched only while the activity is alive; the else branch still
                    // runs the follow-up call without any UI work.
                    if (getActivity()!=null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), "Upload completed!", Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                        mUploadPreview.setImageDrawable(null);
                        // The size check covers a list that shrank while the upload was running;
                        // the row keeps the S3 key and is marked complete.
                        if (mListItems.size() > listPosition) {
                            mListItems.get(listPosition).setVideoObjectID(objectKey);
                            mListItems.get(listPosition).setUploadComplete(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The follow-up runs only when the count matches and the tabs fragment
                        // still reports an upload in progress.
                        if (uploadCompletionCount == imageCompletionTotal && dailyTabsFragment.getVideoUploading()) {
                            Log.d(TAG, "NewWay Transfer Complete");
                            uploadCompletionCount = 0;
                            uploadProgressBar.setVisibility(View.INVISIBLE);
                            uploadProgressBar.setProgress(0);
                            if (dailyTabsFragment.selectedDate!=null) {
                                // Skipped when no day is selected, so the model is not stored
                                // under any key.
                                uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
                            }
                            if (callRemix) {
                                makeRemixVideoCall();
                            }
                            else {
                                postVideoToServer();
                            }
                        }
                    } else {
                        if (uploadCompletionCount == imageCompletionTotal && dailyTabsFragment.getVideoUploading()) {
                            uploadCompletionCount = 0;
                            if (callRemix) {
                                makeRemixVideoCall();
                            }
                            else {
                                postVideoToServer();
                            }
                        }
                    }
                } else if (TransferState.CANCELED == state) {
                    Log.d(TAG, "Transfer canceled for id: " + id);
                    Log.d(TAG, "onStateChanged CANCELED Transfer completed getVideoUploading=" + dailyTabsFragment.getVideoUploading() + "---createVideoBtn.getText()=" + createVideoBtn.getText().toString()
                            + "---mListItems=" + mListItems.size());

                    // Cancelling drops the whole batch count and the uploading flag and clears the
                    // model's video and share urls; invalidating the options menu makes it rebuild
                    // against those cleared values.
                    uploadCompletionCount = 0;
                    clearTransferID(id);
                    dailyTabsFragment.setVideoUploading(false);
                    if (myFestivalJourneyModel != null) {
                        myFestivalJourneyModel.setVideoUrl(null);
                        myFestivalJourneyModel.setVideoShareUrl(null);
                        if (getActivity() != null) getActivity().invalidateOptionsMenu();
                    }
                    if (getActivity()!=null && !getActivity().isFinishing()) {
                        hideLoadingDialog();
                        Toast.makeText(getActivity(), "Upload canceled", Toast.LENGTH_SHORT).show();
                        if (uploadProgressBar!=null){
                            uploadProgressBar.setVisibility(View.INVISIBLE);
                            uploadProgressBar.setProgress(0);
                        }
                        mUploadPreview.setImageDrawable(null);
                    }
                } else if (TransferState.IN_PROGRESS == state) {
                    Log.e(TAG, "Transfer started for id: " + id);
                    Log.d(TAG, "onStateChanged IN_PROGRESS Transfer completed getVideoUploading=" + dailyTabsFragment.getVideoUploading() + "---createVideoBtn.getText()=" + createVideoBtn.getText().toString()
                            + "---mListItems=" + mListItems.size());
                    // The id is recorded as an active transfer and stored on the model as a single
                    // string, and the shared flag now marks an upload in progress.
                    addTransferId(id);
                    myFestivalJourneyModel.setUploadTransferIds(String.valueOf(id));

                    dailyTabsFragment.setVideoUploading(true);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.d(TAG, "onStateChanged onProgressChanged Transfer completed getVideoUploading=" + dailyTabsFragment.getVideoUploading() + "---createVideoBtn.getText()=" + createVideoBtn.getText().toString()
                        + "---mListItems=" + mListItems.size());
                mTransferID = id;
                if (dailyTabsFragment.getVideoUploading()) {
                    // Adds finished files' bytes to the current file's progress, divides by the
                    // batch size and rounds to a whole percent for the bar.
                    double percentage = (double) (bytesCurrentTotal + bytesCurrent) / videoSizeInBytes * 100.0;
                    uploadProgressBar.setVisibility(View.VISIBLE);
                    uploadProgressBar.setProgress((int) Math.round(percentage));

                    Log.d(TAG, "Transfer completed " + bytesCurrent + "/" + bytesTotal + " * 100 = " + percentage + "%" + "---Total=" + bytesCurrentTotal + "/" + videoSizeInBytes + "--id=" + id);

                    // Counts a transfer into the running total only when its current bytes equal
                    // its total.
                    if (bytesCurrent == bytesTotal) {
                        bytesCurrentTotal = bytesCurrentTotal + bytesTotal;
                    }
                } else {
                    // With no upload flagged, the bar is hidden and its progress value is left
                    // unchanged.
                    uploadProgressBar.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onError(int id, Exception ex) {
                // Handle errors
                Log.d(TAG, "Transfer onError getLocalizedMessage=" + ex.getLocalizedMessage());
                mTransferID = id;

                // An error clears the uploading flag and the batch count, so a later COMPLETED
                // event from another file cannot trigger the follow-up call.
                dailyTabsFragment.setVideoUploading(false);

                uploadCompletionCount = 0;
                Toast.makeText(getActivity(), "Error uploading", Toast.LENGTH_SHORT).show();
                if (uploadProgressBar!=null) {
                    uploadProgressBar.setVisibility(View.INVISIBLE);
                    uploadProgressBar.setProgress(0);
                }
            }

        });
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult requestCode=" + requestCode + "--resultCode=" + resultCode);
		// Only request code SELECT_VIDEO with resultCode Activity.RESULT_OK and a non-null
		// data URI is handled; anything else is ignored.
		if (requestCode == SELECT_VIDEO && resultCode == Activity.RESULT_OK && null != data && null != data.getData()) {
			Uri tempUri = data.getData();
			ContentResolver cr = getActivity().getContentResolver();
			String mime = cr.getType(tempUri);//mime is "image/jpeg" or similar
			if (mime == null) {
				mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(tempUri.toString()));
			}
			if (mime == null) {
				mime = "";
			}
			// The branch is chosen from the resolver's MIME type: an image is added as a list
			// item, a video goes to the trimmer, and other types do nothing.
			if (mime.contains("image")) {
				// Any change to the list after a video URL exists marks the model for remix; the
				// drag and delete handlers follow the same rule.
				if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
					myFestivalJourneyModel.setShouldRemix(true);
				}
				DragListViewModel dragListViewModel = new DragListViewModel("", "", "", 0, true);
				String filePath = null;
				try {
					filePath = C3LibraryUtils.getPath(getActivity().getApplicationContext(), tempUri);
					Log.d(TAG, "onActivityResult filePath=" + filePath);
					dragListViewModel.setMediaPath(filePath);
					// A duration of -1 marks this item as a still image rather than a clip.
					dragListViewModel.setVideoDuration(-1L);
					dragListViewModel.setUgcImage(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				dragListViewModel.setUgc(true);
				// New user images are inserted at index 0 so they appear first; the item is added
				// even if resolving the file path threw.
				mListItems.add(0, dragListViewModel);
				initUiAndListener(false);
				myFestivalJourneyModel.setDragListViewModelList(mListItems);
				// The model is stored in uploadList only when a day is selected, since the day's
				// millis is the map key.
				if(dailyTabsFragment.selectedDate != null) {
					uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
				}
				analyticsManager.reportAddingUserEvent(name);
			} else if (mime.contains("video")) {
				// Videos are not added to the list here; the trimmer is shown with the resolved
				// file path, and the video view and upload preview are hidden.
				mVideoTrimmerRL.setVisibility(View.VISIBLE);
				try {
					if (mime.contains("video")) {
						if (mVideoTrimmer != null) {
							try {
								videoView.setVisibility(View.INVISIBLE);
								mVideoTrimmer.setVideoURI(Uri.parse(C3LibraryUtils.getPath(getActivity().getApplicationContext(), tempUri)));
								mVideoTrimmer.setVisibility(View.VISIBLE);
								mUploadPreview.setVisibility(View.GONE);
							} catch (URISyntaxException e) {
								e.printStackTrace();
							}
						}
					} else {
						Toast.makeText(getContext(), "Unrecognized MimeType", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Appends the id to the stored comma-separated string, for example "3,5" plus 7 becomes
	 * "3,5,7", and an empty string plus 7 becomes "7"; commit writes synchronously.
	 */
	public void addTransferId(int transferID){
		SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("AWSTransferIds", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		String csvTransferIds = prefs.getString("TransferIds", "");
		String stringToAdd;
		if(!Utils.isNullOrEmpty(csvTransferIds)) {
			stringToAdd = csvTransferIds + "," +  transferID;
		} else {
			stringToAdd = String.valueOf(transferID);
		}
		edit.putString("TransferIds", stringToAdd);
		edit.commit();
	}

	/**
	 * Removes the id from the model and rebuilds the stored string without every entry equal to
	 * it, for example clearing 5 from "3,5,7" gives "3,7".
	 */
	public void clearTransferID(int transferID){
		myFestivalJourneyModel.removeUploadTransferIds(""+transferID);
		SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("AWSTransferIds", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		String[] transferIds = prefs.getString("TransferIds", "").split(",");
		StringBuilder sb = new StringBuilder();
		boolean lastItem;
		for(int i=0;i<transferIds.length;i++) {
			if(!transferIds[i].equals(String.valueOf(transferID))) {
				if(i==transferIds.length-1) {
					lastItem = true;
				} else {
					lastItem = false;
				}
				if(lastItem) {
					sb.append(transferIds[i]);
				} else {
					sb.append(transferIds[i] + ",");
				}
			}
		}
		edit.putString("TransferIds", sb.toString());
		edit.commit();
	}

	/**
	 * Returns null when nothing is stored, otherwise the ids in stored order; an entry that is not
	 * an integer makes Integer.parseInt throw NumberFormatException.
	 */
	public int[] getPendingTransferIds() {
		SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("AWSTransferIds", Context.MODE_PRIVATE);
		String csvTransferIds = prefs.getString("TransferIds", "");
		int[] ids = null;
		if(!Utils.isNullOrEmpty(csvTransferIds)) {
			String[] numStrings = csvTransferIds.split(",");
			ids = new int[numStrings.length];
			for(int i=0;i<numStrings.length;i++) {
				ids[i] = Integer.parseInt(numStrings[i]);
			}
		}
		return ids;
	}

	@Override
	public void onListItemLongClick(View view, int position) {
		Log.i(TAG, "onListItemLongClick" + "   " + position);
	}

	@Override
	public void onDragViewStart(int position) {
		Log.i(TAG, "onDragViewStart   " + position);
	}

	@Override
	public void onDragViewMoving(int position) {
		Log.i(TAG, "onDragViewMoving   " + position + "---oldPosition=" + oldPosition);
		if (oldPosition != position) {
			oldPosition = position;
			if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
				myFestivalJourneyModel.setShouldRemix(true);
			}
		}
	}

	@Override
	public void onDragViewDown(int position) {
		Log.i(TAG, "onDragViewDown   " + position);
		// On drop, the reordered mListItems is copied into the model and stored under the selected
		// day; setting the adapter again makes the list rebind its rows in the new order.
		myFestivalJourneyModel.setDragListViewModelList(mListItems);
		if(dailyTabsFragment.selectedDate != null) {
			uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
		}

		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onListItemClick(View v, int position) {
		Log.i(TAG, "onListItemClick   " + position);
		DragListViewModel dragListViewModel = mListItems.get(position);
		if (dragListViewModel != null) {
			// Only festival-content items with a non-empty URL react to a tap, opening the URL
			// with an ACTION_VIEW intent after reporting it; other items are ignored.
			if (dragListViewModel.isFestivalContent()) {
				if (!Utils.isNullOrEmpty(dragListViewModel.getFestivalUrl())) {
					analyticsManager.reportClickListerFestivalAndPrePostRoll(dragListViewModel.getFestivalUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dragListViewModel.getFestivalUrl()));
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onSlideOpen(View view, View parentView, int position, int direction) {
		Log.i(TAG, "onSlideOpen   " + position);
		Calendar calendar = dailyTabsFragment.selectedDate;
		Log.i(TAG, "onSlideOpen --"+calendar.get(Calendar.DAY_OF_MONTH)+"--"+calendar.get(Calendar.MONTH)+"--"+calendar.get(Calendar.YEAR));
	}

	@Override
	public void onSlideClose(View view, View parentView, int position, int direction) {
		Log.i(TAG, "onSlideClose   " + position);
	}

	@Override
	public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
		// The row's view type picks the handler: type 0 rows use clickDisableBtn, type 1 rows use
		// clickDeleteBtn, and any other type returns ITEM_NOTHING.
		int viewType = mAdapter.getItemViewType(itemPosition);
		Log.i(TAG, "onMenuItemClick   " + itemPosition + "   " + buttonPosition + "   " + direction + "--viewType="+viewType);

		switch (viewType) {
			case 0:
				return clickDisableBtn(buttonPosition, direction);
			case 1:
				return clickDeleteBtn(buttonPosition, direction);
			default:
				return SlideAndDragListView.ITEM_NOTHING;
		}
	}

	// Disable Btn
	private int clickDisableBtn(int buttonPosition, int direction) {
		Log.i(TAG, "clickDisableBtn called  "+buttonPosition + "--direction="+direction);
		// Maps direction and button to the value returned to the list, for example DIRECTION_RIGHT
		// with button 2 returns ITEM_DELETE; unmatched combinations resize the list and return
		// ITEM_NOTHING.
		switch (direction) {
			case com.zenvevia.amp.c3_library.sdlv.MenuItem.DIRECTION_RIGHT:
				switch (buttonPosition) {
					case 0:
						return SlideAndDragListView.ITEM_SCROLL_BACK;
					case 1:
						return SlideAndDragListView.ITEM_NOTHING;
					case 2:
						return SlideAndDragListView.ITEM_DELETE;
					default:
						setListViewHeightBasedOnItems();
						return SlideAndDragListView.ITEM_NOTHING;
				}
			case com.zenvevia.amp.c3_library.sdlv.MenuItem.DIRECTION_LEFT:
				switch (buttonPosition) {
					case 0:
						return SlideAndDragListView.ITEM_SCROLL_BACK;
					default:
						setListViewHeightBasedOnItems();
						return SlideAndDragListView.ITEM_NOTHING;
				}
			default:
				setListViewHeightBasedOnItems();
				return SlideAndDragListView.ITEM_NOTHING;
		}
	}

	// Delete Btn
	private int clickDeleteBtn(int buttonPosition, int direction) {

		Log.i(TAG, "clickDeleteBtn called  "+buttonPosition + "--direction="+direction);
		// Same mapping style as clickDisableBtn but without resizing, for example DIRECTION_RIGHT
		// with button 0 returns ITEM_DELETE and DIRECTION_LEFT with button 0 returns ITEM_SCROLL_BACK.
		switch (direction) {
			case com.zenvevia.amp.c3_library.sdlv.MenuItem.DIRECTION_RIGHT:
				switch (buttonPosition) {
					case 0:
						return SlideAndDragListView.ITEM_DELETE;
					case 1:
						return SlideAndDragListView.ITEM_SCROLL_BACK;
					default:
						return SlideAndDragListView.ITEM_NOTHING;
				}
			case com.zenvevia.amp.c3_library.sdlv.MenuItem.DIRECTION_LEFT:
				switch (buttonPosition) {
					case 0:
						return SlideAndDragListView.ITEM_SCROLL_BACK;
					default:
						return SlideAndDragListView.ITEM_NOTHING;
				}
			default:
				return SlideAndDragListView.ITEM_NOTHING;
		}
	}

	@Override
	public void onItemDelete(View view, int position) {
		// Converts the list position to an index in mListItems by removing the header rows, for
		// example position 3 with one header gives index 2.
		int positionToRemove = position - mListView.getHeaderViewsCount();
		if (mListItems.get(positionToRemove).isFestivalContent()) {
			Calendar calendar = dailyTabsFragment.selectedDate;
			// Calendar.MONTH is zero-based, hence the +1; month index 0 becomes "01" in the key.
			String key = calendar.get(Calendar.YEAR) + "-" + String.format("%02d", (calendar.get(Calendar.MONTH)+1)) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
			Log.d(TAG, "onItemDelete key=" + key);
			ArrayList<FestivalContent> festivalContentArrayList = new ArrayList<FestivalContent>();
			try {
				// A copy is edited rather than the stored list; if the key has no entry, the copy
				// constructor throws on null and the empty list is kept.
				festivalContentArrayList = new ArrayList<FestivalContent>(festivalContentHM.get(key)); //recreating the arraylist
			} catch (Exception ex) {
			}
			for (int i = 0; i < festivalContentArrayList.size(); i++) {
				// Only the first festival entry whose key matches the item's festival key,
				// ignoring case, is removed.
				if (festivalContentArrayList.get(i).key.equalsIgnoreCase(mListItems.get(positionToRemove).getFestivalKey())) {
					festivalContentArrayList.remove(i);
					break;
				}
			}
			// The day's entry is replaced with the pruned copy, so it exists even when it held
			// nothing before.
			festivalContentHM.remove(key);
			festivalContentHM.put(key, festivalContentArrayList);
		}
		// After the item is removed, the list UI is rebuilt and resized before the list is merged
		// and saved.
		mListItems.remove(position - mListView.getHeaderViewsCount());
		initUiAndListener(false);
		setListViewHeightBasedOnItems();
		if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
			myFestivalJourneyModel.setShouldRemix(true);
		}

		//Save the updated list to SharedPrefs.
		saveListToPrefs();

		analyticsManager.reportRemoveUserContent(name);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			default:
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public List<Item> populateMenuItems(int id) {
		return ItemManager.getMenuItems(id);
	}

	@Override
	public void setupListAdapter() {
		Log.d(TAG + "-setupListAdapter():", "Entered");
		setupHeaderI();
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, android.R.id.text1, new String[0]));


	}

	@Override
	public void handleItemClick(long id, int position) {
		Log.d(TAG + "-handleItemClick():", "Entered position="+position+"---id="+id);
	}

	/**
	 * Sizes mListView to fit every row, for example top and bottom padding of 10 each, three rows
	 * of 50 and a divider of 2 give 20 + 150 + 2 * 2 = 174.
	 */
	public void setListViewHeightBasedOnItems() {

		if(mAdapter != null) {

			//Get total height of all items.
			int totalItemsHeight = mListView.getPaddingTop() + mListView.getPaddingBottom();
			// Rows are measured at most as wide as the list and with unbounded height, so each
			// reports its natural height.
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.AT_MOST);

			for (int i = 0; i < mAdapter.getCount(); i++) {
				View listItem = mAdapter.getView(i, null, mListView);
				if (listItem != null) {
					// Layout params must match the parent type before measuring, so rows in a
					// FrameLayout get FrameLayout params and the rest get list params.
					if (listItem.getParent() instanceof FrameLayout || listItem instanceof FrameLayout) {
						listItem.setLayoutParams(new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
						totalItemsHeight += listItem.getMeasuredHeight();
					} else {
						listItem.setLayoutParams(new AbsListView.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
						totalItemsHeight += listItem.getMeasuredHeight();
					}

					Log.d(TAG, "setListViewHeightBasedOnItems height=" + (totalItemsHeight) + "----"+i);
				}
			}

			ViewGroup.LayoutParams params = mListView.getLayoutParams();
			// Dividers sit only between rows, so there is one fewer divider than rows.
			params.height = totalItemsHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
			Log.d(TAG, "setListViewHeightBasedOnItems height=" + (totalItemsHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1)))+ "----"+mAdapter.getCount());

			mListView.setLayoutParams(params);
			mListView.requestLayout();
		}
	}

	/**
	 * Merges the selected day's list with the stored copy when the stored map has that day, then
	 * saves the whole uploadList.
	 */
	private void saveListToPrefs() {
		LinkedHashMap<Long, MyFestivalJourneyModel> uploadListFromSP = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);

		long currentDayCalendarTimeInMillis = dailyTabsFragment.selectedDate.getTimeInMillis();
		Log.d(TAG, "mergeSharedPrefsData saveListToPrefs getTimeInMillis=" + currentDayCalendarTimeInMillis);

		if(mListItems != null) {
			if(uploadList != null) {

				Log.d(TAG, "saveListToPrefs before "+" mListItems="+mListItems.size() + "---currentDayCalendarTimeInMillis="+currentDayCalendarTimeInMillis);
				// A time of 0 or below, or no stored entry for the day, skips the merge, and the
				// current list is saved unchanged.
				if(currentDayCalendarTimeInMillis > 0 && uploadListFromSP.get(currentDayCalendarTimeInMillis) != null) {
					List<DragListViewModel> dragListViewModelListSP = uploadListFromSP.get(currentDayCalendarTimeInMillis).getDragListViewModelList();

					if(uploadList.get(currentDayCalendarTimeInMillis) == null) {
						myFestivalJourneyModel = new MyFestivalJourneyModel();
						mListItems = new ArrayList<>();
						myFestivalJourneyModel.setDragListViewModelList(mListItems);
						uploadList.put(currentDayCalendarTimeInMillis, myFestivalJourneyModel);
					}

					Log.d(TAG, "saveListToPrefs before "+" mListItems="+mListItems.size()+ "---dragListViewModelListSP="+dragListViewModelListSP.size());
					List<DragListViewModel> dragListViewModelList = new ArrayList<>(uploadList.get(currentDayCalendarTimeInMillis).getDragListViewModelList());
					//No Repeat
					List<DragListViewModel> dragListViewModelListSPTemp = new ArrayList<DragListViewModel>(dragListViewModelListSP);
					for(int i=0; i<dragListViewModelListSPTemp.size(); i++) {
						// Stored festival, user-generated and schedule-added items are dropped
						// from the stored list, so only those kinds already in the current list
						// survive.
						if(dragListViewModelListSPTemp.get(i).isFestivalContent() || dragListViewModelListSPTemp.get(i).isUgc() || dragListViewModelListSPTemp.get(i).isArtistAddedFromMySchedule()) {
							dragListViewModelListSP.remove(dragListViewModelListSPTemp.get(i));
						}
					}
					// Removing and then appending the remaining stored items keeps the current
					// order and puts those stored items at the end, each once.
					dragListViewModelList.removeAll(dragListViewModelListSP);
					dragListViewModelList.addAll(dragListViewModelListSP);

					List<DragListViewModel> noRepeat = new ArrayList<>();
					boolean isFound = false;
					for (DragListViewModel event : dragListViewModelList) {
						isFound = false;
						for (DragListViewModel e : noRepeat) {
							// Names are compared ignoring case, and an item that is festival
							// content is never treated as a repeat; user-generated items are
							// skipped here and put back below.
							if (e.getName().equalsIgnoreCase(event.getName()) && !event.isFestivalContent()) {
								Log.d(TAG, "--saveListToPrefs FOUND getName=" + event.getName());
								isFound = true;
								break;
							}
						}
						if (!isFound && !event.isUgc()) {
							noRepeat.add(event);
						}
					}

					// User-generated items are reinserted at their original indices, or at the end when
					// the list is shorter, for example [A, b(ugc), a] dedups to [A] and becomes [A, b].
					for (int i = 0; i < dragListViewModelList.size(); i++ ) {
						if(dragListViewModelList.get(i).isUgc()) {
							noRepeat.add(Math.min(i, noRepeat.size()), dragListViewModelList.get(i));
						}
					}

					mListItems = noRepeat;
					uploadList.get(currentDayCalendarTimeInMillis).setDragListViewModelList(noRepeat);
				}
			}

			// The model is updated and the full per-day map is written, replacing whatever the
			// preferences held.
			if(mListItems != null) {
				myFestivalJourneyModel.setDragListViewModelList(mListItems);
				MyFestivalJourneyListSharedPrefUtil.getInstance().saveList(LibraryApplication.context, uploadList);
			}
		}

	}

	/**
	 * Replaces uploadList with the stored map, discarding in-memory entries that were not saved.
	 */
	private void getListFromPrefs() {
		uploadList = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
		Log.d(TAG, "saveListToPrefs getListFromPrefs uploadList="+uploadList.size());
	}

	private List<DragListViewModel> removeDuplicates() {
		List<DragListViewModel> noRepeat = new ArrayList<>();
		for (DragListViewModel event : mListItems) {
			boolean isFound = false;

			// check if the event name exists in noRepeat
			for (DragListViewModel e : noRepeat) {
				if (e.getName().equals(event.getName())) {
					isFound = true;
					break;
				}
			}
			if (!isFound) noRepeat.add(event);
		}
		return noRepeat;
	}

	/**
	 * Builds the storyboard from the current list items and sends it as a PUT to the
	 * journey service in the background, then updates the screen with the resulting state.
	 */
	private void makeRemixVideoCall()
	{

		Log.d(TAG, "makeRemixVideoCall " + myFestivalJourneyModel.isCreateVideoClicked() + "--" + myFestivalJourneyModel.getCreateVideoPostResponseID());
		StoryboardPostPutRequestModel storyboardPutRequestModel = new StoryboardPostPutRequestModel();
		String key =getKeyFromADS();
		// A null or empty key becomes "", so the request's day field is always a non-null string.
		if(Utils.isNullOrEmpty(key)){
			key ="";
		}
		storyboardPutRequestModel.setDay(key);
		// The ARN is attached only when a default mobile client exists; otherwise the request has
		// no arn value.
		if (AWSMobileClient.defaultMobileClient() != null)
		{
			final String endpointARN = AWSMobileClient.defaultMobileClient().getPushManager().getEndpointArn();
			Log.d(TAG, "makeRemixVideoCall endpointArn=" + endpointARN);
			storyboardPutRequestModel.setArn(endpointARN);
		}
		// UGC items are named after their file, as in postVideoToServer, so de-duplication sees
		// distinct names.
		updateUgcNames();
		// Copying into a new ArrayList makes mListItems its own list, separate from the collection
		// removeDuplicates returns.
		mListItems = new ArrayList<>(removeDuplicates());
		List<StoryboardPostPutRequestModelStoriesItem> stories = new ArrayList<>();
		for (int i = 0; i < mListItems.size(); i++)
		{
			final DragListViewModel data = mListItems.get(i);
			// The branch order decides the story type. An item flagged ugc is sent as ugc even if
			// it also matches a later test, and an item that matches none of the three tests is
			// left out of the storyboard.
			if(data.isUgc()){
				StoryboardPostPutRequestModelStoriesItem item = new StoryboardPostPutRequestModelStoriesItem();
				StoryboardPostPutRequestModelStoriesItemMeta storyboardMetaData = new StoryboardPostPutRequestModelStoriesItemMeta();
				Log.d(TAG, "makeRemixVideoCall getVideoObjectID=" + data.getVideoObjectID() + "---isUgcVideo=" + data.isUgcVideo() + "---isUgcImage=" + data.isUgcImage() + "--getVideoDuration=" + data.getVideoDuration());
				// Only ugc videos get a key and a length. A ugc image sends only img, which holds
				// the same object id.
				if(data.isUgcVideo()){
					storyboardMetaData.setKey(data.getVideoObjectID());
					storyboardMetaData.setLengthms(String.valueOf(data.getVideoDuration()));
				}
				storyboardMetaData.setImg(data.getVideoObjectID());
				item.setMeta(storyboardMetaData);
				item.setType("ugc");
				stories.add(item);
			}
			else if(data.isArtistAddedFromMySchedule() || data.isGimbalContent())
			{
				StoryboardPostPutRequestModelStoriesItem storyboardItem = new StoryboardPostPutRequestModelStoriesItem();
				StoryboardPostPutRequestModelStoriesItemMeta storyboardMetaData = new StoryboardPostPutRequestModelStoriesItemMeta();
				// The key is the media file name without its directory and extension
				String storyKey = data.getMediaPath();
				if (!Utils.isNullOrEmpty(storyKey))
				{
					// For "media/artists/band.jpg", the first substring gives "band.jpg" and the
					// second gives "band", which becomes the story key.
					storyKey = storyKey.substring(storyKey.lastIndexOf("/") + 1);
					Log.d(TAG, "subString=" + storyKey);
					storyKey = storyKey.substring(0, storyKey.lastIndexOf("."));
					Log.d(TAG, "subString=" + storyKey);
				}
				// img carries the full media path, while key carries only the stripped file name.
				storyboardMetaData.setImg(data.getMediaPath());
				storyboardMetaData.setKey(storyKey);
				storyboardMetaData.setName(data.getName());
				storyboardMetaData.setStage(data.getContent());
				Event event = data.getEvent();
				String startTimeStr = event.getStartTimeString();
				String endTimeStr = event.getEndTimeString();
				storyboardMetaData.setStarttime(startTimeStr);
				storyboardMetaData.setEndtime(endTimeStr);
				// The artist's website URL comes from the event's extra properties, not from the
				// list item.
				String url = event.getItemExtraProperty("ArtistWebsiteUrl");
				storyboardMetaData.setUrl(url);
				storyboardMetaData.setSpotifyid(data.getSpotifyUrl());
				storyboardItem.setMeta(storyboardMetaData);
				storyboardItem.setType("artist");
				stories.add(storyboardItem);
			}
			else if(data.isFestivalContent())
			{
				StoryboardPostPutRequestModelStoriesItem festivalStoryboardItem = new StoryboardPostPutRequestModelStoriesItem();
				StoryboardPostPutRequestModelStoriesItemMeta storyboardMetaData = new StoryboardPostPutRequestModelStoriesItemMeta();
				storyboardMetaData.setKey(data.getFestivalKey());
				storyboardMetaData.setLengthms(data.getFestivalLengthMS());
				storyboardMetaData.setImg(data.getMediaPath());
				storyboardMetaData.setUrl(data.getFestivalUrl());

				festivalStoryboardItem.setMeta(storyboardMetaData);
				festivalStoryboardItem.setType("festival");
				stories.add(festivalStoryboardItem);
			}
		}
		storyboardPutRequestModel.setStories(stories);
		// The task returns the service status object; null means the call failed or the response
		// carried no status.
		new AsyncTask<Void, Void, StoryboardPostGetPutResponseModelMfjstatus>()
		{
			@Override
			protected StoryboardPostGetPutResponseModelMfjstatus doInBackground(final Void... params)
			{

				ApiClientFactory factory = new ApiClientFactory();
				// Stays null if the call throws or returns no result, and onPostExecute treats
				// that as a network error.
				StoryboardPostGetPutResponseModelMfjstatus mfjStatus = null;
				try
				{
					final StoryboardPostGetPutResponseModel result;
					// A "uat" host prefix selects the development client
					if (LibraryApplication.context.getResources().getString(com.zenvevia.amp.lib.R.string.host_environment_prefix).contains("uat")){
						MyFestivalJourneyClientDev client = factory.build(MyFestivalJourneyClientDev.class);
						result = client.appAppidStoryboardIdPut(getResources().getString(R.string.app_domain_id), deviceId, myFestivalJourneyModel.getCreateVideoPostResponseID(), storyboardPutRequestModel);
					}
					else
					{
						MyFestivalJourneyClient client = factory.build(MyFestivalJourneyClient.class);
						result = client.appAppidStoryboardIdPut(getResources().getString(R.string.app_domain_id), deviceId, myFestivalJourneyModel.getCreateVideoPostResponseID(), storyboardPutRequestModel);
					}
					if (result != null)
					{
						mfjStatus = result.getMfjstatus();
						if (mfjStatus != null && mfjStatus.getState() != null)
						{
							Log.d(TAG, "makeRemixVideoCall PUT getMfjstatus=" + mfjStatus.getDetail() + "---" + mfjStatus.getState() + "---" + result.getAppid() + "---" + result.getDay() + "---" + result.getDeviceid() + "---" + result.getId() + "--" + result.getJourneypage() + "---" + result.getJourneyvideo());
							// Only a COMPLETE state stores the video and share URLs. Any other
							// state leaves the URLs already in the model as they were.
							if (mfjStatus.getState().equalsIgnoreCase("COMPLETE"))
							{
								myFestivalJourneyModel.setVideoUrl(result.getJourneyvideo());
								myFestivalJourneyModel.setVideoShareUrl(result.getJourneypage());
							}
						}
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.e(TAG, "makeRemixVideoCall Exception onSaveInstanceState e=" + e.getLocalizedMessage());
				}
				// A status whose state is null is still returned non-null, so the UI shows the
				// upload-done message for it.
				return mfjStatus;
			}

			@Override
			protected void onPostExecute(StoryboardPostGetPutResponseModelMfjstatus mfjStatus)
			{
				super.onPostExecute(mfjStatus);
				// These model updates run before the activity check, so the remix flag is cleared
				// even when the screen is gone.
				myFestivalJourneyModel.setShouldRemix(false);
				myFestivalJourneyModel.setUploadTransferNewString();
				// Every view update below is skipped if the fragment has no activity or the
				// activity is finishing.
				if(getActivity() == null || getActivity().isFinishing()) return;
				// Restores full opacity and re-enables scrolling.
				mainLayoutRL.setAlpha(1);
				disableScroll = false;

				// Any stored video URL, whether from this call or an earlier COMPLETE, switches
				// the screen to the video player.
				if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())){
					getActivity().invalidateOptionsMenu();
					uploadProgressBar.setVisibility(View.INVISIBLE);
					createVideoLL.setVisibility(View.GONE);
					videoViewRL.setVisibility(View.VISIBLE);
					buttonOptionsLL.setVisibility(View.INVISIBLE);
					videoViewUploadDoneIV.setVisibility(View.GONE);
					initVideoView(myFestivalJourneyModel.getVideoUrl());
					initUiAndListener(false);
				}
				else
				{
					// A non-null status with no video URL means the storyboard was accepted but
					// the video is not ready yet, so the upload-done icon and text are shown.
					if (mfjStatus != null)
					{
						uploadProgressBar.setVisibility(View.INVISIBLE);
						createVideoTV.setText(uploadSuccessTxt);
						buttonOptionsLL.setVisibility(View.INVISIBLE);
						videoViewUploadDoneIV.setVisibility(View.VISIBLE);
						initUiAndListener(true);

					}
					else
					{
						// With no status, the screen returns to the create-video prompt and an
						// upload error alert is shown.
						uploadProgressBar.setVisibility(View.INVISIBLE);
						createVideoTV.setText(welcomeTxt);
						createVideoBtn.setText(videoCreateTxt);
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
						videoViewUploadDoneIV.setVisibility(View.GONE);
						buttonOptionsLL.setVisibility(View.VISIBLE);
						initUiAndListener(false);
						((AmpFragmentActivity) getActivity()).showAlert(getActivity(), getResources().getString(R.string.network_connection_error_title), getResources().getString(R.string.uploading_error_mesage));
					}
				}
				// Tells the tabs fragment that uploading has ended; this runs only when the
				// activity check above passes.
				dailyTabsFragment.setVideoUploading(false);
			}
		}.execute();
	}

    /**
     * Update all UGC names: each takes its file's name, without the directory and the extension.
     */
    private void updateUgcNames()
    {
        for (int i = 0; i < mListItems.size(); i++)
        {
            DragListViewModel item = mListItems.get(i);
            if (item.isUgc() && !Utils.isNullOrEmpty(item.getMediaPath()) && item.getMediaPath().contains("/"))
            {
                String filePath = item.getMediaPath();
                Log.d(TAG, "videoDuration filePath=" + filePath);

                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

                if(fileName.contains("."))
                    fileName = fileName.substring(0, fileName.indexOf("."));

                Log.d(TAG, "videoDuration filePath fileName=" + fileName);
                item.setName(fileName);
            }
        }
    }

    /**
     * Builds a StoryboardPostPutRequestModel holding the day, the push endpoint ARN and one story
     * per item, posts it, and then puts the UI into a video-ready, upload-accepted or error state.
     */
    private void postVideoToServer()
    {
        // Set before anything else, because getVideoDetailsFromServer only polls when this flag is
        // true.
        myFestivalJourneyModel.setCreateVideoClicked(true);

        StoryboardPostPutRequestModel requestModel = new StoryboardPostPutRequestModel();

        /*
        Day
         */
        String isoDateString = getKeyFromADS();
        // A missing day key is sent as an empty string rather than as null.
        if(isoDateString == null)
        {
            isoDateString = "";
        }
        requestModel.setDay(isoDateString);
        /*
        Set arn
         */
        if(AWSMobileClient.defaultMobileClient() != null)
        {
            // The ARN is only set when a default mobile client exists; otherwise the request goes
            // out without one.
            String endpointArn = AWSMobileClient.defaultMobileClient().getPushManager().getEndpointArn();
            Log.d(TAG, "postVideoToServer endpointArn=" + endpointArn);
            requestModel.setArn(endpointArn);
        }

        updateUgcNames();

        // Runs after the renaming above, so de-duplication sees the final names. The result is
        // copied into a new list that replaces mListItems.
        mListItems = new ArrayList<DragListViewModel>(removeDuplicates());

        List<StoryboardPostPutRequestModelStoriesItem> storiesItemList = new ArrayList<StoryboardPostPutRequestModelStoriesItem>();
        /*
        Adding UGC data (Images & Videos)
         */
        for (int i = 0; i < mListItems.size(); i++)
        {
            DragListViewModel item = mListItems.get(i);
            if (item.isUgc())
            {
                StoryboardPostPutRequestModelStoriesItem storiesItem = new StoryboardPostPutRequestModelStoriesItem();
                StoryboardPostPutRequestModelStoriesItemMeta storiesItemMeta = new StoryboardPostPutRequestModelStoriesItemMeta();

                Log.d(TAG, "postVideoToServer getVideoObjectID="+item.getVideoObjectID()+"---isUgcVideo="+item.isUgcVideo()+"---isUgcImage="+item.isUgcImage()+"--getVideoDuration="+item.getVideoDuration());

                // Video items also carry the object id as key and their duration as lengthms.
                // Image items only carry the object id in img.
                if (item.isUgcVideo())
                {
                    storiesItemMeta.setKey(item.getVideoObjectID());
                    storiesItemMeta.setLengthms(String.valueOf(item.getVideoDuration()));
                }
                storiesItemMeta.setImg(item.getVideoObjectID());
                storiesItem.setMeta(storiesItemMeta);
                storiesItem.setType("ugc");

                storiesItemList.add(storiesItem);
            }

            /*
            Adding Artist data
             */
            else if(item.isArtistAddedFromMySchedule() || item.isGimbalContent())
            {
                StoryboardPostPutRequestModelStoriesItem storiesItem = new StoryboardPostPutRequestModelStoriesItem();
                StoryboardPostPutRequestModelStoriesItemMeta storiesItemMeta = new StoryboardPostPutRequestModelStoriesItemMeta();

                String subString = item.getMediaPath();
                if(!Utils.isNullOrEmpty(subString))
                {
                    // When the path has no "/", lastIndexOf returns -1, so the substring starts at
                    // 0 and keeps the whole path. Unlike the UGC branch, only the last dot is
                    // removed here: "a/b/stage.photo.jpg" gives "stage.photo".
                    subString = subString.substring(subString.lastIndexOf("/")+1);
                    Log.d(TAG, "subString="+subString);
                    int dotIndex = subString.lastIndexOf(".");
                    if(dotIndex >= 0)
                        subString = subString.substring(0,dotIndex);
                    Log.d(TAG, "subString="+subString);
                }

                storiesItemMeta.setImg(item.getMediaPath());
                storiesItemMeta.setKey(subString);
                storiesItemMeta.setName(item.getName());
                storiesItemMeta.setStage(item.getContent());
                // Start time, end time and the ArtistWebsiteUrl extra property all come from the
                // item's event.
                Event event = item.getEvent();
                String startDateStr = event.getStartTimeString();
                String endDateStr = event.getEndTimeString();
                storiesItemMeta.setStarttime(startDateStr);
                storiesItemMeta.setEndtime(endDateStr);
                String artistWebsiteUrlIEP = event.getItemExtraProperty("ArtistWebsiteUrl");
                storiesItemMeta.setUrl(artistWebsiteUrlIEP);
                storiesItemMeta.setSpotifyid(item.getSpotifyUrl());
                storiesItem.setMeta(storiesItemMeta);
                storiesItem.setType("artist");

                storiesItemList.add(storiesItem);

                Log.d(TAG, "postVideoToServer Artist key="+subString+"---artistWebsiteUrlIEP="+ artistWebsiteUrlIEP +"--startDateStr="+startDateStr+"--endDateStr="+endDateStr+"--name="+item.getName()+"---location="+item.getContent()+"---getSpotifyUrl="+item.getSpotifyUrl()+"---isoDateString="+isoDateString+"---setImg getMediaPath="+item.getMediaPath());
            }

            /*
            Adding Festival data
             */
            else if(item.isFestivalContent())
            {
                StoryboardPostPutRequestModelStoriesItem storiesItem = new StoryboardPostPutRequestModelStoriesItem();
                StoryboardPostPutRequestModelStoriesItemMeta storiesItemMeta = new StoryboardPostPutRequestModelStoriesItemMeta();

                storiesItemMeta.setKey(item.getFestivalKey());

                Log.d(TAG, "postVideoToServer festival getFestivalLengthMS="+item.getFestivalLengthMS());

                storiesItemMeta.setLengthms(item.getFestivalLengthMS());

                storiesItemMeta.setImg(item.getMediaPath());
                storiesItemMeta.setUrl(item.getFestivalUrl());
                storiesItem.setMeta(storiesItemMeta);
                storiesItem.setType("festival");

                storiesItemList.add(storiesItem);
            }
        }

        /*
        Set StoriesItems
         */
        requestModel.setStories(storiesItemList);

        /*
        Execution of request
         */
        new AsyncTask<Void, Void, StoryboardPostGetPutResponseModelMfjstatus>()
        {
            @Override
            protected StoryboardPostGetPutResponseModelMfjstatus doInBackground(Void... params)
            {
                StoryboardPostGetPutResponseModelMfjstatus storyboardPostGetPutResponseModelMfjstatus = null;
                try
                {
                    // Create a new instance of the ApiClientFactory
                    final ApiClientFactory factory = new ApiClientFactory();

                    StoryboardPostGetPutResponseModel storyboardPostGetPutResponseModel = null;
                    // A host_environment_prefix string containing "uat" selects the Dev client;
                    // any other value selects the regular client. Both make the same storyboard
                    // POST.
                    if(LibraryApplication.context.getResources().getString(com.zenvevia.amp.lib.R.string.host_environment_prefix).contains("uat"))
                    {
                        MyFestivalJourneyClientDev client = factory.build(MyFestivalJourneyClientDev.class);
                         storyboardPostGetPutResponseModel = client.appAppidStoryboardPost(LibraryApplication.context.getResources().getString(R.string.app_domain_id), deviceId, requestModel);
                    }
                    else
                    {
                        MyFestivalJourneyClient client = factory.build(MyFestivalJourneyClient.class);
                         storyboardPostGetPutResponseModel = client.appAppidStoryboardPost(LibraryApplication.context.getResources().getString(R.string.app_domain_id), deviceId, requestModel);
                    }

                    if(storyboardPostGetPutResponseModel != null)
                    {
                        storyboardPostGetPutResponseModelMfjstatus = storyboardPostGetPutResponseModel.getMfjstatus();

                        if(storyboardPostGetPutResponseModelMfjstatus != null && storyboardPostGetPutResponseModelMfjstatus.getDetail() != null)
                        {

                            // The response id is only stored when the status and its detail are
                            // non-null and the id is present. Without it,
                            // getVideoDetailsFromServer will not poll, even if this returns a
                            // non-null status.
                            if(storyboardPostGetPutResponseModel.getId() != null)
                            {
                                Log.d(TAG, "POST getMfjstatus=" + storyboardPostGetPutResponseModelMfjstatus.getDetail() + "---" + storyboardPostGetPutResponseModelMfjstatus.getState() + "---" + storyboardPostGetPutResponseModel.getAppid() + "---" + storyboardPostGetPutResponseModel.getDay() + "---" + storyboardPostGetPutResponseModel.getDeviceid() + "---" + storyboardPostGetPutResponseModel.getId() + "--" + storyboardPostGetPutResponseModel.getJourneypage() + "---" + storyboardPostGetPutResponseModel.getJourneyvideo());

                                myFestivalJourneyModel.setCreateVideoPostResponseID(storyboardPostGetPutResponseModel.getId());
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.e(TAG, "postVideoToServer Exception onSaveInstanceState e=" + e.getLocalizedMessage());
                }
                return storyboardPostGetPutResponseModelMfjstatus;
            }

            @Override
            protected void onPostExecute(StoryboardPostGetPutResponseModelMfjstatus result)
            {
                super.onPostExecute(result);
                // Views are only updated while the activity exists and is not finishing. Otherwise
                // the list is saved to preferences instead.
                if (getActivity() != null && !getActivity().isFinishing())
                {
                    mainLayoutRL.setAlpha(1.0f);
                    disableScroll = false;

                    myFestivalJourneyModel.setUploadTransferNewString();

                    calculateVideoViewHeight();

                    // A video URL already held by the model has priority: the video view is shown
                    // whatever this post returned.
                    if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl()))
                    {
                        createVideoLL.setVisibility(View.GONE);
                        videoViewRL.setVisibility(View.VISIBLE);
                        uploadProgressBar.setVisibility(View.INVISIBLE);
                        buttonOptionsLL.setVisibility(View.INVISIBLE);
                        initUiAndListener(false);
                    }
                    else
                    {
                        // A non-null status means the server accepted the job, so the done icon
                        // and upload success text are shown. Null resets the prompt and button
                        // texts and shows a network error alert.
                        if(result != null)
                        {
                            uploadProgressBar.setVisibility(View.INVISIBLE);
                            videoViewUploadDoneIV.setVisibility(View.VISIBLE);
                            createVideoLL.setVisibility(View.VISIBLE);
                            createVideoTV.setText(uploadSuccessTxt);
                            buttonOptionsLL.setVisibility(View.INVISIBLE);
                            initUiAndListener(true);
                        }
                        else
                        {
                            uploadProgressBar.setVisibility(View.INVISIBLE);
                            createVideoTV.setText(welcomeTxt);
                            createVideoBtn.setText(videoCreateTxt);
                            createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            videoViewUploadDoneIV.setVisibility(View.GONE);
                            buttonOptionsLL.setVisibility(View.VISIBLE);
                            initUiAndListener(false);

                            ((AmpFragmentActivity) getActivity()).showAlert(getActivity(), getResources().getString(R.string.network_connection_error_title), getResources().getString(R.string.uploading_error_mesage));
                        }
                    }
                    // Called in every branch where the activity is alive, so the tabs fragment is
                    // told the upload has ended on success and on failure.
                    dailyTabsFragment.setVideoUploading(false);
                }
                else
                {
                    saveListToPrefs();
                }
            }
        }.execute();
    }

    /**
     * Asks the server for the state of the storyboard created by the last post, using the stored
     * response id. It does nothing unless create was clicked and that id is non-empty.
     */
    private void getVideoDetailsFromServer()
    {
        Log.d(TAG, "getVideoDetailsFromServer "+myFestivalJourneyModel.isCreateVideoClicked()+"--"+myFestivalJourneyModel.getCreateVideoPostResponseID());

        if(myFestivalJourneyModel.isCreateVideoClicked() && !Utils.isNullOrEmpty(myFestivalJourneyModel.getCreateVideoPostResponseID()))
        {
            final MyFestivalJourneyModel journeyModel = myFestivalJourneyModel;
            new AsyncTask<Void, Void, StoryboardPostGetPutResponseModelMfjstatus>()
            {
                @Override
                protected StoryboardPostGetPutResponseModelMfjstatus doInBackground(Void... params)
                {
                    final ApiClientFactory factory = new ApiClientFactory();
                    StoryboardPostGetPutResponseModelMfjstatus mfjStatus = null;
                    try
                    {
                        StoryboardPostGetPutResponseModel storyboardPostGetPutResponseModel = null;
                        // The same "uat" test as in the post chooses which client performs the
                        // GET.
                        if(LibraryApplication.context.getResources().getString(com.zenvevia.amp.lib.R.string.host_environment_prefix).contains("uat"))
                        {
                             MyFestivalJourneyClientDev client = factory.build(MyFestivalJourneyClientDev.class);
                        storyboardPostGetPutResponseModel = client.appAppidStoryboardIdGet(getResources().getString(R.string.app_domain_id), deviceId, journeyModel.getCreateVideoPostResponseID());
                        }
                        else
                        {
                             MyFestivalJourneyClient client = factory.build(MyFestivalJourneyClient.class);
                        storyboardPostGetPutResponseModel = client.appAppidStoryboardIdGet(getResources().getString(R.string.app_domain_id), deviceId, journeyModel.getCreateVideoPostResponseID());
                        }

                        if(storyboardPostGetPutResponseModel != null)
                        {
                            mfjStatus = storyboardPostGetPutResponseModel.getMfjstatus();

                            if(mfjStatus != null && mfjStatus.getState() != null)
                            {
                                Log.d(TAG, "getVideoDetailsFromServer GET getMfjstatus=" + mfjStatus.getDetail() + "---" + mfjStatus.getState() + "---" + storyboardPostGetPutResponseModel.getAppid() + "---" + storyboardPostGetPutResponseModel.getDay() + "---" + storyboardPostGetPutResponseModel.getDeviceid() + "---" + storyboardPostGetPutResponseModel.getId() + "--" + storyboardPostGetPutResponseModel.getJourneypage() + "---" + storyboardPostGetPutResponseModel.getJourneyvideo());

                                // The state is compared without regard to case. Only COMPLETE
                                // stores the video and page URLs and reports to analytics, so any
                                // other state leaves the video URL empty.
                                if(mfjStatus.getState().equalsIgnoreCase("COMPLETE"))
                                {
                                    journeyModel.setVideoUrl(storyboardPostGetPutResponseModel.getJourneyvideo());
                                    journeyModel.setVideoShareUrl(storyboardPostGetPutResponseModel.getJourneypage());

                                    analyticsManager.reportVideoCreationComplete(formatDateAsIso8601());
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Log.e(TAG, "getVideoDetailsFromServer Exception onSaveInstanceState e="+e.getLocalizedMessage());
                    }
                    return mfjStatus;
                }

                @Override
                protected void onPostExecute(StoryboardPostGetPutResponseModelMfjstatus result)
                {
                    super.onPostExecute(result);
                    if (getActivity() != null && !getActivity().isFinishing())
                    {
                        // With a video URL, the video view is shown and the button changes to its
                        // alternate text with the remix icon. Without one but with a status, the
                        // job is still pending and the success text stays shown. With a null
                        // result, nothing in the UI changes.
                        if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl()))
                        {
                            createVideoLL.setVisibility(View.GONE);
                            createVideoBtn.setText(videoCreateAltTxt);
                            createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(getRemixIcon(), null, null, null);
                            videoViewRL.setVisibility(View.VISIBLE);
                            buttonOptionsLL.setVisibility(View.VISIBLE);
                            initVideoView(myFestivalJourneyModel.getVideoUrl());
                            initUiAndListener(false);
                            // Rebuilds the options menu once the video view has been set up.
                            getActivity().invalidateOptionsMenu();
                        }
                        else if (result != null)
                        {
                            createVideoTV.setText(uploadSuccessTxt);
                            buttonOptionsLL.setVisibility(View.INVISIBLE);
                            initUiAndListener(true);
                        }
                    }
                }
            }.execute();
        }
    }

	/**
	 * Reads the "mfjsettings" domain setting into parseMfjSettingsADSJSON; when the setting is
	 * empty the field keeps its previous value.
	 */
	private void parseMfjSettingsADS(){
		String key = "mfjsettings";//key to check in android app domain settings
		String mfjsettingsADS = LibraryApplication.getAppDomainSetting(key);
		if (!Utils.isNullOrEmpty(mfjsettingsADS)) {
			if (Utils.isNullOrEmpty(mfjsettingsADS)) {
				parseMfjSettingsADSJSON = null;
			} else {
				try {
					parseMfjSettingsADSJSON = new JSONObject(mfjsettingsADS);
				} catch (final Throwable e) {
					Log.e(TAG, "Could not parse malformed JSON: \"" + mfjsettingsADS + "\"");
					parseMfjSettingsADSJSON = null;
				}
			}
		}

	}

	/**
	 * adds the day's festival, sponsor and audio content from the app domain settings
	 */
	private void generateFestivalContent(boolean syncContent){
		// Listeners and minimum heights are reset first so a day without sponsor content shows no
		// stale clickable banner from a previous day.
		sponsorPreRollIV.setOnClickListener(null);
		sponsorPostRollIV.setOnClickListener(null);
		sponsorPreRollIV.setMinimumHeight(0);
		sponsorPostRollIV.setMinimumHeight(0);

		// For example rowHeight 40 with a listview_height of 60 passes 100 to PxConverter, and the
		// result caps the sponsor image height.
		int imgHeight = (int) PxConverter.convertDpToPixel(rowHeight + getResources().getInteger(R.integer.listview_height));
		if(rowHeight <= 0){
			// Integer.MIN_VALUE is Glide's original-size marker, so images keep their own height
			// when the row height is unknown.
			imgHeight = Integer.MIN_VALUE;
		}

		//clear the sponsor images before loading the day's ones
		Glide.with(LibraryApplication.context).load(-1).into(sponsorPreRollIV);
		Glide.with(LibraryApplication.context).load(-1).into(sponsorPostRollIV);
		String keyValue 	= "";
		String  preRollImg 	= "";
		String postRollImg 	= "";
		String preRollUrl 	= "";
		String postRollUrl 	= "";
		String daysettingsTemp = null;
		if(parseMfjSettingsADSJSON != null){

			Log.d(TAG,"XYZkeyValue=----isAddedFestivalContent="+myFestivalJourneyModel.isAddedFestivalContent());
		// With syncContent false the settings are not reparsed and the maps filled by earlier
		// calls are reused.
		if(syncContent){

			try {
				// A missing "dailysettings" object throws here and is caught by the outer handler,
				// leaving the maps unchanged.
				JSONObject dailyOptionsJSONObject = parseMfjSettingsADSJSON.getJSONObject("dailysettings");
				try {
					// Each key is a day timestamp and each value an object whose "sponsor",
					// "audio" and "festival" entries are handled independently.
					Iterator<String> dailyOptionsIterator = dailyOptionsJSONObject.keys();
					while (dailyOptionsIterator.hasNext()) {
						String key = dailyOptionsIterator.next();
						JSONObject innerJObject = dailyOptionsJSONObject.getJSONObject(key);
						Iterator<String> itrInner = innerJObject.keys();
						while (itrInner.hasNext()) {
							JSONObject sponsorContentJsonObject=null;
							String innerKkey = itrInner.next();
							String value = innerJObject.getString(innerKkey);
							daysettingsTemp=null;
							// For key "2019-06-21T00:00:00Z" the map key becomes "2019-06-21"; a
							// key without "T" leaves the map key null.
							if(key.contains("T"))
								daysettingsTemp = key.substring(0,key.lastIndexOf("T"));
							Log.v(TAG," generateFestivalContent innerKkey = " + innerKkey+"---daySubString="+daysettingsTemp +"---value = " + value);
							try {
								// The preroll object and its key and img are required, so their
								// absence throws; the catch confines the failure to this entry.
								if(innerKkey.equalsIgnoreCase("sponsor")){
									sponsorContentJsonObject = new JSONObject(value);

									JSONObject preRollJsonObj = sponsorContentJsonObject.getJSONObject("preroll");
									keyValue =  preRollJsonObj.getString("key");
									preRollImg =  preRollJsonObj.getString("img");
									preRollImg = IMAGE_URL_PREFIX + preRollImg;
									preRollUrl =null;
									if(preRollJsonObj.has("url"))
										preRollUrl =  preRollJsonObj.getString("url");
									Log.d(TAG," generateFestivalContent preRollImg="+preRollImg +"----preRollKey="+keyValue+"---preRollUrl="+preRollUrl);

									JSONObject postRollJsonObj = sponsorContentJsonObject.getJSONObject("postroll");
									postRollImg =null;
									if(postRollJsonObj.has("img")){
										postRollImg =  postRollJsonObj.getString("img");
										postRollImg = IMAGE_URL_PREFIX + postRollImg;
									}
									postRollUrl =null;
									if(postRollJsonObj.has("url"))
										postRollUrl =  postRollJsonObj.getString("url");
									Log.d(TAG," generateFestivalContent postRollImg=" +postRollImg+"---postRollUrl="+postRollUrl);


									SponsorContent sponsorContent = new SponsorContent();
									sponsorContent.preRollImg =preRollImg;
									sponsorContent.postRollImg =postRollImg;
									sponsorContent.preRollUrl =preRollUrl;
									sponsorContent.postRollUrl =postRollUrl;
									// A later day key with the same date part overwrites the
									// earlier sponsor content.
									sponsorContentHM.put(daysettingsTemp, sponsorContent);


								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							String audioKey = "";
							String audioLengthMS = "";
							if(innerKkey.equalsIgnoreCase("audio")){
								try{
									sponsorContentJsonObject = new JSONObject(value);
									audioKey =sponsorContentJsonObject.getString("key");
									audioLengthMS = sponsorContentJsonObject.getString("lengthMS");

									AudioContent audioContent = new AudioContent();
									audioContent.audioKey =audioKey;
									audioContent.audioLengthMS =audioLengthMS;
									audioContentHM.put(daysettingsTemp, audioContent);
									Log.d(TAG," generateFestivalContent audioLengthMS=" +audioLengthMS+"---audioKey="+audioKey);
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
							// The festival value is a JSON array; a bad element aborts the rest of
							// that array but not the other entries.
							if(innerKkey.equalsIgnoreCase("festival")){

								try{
									String keyFestival="",imgFestival="",displayTimeFestival="",lengthmsFestival="",url="";
									JSONObject elem;
									boolean required = false;
									ArrayList<FestivalContent> festivalContents = new ArrayList<FestivalContent>();
									final JSONArray jsonArray = new JSONArray(value);
									for (int j=0; j<jsonArray.length(); j++) {
										elem = jsonArray.getJSONObject(j);
										keyFestival = null;
										imgFestival = null;
										displayTimeFestival = null;
										lengthmsFestival = null;
										required = false;
										url = null;
										if(elem.has("key"))
											keyFestival = elem.getString("key");
										if(elem.has("img"))
											imgFestival = elem.getString("img");
										if(elem.has("displaytime"))
											displayTimeFestival = elem.getString("displaytime");
										if(elem.has("lengthms"))
											lengthmsFestival =  elem.getString("lengthms");
										if(elem.has("url"))
											url =  elem.getString("url");

										if(elem.has("required"))
											required =  elem.getBoolean("required");
										FestivalContent festivalContent = new FestivalContent();

										festivalContent.key = keyFestival;
										festivalContent.img = imgFestival;
										festivalContent.displayTime = displayTimeFestival;
										festivalContent.lengthMS = lengthmsFestival;
										festivalContent.url = url;
										festivalContent.required = required;
										festivalContents.add(festivalContent);
										Log.d(TAG,"generateFestivalContent ---keyFestival="+keyFestival+"---imgFestival="+imgFestival
												+"--displayTimeFestival="+displayTimeFestival+"--lengthmsFestival="+lengthmsFestival+"---url="+url);

										// The same growing list is stored on every pass, so an
										// empty array stores nothing for that day.
										festivalContentHM.put(daysettingsTemp, festivalContents);
									}

								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Second phase: choose the sponsor content whose date key matches the current date part.
		Iterator<Map.Entry<String, SponsorContent>> mapIteratorSponsor = sponsorContentHM.entrySet().iterator();
		String isoDateStringSubString = "";
		try {
			String isoDateString = formatDateAsIso8601();
			Log.d(TAG,"generateFestivalContent isoDateString="+isoDateString);
			// If formatting throws ParseException, the date part stays "" and no day matches, so
			// no banners or rows are added.
			isoDateString = isoDateString.substring(0,isoDateString.indexOf("T"));//retrieve the date part before "T"
			isoDateStringSubString =isoDateString;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		while (mapIteratorSponsor.hasNext()) {
			Map.Entry<String,SponsorContent> mapEntry = mapIteratorSponsor.next();
			keyValue = mapEntry.getKey();
			Log.d(TAG,"generateFestivalContent isoDateStringSubString="+isoDateStringSubString +"--keyValue="+keyValue);
			// Matching ignores case, and the break at the end stops after the first matching day.
			if (keyValue.equalsIgnoreCase(isoDateStringSubString)) {

			SponsorContent sponsorContents = mapEntry.getValue();
			preRollImg = sponsorContents.preRollImg;
			preRollUrl= sponsorContents.preRollUrl ;

			if(!Utils.isNullOrEmpty(preRollImg)){
				sponsorPreRollIV.setMinimumHeight((int) PxConverter.convertPixelsToDp(200));
                // A cached resource id above zero is loaded in place of fetching the remote image.
                int preRollImgId = ImageFinder.getCachedImageResourceId(preRollImg);
                if (preRollImgId > 0) {
                    Glide.with(LibraryApplication.context).load(preRollImgId).override(DeviceInfo.getScreenWidth(), imgHeight).fitCenter().into(sponsorPreRollIV);
                } else {
                    Glide.with(LibraryApplication.context).load(preRollImg).override(DeviceInfo.getScreenWidth(), imgHeight).fitCenter().into(sponsorPreRollIV);
                }
			}

			if(!Utils.isNullOrEmpty(preRollUrl)){
				final String finalUrl = preRollUrl;
				sponsorPreRollIV.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The click is reported to analytics before launching, so it is counted
						// even when no activity can open the url.
						analyticsManager.reportClickListerFestivalAndPrePostRoll(finalUrl);
						Intent prerollIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
						try {
							// Failures such as no app handling the url are caught so the tap does
							// nothing instead of crashing.
							startActivity(prerollIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}


			postRollImg 	= sponsorContents.postRollImg;
			postRollUrl		= sponsorContents.postRollUrl;
			if(!Utils.isNullOrEmpty(postRollImg)){
				sponsorPostRollIV.setMinimumHeight((int)PxConverter.convertPixelsToDp(200));
                int postRollImgId = ImageFinder.getCachedImageResourceId(postRollImg);
                if (postRollImgId > 0) {
                    Glide.with(LibraryApplication.context).load(postRollImgId).override(DeviceInfo.getScreenWidth(), imgHeight).fitCenter().into(sponsorPostRollIV);
                } else {
                    Glide.with(LibraryApplication.context).load(postRollImg).override(DeviceInfo.getScreenWidth(), imgHeight).fitCenter().into(sponsorPostRollIV);
                }
			}
			if(!Utils.isNullOrEmpty(postRollUrl)){
				final String finalPostUrl = postRollUrl;
				sponsorPostRollIV.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						analyticsManager.reportClickListerFestivalAndPrePostRoll(finalPostUrl);
						Intent postrollIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalPostUrl));
						try {
							startActivity(postrollIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			break;
			}
		}
		//festivalcontent

		Log.d(TAG,"generateFestivalContent isAddedFestivalContent="+myFestivalJourneyModel.isAddedFestivalContent());

		List<DragListViewModel> dragListViewModelsList =myFestivalJourneyModel.getDragListViewModelList();
		List<DragListViewModel> dragListViewModelsListTemp = new ArrayList<DragListViewModel>(dragListViewModelsList);
		DragListViewModel dragListViewModel = null;
		for (int i = 0; i < dragListViewModelsList.size(); i++) {
			dragListViewModel = dragListViewModelsList.get(i);
			if(dragListViewModel.isFestivalContent())
			{
				dragListViewModelsListTemp.remove(dragListViewModel);
			}
		}

		// When festival rows were already added and the list still holds one, today's entry is
		// removed from a copy of the map so it is not appended twice. The copy then replaces the
		// map, so the entry stays gone until a sync call rebuilds it.
		if(myFestivalJourneyModel.isAddedFestivalContent()){
			HashMap<String, ArrayList<FestivalContent>> festivalContentHMTemp = new HashMap<String, ArrayList<FestivalContent>>(festivalContentHM);

			for (int i = 0; i < mListItems.size(); i++) {
				Log.d(TAG,"tempData.name="+mListItems.get(i).getName() +"---"+ mListItems.get(i).isFestivalContent() +"---"+mListItems.get(i).getTimeInMillis()+"----isAddedFestivalContent="+myFestivalJourneyModel.isAddedFestivalContent());
					if(mListItems.get(i).isFestivalContent()){
						Iterator<Map.Entry<String, ArrayList<FestivalContent>>> mapIterator = festivalContentHM.entrySet().iterator();
						while (mapIterator.hasNext()) {
							Map.Entry<String,ArrayList<FestivalContent>> mapEntry = mapIterator.next();
							keyValue = mapEntry.getKey();
							Log.d(TAG,"generateFestivalContent isoDateStringSubString="+isoDateStringSubString +"--keyValue="+keyValue);
							if (keyValue.equalsIgnoreCase(isoDateStringSubString)) {

								ArrayList<FestivalContent> festivalContents = mapEntry.getValue();
								Log.d(TAG,"generateFestivalContent festivalContents="+festivalContents.size());
								festivalContentHMTemp.remove(keyValue);
							}
						}
					}
			}
			festivalContentHM = new HashMap<String, ArrayList<FestivalContent>>(festivalContentHMTemp);
		}

		//festival
		List<DragListViewModel> dragListViewModelList = new ArrayList<DragListViewModel>();
		// Third phase: turn the current day's festival entries into list rows.
		Iterator<Map.Entry<String, ArrayList<FestivalContent>>> mapIterator = festivalContentHM.entrySet().iterator();
		while (mapIterator.hasNext()) {
			Map.Entry<String,ArrayList<FestivalContent>> mapEntry = mapIterator.next();
			keyValue = mapEntry.getKey();
			Log.d(TAG,"generateFestivalContent isoDateStringSubString="+isoDateStringSubString +"--keyValue="+keyValue);
			if (keyValue.equalsIgnoreCase(isoDateStringSubString)) {

			ArrayList<FestivalContent> festivalContents = mapEntry.getValue();
			Log.d(TAG,"generateFestivalContent festivalContents="+festivalContents.size());
			for (int i = 0; i < festivalContents.size(); i++) {
				FestivalContent festivalContent = festivalContents.get(i);
				dragListViewModel = new DragListViewModel("Festival Content", "", "",1, true);
				dragListViewModel.setFestivalContent(true);
				// The media path carries the prefixed image address while the raw img is kept
				// separately on the row.
				dragListViewModel.setMediaPath(IMAGE_URL_PREFIX+festivalContent.img);
				dragListViewModel.setFestivalImg(festivalContent.img);
				dragListViewModel.setFestivalKey(festivalContent.key);
				dragListViewModel.setFestivalLengthMS(festivalContent.lengthMS);
				dragListViewModel.setFestivalUrl(festivalContent.url);
				dragListViewModel.setFestivalRequired(festivalContent.required);
				// A missing or unparsable displaytime falls back inside
				// convertTimeForFestivalContent to the time of the call.
				dragListViewModel.setTimeInMillis(convertTimeForFestivalContent(festivalContent.displayTime).getTime());
				dragListViewModelList.add(dragListViewModel);
			}
			Log.d(TAG," generateFestivalContent dragListViewModelList="+dragListViewModelList.size());
			mListItems.addAll(dragListViewModelList);
			// Marking the model stops the next call from appending the same day's rows again.
			myFestivalJourneyModel.setAddedFestivalContent(true);
			myFestivalJourneyModel.setDragListViewModelList(mListItems);
			// Without a selected tab date the model is not recorded in uploadList.
			if(dailyTabsFragment.selectedDate != null){
				uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
			}

			break;
			}
		}
		}

	}

	/**
	 * Parses a UTC timestamp, rounds it to the minute by formatting and reparsing in the device
	 * zone, and renders it in timeZone. It then moves the result onto the selected tab's day. For
	 * example, with "America/Chicago" in June, "2019-06-21T18:30:00.000Z" renders as "Jun 21,2019
	 * 13:30 PM".
	 */
	private Date convertTimeForFestivalContent(String time){
		Date convertedDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String newDateString;

		try {
			convertedDate =	dateFormat.parse(time);

			newDateString = new SimpleDateFormat("MMM dd,yyyy HH:mm a").format(convertedDate);

			SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM dd,yyyy HH:mm a");

			convertedDate = dateFormat1.parse(newDateString);
			Log.d(TAG,"displayTimeFestival FestivalContent inti convertedDate="+convertedDate);
			String date = getDate(convertedDate,timeZone );

			Date movedDate = getDateFromString(date,true);//moves the time onto the selected day
			if (movedDate != null) {
				convertedDate = movedDate;
			}
			Log.d(TAG,"displayTimeFestival FestivalContent after convertedDate="+convertedDate +"--date="+date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the first parse fails, the current time created at the start is returned.
		return convertedDate;
	}

	/**
	 * Festival strings are parsed with 24-hour "HH" and other strings with 12-hour "hh", both in
	 * the device default zone. The parsed value is null if parsing fails.
	 */
	private Date getDateFromString(String date,boolean isFestivalContent) {

		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm a");

		if(!isFestivalContent)
			sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");

		Date gmt = null;
		try {
			gmt = sdf.parse(date);
		} catch (ParseException e2) {
			e2.printStackTrace();
		}

		try {
			gmt = sdf.parse(date);
			Calendar calendar = DailyTabsFragment.dateToCalendar(gmt);
			// Only the day of month is replaced, so "Jun 21" with a selected day of 23 becomes
			// June 23, and the parsed month and year are kept.
			if(isFestivalContent)
			{
				int day = dailyTabsFragment.selectedDate.get(Calendar.DAY_OF_MONTH);
				calendar.set(Calendar.DATE, day);
			}
			gmt = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return gmt;

	}

	/**
	 * An unknown zone id gives GMT from TimeZone.getTimeZone. Any exception returns the
	 * "00-00-0000 00:00" placeholder, which getDateFromString cannot parse and so turns into null.
	 */
	private String getDate(Date value,String timeZone) {
		String dateString = "00-00-0000 00:00";
		try {
			SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd,yyyy HH:mm a");
			dateFormatter.setTimeZone(TimeZone.getTimeZone(timeZone));
			dateString = dateFormatter.format(value);
		} catch (Exception e) {
		}
		return dateString;
	}

    /**
     * Returns the first key under "dailysettings" whose date part names the selected day, or null
     * if none matches or the JSON or a date cannot be read. Only keys containing "T" are checked.
     * The text before the last "T" is parsed as yyyy-MM-dd at local midnight and compared with the
     * selected Calendar's millis by exact equality. So a key of the form "yyyy-MM-ddT…" matches
     * only when selectedDate sits at midnight of that same day.
     */
    private String getKeyFromADS() {
        String key = null;
        if (parseMfjSettingsADSJSON != null) {
            try {
                JSONObject dailyOptionsJSONObject = parseMfjSettingsADSJSON.getJSONObject("dailysettings");
                Iterator<String> dailyKeys = dailyOptionsJSONObject.keys();
                while (dailyKeys.hasNext()) {
                    key = dailyKeys.next();
                    if (key.contains("T")) {
                        // lastIndexOf, not indexOf, so everything up to the final "T" is taken as
                        // the day text.
                        String daySubString = key.substring(0, key.lastIndexOf("T"));
                        Log.v(TAG, " getKeyFromADS key = " + key + "---daySubString=" + daySubString);
                        Calendar selectedDay = dailyTabsFragment.selectedDate;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = sdf.parse(daySubString);
                        Log.d(TAG, "getKeyFromADS getTimeInMillis=" + selectedDay.getTimeInMillis() + "--" + d.getTime());

                        // Any time-of-day in selectedDate makes this test fail even when the day
                        // is right.
                        if (d.getTime() == selectedDay.getTimeInMillis())
                            return key;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Also reached after a caught exception, so a bad entry ends the search instead of
        // skipping to the next key.
        return null;
    }

    /**
     * Registers a one-shot layout callback, because getHeight() returns real sizes only after a
     * layout pass. videoViewRL's height is captured now, before the callback runs.
     */
    private void calculateVideoViewHeight(){
        final LinearLayout.LayoutParams videoViewRLLayoutParams = (LinearLayout.LayoutParams) videoViewRL.getLayoutParams();
        final int videoViewRLHeight = videoViewRLLayoutParams.height;
        ViewTreeObserver vto = addVideoFromLibraryBtn.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int height = addVideoFromLibraryBtn.getHeight();

                Log.d(TAG, "calculateVideoViewHeight videoViewRLHeight=" + videoViewRLHeight + "---height=" + height);

                RelativeLayout.LayoutParams videoViewRLLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();

                // Ensure you call it only once :
                ViewTreeObserver obs = addVideoFromLibraryBtn.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Gives the create-video button the same height as the library button once both have been laid
     * out.
     */
    private void calculateButtonHeight(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addVideoFromLibraryBtn.getLayoutParams();
        ViewTreeObserver vto = addVideoFromLibraryBtn.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                final int height = addVideoFromLibraryBtn.getHeight();
                final int heightCreateVideo = createVideoBtn.getHeight();

                Log.d(TAG, "calculateButtonHeight heightCreateVideo=" + heightCreateVideo + "---height=" + height);

                // Match the create video button to the library button's height
                LinearLayout.LayoutParams createVideoBtnLayoutParams = (LinearLayout.LayoutParams) createVideoBtn.getLayoutParams();
                createVideoBtnLayoutParams.height = height;
                // setLayoutParams asks for a new layout. Removing the listener right after means
                // that new pass does not run this callback again.
                createVideoBtn.setLayoutParams(createVideoBtnLayoutParams);

                // Ensure you call it only once :
                ViewTreeObserver obs = addVideoFromLibraryBtn.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);

            }
        });
    }

    private void loadListItems() {
        for (int i = 0; i < 0; i++) {
            DragListViewModel dragListViewModel = new DragListViewModel("Item " + i,"","",1,true);
            dragListViewModel.setArtist(true);
            dragListViewModel.setMediaPath("https://cdn.media.example/278/artists/26628.jpg");
            mListItems.add(dragListViewModel);
        }
    }

    /**
     * Picks the empty-list text by day only. Both dates are formatted as yyyy/MM/dd and parsed
     * back, which drops the time of day. For example, today at 23:00 and today at 08:00 both
     * become today's midnight and count as equal.
     */
    public void checkSelectedDateWithCurrentDate(Date selectedDate1, Date currentDate1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date currentDate = currentDate1, selectedDate = selectedDate1;
        try {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy/MM/dd");
            String selectedDate2 = dateFormat1.format(selectedDate1);
            String currentDate2 = (new SimpleDateFormat("yyyy/MM/dd")).format(currentDate1);

            selectedDate = sdf.parse(selectedDate2);
            currentDate = sdf.parse(currentDate2);
        } catch (ParseException e) {
            // On a parse failure the full timestamps stay in use, so the comparison then includes
            // time of day.
            e.printStackTrace();
        }

        // Compare by day only: past days get their own empty text
        if (selectedDate.after(currentDate) || selectedDate.getTime() == currentDate.getTime()) {
            emptyView.setText(noArtistTxt);
        } else {
            emptyView.setText(noArtistPastTxt);
        }
    }

    /**
     * Sorts the list in place by getTimeInMillis, ascending, while items with time 0 stay at their
     * original index. The same list object is returned, or a new empty list for null input.
     * Example: [A(0), B(300), C(100), D(0)] takes out {0:A, 3:D}, sorts [B, C] into [C, B], then
     * inserts A at 0 and D at 3, giving [A, C, B, D].
     */
    public static List<DragListViewModel> sprinkleAlgorithm(List<DragListViewModel> tempDataList) {

        if(tempDataList == null) {
            tempDataList = new ArrayList<>();
        }

        // Items without a time keep their original position; the rest are sorted by time
        LinkedHashMap<Integer,DragListViewModel> timeInMillisZero = new LinkedHashMap<>();
        // The copy is iterated so indexes stay those of the input while items are removed from the
        // real list.
        List<DragListViewModel> tempDataList2 = new ArrayList<DragListViewModel>(tempDataList);
        for (int i = 0; i < tempDataList2.size(); i++) {
            Log.d(TAG, "keyValue=---tempData.name=" + tempDataList2.get(i).getName() + "---" + tempDataList2.get(i).isUgc() + "---" + tempDataList2.get(i).getTimeInMillis());
            if(tempDataList2.get(i).getTimeInMillis() ==0) {
                // remove(Object) drops the first element equal to this one, so the outcome depends
                // on DragListViewModel's equals.
                tempDataList.remove(tempDataList2.get(i));
                // The loop runs with rising i, so the LinkedHashMap keeps indexes in ascending
                // order. The reinsertion below relies on that order.
                timeInMillisZero.put(i, tempDataList2.get(i));
            }
        }

        // Collections.sort is stable, so items with equal times keep their relative order.
        Collections.sort(tempDataList, new Comparator<DragListViewModel>() {

            @Override
            public int compare(final DragListViewModel ord1, final DragListViewModel ord2) {
                long sort1 = ord1.getTimeInMillis();
                long sort2 = ord2.getTimeInMillis();
                return Long.compare(sort1, sort2);
            }
        });

        Set<Map.Entry<Integer, DragListViewModel>> mapSet = timeInMillisZero.entrySet();
        Iterator<Map.Entry<Integer, DragListViewModel>> mapIterator = mapSet.iterator();
        int i;
        DragListViewModel tempDataTimeInMillisZero;
        while (mapIterator.hasNext()) {
            Map.Entry<Integer, DragListViewModel> mapEntry = mapIterator.next();
            i = mapEntry.getKey();
            tempDataTimeInMillisZero = mapEntry.getValue();
            // Each insert index is at most the current size, because every item that stood before
            // it in the input has already been put back. That is why inserting in ascending order
            // restores the original slots.
            tempDataList.add(i, tempDataTimeInMillisZero);
        }

        for (i = 0; i < tempDataList.size(); i++) {
            Log.d(TAG, "AFTER keyValue=---tempData.name=" + tempDataList.get(i).getName() + "---" + tempDataList.get(i).isUgc() + "---" + tempDataList.get(i).getTimeInMillis());
        }
        return tempDataList;
    }

    /**
     * Folds the user's own saved entries for the selected day into uploadList's entry for that
     * day. It reads the saved map from MyFestivalJourneyListSharedPrefUtil, keyed by day millis,
     * and does nothing when that day has no saved entry.
     */
    protected void mergeSharedPrefsData(Calendar selectedDate) {
        Log.d(TAG, "mergeSharedPrefsData getTimeInMillis=" + selectedDate.getTimeInMillis());
        LinkedHashMap<Long, MyFestivalJourneyModel> uploadListFromSP = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
        if (selectedDate != null && uploadListFromSP.get(selectedDate.getTimeInMillis()) != null) {
            List<DragListViewModel> dragListViewModelListSP = uploadListFromSP.get(selectedDate.getTimeInMillis()).getDragListViewModelList();
            if (uploadList.get(selectedDate.getTimeInMillis()) == null) {
                myFestivalJourneyModel = new MyFestivalJourneyModel();
                mListItems = new ArrayList<DragListViewModel>();
                myFestivalJourneyModel.setDragListViewModelList(mListItems);
                uploadList.put(selectedDate.getTimeInMillis(), myFestivalJourneyModel);
            }
            // Reads uploadList's entry for the day directly, so the day must already be present in
            // uploadList at this point.
            List<DragListViewModel> dragListViewModelList = uploadList.get(selectedDate.getTimeInMillis()).getDragListViewModelList();

            // Only the user's own entries are taken over from the saved list
            List<DragListViewModel> dragListViewModelListSPTemp = new ArrayList<DragListViewModel>(dragListViewModelListSP);
            int i;
            for (i = 0; i < dragListViewModelListSPTemp.size(); i++) {
                // Festival content and UGC items are removed from the saved list, leaving only
                // plain user entries to merge.
                if (dragListViewModelListSPTemp.get(i).isFestivalContent() || dragListViewModelListSPTemp.get(i).isUgc()) {
                    dragListViewModelListSP.remove(dragListViewModelListSPTemp.get(i));
                }
            }
            // Remove then add moves every saved entry that is already present to the end, and
            // appends the rest, so no entry ends up twice by equals.
            dragListViewModelList.removeAll(dragListViewModelListSP);
            dragListViewModelList.addAll(dragListViewModelListSP);

            // Drop repeated names (festival content excepted) and keep UGC items at their positions
            List<DragListViewModel> noRepeat = new ArrayList<DragListViewModel>();
            for (DragListViewModel dragListViewModel : dragListViewModelList) {
                boolean isFound = false;
                for (DragListViewModel e : noRepeat) {
                    // Names are compared case-insensitively. A festival-content item never counts
                    // as a repeat, so it is kept even when its name repeats.
                    if (e.getName().equalsIgnoreCase(dragListViewModel.getName()) && !dragListViewModel.isFestivalContent()) {
                        Log.d(TAG, "--onTabClickListener FOUND getName=" + dragListViewModel.getName());
                        isFound = true;
                        break;
                    }
                }
                if (!isFound && !dragListViewModel.isUgc()) {
                    noRepeat.add(dragListViewModel);
                }
            }
            for (i = 0; i < dragListViewModelList.size(); i++) {
                Log.d(TAG, "onTabClickListener dragListViewModelList log isUgc=" + dragListViewModelList.get(i).isUgc() + "---isFestivalContent=" + dragListViewModelList.get(i).isFestivalContent());
                if (dragListViewModelList.get(i).isUgc()) {
                    // Each UGC item goes back in at the index it held in the merged list, or at
                    // the end when the list is shorter, not where it would fall after the removals.
                    noRepeat.add(Math.min(i, noRepeat.size()), dragListViewModelList.get(i));
                }
            }
            uploadList.get(selectedDate.getTimeInMillis()).setDragListViewModelList(noRepeat);
        }
    }

    @Override
    public void onTabClickListener(Calendar selectedDate) {
        Log.d(TAG, "onTabClickListener called");
        createVideoLL.setVisibility(View.VISIBLE);
        videoViewRL.setVisibility(View.GONE);

        // Runs before uploadList is checked for null, so it expects uploadList to exist already.
        mergeSharedPrefsData(selectedDate);
        if (uploadList == null) {
            myFestivalJourneyModel = new MyFestivalJourneyModel();
            uploadList = new LinkedHashMap<Long, MyFestivalJourneyModel>();
            mListItems = new ArrayList<DragListViewModel>();
            // A null uploadList is treated as a first start: a fresh map and an empty model.
            loadListItems();
            Log.d(TAG, "saveListToPrefs onTabClickListener IF mListItems=" + mListItems.size());
        } else if (selectedDate != null && uploadList.get(selectedDate.getTimeInMillis()) != null) {
            myFestivalJourneyModel = uploadList.get(selectedDate.getTimeInMillis());
            if (myFestivalJourneyModel == null) {
                myFestivalJourneyModel = new MyFestivalJourneyModel();
            }
            mListItems = myFestivalJourneyModel.getDragListViewModelList();
            Log.d(TAG, "saveListToPrefs onTabClickListener ELSE mListItems=" + mListItems.size());
        } else {
            myFestivalJourneyModel = new MyFestivalJourneyModel();
            mListItems = new ArrayList<DragListViewModel>();
            loadListItems();
            Log.d(TAG, "saveListToPrefs onTabClickListener ELSE IF mListItems=" + mListItems.size());
        }
        if (selectedDate != null) {
            // Runs before sorting so any festival content it adds is ordered with the rest.
            generateFestivalContent(false);
            mListItems = sprinkleAlgorithm(mListItems);
            Log.d(TAG, "saveListToPrefs onTabClickListener mListItems=" + mListItems.size() + "--dailyTabsFragment.selectedDate="+dailyTabsFragment.selectedDate.getTimeInMillis());
            myFestivalJourneyModel.setDragListViewModelList(mListItems);
            // The key comes from dailyTabsFragment.selectedDate, not from the parameter. The two
            // must describe the same day for the entry to land under the right key.
            uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
            // A video URL takes priority. Only without one does a stored post-response ID show the
            // upload-done state, and with neither the welcome state is shown.
            if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
                createVideoTV.setText(getResources().getString(R.string.retrieve_video_text));
                createVideoBtn.setText(videoCreateAltTxt);
                createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(getRemixIcon(), null, null, null);
                videoViewUploadDoneIV.setVisibility(View.GONE);
                buttonOptionsLL.setVisibility(View.VISIBLE);
                initUiAndListener(false);
            } else if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getCreateVideoPostResponseID())) {
                createVideoTV.setText(uploadSuccessTxt);
                videoViewUploadDoneIV.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the buttons' space in the layout while they are
                // hidden.
                buttonOptionsLL.setVisibility(View.INVISIBLE);
                initUiAndListener(true);
            } else {
                createVideoTV.setText(welcomeTxt);
                createVideoBtn.setText(videoCreateTxt);
                createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                videoViewUploadDoneIV.setVisibility(View.GONE);
                buttonOptionsLL.setVisibility(View.VISIBLE);
                initUiAndListener(false);
            }

            checkSelectedDateWithCurrentDate(selectedDate.getTime(), Calendar.getInstance().getTime());
            // Stops a clip from the previous day so it does not keep playing under the new day's
            // panel.
            if(videoView.isPlaying()) {
                videoView.stopPlayback();
            }

            calculateVideoViewHeight();
            if (ConnectionModeService.isConnectedMode()) {
                getVideoDetailsFromServer();
            }
            // The options menu is rebuilt so it reflects the newly selected day.
            getActivity().invalidateOptionsMenu();
            try {
                Log.d(TAG, "formatDateAsIso8601= " + formatDateAsIso8601());
                analyticsManager.reportSelectDay(formatDateAsIso8601());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInitLoadComplete() {
        C3Application app = (C3Application) LibraryApplication.context;
        C3GimbalService c3GimbalService = (C3GimbalService) app.getGimbalService();
        c3GimbalService.getCurrentPlaceNamesCalledOutside();

        // Runs before uploadList is examined, so whatever it leaves in uploadList decides which
        // branch below is taken.
        getListFromPrefs();

        // An empty map is treated the same as a missing one: a new map and a new empty day model.
        if (uploadList == null || uploadList.size() == 0) {
            myFestivalJourneyModel = new MyFestivalJourneyModel();
            uploadList = new LinkedHashMap<Long, MyFestivalJourneyModel>();
            mListItems = new ArrayList<DragListViewModel>();
            loadListItems();
            Log.d(TAG, "saveListToPrefs onInitLoadComplete IF mListItems=" + mListItems.size());
        } else if (dailyTabsFragment.selectedDate != null && uploadList.get(dailyTabsFragment.selectedDate.getTimeInMillis()) != null) {
            myFestivalJourneyModel = uploadList.get(dailyTabsFragment.selectedDate.getTimeInMillis());
            if (myFestivalJourneyModel == null) {
                myFestivalJourneyModel = new MyFestivalJourneyModel();
            }
            mListItems = myFestivalJourneyModel.getDragListViewModelList();
            Log.d(TAG, "saveListToPrefs onInitLoadComplete ELSE mListItems=" + mListItems.size());
        } else {
            myFestivalJourneyModel = new MyFestivalJourneyModel();
            mListItems = new ArrayList<DragListViewModel>();
            loadListItems();
            Log.d(TAG, "saveListToPrefs onInitLoadComplete ELSE IF mListItems=" + mListItems.size());
        }

        if (dailyTabsFragment.selectedDate != null) {
            // Passes true here and false on tab changes, so the first load and later day switches
            // differ only by this flag in how festival content is built.
            generateFestivalContent(true);
            mListItems = sprinkleAlgorithm(mListItems);
            Log.d(TAG, "saveListToPrefs onInitLoadComplete mListItems=" + mListItems.size() + "--dailyTabsFragment.selectedDate="+dailyTabsFragment.selectedDate.getTimeInMillis());
            myFestivalJourneyModel.setDragListViewModelList(mListItems);
            uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
            if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
                createVideoTV.setText(getResources().getString(R.string.retrieve_video_text));
                createVideoBtn.setText(videoCreateAltTxt);
                createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(getRemixIcon(), null, null, null);
                videoViewUploadDoneIV.setVisibility(View.GONE);
                buttonOptionsLL.setVisibility(View.VISIBLE);
                initUiAndListener(false);
            } else if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getCreateVideoPostResponseID())) {
                createVideoTV.setText(uploadSuccessTxt);
                videoViewUploadDoneIV.setVisibility(View.VISIBLE);
                buttonOptionsLL.setVisibility(View.INVISIBLE);
                initUiAndListener(true);
            } else {
                createVideoTV.setText(welcomeTxt);
                createVideoBtn.setText(videoCreateTxt);
                createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                videoViewUploadDoneIV.setVisibility(View.GONE);
                buttonOptionsLL.setVisibility(View.VISIBLE);
                initUiAndListener(false);
            }

            checkSelectedDateWithCurrentDate(dailyTabsFragment.selectedDate.getTime(), Calendar.getInstance().getTime());
            // Only the first load equalizes the two button heights, since that needs just one
            // layout pass.
            calculateButtonHeight();
            calculateVideoViewHeight();
            if (ConnectionModeService.isConnectedMode()) {
                getVideoDetailsFromServer();
            }
            try {
                Log.d(TAG, "formatDateAsIso8601= " + formatDateAsIso8601());
                analyticsManager.reportSelectDay(formatDateAsIso8601());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Here the menu is rebuilt after the analytics report, the reverse of the order in
            // onTabClickListener.
            getActivity().invalidateOptionsMenu();
        }

    }

}
