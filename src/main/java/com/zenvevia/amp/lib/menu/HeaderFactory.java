/*
 * Builds the header views shown above menu content from an Item's extra properties: getHeaderView
 * picks an image, rotating-image or HTML WebView header from the headertype value, and separate
 * entry points set up countdown-banner and fixed-height image headers. Image headers load the
 * item's content URL through Glide, ImageFinder or the injected image loader, optionally with a
 * blurred copy behind a scaled foreground. Click handlers follow a TargetPath to an in-app item, a
 * web page or a YouTube video. The countdown path keeps the title and timer TextViews, expired
 * text and background colour in fields, because EventCountdownTimer is handed this object and both
 * views and the callbacks onCountdownTick and onCountdownFinish then work on them. The constructor
 * runs dependency injection before any setup method can use the injected client, navigation
 * manager or image loader provider.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.iep.TargetPath;
import com.zenvevia.amp.lib.image.AnimateFirstDisplayListener;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageParams;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UIUtils;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeIntents;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Provider;

public class HeaderFactory implements ICountDownTimer
{
	/**
	 * Log tag prefix; ImageHeaderListener appends the callback name to it.
	 */
	private static String TAG = "Head-headerFactory";

	/**
	 * One injected client shared by every WebView that setupHtmlHeader configures, so each call
	 * re-initialises it with that header's HTML and link policy.
	 */
	protected @Inject AmpWebViewClient webClient;
	protected @Inject NavigationManager navManager;
	protected AnalyticsManager analyticsManager;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Set by setupCountdownHeader and handed to the countdown timer together with this object, so
	 * the tick and finish callbacks update these same views.
	 */
	protected TextView tv_timer;
	protected TextView tv_title;
	private boolean timerGoneFlag = false;
	/**
	 * Text shown in place of the timer once the countdown ends; filled from expiredcountdowntext
	 * in setupCountdownTimerTextView, and a null or empty value hides the timer instead.
	 */
	private String expiredText = "";
	/**
	 * Countdown banner colour, white unless bannertitlebackgroundcolor is set; written by
	 * setupCountdownTimerTextView and then applied to the whole header layout, so that call must
	 * come first.
	 */
	private int backgroundColor = 0;
	/**
	 * The image loader is fetched from the provider only when setupImageHeaderMM displays an
	 * image.
	 */
	protected @Inject Provider<ImageLoader> providerForImageLoader;

	// item extra property keys
	public static final String HEADER_HEIGHT_SETTING = "headerheight";
	/**
	 * Height in dp for the countdown banner image; blurred image headers read
	 * HEADER_HEIGHT_SETTING instead, and both fall back to a fifth of the image's pixel height.
	 */
	public static final String HEADER_BANNER_HEIGHT = "bannerheight";
	public static final String HEADER_TYPE_SETTING = "headertype";
	public static final String HEADER_TYPE_IMAGE = "image";
	public static final String HEADER_TYPE_ROTATING_IMAGE = "RotatingImage";
	public static final String HEADER_TYPE_COUNTDOWN = "countdown";
	/**
	 * Extra-property key deciding whether links in header HTML leave the app; setupHtmlHeader
	 * defaults it to true, setupHtmlHeaderMM to false.
	 */
	private static final String IEP_EXTERNAL_LINKS = "externallinks";


	/**
	 * Injection runs first because the injected fields are null until then; the application
	 * context must be both a HasApplicationComponent and a LibraryApplication, otherwise the casts
	 * throw ClassCastException.
	 */
	@Inject
	public HeaderFactory()
	{
		((HasApplicationComponent)LibraryApplication.context).getComponent().inject(this);
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
	}


	/**
	 * Returns a header view (image, rotating image or html) for the given menu item
	 *
	 * @param activity activity holding the header view
	 * @param row menu item for this view
	 * @return the header view
	 */
	public View getHeaderView(LayoutInflater inflater, ViewGroup parent, Activity activity, Item row)
	{
		View ret;
		// The header type comes from the headertype extra property and is compared
		// case-insensitively; a missing or unrecognised value, countdown included, falls through
		// to the HTML header.
		String headerType = row.getItemExtraProps().get(HeaderFactory.HEADER_TYPE_SETTING);
		if((headerType != null) && headerType.equalsIgnoreCase(HeaderFactory.HEADER_TYPE_IMAGE))
		{
			// Inflated without a parent, so the inflater supplies no parent layout params;
			// setupImageHeader then fills in its image views.
			FrameLayout view = (FrameLayout)inflater.inflate(R.layout.cell_image_header, null);
			setupImageHeader(activity, view, row);
			ret = view;
		}
		else if((headerType != null) && headerType.equalsIgnoreCase(HeaderFactory.HEADER_TYPE_ROTATING_IMAGE))
		{
			//build the view pager

			View view = inflater.inflate(R.layout.cell_header_rotating_image, parent, false);
			ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
			// The pager is detached from the inflated wrapper so it can be returned alone, since a
			// view that still has a parent cannot be added to another ViewGroup.
			if(viewPager.getParent() instanceof ViewGroup) {
				((ViewGroup) viewPager.getParent()).removeView(viewPager);
			}

			// setupHeaderRotating returns the pager it receives, so the result is the detached
			// pager itself.
			ViewPager viewPagerSetup = setupHeaderRotating(viewPager, row);
			ret = viewPagerSetup;

		}
		else
		{
			// Any header type other than image or rotating image is rendered as HTML in this
			// WebView.
			WebView webView = (WebView)inflater.inflate(R.layout.cell_header, parent, false);
			// setup header webview
			ret = setupHtmlHeader(activity, webView, row);
		}
		return ret;
	}

	/**
	 * Convenience overload that takes the inflater from the activity.
	 */
	public View getHeaderView(Activity activity, ViewGroup parent, Item row) {
		LayoutInflater inflater = activity.getLayoutInflater();
		return getHeaderView(inflater, parent, activity, row);
	}

	/**
	 * Sets up the webview for custom mobile formatted header html
	 *
	 * @param webview header webview
	 * @param row menu item for this view
	 * @return the configured webview
	 */
	public WebView setupHtmlHeader(Activity activity, WebView webview, Item row)
	{
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		// transparent background
		webview.setBackgroundColor(Color.TRANSPARENT);

		// JavaScript is enabled so the reformatted header HTML can run its scripts.
		webview.getSettings().setJavaScriptEnabled(true);

		String content = row.getContent();

		// reformat html
		WebViewManager man = new WebViewManager(row.getId());
		// WebViewManager, keyed by the item id, rewrites the raw item content for the item type
		// before it is loaded.
		String data = man.reformatHtml(content, row.getItemType());
		// The client receives the same HTML and its link policy before it is attached and before
		// loading starts.
		webClient.init(activity, data);

		boolean shouldLeaveAppOnClick = row.getItemExtraPropertyBool(IEP_EXTERNAL_LINKS, true);
		webClient.setLeaveApp(shouldLeaveAppOnClick);

		webview.setWebViewClient(webClient);
		// The android_res drawable base URL lets relative references in the HTML resolve to the
		// app's drawable resources; the HTML itself is loaded as data, not fetched.
		webview.loadDataWithBaseURL("file:///android_res/drawable/", data, "text/html", "UTF8", null);
		return webview;
	}

	/**
	 * Sets up the webview for custom mobile formatted header html with its own webview client
	 *
	 * @param webview header webview
	 * @param row menu item for this view
	 * @return the configured webview
	 */
	public WebView setupHtmlHeaderMM(Activity activity, WebView webview, Item row)
	{
		// Unlike setupHtmlHeader, this variant keeps the WebView's own background and uses the
		// reformatHtml overload that also receives the WebView.
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);

		webview.getSettings().setJavaScriptEnabled(true);

		String content = row.getContent();

		// reformat html
		WebViewManager man = new WebViewManager(row.getId());
		String data = man.reformatHtml(webview, content, row.getItemType());

		// A new client is built per call, so this header's HTML and link policy are not shared
		// with headers using the injected client; it is first initialised with no HTML, then again
		// with the reformatted data.
		AmpWebViewClient mWebClient = new AmpWebViewClient().init(activity, null);

		mWebClient.init(activity, data);

		// Links stay inside the app unless the item sets externallinks.
		boolean shouldLeaveAppOnClick = row.getItemExtraPropertyBool(IEP_EXTERNAL_LINKS, false);
		mWebClient.setLeaveApp(shouldLeaveAppOnClick);

		webview.setWebViewClient(mWebClient);
		webview.loadDataWithBaseURL("file:///android_res/drawable/", data, "text/html", "UTF8", null);
		return webview;
	}

	/**
	 * Chooses between the blurred and the plain image header from the UseBackgroundImageBlur extra
	 * property, which defaults to false.
	 */
	public void setupImageHeader(Activity activity, FrameLayout headerLayout, Item headerItem)
	{
		final String blurKey = "UseBackgroundImageBlur";
		boolean useBlurredHeader = SettingsManager.getBooleanSetting(headerItem.getItemExtraProps(), blurKey, false);
		if(useBlurredHeader)
		{
			setupBlurredImageHeaderView(activity, headerLayout , headerItem);
		}
		else
		{
			setupSimpleImageHeader(activity, headerLayout, headerItem);
		}

	}

	/**
	 * Sets up the countdown timer header
	 *
	 * @param headerLayout layout holding the header views
	 * @param headerItem menu item for this view
	 */

	public void setupCountdownHeader(Activity activity, FrameLayout headerLayout, Item headerItem)
	{
		// Kept in fields as well as passed on, because the timer callbacks update these same
		// views.
		tv_title = (TextView)headerLayout.findViewById(R.id.countdown_timer_title);
		tv_timer = (TextView)headerLayout.findViewById(R.id.countdown_timer);

		// Must run before the layout background is set: it parses the event date, styles both
		// TextViews, stores backgroundColor and expiredText and starts the timer.
		setupCountdownTimerTextView(tv_title,tv_timer,headerItem,activity);
		headerLayout.setBackgroundColor(backgroundColor);
		final String blurKey = "UseBackgroundImageBlur";
		boolean useBlurredHeader = SettingsManager.getBooleanSetting(headerItem.getItemExtraProps(), blurKey, false);
		// Both branches use the countdown image routine; the flag only decides whether a blurred
		// background is drawn behind the banner image.
		if(useBlurredHeader)
		{
			setupCountdownTimerBlurredImageHeaderView(activity, headerLayout , headerItem, true);
		}
		else
		{
			setupCountdownTimerBlurredImageHeaderView(activity, headerLayout , headerItem, false);
		}
		// Clicks anywhere on the banner layout follow the TargetPath, unless it is empty or none.
		addOnClickListenerCountdownTimer(headerItem, headerLayout, activity);
	}

	/**
	 * Updates the UI with the text shown when countdown has finished
	 */
	public void onCountdownFinish(TextView timerTV, TextView titleTV) {
		// The title is always hidden when the countdown ends; the timer either shows the expired
		// text or is hidden too when none was configured.
		titleTV.setVisibility(View.GONE);

		if(Utils.isNullOrEmpty(this.expiredText)){
			timerTV.setVisibility(View.GONE);
		}else{
			timerTV.setText(this.expiredText);
		}
	}

	/**
	 * Updates the UI with the days, hour, minutes and seconds between now and the event date
	 */
	public void onCountdownTick(String[] components, long millisUntilFinished, TextView timerTV, TextView titleTV) {

		int i;

		try {
			// components holds days, hours, minutes and seconds as strings in that order; only the
			// day count is parsed, to choose the plural form of the day label, and a non-numeric
			// value counts as zero.
			i = Integer.parseInt(components[0]);
		} catch (NumberFormatException exception) {
			i = 0;
		}

		String dayString = " "+LibraryApplication.context.getResources().getQuantityString(R.plurals.countdown_day_label,i)+" ";
		// For components 3, 04, 05, 06 the text is 3, then the day label for quantity 3 padded
		// with spaces, then 04:05:06.
		String timer = components[0]+dayString+components[1]+":"+components[2]+":"+components[3];

		// update UI
		timerTV.setText(timer);

	}

	/**
	 * No custom countdown timer is provided here; always returns null.
	 */
	public EventCountdownTimer getCountdownTimer(long millisInFuture) {
		return null;
	}


	/**
	 * Reads every countdown setting from the item's extra properties, styles title and timer, and
	 * starts an EventCountdownTimer that receives this object as its callback along with both
	 * views.
	 */
	protected void setupCountdownTimerTextView(TextView tv_title,TextView tv_timer,Item headerItem,Activity activity ) {

		// eventstartdate is parsed as a UTC timestamp of year-month-day, T,
		// hour:minute:second.millis and a literal Z; when it is absent or fails to parse, the
		// stack trace is printed and the target stays at 0 milliseconds.
		String dateString = headerItem.getItemExtraProperty("eventstartdate");

		long dateInMilliseconds = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

		try {
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			if(dateString != null) {
				dateInMilliseconds = sdf.parse(dateString).getTime();
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The title falls back to the countdowntitle string resource when countdowntext is null or
		// empty.
		String text = headerItem.getItemExtraProperty("countdowntext");
		if(Utils.isNullOrEmpty(text)){
			text = activity.getResources().getString(R.string.countdowntitle);
		}

		this.expiredText = headerItem.getItemExtraProperty("expiredcountdowntext");

		// Justification defaults to center; values other than left or right, compared
		// case-insensitively, also keep both views centred.
		String justification = headerItem.getItemExtraProperty("countdownjustification");
		if(Utils.isNullOrEmpty(justification)){
			justification = "center";
		}

		String textFontSize = headerItem.getItemExtraProperty("bannertitletextsize");
		// Title and timer sizes are chosen separately, from bannertitletextsize and
		// bannersubtitletextsize.
		float textSize = getTextSize(textFontSize);

		String textFontColor = headerItem.getItemExtraProperty("bannertitlecolor");
		int textColor = getColor(textFontColor,Color.BLACK);

		String timerFontSizeString = headerItem.getItemExtraProperty("bannersubtitletextsize");
		float timerFontSize = getTextSize(timerFontSizeString);

		String timerFontColorString = headerItem.getItemExtraProperty("bannersubtitlecolor");
		int timerFontColor = getColor(timerFontColorString,Color.BLACK);

		String backgroundColorString = headerItem.getItemExtraProperty("bannertitlebackgroundcolor");
		// Stored in the field rather than a local, because setupCountdownHeader paints the whole
		// layout with it after this method returns.
		this.backgroundColor = getColor(backgroundColorString,Color.WHITE);

		String heightString = headerItem.getItemExtraProperty("bannertitlebackgroundheight");
		if(Utils.isNullOrEmpty(heightString)){
			heightString = "40";
		}

		// The banner height is read in dp, defaulting to 40, converted to pixels and split evenly
		// between title and timer; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		float height = PxConverter.convertDpToPixel(Integer.parseInt(heightString));
		float heightHalf = height * .5f;

		tv_title.setHeight((int)heightHalf);

		tv_title.setText(text);
		tv_title.setTextSize(textSize);
		tv_title.setTextColor(textColor);
		tv_title.setBackgroundColor(backgroundColor);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		if (justification.equalsIgnoreCase("left")){
			tv_title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}else if(justification.equalsIgnoreCase("right")){
			tv_title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}

		tv_title.setPadding(2, 2, 2, 2);

		tv_timer.setHeight((int)heightHalf);


		// The timer starts empty and is filled in by onCountdownTick.
		tv_timer.setText("");
		tv_timer.setTextSize(timerFontSize);
		tv_timer.setTextColor(timerFontColor);
		tv_timer.setBackgroundColor(backgroundColor);
		tv_timer.setVisibility(View.VISIBLE);
		tv_timer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		if (justification.equalsIgnoreCase("left")){
			tv_timer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}else if(justification.equalsIgnoreCase("right")){
			tv_timer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}

		tv_timer.setPadding(2, 2, 2, 2);

		// Initializes the countdown timer with the given milliseconds.
		EventCountdownTimer mEventCountdownTimer = EventCountdownTimer.getEventCountdownTimer(activity.getBaseContext(), dateInMilliseconds, this,tv_timer,tv_title);

		//start the timer
		mEventCountdownTimer.start();
	}

	/**
	 * Maps a size keyword to a TextView size in scaled pixels: small gives 15, large 24, and
	 * anything else, including null, empty or medium, gives 18.
	 */
	private float getTextSize(String sz){

		float sizeType = 18f ;

		if(!Utils.isNullOrEmpty(sz)){
			if(sz.equalsIgnoreCase("small")){
				sizeType =  15f ;
			}
			if(sz.equalsIgnoreCase("large")){
				sizeType =  24f ;
			}
		}
		return sizeType;
	}

	/**
	 * Returns the default when the string is null or empty; otherwise the result comes entirely
	 * from ColorService.getColorInt.
	 */
	private int getColor(String myColor, int defult){

		int colorLong = defult;

		if(!Utils.isNullOrEmpty(myColor)){
			colorLong = ColorService.getColorInt(myColor);
		}
		return colorLong;
	}



	/**
	 * Sets up a plain image header loaded from the item content url
	 *
	 * @param headerLayout layout holding the header views
	 */

	public void setupSimpleImageHeader(final Activity activity, FrameLayout headerLayout, final Item row)
	{
		// The YouTube play button is set up before the image loads, whether or not the content URL
		// is valid.
		ImageView imageView = (ImageView)headerLayout.findViewById(R.id.imageView);
		//check for targetPath youtube video id
		checkforYouTube(activity, headerLayout, row);

		//setup image
		URL url = null;
		try {
			// A malformed content URL is only logged; the image is then skipped but the click
			// listener is still attached.
			url = new URL(row.getContent());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if(url != null)
		{
			int w = DeviceInfo.getScreenWidth();
			// Integer.MIN_VALUE is the value Glide uses for its original-size marker, so only the
			// width is pinned to the screen width.
			int h = Integer.MIN_VALUE;
			// A non-zero id means a cached resource exists for this URL and is loaded instead of
			// the network image.
			int resId = ImageFinder.getCachedImageResourceId(url.toString());

			UtilRequestProperty update = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
			// When callSubClass returns true, the URL goes through setRequestProperty before Glide
			// loads it; otherwise the plain URL string is used.
			boolean requestUpdate = update.callSubClass();

			// use the cached resource if there is one, otherwise load from the url
			if(requestUpdate) {
				Glide.with(activity).load(resId != 0 ? resId : update.setRequestProperty(url.toString()))
						.override(w, h).into(imageView);
			} else {
				Glide.with(activity).load(resId != 0 ? resId : url.toString())
						.override(w, h).into(imageView);
			}
		}

		addOnClickListener(row, imageView, activity);
	}

	public void checkforYouTube(final Activity activity, FrameLayout headerLayout, Item row){
		// Reads the targetPath extra property; nothing is changed when the path carries no YouTube
		// id.
		String targetPathString = row.getItemExtraProperty("targetPath");
		final TargetPath targetPath = new TargetPath(targetPathString);
		final String youTubeId = targetPath.youTubeVideoId;

		// show the youtube play button
		if(targetPath.hasYouTubeVideoId())
		{
			ImageView youTubeButton = (ImageView)headerLayout.findViewById(R.id.youtubeplaybutton);
			youTubeButton.setVisibility(View.VISIBLE);
			youTubeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Asks the YouTube app to play the video without forcing fullscreen and to
					// finish when the video ends.
					Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(activity, youTubeId, false, true);
					activity.startActivity(intent);
				}
			});
		}
	}

	public void addOnClickListener(final Item headerItem, View headerView, final Activity activity)
	{
		// No listener is attached when the TargetPath property is absent; the path is parsed again
		// on each click.
		final String targetPathString = headerItem.getItemExtraProperty("TargetPath");
		if(targetPathString != null)
		{
			headerView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TargetPath targetPath = new TargetPath(targetPathString);

					if(targetPath.hasTreeItemId()) {
						// A tree item id is a navigation id: it is parsed as an int and mapped to
						// its item before an intent is requested, and a non-numeric id makes
						// parseInt throw.
						int _navId = Integer.parseInt(targetPath.treeItemId);
						int _itemId = ItemManager.getItemIdForItemSubItem(_navId);

						Intent intent = navManager.getIntentForItem(_itemId);
						// Returning here also skips the analytics event below.
						if(intent == null) {// make sure we have a valid navigation object
							return;
						}
						//add the location id (land mark id)
						if(targetPath.hasLocationItemId()) {
							int _locationId = Integer.parseInt(targetPath.selectedLocationItemId);
							// The landmark id travels as an int extra named LandmarkId on the
							// navigation intent.
							intent.putExtra("LandmarkId", _locationId);
						}
						activity.startActivity(intent);
					} else if(targetPath.hasPlainOldUrl()) {
						setupWebview(targetPathString, activity, headerItem.getName());
					}

				// Logged after either branch, and also when the path is neither a tree item nor a
				// plain URL.
				analyticsManager.logEvent(targetPathString, "Header_ImageClick");
				}
			});
		}
	}

	/**
	 * Opens the plain URL in the WebviewFromImageHeader activity, titled with the item's name.
	 */
	private void setupWebview(String targetPath, Activity activity, String name)
	{
		Intent mytempintent = null;
		mytempintent = new Intent(activity, WebviewFromImageHeader.class);
		mytempintent.putExtra("Url", targetPath);
		mytempintent.putExtra("pageTitle", name);
		activity.startActivity(mytempintent);
	}

	public void addOnClickListenerCountdownTimer(final Item headerItem, View headerView, final Activity activity)
	{
		final String targetPathString = headerItem.getItemExtraProperty("TargetPath");
		// Empty or none, in any letter case, means the banner gets no click target.
		if(Utils.isNullOrEmpty(targetPathString) || targetPathString.equalsIgnoreCase("none") )	{
			return;
		}
		if(Utils.isNullOrEmpty(targetPathString) == false)
		{
			headerView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TargetPath targetPath = new TargetPath(targetPathString);

					if(targetPath.hasTreeItemId()) {
						int _navId = Integer.parseInt(targetPath.treeItemId);
						int _itemId = ItemManager.getItemIdForItemSubItem(_navId);

						Intent intent = navManager.getIntentForItem(_itemId);
						if(intent == null) {// make sure we have a valid navigation object
							return;
						}
						//add the location id (land mark id)
						if(targetPath.hasLocationItemId()) {
							int _locationId = Integer.parseInt(targetPath.selectedLocationItemId);
							intent.putExtra("LandmarkId", _locationId);
						}
						activity.startActivity(intent);
					} else {
						// Unlike the image header listener, any non-tree target goes to the system
						// as an ACTION_VIEW URI, so another app may handle it.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetPathString));
						activity.startActivity(intent);
					}
				analyticsManager.logEvent(targetPathString, "Header_ImageClick");
				}
			});
		}
	}

	/**
	 * Sets up an image header with a blurred copy of the image as background
	 *
	 * @param headerLayout layout holding the header views
	 */
	@SuppressWarnings("deprecation")
    public void setupBlurredImageHeaderView(Activity activity, FrameLayout headerLayout, final Item row)
	{
		final ImageView foreground = (ImageView)headerLayout.findViewById(R.id.imageView);
		final ImageView background = (ImageView)headerLayout.findViewById(R.id.background);
		// The foreground stays GONE until the drawable arrives, and remains hidden if loading
		// yields null.
		foreground.setVisibility(View.GONE);
		//check for targetPath youtube video id
		checkforYouTube(activity, headerLayout, row);

		//setup image
		String url = row.getContent();

		if(url != null)
		{
			// Sizing and blurring happen only when ImageFinder delivers the drawable, while the
			// click listener below is attached right away.
			ImageFinder.getDrawable(url, new ImageFinder.DrawableLoadedListener() {
				@Override
				public void onDrawableLoaded(Drawable drawable) {
					if (drawable != null) {
						Bitmap bitmap = UIUtils.drawableToBitmap(drawable);
						//get screen size info
						DisplayMetrics metrics = LibraryApplication.context.getResources().getDisplayMetrics();

						int originalHeight = bitmap.getHeight();
						int originalWidth = bitmap.getWidth();

						//use the height of the image to get new dimensions
						double headerPercentageOfScreen = 0.2; //amp default

						// The header height in dp comes from the item's headerheight setting,
						// defaulting to a fifth of the image's pixel height, for example 100 for a
						// 500-pixel-tall image; it is then converted to pixels.
						int headerHeightIEP = SettingsManager.getIntegerSetting(row.getId(), HEADER_HEIGHT_SETTING, (int) (originalHeight * headerPercentageOfScreen));

						// holder for access inside anonymous class
						HeaderHeightWrapper headerHeightWrapper = new HeaderHeightWrapper();
						headerHeightWrapper.height = PxConverter.convertDpToPixel(headerHeightIEP) ;

						//ImageView params
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) headerHeightWrapper.height);
						params.gravity = Gravity.CENTER;
						foreground.setLayoutParams(params);
						foreground.setScaleType(ImageView.ScaleType.CENTER);

						//background params
						background.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int) headerHeightWrapper.height));
						background.setScaleType(ImageView.ScaleType.CENTER_CROP);

						int screenWidth = metrics.widthPixels;

						// This is height divided by width, so it can be compared
						// with screenRatio, which is also height over width.
						float heightWidthRatio = (float) originalHeight / (float) originalWidth;
						float headerHeight = headerHeightWrapper.height;
						float screenRatio = headerHeight / screenWidth;
						Bitmap scaledBitmap = null;
						// The bitmap is fitted into a box of screen width by header height: an
						// image relatively wider than the box is scaled to screen width, any other
						// to header height. With a 1080-pixel screen and a 300-pixel header,
						// screenRatio is about 0.28, so a 2000x200 image (ratio 0.1) becomes
						// 1080x108 and a 1000x500 image (ratio 0.5) becomes 600x300.
						if (heightWidthRatio < screenRatio) {
							float scaleFactor = (float) screenWidth / (float) originalWidth;
							int newHeight = (int) (originalHeight * scaleFactor);
							scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, newHeight, true);
						} else {
							float scaleFactor = headerHeight / (float) originalHeight;
							int newWidth = (int) (bitmap.getWidth() * scaleFactor);
							scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, (int) headerHeight, true);
						}

						foreground.setImageBitmap(scaledBitmap);

						//create Blurred background
						float sampling = 1.0f;
						int radius = 120;
						// The blur is computed from the scaled bitmap, not the original, and
						// CENTER_CROP then spreads it across the full-width background.
						Bitmap blurredBitmap = UIUtils.fastblur(scaledBitmap, sampling, radius);
						BitmapDrawable backgroundDrawable = new BitmapDrawable(LibraryApplication.context.getResources(), blurredBitmap);
						background.setImageDrawable(backgroundDrawable);
						background.setVisibility(View.VISIBLE);
						foreground.setVisibility(View.VISIBLE);
					}
				}
			});
			// Clicks are listened for on the foreground image only, and only when the content URL
			// is non-null.
			addOnClickListener(row, foreground, activity);
		}
	}

	/**
	 * Sets up the countdown timer header image, optionally with a blurred background
	 *
	 * @param headerLayout layout holding the header views
	 */
	@SuppressWarnings("deprecation")
    public void setupCountdownTimerBlurredImageHeaderView(Activity activity, FrameLayout headerLayout, final Item row, boolean hasBackground)
	{
		final ImageView foreground = (ImageView)headerLayout.findViewById(R.id.imageView);
		final ImageView background = (ImageView)headerLayout.findViewById(R.id.background);
		final int bottomPadding;
		if( hasBackground == false){
			String bannerPadding = row.getItemExtraProperty("bannerspacing");
			if(!Utils.isNullOrEmpty(bannerPadding)){
				bottomPadding = (int) PxConverter.convertDpToPixel(Integer.parseInt(bannerPadding));
			}else{
				bottomPadding = 0;
			}
		}
		foreground.setVisibility(View.GONE);

		//setup image
		String url = row.getContent();

		if(url != null)
		{
			// Sizing matches setupBlurredImageHeaderView, but no YouTube button or click listener
			// is set here, and the background is only sized and blurred when hasBackground is
			// true.
			ImageFinder.getDrawable(url, new ImageFinder.DrawableLoadedListener() {
				@Override
				public void onDrawableLoaded(Drawable drawable) {
					if (drawable != null) {
						Bitmap bitmap = UIUtils.drawableToBitmap(drawable);
						//get screen size info
						DisplayMetrics metrics = LibraryApplication.context.getResources().getDisplayMetrics();

						int originalHeight = bitmap.getHeight();
						int originalWidth = bitmap.getWidth();

						//use the height of the image to get new dimensions
						double headerPercentageOfScreen = 0.2; //amp default

						// Uses the bannerheight setting, falling back to a fifth of the image's
						// pixel height in dp.
						int headerHeightIEP = SettingsManager.getIntegerSetting(row.getId(), HEADER_BANNER_HEIGHT, (int) (originalHeight * headerPercentageOfScreen));

						// holder for access inside anonymous class
						HeaderHeightWrapper headerHeightWrapper = new HeaderHeightWrapper();
						headerHeightWrapper.height = PxConverter.convertDpToPixel(headerHeightIEP) ;

						//ImageView params
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) headerHeightWrapper.height);
						params.gravity = Gravity.CENTER;
						foreground.setLayoutParams(params);
						foreground.setScaleType(ImageView.ScaleType.CENTER);

						//background params
						if(hasBackground){
							background.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int) headerHeightWrapper.height));
							background.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}

						int screenWidth = metrics.widthPixels;

						float heightWidthRatio = (float) originalHeight / (float) originalWidth;
						float headerHeight = headerHeightWrapper.height;
						float screenRatio = headerHeight / screenWidth;
						Bitmap scaledBitmap = null;
						if (heightWidthRatio < screenRatio) {
							float scaleFactor = (float) screenWidth / (float) originalWidth;
							int newHeight = (int) (originalHeight * scaleFactor);
							scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, newHeight, true);
						} else {
							float scaleFactor = headerHeight / (float) originalHeight;
							int newWidth = (int) (bitmap.getWidth() * scaleFactor);
							scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, (int) headerHeight, true);
						}

						foreground.setImageBitmap(scaledBitmap);
						if(hasBackground){
							//create Blurred background
							float sampling = 1.0f;
							int radius = 120;
							Bitmap blurredBitmap = UIUtils.fastblur(scaledBitmap, sampling, radius);
							BitmapDrawable backgroundDrawable = new BitmapDrawable(LibraryApplication.context.getResources(), blurredBitmap);
							background.setImageDrawable(backgroundDrawable);
							background.setVisibility(View.VISIBLE);
						}



						foreground.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Sets up an image header with the given height using the image loader
	 *
	 * @param headerLayout layout holding the header views
	 */
	public void setupImageHeaderMM(FrameLayout headerLayout, Item row, int mmHeight)
	{
		// Unlike the other image headers, this one loads through the injected image loader, sized
		// to the screen width and the given height.
		ImageView imageView = (ImageView)headerLayout.findViewById(R.id.imageView);

		//setup image
		URL url = null;
		try {
			url = new URL(row.getContent());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if(url != null)
		{
			int w = LibraryApplication.getScreenWidth();
			int h = mmHeight;
			 ImageParams params =  new ImageParams(w, h, false);
			DisplayImageOptions options = params.createNewOptions();
			// Each call gets a new ImageHeaderListener, which resizes the view's height once the
			// bitmap arrives.
			providerForImageLoader.get().displayImage(url.toString(), imageView, options, new ImageHeaderListener());

		}
	}


	/**
	 * Resets the loaded view's layout height so the image keeps its aspect ratio at full screen
	 * width.
	 */
	private class ImageHeaderListener extends AnimateFirstDisplayListener
	{
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);

			// For example an 800x400 bitmap on a 1080-pixel-wide screen gets a height of 400 *
			// 1.35 = 540; dividing as doubles keeps the fraction that integer division would drop.
			int imageHeight = loadedImage.getHeight();
			int imageWidth = loadedImage.getWidth();

			// scale the height to the screen width
			int newHeight = (int)(imageHeight * ((double)DeviceInfo.getScreenWidth() / (double)imageWidth));

			ViewGroup.LayoutParams params = view.getLayoutParams();
			Log.d(TAG+"-onLoadingComplete():", "params="+params);

			// A view with no layout params yet keeps its height.
			if(params != null)
			{
				params.height = newHeight;
			}
		}
	}

	/**
	 * Holds the header height in pixels, computed inside the image-loaded callbacks.
	 */
	private class HeaderHeightWrapper
	{
		float height = 0;
	}

	/**
	 * Returns the pager it is given, without adding pages or an adapter.
	 */
	public ViewPager setupHeaderRotating(ViewPager view, Item headerItem)
	{
		return view;
	}
}
