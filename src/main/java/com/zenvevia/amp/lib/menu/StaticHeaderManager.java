/*
 * Builds the header view placed at the top of a screen for an Item, choosing among an HTML web
 * view, a single image, a countdown header and an auto-rotating image banner from the item's extra
 * properties. The rotating banner parses a JSON array into ImageConfig entries held in list_ic,
 * which CustomPagerAdapter reads to inflate each page while a single-thread scheduler advances the
 * LoopViewPager at a fixed rate. Countdown pages register EventCountdownTimer instances in a
 * static map keyed by page position, and selecting a page starts that page's timer and cancels the
 * rest. Once the web, image or countdown path sets headerLayout, setupStaticHeader builds no
 * further header.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.image.GlideFirstDisplayAnimation;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

public class StaticHeaderManager {

	public final static String TAG = "Head-" + StaticHeaderManager.class.getSimpleName();

	/* Static Image Banner */
	protected View headerLayout;

	/* Rotating Image Banner */
	protected String imageConfiguration;

	/**
	 * Replaced with a fresh list each time the rotating banner is built; both pager adapters, the
	 * rotation listeners and startCountdownTimerAtPosition read this shared list by page position,
	 * so every one of them sees an empty list when the JSON fails to parse.
	 */
	protected List<ImageConfig> list_ic = new ArrayList<>();
	private LoopViewPager viewPager;
	/**
	 * One rotating-banner page, filled by Gson under the UPPER_CAMEL_CASE policy, so a field such
	 * as ImageUrl or CountdownEnabled is read from the JSON key with that spelling and a capital
	 * first letter; color1, color2 and color_back are overwritten from the item's banner-level
	 * colors after parsing.
	 */
	public class ImageConfig {

		private String ImageUrl;
		private String Title;
		private String Justification;
		private String Subtitle;
		private String TargetPath;

		private String EventStartDate;
		private String CountdownText;
		private String ExpiredCountdownText;
		private boolean CountdownEnabled;

		public String color1;
		public String color2;
		public int color_back;

		public String getImageUrl() {
			return ImageUrl;
		}

		public void setImageUrl(String imageUrl) {
			ImageUrl = imageUrl;
		}

		public String getJustification() {
			// Lowercased so callers can compare against left or right whatever case the JSON used;
			// a missing value becomes an empty string and so falls through to centered text.
			return Justification == null ? "" : Justification.toLowerCase();
		}

		public void setJustification(String justification) {
			Justification = justification;
		}

		public String getSubtitle() {
			return Subtitle;
		}

		public void setSubtitle(String subtitle) {
			Subtitle = subtitle;
		}

		public String getTargetPath() {
			return TargetPath;
		}

		public void setTargetPath(String targetPath) {
			TargetPath = targetPath;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public String getEventStartDate() {
			return EventStartDate;
		}

		public void setEventStartDate(String eventStartDate) {
			EventStartDate = eventStartDate;
		}

		public String getCountdownText() {
			return CountdownText;
		}

		public void setCountdownText(String countdownText) {
			CountdownText = countdownText;
		}

		public String getExpiredCountdownText() {
			return ExpiredCountdownText;
		}

		public void setExpiredCountdownText(String expiredCountDownText) {
			ExpiredCountdownText = expiredCountDownText;
		}

		public boolean getCoutndownEnabled() {
			return CountdownEnabled;
		}

		public void setCoutndownEnabled(boolean coutndownEnabled) {
			CountdownEnabled = coutndownEnabled;
		}

	}

	/**
	 * Both the period and the initial delay, in seconds, of the automatic rotation; it stays 1
	 * unless rotationtime parses to a nonzero value.
	 */
	protected int mImageRotationSeconds = 1;

	@Inject
	protected Provider<ImageLoader> providerForImageLoader;

	@Inject
	protected NavigationManager navManager;

	protected CirclePageIndicator indicator;

	/**
	 * The single thread that runs rotatorRunnable; the rotation task itself shuts it down once the
	 * activity is destroyed.
	 */
	protected final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	/**
	 * Handle of the current fixed-rate rotation; it is only assigned when the banner has more than
	 * one page, which is also the only case in which the arrows that cancel and reschedule it are
	 * shown.
	 */
	protected ScheduledFuture scheduledFuture;
	protected Runnable rotatorRunnable;
	public Runnable timerRunnable;

	//static(ish) map of Integer(keys)->CountDownTimers(values) to keep track of
	//various countdown timers currently running
	protected static Map<Integer,EventCountdownTimer> mCountdownTimers = new HashMap<>();

	@Inject
	public StaticHeaderManager() {
		((HasApplicationComponent)LibraryApplication.context).getComponent().inject(this);
	}

	/**
	 * Does nothing once headerLayout is set or when the item has no extra properties; otherwise
	 * headertype, compared without case, selects the image, rotating or countdown builder, and any
	 * other or missing value falls back to rendering the item content as HTML in a web view.
	 */
	public void setupStaticHeader(Activity activity, ViewGroup parent, Item item) {
		if (headerLayout == null && item.getItemExtraProps() != null) {
			String headerType = item.getItemExtraProps().get("headertype");
			if (headerType != null && headerType.equalsIgnoreCase("image")) {
				setupStaticImageHeader(parent, activity, item);
			} else if (headerType != null
					&& headerType.equalsIgnoreCase("RotatingImage")) {
				setupRotatingImageHeader2(parent, activity, item);
			} else if (headerType != null && headerType.equalsIgnoreCase("countdown")) {
				setupCountdownTimerStaticImageHeader(parent, activity, item);
			} else {
				LayoutInflater inflator = LayoutInflater.from(activity);
				headerLayout = (WebView) inflator.inflate(R.layout.cell_header, null);
				final WebView webview = (WebView)headerLayout;
				webview.setHorizontalScrollBarEnabled(false);
				// A fully transparent background lets whatever lies behind the header show through
				// the HTML.
				webview.setBackgroundColor(0x00000000);
				
				// headerheight is in units of a 320-wide design and is scaled to the screen width,
				// with the added 0.5 rounding the later cast: 80 on a 1080-pixel screen gives
				// 80*1080/320 = 270, plus 0.5, cast to 270 pixels. A non-numeric headerheight
				// throws NumberFormatException.
				int height = 80;
				String headerHeight = item.getItemExtraProps().get("headerheight");
				if (headerHeight != null)
				{
					height = Integer.valueOf(headerHeight);
				}
				int width = LibraryApplication.getScreenWidth();
				double heightPx = ((double)height * width / 320.0 + 0.5);

				Log.d(TAG, "setting header height:"+heightPx);

				webview.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, (int)heightPx));

				// swallow all touches so the header does not scroll
				webview.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});

				String content = item.getContent();
				WebViewManager wvMan = new WebViewManager(Color.WHITE);
				String data = wvMan.reformatHtml(content, item.getItemType());
			    // The drawable resource base URL lets relative references in the HTML resolve to
			    // the app's drawables.
			    webview.loadDataWithBaseURL("file:///android_res/drawable/", data, "text/html", "UTF8", null);

				// Index 0 puts the header above the parent's existing children.
				parent.addView(headerLayout, 0);
			}
		}
	}


	public void setupRotatingImageHeader2(ViewGroup parent, Activity activity, Item item)
	{
		// The banner view is inserted as the parent's first child.
		parent.addView(setupRotatingImageHeader3(parent, activity, item), 0);
	}

	/**
	 * Returns the built banner view without attaching it, or null when headerLayout is already
	 * set; attaching is left to the caller.
	 */
	public View setupRotatingImageHeader3(ViewGroup parent, final Activity activity, final Item item) {

		final View rl_header;
		Log.d(TAG, "setupRotatingImageHeader3 item="+item+"--itemType="+item.getItemType());
		if (headerLayout == null)
		{
			Log.d(TAG, "setupRotatingImageHeader3 item.getItemExtraProps()="+item.getItemExtraProps());
			final Map<String, String> mapIEP = item.getItemExtraProps();

			Log.d(TAG, "setupRotatingImageHeader3 mapIEP="+mapIEP);

				 imageConfiguration = mapIEP.get("imageconfiguration");
				 Log.d(TAG, "setupRotatingImageHeader3 imageConfiguration="+imageConfiguration);

				String color;
				int backgroundColor;
				// Keys are lowercased to match the lowercase keys used for the other extra
				// properties, such as rotationtime and bannerheight.
				color = mapIEP.get("BannerTitleBackgroundColor".toLowerCase());
				backgroundColor = ColorService.getColorInt(color);

				color = mapIEP.get("BannerTitleColor".toLowerCase());
				final int textColor1 = ColorService.getColorInt(color);
				color = mapIEP.get("BannerSubtitleColor".toLowerCase());
				final int textColor2 = ColorService.getColorInt(color);

				String imageRotationSecondsString = mapIEP.get("rotationtime");
				if (imageRotationSecondsString != null) {
					try {
						// Negative values are made positive; zero or a value that fails to parse keeps
						// the previous rotation time, 1 second by default.
						int rotationSeconds = Math.abs(Integer.valueOf(imageRotationSecondsString));
						if (rotationSeconds > 0) {
							mImageRotationSeconds = rotationSeconds;
						}
						Log.d(TAG, "setupRotatingImageHeader3 mImageRotationSeconds="+mImageRotationSeconds);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				try {
					// The list is replaced before parsing, so a missing or malformed
					// imageconfiguration leaves it empty rather than holding the previous banner's
					// pages; a null JSON string makes fromJson return null, and the exception that
					// follows is caught below.
					list_ic = new ArrayList<>();
					GsonBuilder gsb = new GsonBuilder();
					gsb.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);

					Gson gson = gsb.create();
					ImageConfig[] il = gson.fromJson(imageConfiguration, ImageConfig[].class);

					list_ic.addAll(Arrays.asList(il));

				} catch (Exception e) {
					e.printStackTrace();
				}

			Log.d(TAG, "list_ic="+list_ic);

			// Every page gets the same title and subtitle hex colors and the same background
			// color, all taken from the banner-level properties.
			for(ImageConfig ic : list_ic)
			{
				ic.color1 = ColorService.getColorHex(mapIEP.get("BannerTitleColor".toLowerCase()), false);
				ic.color2 = ColorService.getColorHex(mapIEP.get("BannerSubtitleColor".toLowerCase()), false);
				ic.color_back = backgroundColor;

			}
			// The timer map is static and keyed by page position, so timers left by an earlier
			// banner are cancelled and dropped before the new pages register theirs at the same
			// positions.
			for (EventCountdownTimer timer : mCountdownTimers.values()) {
				if (timer != null) {
					timer.cancel();
				}
			}
			mCountdownTimers.clear();
			LayoutInflater inflator = LayoutInflater.from(activity);
			rl_header = inflator.inflate(R.layout.cell_header_rotating_image2, null);

			indicator = (CirclePageIndicator) rl_header.findViewById(R.id.menu_view_pager_indicator);
			// The indicator stays hidden, but it is still bound to the pager and fed scroll
			// positions below.
			indicator.setVisibility(View.GONE);
			final LoopViewPager loopViewPager = (LoopViewPager) rl_header.findViewById(R.id.view_pager);

			loopViewPager.setAdapter(new CustomPagerAdapter(activity, loopViewPager, textColor1, textColor2, item));

			indicator.setViewPager(loopViewPager);

			int height = 80;
			String hh = item.getItemExtraProps().get("bannerheight");
			Log.d(TAG, "setupRotatingImageHeader3 hh="+hh);
			// An empty bannerheight is treated like a missing one and keeps the 80-unit default;
			// the scaling matches the web view header, so 80 on a 720-pixel screen gives 180.5,
			// cast to 180.
			if (hh != null && hh.length() > 0)
			{
				height = Integer.valueOf(hh);
			}

			int width = LibraryApplication.getScreenWidth();
			double heightPx = ((double)height * width / 320.0 + 0.5);
			int heightPxInt = (int)heightPx;
			RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPxInt);
			rl_header.setLayoutParams(lp0);

			// Rotation, paging and arrows are only enabled with two or more pages; a single page
			// stays still, and its countdown, if any, is started directly.
			if(list_ic.size() > 1) {
				loopViewPager.setPagingEnabled(true);

				// Runs on the scheduler thread, so the pager is only touched inside runOnUiThread;
				// when the last page is showing it wraps to page 0, so with 3 pages the order is
				// 0, 1, 2, 0.
				rotatorRunnable = new Runnable() {
					@Override
					public void run() {
						// Cancelling when the activity is finishing stops later runs, but this run
						// still posts its page change.
						if (activity != null && activity.isFinishing() && scheduledFuture != null) {
							scheduledFuture.cancel(true);
						}

						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Once the screen is destroyed the scheduler is shut down, which ends
								// the rotation and its thread, so neither keeps the activity and views.
								if (activity.isDestroyed()) {
									scheduler.shutdown();
									return;
								}
								if (loopViewPager.getCurrentItem() + 1 == loopViewPager.getAdapter().getCount()) {
									loopViewPager.setCurrentItem(0);
								} else {
									loopViewPager.setCurrentItem(loopViewPager.getCurrentItem() + 1);
								}
							}
						});
					}
				};
				loopViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Starts the countdown for the page now shown and cancels the others, so
						// only the visible page's timer runs.
						startCountdownTimerAtPosition(position);
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						indicator.onPageScrolled(position, 0, 0);

						// Any scroll, manual or automatic, restarts the fixed-rate schedule, so
						// the next automatic turn waits a full mImageRotationSeconds after the
						// latest scroll callback.
						scheduledFuture.cancel(true);
						scheduledFuture = scheduler.scheduleAtFixedRate(rotatorRunnable, mImageRotationSeconds, mImageRotationSeconds, TimeUnit.SECONDS);
					}
					@Override
					public void onPageScrollStateChanged(int state) {}
				});

				// The initial delay equals the period, so the first automatic turn comes one
				// period after setup.
				scheduledFuture = scheduler.scheduleAtFixedRate(rotatorRunnable, mImageRotationSeconds, mImageRotationSeconds, TimeUnit.SECONDS);
			}
			else
			{
				loopViewPager.setPagingEnabled(false);
				// No page-change listener is installed for a single page, so page 0's countdown is
				// started here.
				startCountdownTimerAtPosition(0);
			}
		}
		else
		{
			rl_header = null;
		}

		return rl_header;
	}
	/**
	 * A fragment-based pager adapter over the same list_ic; getItem maps the pager position
	 * through LoopViewPager.toRealPosition before indexing the list.
	 */
	protected class RotatingImageAdapter extends FragmentPagerAdapter {

		Context context;
		public RotatingImageAdapter(FragmentManager fm, Context context) {
			super(fm);
			this.context = context;
		}

		@Override
		public Fragment getItem(int position) {

			final Fragment fragment;

			position = LoopViewPager.toRealPosition(position, getCount());

			Log.d(TAG+"-getItem():", "position ="+position+" getCount="+getCount());

			ImageConfig ic = list_ic.get(position);
			fragment = getFragmentForItem(ic);

			return fragment;
		}


		@Override
		public int getCount() {
			return list_ic.size(); // Returns total number of pages
		}

		public Fragment getFragmentForItem(ImageConfig imageConfig)
		{
			Fragment fragment = RotatingHeaderFragment.newInstance(imageConfig,  context);

			return fragment;
		}

	}

	/**
	 * Builds one RelativeLayout page per ImageConfig in list_ic, with its image, title, subtitle,
	 * optional countdown, arrows and click routing; the view that instantiateItem returns is also
	 * the key object that isViewFromObject compares and destroyItem removes.
	 */
	class CustomPagerAdapter extends PagerAdapter {

	    private LayoutInflater mLayoutInflater;
	    private Activity activity;
	    private LoopViewPager loopViewPager;
	    private Item item;
	    private int textColor1;
	    private int textColor2;
	    private int width;

	    public CustomPagerAdapter(Activity activity, LoopViewPager loopViewPager, int textColor1, int textColor2, final Item item) {
	        this.activity = activity;
	        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			width = LibraryApplication.getScreenWidth();

			this.textColor1 = textColor1;
			this.textColor2 = textColor2;

			this.loopViewPager = loopViewPager;
			this.item = item;
	    }

	    @Override
	    public int getCount() {
	        return list_ic.size();
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view == ((RelativeLayout) object);
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, final int position) {

	    	 View itemView = mLayoutInflater.inflate(R.layout.rotating_header, container, false);

	    	 final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
	    	 final TextView t1 = (TextView)itemView.findViewById(R.id.tv1);
	    	 final TextView t2 = (TextView)itemView.findViewById(R.id.tv2);
	    	 final LinearLayout textContainer = (LinearLayout)itemView.findViewById(R.id.ll_text);

	    	 t1.setTextColor(textColor1);
	    	 t2.setTextColor(textColor2);

	    	 if (position < list_ic.size()) {
				 final String imagePath = list_ic.get(position).getImageUrl();
				 // A nonzero cached resource id loads the bundled image instead of the path;
				 // otherwise the path goes through the request-property wrapper when callSubClass
				 // is true, or to Glide unchanged.
				 int resId = ImageFinder.getCachedImageResourceId(imagePath);
				 // The screen width sets the decode width, and a width of zero or less falls back
				 // to the original size; the height is always the original.
				 width = width > 0 ? width : Target.SIZE_ORIGINAL;
				 UtilRequestProperty glideUrl = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
				 if (glideUrl.callSubClass()) {
					 Glide.with(LibraryApplication.context).load(resId != 0 ? Integer.valueOf(resId) : glideUrl.setRequestProperty(imagePath)).into(new SimpleTarget<GlideDrawable>(width, Target.SIZE_ORIGINAL) {
						 @Override
						 public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
							 imageView.setImageDrawable(resource);
							 new GlideFirstDisplayAnimation(imagePath).animate(imageView);
						 }
					 });
				 } else {
					 Glide.with(LibraryApplication.context).load(resId != 0 ? Integer.valueOf(resId) : imagePath).into(new SimpleTarget<GlideDrawable>(width, Target.SIZE_ORIGINAL) {
						 @Override
						 public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
							 imageView.setImageDrawable(resource);
							 new GlideFirstDisplayAnimation(imagePath).animate(imageView);
						 }
					 });
				 }
			 }

	    	 if(list_ic.size() > 0)
			{
				 t1.setText(list_ic.get(position).getTitle());

				 t2.setText(list_ic.get(position).getSubtitle());

	    		 ((LinearLayout)itemView.findViewById(R.id.ll_text)).setBackgroundColor(list_ic.get(0).color_back);

	    		 if(list_ic.get(position).CountdownEnabled) {

					 String dateString = list_ic.get(position).getEventStartDate();
					 // If the date is missing or fails to parse, this stays 0, which is in the
					 // past, so the expired text is shown and the timer counts toward the epoch.
					 long dateInMilliseconds = 0;
					 // Parses UTC timestamps that carry milliseconds and a literal Z after the
					 // seconds.
					 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
					 try {
						 sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
						 if (dateString != null) {
							 Date date = sdf.parse(dateString);
							 dateInMilliseconds = date.getTime();
						 }
					 } catch (ParseException e) {
						 e.printStackTrace();
					 }

					 Calendar futureDate = Calendar.getInstance();
					 long currentTime = futureDate.getTimeInMillis();
					 // A start time still in the future shows the countdown text as the title; a
					 // start time that is past or equal to now shows the expired text.
					 if (dateInMilliseconds > currentTime) {
						 t1.setText(list_ic.get(position).getCountdownText());
					 } else {
						 t1.setText(list_ic.get(position).getExpiredCountdownText());
					 }
					 t2.setVisibility(View.VISIBLE);

					 // The pager can instantiate a page again, so any timer already registered at
					 // this position is cancelled before the new one replaces it.
					 if (mCountdownTimers.get(position) != null) {
						 mCountdownTimers.get(position).cancel();
					 }

					 mCountdownTimers.put(position, EventCountdownTimer.getEventCountdownTimer(activity.getBaseContext(),
							 dateInMilliseconds, new ICountDownTimer() {

								 @Override
								 public void onCountdownFinish(TextView timerTV, TextView titleTV) {

									 // When the countdown finishes, the title switches to the
									 // expired text for this page's position.
									 titleTV.setText(list_ic.get(position).getExpiredCountdownText());
								 }

								 @Override
								 public void onCountdownTick(String[] countdownText, long millisUntilFinished, TextView timerTV, TextView titleTV) {
									 // countdownText holds the days followed by three clock
									 // fields, and the days value also picks the plural day label;
									 // a day count that fails to parse uses quantity 0. For
									 // example days 2 with 05, 07 and 09 becomes 2, the label,
									 // then 05:07:09.
									 int numberOfDays = 0;
									 try {
										 numberOfDays = Integer.parseInt(countdownText[0]);
									 } catch (NumberFormatException ex) {
									 }

									 String dayString = " " + LibraryApplication.context.getResources().getQuantityString(R.plurals.countdown_day_label, numberOfDays) + " ";
									 String timerText = countdownText[0] + dayString + countdownText[1] + ":" + countdownText[2] + ":" + countdownText[3];
									 timerTV.setText(timerText);
								 }

								 @Override
								 public EventCountdownTimer getCountdownTimer(long countdownDate) {
									 return null;
								 }
							 }, t2, t1
					 )
					 );

					 // Only the first timer registered, at page 0, starts here; timers for other
					 // pages wait for startCountdownTimerAtPosition when their page is selected.
					 if (position == 0 && (mCountdownTimers.size() == 1)) {
						 mCountdownTimers.get(0).start();
					 }
				 }
	    	 }

 			// Justification also comes from the first page only: left or right align the title and
 			// subtitle, and anything else centers them.
 			int just = 0;
			if(list_ic.size() > 0) {
				ImageConfig imageConfig = list_ic.get(0);
				if(imageConfig.getJustification().equals("left".toLowerCase()))
				{
					just = Gravity.LEFT;
				}
				else if(imageConfig.getJustification().equals("right".toLowerCase()))
				{
					just = Gravity.RIGHT;
				}
			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			lp.gravity = Gravity.CENTER;
			if(just == Gravity.LEFT)
			{
				lp.gravity = Gravity.LEFT;
			}
			else if(just == Gravity.RIGHT)
			{
				lp.gravity = Gravity.RIGHT;
			}
			t1.setLayoutParams(lp);
			t2.setLayoutParams(lp);

			ImageView iv_back = (ImageView) itemView.findViewById(R.id.iv_back);
			// Both arrows are tinted with the title color.
			iv_back.setColorFilter(textColor1, PorterDuff.Mode.SRC_IN);

			iv_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View vv) {
					Log.d(TAG, "back onClick()");
					// Moving one page and restarting the schedule gives a full period before the
					// next automatic turn.
					loopViewPager.setCurrentItem(loopViewPager.getCurrentItem() -1);
					scheduledFuture.cancel(true);
					scheduledFuture = scheduler.scheduleAtFixedRate(rotatorRunnable, mImageRotationSeconds, mImageRotationSeconds, TimeUnit.SECONDS);
				}
			});

			ImageView iv_forward = (ImageView) itemView.findViewById(R.id.iv_forward);
			iv_forward.setColorFilter(textColor1, PorterDuff.Mode.SRC_IN);
			iv_forward.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d(TAG, "forward -onClick():");

					loopViewPager.setCurrentItem(loopViewPager.getCurrentItem() + 1);

					scheduledFuture.cancel(true);
					scheduledFuture = scheduler.scheduleAtFixedRate(rotatorRunnable, mImageRotationSeconds, mImageRotationSeconds, TimeUnit.SECONDS);
				}
			});

			// With several pages the arrows are shown and the text strip gets 35dp side padding
			// and a 20dp bottom margin; a single page hides the arrows and uses 12dp padding and a
			// 16dp margin.
			if(list_ic.size() > 1) {
				iv_back.setVisibility(View.VISIBLE);
				iv_forward.setVisibility(View.VISIBLE);
				iv_back.bringToFront();

				RelativeLayout.LayoutParams textContainerLP = (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
				if (textContainerLP != null) {
					textContainerLP.bottomMargin = (int) PxConverter.convertDpToPixel(20.0F);
				}
				textContainer.setPadding((int)PxConverter.convertDpToPixel(35), 0, (int)PxConverter.convertDpToPixel(35), 0);
			}
			else
			{
				iv_back.setVisibility(View.GONE);
				iv_forward.setVisibility(View.GONE);

				RelativeLayout.LayoutParams textContainerLP = (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
				if (textContainerLP != null) {
					textContainerLP.bottomMargin = (int) PxConverter.convertDpToPixel(16.0F);
				}
				textContainer.setPadding((int)PxConverter.convertDpToPixel(12), 0, (int)PxConverter.convertDpToPixel(12), 0);
			}
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					int index = loopViewPager.getCurrentItem();

					Log.d(TAG+"-setOnClickListener():", "index="+index);

					// The current pager item is used as a direct index into list_ic; a null target
					// path is ignored.
					String target = list_ic.get(index).getTargetPath();
					if (target == null) {
						return;
					}

					Log.d(TAG+"-onTouch():", "target="+target);

					// The checks run in order: any target containing http opens through an
					// ACTION_VIEW intent, then the internal and settings prefixes go to the
					// navigation manager, and any other target does nothing.
					if (target.contains("http")) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(target));
						activity.startActivity(i);
					} else if (target.startsWith("internal")) {
						navManager.handleInternalLink(activity, target);
					} else if (target.startsWith("settings")) {
						navManager.handleSettingsLink(activity, target);
					}
				}
			});

	    	 container.addView(itemView);

	        return itemView;
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        // Removes the same view that instantiateItem added.
	        container.removeView((RelativeLayout) object);
	    }
	}



	/**
	 * Loads the item content as an image path into a full-width image view, takes click handling
	 * from HeaderFactory, and stores the frame in headerLayout so this manager builds it at most
	 * once.
	 */
	private void setupStaticImageHeader(ViewGroup parent,
			Activity activity, Item item) {
		if (headerLayout == null) {
			LayoutInflater inflator = LayoutInflater.from(activity);
			FrameLayout fl = (FrameLayout) inflator.inflate(R.layout.cell_image_header, null);
			final ImageView imageView = (ImageView) fl.findViewById(R.id.imageView);

			// A missing headerheight leaves the image at wrap-content height; a non-numeric
			// headerheight throws here.
			String headerHeight = item.getItemExtraProps().get("headerheight");
			int height = headerHeight != null ? Integer.valueOf(headerHeight) : 0;
			int width = LibraryApplication.getScreenWidth();
			// With headerheight 100 on a 640-pixel screen this gives 100*640/320 + 0.5 = 200.5,
			// cast to 200 pixels.
			double heightPx = ((double)height * width / 320.0 + 0.5);

			final String imagePath = item.getContent();
			imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					headerHeight != null ? (int)heightPx : ViewGroup.LayoutParams.WRAP_CONTENT));
			// The same source choice as the rotating pages: a bundled resource when one is cached,
			// otherwise the wrapped or plain path.
			int resId = ImageFinder.getCachedImageResourceId(imagePath);
			width = width > 0 ? width : Target.SIZE_ORIGINAL;
			UtilRequestProperty glideUrl = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();

			if (glideUrl.callSubClass()) {
				Glide.with(LibraryApplication.context).load(resId != 0 ? Integer.valueOf(resId) : glideUrl.setRequestProperty(imagePath)).into(new SimpleTarget<GlideDrawable>(width, Target.SIZE_ORIGINAL) {
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(resource);
						new GlideFirstDisplayAnimation(imagePath).animate(imageView);
					}
				});
			} else {
				Glide.with(LibraryApplication.context).load(resId != 0 ? Integer.valueOf(resId) : imagePath).into(new SimpleTarget<GlideDrawable>(width, Target.SIZE_ORIGINAL) {
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(resource);
						new GlideFirstDisplayAnimation(imagePath).animate(imageView);
					}
				});
			}

			HeaderFactory hf = new HeaderFactory();
			hf.addOnClickListener(item, imageView, activity);

			headerLayout = fl;
			parent.addView(headerLayout, 0);
		}
	}

	/**
	 * Does no headerLayout check of its own and depends on the one in setupStaticHeader;
	 * HeaderFactory fills the countdown layout from the item.
	 */
	private void setupCountdownTimerStaticImageHeader(ViewGroup parent, Activity activity, Item item) {

		LayoutInflater inflator = LayoutInflater.from(activity);
		FrameLayout ll = (FrameLayout) inflator.inflate(R.layout.countdown_header, null);

		HeaderFactory hf = new HeaderFactory();
		hf.setupCountdownHeader(activity, ll, item);

		headerLayout = ll;
		parent.addView(headerLayout, 0);
	}


    /*
       Forwards or backwards either way.
     */
    private void rotateImage(int ii) {

    	// Stepping back from page 0 jumps to the last page without animation, so count 4, current
    	// 0 and ii of -1 give page 3; every other step goes to current plus ii with animation.
    	final int count = viewPager.getAdapter().getCount();

    	boolean animate = true;
    	int current = viewPager.getCurrentItem();
    	int nextItemIndex = current + ii;
    	if (ii < 0 && current == 0) {
    		nextItemIndex = count - 1;
    		animate = false;
    	}

		viewPager.setCurrentItem(nextItemIndex, animate);
    }
    
    /**
     * Starts the timer at position and cancels every other registered one, so at most one
     * countdown runs at a time; positions without a timer are skipped, and the loop runs up to and
     * including list_ic.size().
     */
    public void startCountdownTimerAtPosition(int position) {
    	for (int i = 0; i <= list_ic.size(); i++) {
          if (mCountdownTimers.get(i) != null) {
      		if (i == position) {
    			  mCountdownTimers.get(i).start();
    		  } else {
    			  mCountdownTimers.get(i).cancel();
    		  }
    	  }
       }
    }
}
