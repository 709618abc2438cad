/*
 * Shows a month grid of day cells for a schedule item, marks the days that have events, and shows
 * the picked day's events either in an embedded ScheduleFragment or through another activity.
 * onCreateView reads colors, the "calendarstyle" mode and optional first and last dates from the
 * arguments and root item, then builds the first grid, and onShowedAndCreated calls changeMonth(0)
 * for the first load. changeMonth moves mCalendar, rebuilds l_status and picks the selected day.
 * When online, it also asks the event service to refresh, with this fragment as LoadingDelegate.
 * Loads end in SetupEventPositionsTask, which fetches event days off the UI thread, flags the
 * matching cells, rebuilds the adapter and closes the progress dialog. The options menu opens
 * location or keyword filters whose choices feed every later fetch and reload the month through
 * changeMonth(0).
 */
package com.zenvevia.amp.lib.schedule;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.connect.ConnectivityService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.filter.FilterAlertDialog;
import com.zenvevia.amp.lib.filter.FilterArrayAdapter;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.menu.ToggleMenuMenu;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment.ScheduleFilterType;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.subscriptions.FilterEventsActivity;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.sync.LoadingDelegate;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.inject.Inject;

/**
 * Serves as the LoadingDelegate that changeMonth passes to runEventService; finishedLoading and
 * backgroundSyncComplete both start SetupEventPositionsTask while the activity is alive, and
 * updateWebservice ignores progress.
 */
public class CalendarFragment extends AmpFragment implements LoadingDelegate {
	private static final String TAG = "Cal-CalendarFragment";
	/**
	 * Rows of the month table built in getNumWeeks; getMonthDays itself emits only the four to six
	 * rows that method decides on.
	 */
	private static final int NUM_WEEKS_IN_CALENDAR = 6;
	private static final int NUM_OF_DAYS_IN_WEEK = 7;
	/**
	 * Marker for an open bound: setMaxMonth stores it in maxMonth and maxYear when forward
	 * navigation is allowed, which makes checkNextButton skip its check, and setMinMonth compares
	 * the old_events_cached resource against it.
	 */
	private static final int NO_LIMIT = -1;
	/**
	 * Look-back in days used by setMinMonth when old_events_cached is NO_LIMIT; the lowest month
	 * is then the one 730 days before today.
	 */
	private static final int NUM_PREVIOUS_DAYS = 730;
	/**
	 * Day count given to runEventService for every load, whatever the month's real length.
	 */
	private static final int NUM_DAYS_IN_MONTH = 31;

	/**
	 * Month cursor whose day is kept at 1; changeMonth moves it by whole months, and the title,
	 * adapter and arrow checks all read it.
	 */
	private Calendar mCalendar;
	/**
	 * Holds the same object as mCalendar, because setStartOfMonth stores the reference, so it
	 * follows every mCalendar.add without being set again.
	 */
	private Calendar monthStart;
	/**
	 * A separate Calendar on the month's last day at 23:59:59, made anew for each month;
	 * monthStart and monthEnd bound the days handleDateClick treats as inside the month.
	 */
	private Calendar monthEnd;
	GridView gridview;
	public int unselecteddatebackgroundColor;
	public int unselecteddatetextColor;
	private LinearLayout scheduleLayout;
	/**
	 * Only eventSvc is injected; analyticsManager is taken from the application in onCreate.
	 */
	@Inject
	EventService eventSvc;
	AnalyticsManager analyticsManager;
	CalendarAdapter adapter;
	ProgressDialog dialog;
	/**
	 * When true, day events go into a ScheduleFragment added inside this layout; when false,
	 * showEvents starts an activity for the day instead and onShowedAndCreated skips its first
	 * load.
	 */
	boolean sameView = true;
	/**
	 * Month limits come in two scales: from a start or end date property they are 1-based
	 * (DateFormat "MM", March is 3), while setMinMonth and setMaxMonth store 0-based
	 * Calendar.MONTH values (March is 2) when no such property exists; checkPrevButton and
	 * checkNextButton add 1 to the current month only in the property case.
	 */
	private int minMonth;
	private int minYear;
	/**
	 * ScheduleId argument, or rootId when that argument is absent or 0; used for event queries and
	 * sub-schedule intents.
	 */
	private int schedId;
	private int maxMonth, maxYear;
	/**
	 * Set from the "displayaddtoschedulebutton" string argument; Boolean.parseBoolean gives true
	 * only for "true" in any case, and any other value gives false.
	 */
	private boolean displayaddtoschedulebutton = false;
	/**
	 * True when the root item's "calendarstyle" is "collapsible"; picking a day then hides the
	 * grid and shows a header with a back button above the day's events.
	 */
	private boolean collapsible = false;
	private LinearLayout ll_sched;
	private View ll_header;
	private View ll_week;
	private View thisView;
	private TextView hdrView;
	private ImageButton backBtn;
	/**
	 * Kept as the raw string so showEvents can pass it on to ScheduleFragment.
	 */
	private String unselecteddatebackground;
	/**
	 * Parsed forms of startDateIEP and endDateIEP; they stay null when the properties are missing
	 * or a parse fails first.
	 */
	private Date startCalDateIEP;
	private Date endCalDateIEP;
	private String endDateIEP;
	private String startDateIEP;
	public static final String IEP_SHOW_MY_SCHEDULE="showmyschedule";
	/**
	 * Root item extra properties holding the optional first and last navigable date, in the form
	 * yyyy-MM-dd'T'HH:mm:ss with an optional fractional part.
	 */
	public static final String IEP_START_CALENDAR_DATE="StartCalendarDate";
	public static final String IEP_END_CALENDAR_DATE="EndCalendarDate";
	private String itemType;

	/**
	 * One entry per grid cell in display order, so a grid position indexes it directly;
	 * getMonthDays replaces it on every month change with fresh entries built with no event flag.
	 */
	private List<CalendarEventStatus> l_status = null;
	/**
	 * Filled in getEventDays from the root item's comma-separated "FilterKeywords" when the filter
	 * type is AUTO or the "fromMixedMenu" argument is set; passed to every event query.
	 */
	protected String[] prefilterKeywords;
	/**
	 * Resolved once from the "FilterOption" setting by getScheduleFilterType; read it through that
	 * method, since the field stays null until then.
	 */
	protected AbstractScheduleFragment.ScheduleFilterType scheduleFilterType;
	/**
	 * Whether a user filter is active; updateMonthUI hands it to each new adapter.
	 */
	protected boolean filtered = false;
	/**
	 * Choices offered in the keyword dialog, rebuilt from the "FilterOptionKeywords" setting each
	 * time that dialog opens.
	 */
	protected List<String> allKeywords = new ArrayList<String>();
	/**
	 * Keywords picked in the keyword dialog; they go into every event query and showEvents passes
	 * them to the day view.
	 */
	protected List<String> keywordsToFilterBy = new ArrayList<String>();
	protected List<AmpLocation> locationsToFilterBy = new ArrayList<AmpLocation>();
	/**
	 * Location ids the event queries are limited to; the location dialogs rewrite this list, and
	 * showEvents passes only its first id on.
	 */
	protected List<Integer> locationIdsToFilterBy = new ArrayList<Integer>();
	/**
	 * All location ids offered in the multi-choice location dialog, collected by
	 * setupLocationFiltering.
	 */
	protected List<Integer> locationIds = new ArrayList<Integer>();

	/**
	 * Written by SetupEventPositionsTask.doInBackground and read in its onPostExecute; AsyncTask
	 * makes the background write visible there.
	 */
	private List<Calendar> eventDays;
	/**
	 * Locations seen in the schedule's events, one per name; getEventLocations only adds to it,
	 * and the location dialogs index it by row.
	 */
	private List<AmpLocation> locations = new ArrayList<AmpLocation>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
		super.onCreate(savedInstanceState);		
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true);
	}
	/**
	 * Colors resolved in onCreateView, each from an argument first and a named item color second.
	 */
	int headerBackgroundColor;
	int headerTextColor;
	int currentDateTextColor;
	int selectedDateBackgroundColor;
	int selectedDateTextColor;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.d(TAG+"-onCreateView():","savedInstanceState="+savedInstanceState);
		// Inflates R.layout.calendar through the base class overload that takes a layout id.
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.calendar);
		
		setupBackground(view.findViewById(R.id.calendar_layout));

		// rootId picks the item whose extra properties set the style, the date limits and the ad
		// unit below.
		rootId = getArguments().getInt("Id", 0);
		String collapse = ItemManager.getItemForId(rootId).getItemExtraProperty("calendarstyle");
		// A missing style becomes a blank so equalsIgnoreCase can be called; any value other than
		// "collapsible" gives the fixed layout.
		if (collapse==null) {
			collapse = " ";
		}
		if (collapse.equalsIgnoreCase("collapsible")) {
			collapsible = true;
		}
		else {
			collapsible = false;
			// Outside collapsible mode the day's events area sits under the grid and is visible
			// from the start.
			LinearLayout ll_sched = (LinearLayout) view.findViewById(R.id.ll_sched);
			ll_sched.setVisibility(View.VISIBLE);
		}

		schedId = getArguments().getInt("ScheduleId",0);
		if (schedId==0) {
			schedId = rootId;
		}
		Log.d(TAG+"-onCreateView():","rootId="+rootId);
		String startDate = ItemManager.getItemForId(rootId).getItemExtraProperty("StartCalendarDate");
		String endDate = ItemManager.getItemForId(rootId).getItemExtraProperty("EndCalendarDate");
		Log.d(TAG+"-onCreateView():","startDate="+startDate);
		Log.d(TAG+"-onCreateView():","endDate="+endDate);
		Log.d(TAG+"-onCreateView():","getArguments()="+getArguments());
		Log.d(TAG+"-onCreateView():","sameView="+sameView);
		Log.d(TAG+"-onCreateView():","LibraryApplication.IS_TOPIC_APP="+LibraryApplication.IS_TOPIC_APP);
		String displayaddtoschedulebuttonS = getArguments().getString("displayaddtoschedulebutton");
		if (displayaddtoschedulebuttonS!=null) {
			displayaddtoschedulebutton = Boolean.parseBoolean(displayaddtoschedulebuttonS);
		}
		Log.d(TAG+"-onCreateView():","displayaddtoschedulebutton="+displayaddtoschedulebutton);
		itemType = getArguments().getString("ItemType");
		Log.d(TAG+"-onCreateView():","itemType="+itemType);
		String tempColor;
		// Each color takes the argument value first, else Utils.getItemColor with a specific key
		// and a general fallback key, and ColorService then turns the string into a color int.
		tempColor = getArguments().getString("calendarheadertextcolor");
		if(tempColor == null) {
			tempColor = Utils.getItemColor("calendarheadertextcolor", "itemtextcolor");
		}
		headerTextColor = ColorService.getColorInt(tempColor);
		tempColor = getArguments().getString("calendarheaderbackgroundcolor");
		if(tempColor == null) {
			tempColor = Utils.getItemColor("calendarheaderbackgroundcolor", "buttonpressedcolor");
		}
		headerBackgroundColor = ColorService.getColorInt(tempColor);
		unselecteddatebackground = getArguments().getString("unselecteddatebackgroundcolor");
		if(unselecteddatebackground == null) {
			unselecteddatebackground = Utils.getItemColor("unselecteddatebackgroundcolor", "backgroundcolor");
			Log.i(TAG, "unselecteddatebackground2="+unselecteddatebackground);
		}
		unselecteddatebackgroundColor = ColorService.getColorInt(unselecteddatebackground);
		String unselecteddatetext = getArguments().getString("unselecteddatetextcolor");
		unselecteddatetextColor = ColorService.getColorInt(unselecteddatetext);
		tempColor = getArguments().getString("currentdatetextcolor");
		if(tempColor == null) {
			tempColor = Utils.getItemColor("currentdatetextcolor", "buttoncolor");
		}
		currentDateTextColor = ColorService.getColorInt(tempColor);
		tempColor = getArguments().getString("selecteddatebackgroundcolor");
		if(tempColor == null) {
			tempColor = Utils.getItemColor("selecteddatebackgroundcolor", "buttoncolor");
		}
		selectedDateBackgroundColor = ColorService.getColorInt(tempColor);
		tempColor = getArguments().getString("selecteddatetextcolor");
		if(tempColor == null) {
			tempColor = Utils.getItemColor("selecteddatetextcolor", "itemtextcolor");
		}
		selectedDateTextColor  = ColorService.getColorInt(tempColor);
		// In collapsible mode the selected and current days are given the unselected background
		// and text colors, so those days carry the same colors as the rest.
		if (collapsible) {
			selectedDateBackgroundColor = ColorService.getColorInt(unselecteddatebackground);
			currentDateTextColor = ColorService.getColorInt(unselecteddatetext);
			selectedDateTextColor = unselecteddatetextColor;
		}

		scheduleLayout = (LinearLayout) view.findViewById(R.id.calendar_layout);
		// Must follow the scheduleLayout assignment, since a static header is added to that
		// layout.
		checkForHeader();
		mCalendar = new GregorianCalendar();
		// Day 1 of the current month, unless a start date property below moves the month.
		mCalendar.set(Calendar.DATE, 1);
		try{

			startDateIEP = ItemManager.getItemForId(rootId).getItemExtraProperty(IEP_START_CALENDAR_DATE);
			endDateIEP = ItemManager.getItemForId(rootId).getItemExtraProperty(IEP_END_CALENDAR_DATE);
			Log.d(TAG+"-onCreateView():","startDateIEP="+startDateIEP);
			Log.d(TAG+"-onCreateView():","endDateIEP="+endDateIEP);
			// Parses in the device's default time zone; a value must match the pattern once its
			// fraction is cut, or ParseException ends this block.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

			if((startDateIEP !=null) && !startDateIEP.equalsIgnoreCase("")){
				// The configured dates may carry a fractional part after the last dot, which is cut
				// off so the pattern without fractions can parse them; a value with no dot is
				// parsed as it is.
				if (startDateIEP.lastIndexOf(".") >= 0) startDateIEP=startDateIEP.substring(0, startDateIEP.lastIndexOf("."));
				startCalDateIEP = sdf.parse(startDateIEP);
				// setMinMonth later writes the same 1-based values again, as it reads
				// startCalDateIEP once more.
				minMonth = Integer.parseInt((String) DateFormat.format("MM",startCalDateIEP));
				minYear =Integer.parseInt((String) DateFormat.format("yyyy",startCalDateIEP));
				// The calendar opens on the start date's month, with the day reset to 1 so month
				// steps stay on day 1.
				mCalendar.setTime(startCalDateIEP);
				mCalendar.set(Calendar.DATE, 1); 
				// Hidden because the opening month is the first allowed one; checkPrevButton sets
				// it again right after.
				ImageButton prevButton = (ImageButton) view.findViewById(R.id.prevMonthBtn);
				prevButton.setVisibility(View.INVISIBLE);
			}

			if((endDateIEP !=null) && !endDateIEP.equalsIgnoreCase("")){
				if (endDateIEP.lastIndexOf(".") >= 0) endDateIEP = endDateIEP.substring(0, endDateIEP.lastIndexOf("."));
				endCalDateIEP = sdf.parse(endDateIEP);
				maxMonth =  Integer.parseInt((String) DateFormat.format("MM",endCalDateIEP));
				maxYear = Integer.parseInt((String) DateFormat.format("yyyy",endCalDateIEP));
			}
		}catch(ParseException e){
			// A bad value prints its stack trace and the rest of the block is skipped; with no
			// parsed start date the calendar opens on the current month.
			e.printStackTrace();
		}

		// monthStart becomes mCalendar itself; monthEnd is the last day from getActualMaximum,
		// e.g. 30 for a 30-day month, which setEndOfMonth moves to 23:59:59.
		setStartOfMonth(mCalendar);
		setEndOfMonth(new GregorianCalendar(mCalendar.get(Calendar.YEAR), mCalendar
				.get(Calendar.MONTH), mCalendar.getActualMaximum(Calendar.DATE)));

		// Must follow the date parsing, as both read endCalDateIEP and startCalDateIEP; they
		// replace any limits set above.
		setMaxMonth();
		setMinMonth();

		// setupCalendarGrid fills l_status but sets no adapter; cells appear once the first load
		// reaches updateMonthUI.
		setCalendarTitle(view);
		setupCalendarGrid(view);
		checkNextButton(view);
		checkPrevButton(view);
		setupButtonListeners(view);


		
		// get ad if networking and sponsoring
		new AmpLocation("All Locations", 0.0f, 0.0f, 0);
		// A banner ad is requested only in collapsible mode, when the root item has a calendar ad
		// unit and the app is in connected mode.
		String ad = ItemManager.getCalendarAdUnit(ItemManager.getItemForId(rootId));
		boolean isSponsoringCalendar = ad==null?false:true;
		if (collapsible&&isSponsoringCalendar) {			
			ConnectionModeService connModeService =  new ConnectionModeService();
			if (connModeService.isConnectedMode()) {
				getAd(view, ad);
			}
		}
		// Kept for showEvents, which looks up the header, back button and events area in it.
		thisView = view;
		return view;

	}
	@Override
   public void setupBackground(View layout) {
		// Background image from "bgimagepath", color from "UnselectedDateBackgroundColor".
		setupBackground(layout, "bgimagepath", "UnselectedDateBackgroundColor");  
   }

	/**
	 * Adds a banner for ad unit ad into ll_adview_cal when rootId is positive; a null unit empties
	 * the container instead.
	 */
	public void getAd(View view, String ad){

		int itemId = rootId;
		if (itemId>0) {
			SponsorService sponsorService =  new SponsorService(); 

			Log.d(TAG+"-getAd():", "ItemManager.getItemForId(itemId).getParentId()="+ItemManager.getItemForId(itemId).getParentId());
			Log.d(TAG+"-getAd():", "ad="+ad);
			final LinearLayout ll_pass = (LinearLayout) view.findViewById(R.id.ll_adview_cal); 
			ll_pass.setVisibility(View.VISIBLE);
			if (ad==null) {
				ll_pass.removeAllViews();
			}
			else {
				sponsorService.handleOfflineImage(getActivity());

				final String _adUnitId= ad;
				PublisherAdView mAdView = new PublisherAdView(getActivity());
				mAdView.setAdUnitId(_adUnitId);
				// The dimension resource is in pixels and is converted to dp for AdSize; the width
				// is fixed at 360 dp.
				float ht1 = getActivity().getResources().getDimension(R.dimen.calendar_banner_dfp_ad_ht);
				final int adHt =  (int) PxConverter.convertPixelsToDp(ht1);

				AdSize customAdSize = new AdSize(360, adHt);
				mAdView.setAdSizes(customAdSize);
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
				.build();
				mAdView.setVisibility(View.VISIBLE);
				ll_pass.setVisibility(View.VISIBLE);
				ll_pass.addView(mAdView);
				ll_pass.invalidate();
				// The listener is attached after loadAd and only logs loads and failures.
				mAdView.loadAd(adRequest);
				Log.d("Cal-CalendarFragment", "updateDFPBanner calendarFragment " + _adUnitId);
				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						Log.d(TAG+"-onAdLoaded():","Entered");
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						Log.d(TAG+"-onAdFailedToLoad():", "Entered errorCode="+errorCode);
					}
				}); 
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume()");
	}

	@Override
	public void onShowedAndCreated() {
		super.onShowedAndCreated();
		// First load: with no day picked yet, today is selected, and changeMonth(0) loads the
		// current month without moving it.
		if (sameView) {
			Log.d(TAG+"-onShowedAndCreated():","selectedDate="+selectedDate);
			if (selectedDate==null) {
				selectedDate = getToday();
				Log.d(TAG+"-onShowedAndCreated():","setting selectedDate="+Utils.getCalendarString(selectedDate.getTimeInMillis()));
			}
			changeMonth(0);
		}
	}

	/***
	 * Builds the list of days shown in the month grid, starting from the Sunday
	 * on or before the first day of the month, one full week per row.
	 */
	private List<CalendarEventStatus> getMonthDays() {
		List<CalendarEventStatus> monthDays = new ArrayList<CalendarEventStatus>();		
		Calendar currentDay = null;
		int weekOfCalendar = 0;
		int dayOfWeek = 0;
		int startOfWeekOffset;
		// Four to six rows as getNumWeeks counts them, so the list holds 28, 35 or 42 cells.
		int MAX_WEEK = getNumWeeks(monthStart.get(Calendar.YEAR),monthStart.get(Calendar.MONTH));
		while(weekOfCalendar < MAX_WEEK) {			
			dayOfWeek=0;
			while(dayOfWeek < NUM_OF_DAYS_IN_WEEK) {
				if(currentDay == null) {
					currentDay = (Calendar)monthStart.clone();
					// Steps back to the Sunday of the first row: if day 1 is a Wednesday
					// (DAY_OF_WEEK 4), the offset is 1 - 4 = -3.
					startOfWeekOffset = Calendar.SUNDAY - currentDay.get(Calendar.DAY_OF_WEEK);
					currentDay.add(Calendar.DAY_OF_MONTH, startOfWeekOffset);
				} else {
					currentDay.add(Calendar.DAY_OF_MONTH, 1);
				}
					// Each cell gets its own clone, since currentDay keeps moving.
					Calendar newDate = (Calendar)currentDay.clone();
					monthDays.add(new CalendarEventStatus(newDate, false));
				dayOfWeek++;
			} 
			weekOfCalendar++;
		}		
		return monthDays;
		

		
	}
	/**
	 * Counts the grid rows a month needs using MonthDisplayHelper's six-row table, whose weeks
	 * start on Sunday by default. The count is six when row 5 (0-based) holds a day of the month,
	 * else five, and four when row 4 holds none either. A 28-day month starting on Sunday fills
	 * rows 0 to 3 and gives 4; a 31-day month starting on Saturday reaches row 5 with days 30 and
	 * 31 and gives 6.
	 */
	private int getNumWeeks( int y, int m ) {
		int MAX_WEEK;
		
        // Only the year and month of cc are used; it is fixed on day 1 of y and m.
        Calendar cc = Calendar.getInstance();
        cc.set(java.util.Calendar.DAY_OF_MONTH, 1);
        cc.set(java.util.Calendar.YEAR, y);
        cc.set(java.util.Calendar.MONTH, m);

    /* Create an array to hold a month's calendar. */
        final class _calendar {
            public int day;
            public boolean thisMonth;
           public _calendar(int d, boolean b) { day=d; thisMonth=b; }
            public _calendar(int d) { this(d, false); }
        }

        MonthDisplayHelper mHelper;
        mHelper = new MonthDisplayHelper(cc.get(Calendar.YEAR),	cc.get(Calendar.MONTH));
        // make month table
        _calendar tmp[][] = new _calendar[NUM_WEEKS_IN_CALENDAR][NUM_OF_DAYS_IN_WEEK];
        for(int i = 0; i < tmp.length; i++) {
        	int [] n = mHelper.getDigitsForRow(i);
        	// daysOfWeek
        	for (int d = 0; d < n.length; d++) {
        		if (mHelper.isWithinCurrentMonth(i,d)) {
        			tmp[i][d] = new _calendar(n[d], true);
        		} else {
        			tmp[i][d] = new _calendar(n[d]);
        		}
        	}
        	
        }
        boolean isLastWeekInThisMonth = false;
        _calendar nn[] = tmp[5];
        for (int d = 0; d < nn.length; d++) {
        	if (tmp[5][d].thisMonth){
        		isLastWeekInThisMonth = true;
        		break;
        	}
        }
        MAX_WEEK = isLastWeekInThisMonth ?  6:5;
        isLastWeekInThisMonth = false;
        nn = tmp[4];
        for (int d = 0; d < nn.length; d++) {
        	if (tmp[4][d].thisMonth){
        		isLastWeekInThisMonth = true;
        		break;
        	}
        }
        
        MAX_WEEK = isLastWeekInThisMonth ?  MAX_WEEK:4;
        	
        Log.d(TAG+"-getNumWeeks():","MAX_WEEK="+MAX_WEEK);
	return MAX_WEEK;
    }

	/**
	 * Compares the calendar date only, so grid cells, which carry whatever time of day monthStart
	 * had, still match event days at any time.
	 */
	private boolean sameDay(Calendar day1, Calendar day2) {
		return (day1.get(Calendar.YEAR)==day2.get(Calendar.YEAR)) &&
			(day1.get(Calendar.MONTH)==day2.get(Calendar.MONTH)) &&
			(day1.get(Calendar.DAY_OF_MONTH)==day2.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Returns the days with events from startDate, for as many days as monthStart to monthEnd
	 * span, filtered by location ids, prefilter keywords and user keywords. It runs inside
	 * SetupEventPositionsTask.doInBackground, which passes getPastEvents true, so the range starts
	 * at monthStart.
	 */
	private List<Calendar> getEventDays(boolean getPastEvents, int[] locationIds) {
		boolean unified = getResources().getBoolean(R.bool.unified_schedule);
		Calendar startDate = monthStart;
		// start at today instead of beginning of month
		Calendar currentDate = new GregorianCalendar();
		// With getPastEvents false and today after monthStart, the range starts today, leaving out
		// the month's past days.
		if(getPastEvents == false) {
			if(currentDate.after(startDate)) {
				startDate = currentDate;
			}
		}
		Log.d(TAG+"-getEventsDays():","schedId="+schedId);
		
		// prefilterKeywords is set only here and only for AUTO or "fromMixedMenu"; an empty or
		// missing FilterKeywords property leaves the earlier value.
		if(getScheduleFilterType()==AbstractScheduleFragment.ScheduleFilterType.AUTO||getArguments().getBoolean("fromMixedMenu", false)){
			String keywordString = getRootItem().getItemExtraProperty("FilterKeywords");
			Log.d(TAG,"rootItem.getId():" + getRootItem().getId());
			if(keywordString!=null && keywordString.trim().length()>0){
				Log.d(TAG, "have keywords:"+keywordString);
				this.prefilterKeywords = keywordString.split(",");
			}
		}
		List<Calendar> eventDays = new ArrayList<Calendar>();
		// Topic apps merge each filtered calendar's days, skipping any day already present by
		// sameDay, then add schedId's days without that check; a repeated day only flags the same
		// cell again in onPostExecute.
		if(LibraryApplication.IS_TOPIC_APP == true) {

			List<Integer> cal_ids = TopicUtils.getCalFiltered();

			Log.i(TAG, "filtered cal_ids="+cal_ids);

			Log.i(TAG, "new cal_ids="+cal_ids);
			Log.i(TAG, "cal_ids.size="+cal_ids.size());
			for(Integer cal : cal_ids) {
				// daysBetween gives the month length here, e.g. 30 for a 30-day month, because
				// monthEnd is 23:59:59 on the last day.
				List<Calendar> l_cal = eventSvc.getEventDays(startDate, daysBetween(monthStart,monthEnd), cal, unified, locationIds, prefilterKeywords, keywordsToFilterBy);
				Log.i(TAG, "cal="+cal+" eventDays l_cal.size()="+l_cal.size());
				for(Calendar cc : l_cal) {
					boolean notThere=true;
					for(Calendar ec : eventDays) {
						if(sameDay(cc, ec)) {
							notThere=false;
							break;
						}
					}
					if(notThere) {
						eventDays.add(cc);
					}
				}
			}
			Log.d(TAG+"-getEventsDays():","eventDays.size()="+eventDays.size());
			List<Calendar> eventDays2 = eventSvc.getEventDays(startDate, daysBetween(monthStart,monthEnd), schedId, unified, locationIds, prefilterKeywords, keywordsToFilterBy);
			eventDays.addAll(eventDays2);
			
		} else {
			eventDays = eventSvc.getEventDays(startDate, daysBetween(monthStart,monthEnd),schedId, unified, locationIds, prefilterKeywords, keywordsToFilterBy);			
		}
		
		Log.d(TAG+"-getEventsDays():","eventDays.size()="+eventDays.size());
		return eventDays;
	}

	/**
	 * selectedPos indexes l_status, with -1 meaning no cell has been picked; selectedDate is the
	 * picked day.
	 */
	int selectedPos = -1;
	Calendar selectedDate;
	private void handleDateClick(int position) {
		handleDateClick(position, false);
	}
	/**
	 * eventsAlreadyUpdated is true when changeMonth has already started a load, so no second
	 * marking run is started here.
	 */
	private void handleDateClick(int position, boolean eventsAlreadyUpdated) {
		// limit selected to current month
		if(selectedDate!=null&&selectedPos!=-1) {
			Log.d(TAG+"-handleDateClick():","selectedPos="+selectedPos);
			// The previous cell's flag is cleared only while its index still fits, since l_status
			// may have been rebuilt with fewer cells, e.g. 35 after 42.
			if(position>l_status.size()) {
				return;
			}
			if(selectedPos<l_status.size()) l_status.get(selectedPos).isSelected = false;			
		}
		CalendarEventStatus selectedStatus = l_status.get(position);
		selectedDate = selectedStatus.getCalendar();
		selectedStatus.isSelected = true;
		selectedPos = position;
		// Cells from the neighbouring months get the selection flag but start no load and show no
		// events. For in-month days, finishedLoading reruns the marking task, whose onPostExecute
		// shows the events outside collapsible mode, while collapsible mode shows them here at
		// once.
		if(!selectedDate.before(monthStart)&&!selectedDate.after(monthEnd)) {
			if(!eventsAlreadyUpdated) finishedLoading();	
			if (collapsible){
				showEvents(selectedDate);
			}
				
		}
	}
	/**
	 * For a month step the selection moves to day 1 (forward) or the month's last day (back);
	 * delta 0 keeps selectedDate. The loop reassigns selectedDate per cell, and handleDateClick
	 * then sets it to the chosen one.
	 */
	private void handleMonthChange(int delta) {
		if(delta!=0) {
			int firstDayPosition = -1, lastDayPosition = -1;
			for(int i=0; i<l_status.size(); i++) {
				CalendarEventStatus selectedStatus = l_status.get(i);
				selectedDate = selectedStatus.getCalendar();	
				// -1 marks a position as not yet found; position 0 holds day 1 when the month
				// starts on a Sunday.
				if(selectedDate.get(Calendar.DAY_OF_MONTH)==1&&firstDayPosition==-1) firstDayPosition = i;
				// The last day is the highest day number from day 1 onwards, before the next
				// month starts again at 1.
				if(firstDayPosition!=-1&&(lastDayPosition==-1||selectedDate.get(Calendar.DAY_OF_MONTH)>l_status.get(lastDayPosition).getCalendar().get(Calendar.DAY_OF_MONTH))) lastDayPosition = i;
			}
			// Example: a 30-day month starting on Wednesday has day 1 at position 3 and day 30 at
			// position 32; positions 33 and 34 hold days 1 and 2 of the next month, which are not
			// larger than 30, so going back selects 32.
			if(delta==1) 
				handleDateClick(firstDayPosition, true);
			else if(delta==-1) 
				handleDateClick(lastDayPosition, true);
		}
	}

	/**
	 * Logs the day to analytics, then shows its events in one of two ways chosen by sameView;
	 * collapsible mode first swaps the grid for a header naming the day.
	 */
	private void showEvents(Calendar selectedDate) {
		Log.d(TAG+"-showEvents():","Entered sameView="+sameView);
		int dayOfMonthInt = selectedDate.get(Calendar.DAY_OF_MONTH);
	
		int monthInt = selectedDate.get(Calendar.MONTH);
		int yearInt = selectedDate.get(Calendar.YEAR);
		Log.d(TAG,"showEvents dayOfMonthInt="+dayOfMonthInt+"--monthInt="+(monthInt + 1)+"---yearInt="+yearInt);
		// Zero-padded year-month-day with a 1-based month, so month index 2 and day 5 end in
		// "-03-05".
		String formattedDate = String.format(Locale.getDefault(), "%02d-%02d-%02d", yearInt, monthInt+1, dayOfMonthInt);
		analyticsManager.logEvent(formattedDate, "Schedule_SelectDay");

		if(collapsible) {					
			ll_header.setVisibility(View.GONE);
			ll_week.setVisibility(View.GONE);
			gridview.setVisibility(View.GONE);
			selectedDate.get(Calendar.DAY_OF_WEEK);
			selectedDate.get(Calendar.MONTH);
			int _dayofmonth = selectedDate.get(Calendar.DAY_OF_MONTH);
			int _year = selectedDate.get(Calendar.YEAR);
			// Weekday and month names use Locale.US whatever the device language; the header reads
			// weekday, month, day, a comma, then the year.
			String weekday = selectedDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
			String month = selectedDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
			String dayofmonth = Integer.toString(_dayofmonth);
			String year = Integer.toString(_year);

			String hdrtxt = weekday + " " +month +" "+dayofmonth + ", " + year;

			// Header colors are resolved again with the same argument-then-item rule as in
			// onCreateView.
			String tempColor = getArguments().getString("calendarheadertextcolor");
			if(tempColor == null) {
				tempColor = Utils.getItemColor("calendarheadertextcolor", "itemtextcolor");
			}
			headerTextColor = ColorService.getColorInt(tempColor);
			tempColor = getArguments().getString("calendarheaderbackgroundcolor");
			if(tempColor == null) {
				tempColor = Utils.getItemColor("calendarheaderbackgroundcolor", "buttonpressedcolor");
			}
			headerBackgroundColor = ColorService.getColorInt(tempColor);
			
			
			hdrView = (TextView) thisView.findViewById(R.id.eventTitleTV);
			hdrView.setBackgroundColor(headerBackgroundColor);
			hdrView.setTextColor(headerTextColor);
			hdrView.setText(hdrtxt);
			hdrView.setVisibility(View.VISIBLE);		
			// Tapping the header or the back arrow restores the grid through returnToCalendarView.
			hdrView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					returnToCalendarView();

				}
			});
			backBtn = (ImageButton) thisView.findViewById(R.id.backBtn);
			backBtn.setBackgroundColor(headerBackgroundColor);
			Drawable nextD = getResources().getDrawable(R.mipmap.white_arrow_down);
			backBtn.setImageDrawable(nextD);
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					returnToCalendarView();

				}
			});


			ll_sched = (LinearLayout) thisView.findViewById(R.id.ll_sched);
			ll_sched.setVisibility(View.VISIBLE); 
		}

		if(sameView) {	
			// Nothing is shown once the activity is gone or finishing.
			if (getActivity()!=null&&!getActivity().isFinishing()) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				Log.d(TAG+"-showEvents():","selectedDate="+Utils.getCalendarString(selectedDate.getTimeInMillis()));
				// Any earlier day fragment under the "frag_events" tag is removed in its own
				// transaction before a new one is added in a second; commitAllowingStateLoss lets
				// both run even after the activity's state has been saved.
				ScheduleFragment ef = (ScheduleFragment)getActivity().getSupportFragmentManager().findFragmentByTag("frag_events");
				if(ef!=null) {
					Log.d(TAG+"-showEvents():","remove ef");
					ft.remove(ef).commitAllowingStateLoss();
				}
				Log.d(TAG+"-showEvents():","create new ef");
				ft = getActivity().getSupportFragmentManager().beginTransaction();
				ScheduleFragment f = new ScheduleFragment();
				// The day view gets this fragment's arguments plus NumDays 1, the selected Date,
				// the schedule source and the current filters.
				Bundle b = getArguments();
				b.putInt("NumDays", 1);
				b.putSerializable("Date", selectedDate);
				int scheduleSource = getArguments().getInt("schedulesource", 0);
				if (scheduleSource==0) {
					scheduleSource = rootId;
				}
				b.putInt("schedulesource", scheduleSource);
				b.putBoolean("sameView", sameView);
				b.putBoolean("displayaddtoschedulebutton1", displayaddtoschedulebutton);
				b.putString("unselecteddatebackgroundString", unselecteddatebackground);
				b.putString("userfilterkeywords", Utils.getCommaSeparatedStringFromArrayList(keywordsToFilterBy,false).replace("''", "'"));
				b.putString("filterkeywords", Utils.getCommaSeparatedStringFromStringArray(prefilterKeywords, false).replace("''", "'"));
				// Only the first location filter reaches the day view; 0 means no location.
				b.putInt("LocationId", locationIdsToFilterBy.size() > 0 ? locationIdsToFilterBy.get(0) : 0);
				f.setArguments(b);
				Log.d(TAG+"-showEvents():","b="+b);
				ft.add(R.id.ll_sched, f, "frag_events");
				ft.commitAllowingStateLoss();	
			}
		}else {
			Intent intent;
			// Schedule item types reopen their own intent in ScheduleActivity for one day, with
			// schedulesource passed as stored (0 when absent). Other types take a sub-schedule
			// intent for schedId and the day, and a null intent starts nothing.
			if(itemType.equalsIgnoreCase("scheduleview") || itemType.equalsIgnoreCase("schedule")) {
				intent = navManager.getIntentForItemId(rootId);
				if(intent!=null) {
					intent.setClass(getActivity(), ScheduleActivity.class);
					int scheduleSource = getArguments().getInt("schedulesource", 0);
					intent.putExtra("schedulesource", scheduleSource);
					intent.putExtra("NumDays", 1);
					intent.putExtra("Date", selectedDate);
					Log.d(TAG, "schedule source:" + scheduleSource);
					Log.d(TAG, "date:" + selectedDate.getTime());
				}
			} else {
				intent = navManager.getSubScheduleIntentForItem(getRootItem(), schedId, true, selectedDate);
			}
			if(intent!=null) startActivity(intent);
		}
	}

	/**
	 * Undoes the collapsible branch of showEvents; it is reached only from the listeners set
	 * there, after hdrView, backBtn and ll_sched are assigned.
	 */
	private void returnToCalendarView() {
		ll_header.setVisibility(View.VISIBLE);
		ll_week.setVisibility(View.VISIBLE);
		gridview.setVisibility(View.VISIBLE);
		hdrView.setVisibility(View.GONE);
		backBtn.setVisibility(View.GONE);
		ll_sched.setVisibility(View.GONE); 
	}

	/**
	 * Stores the reference itself, so passing mCalendar ties monthStart to every later change of
	 * it.
	 */
	protected void setStartOfMonth(Calendar startOfMonth) {	
		this.monthStart = startOfMonth;
	}

	/**
	 * Changes the given Calendar in place to 23:59:59 of its day before keeping it.
	 */
	protected void setEndOfMonth(Calendar endOfMonth) {
		endOfMonth.set(Calendar.HOUR_OF_DAY, 23);
		endOfMonth.set(Calendar.MINUTE, 59);
		endOfMonth.set(Calendar.SECOND, 59);
		this.monthEnd = endOfMonth;
	}

	/**
	 * Upper navigation limit: none (NO_LIMIT) when allow_forward_calendar_nav is set, otherwise
	 * the 0-based month and year reached by adding event_days_to_cache days to today. An end date
	 * property overrides both with its 1-based month.
	 */
	protected void setMaxMonth() {
		boolean allowNext = getResources().getBoolean(R.bool.allow_forward_calendar_nav);
		maxMonth = NO_LIMIT;
		maxYear = NO_LIMIT;		
		if(!allowNext) { 
			String cachedDaysString = getString(R.string.event_days_to_cache);		
			// event_days_to_cache must be a decimal string, or parseInt throws
			// NumberFormatException.
			int cachedDays = Integer.parseInt(cachedDaysString);
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_YEAR, cachedDays);
			maxMonth = calendar.get(Calendar.MONTH);
			maxYear = calendar.get(Calendar.YEAR);
		}
		if((endDateIEP !=null) && !endDateIEP.equalsIgnoreCase("")){
			maxMonth =  Integer.parseInt((String) DateFormat.format("MM",endCalDateIEP));
			maxYear = Integer.parseInt((String) DateFormat.format("yyyy",endCalDateIEP));
		}
	}

	/**
	 * Lower limit: the 0-based month and year old_events_cached days before today, or 730 days
	 * before when that resource is NO_LIMIT; a start date property overrides both with its 1-based
	 * month.
	 */
	protected void setMinMonth() {
		int days = LibraryApplication.context.getResources().getInteger(R.integer.old_events_cached);
		if (days == NO_LIMIT) {
			days = NUM_PREVIOUS_DAYS;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, days*-1);
		minMonth = calendar.get(Calendar.MONTH);
		minYear = calendar.get(Calendar.YEAR);
		if((startDateIEP !=null) && !startDateIEP.equalsIgnoreCase("")){
			minMonth = Integer.parseInt((String) DateFormat.format("MM",startCalDateIEP));
			minYear =Integer.parseInt((String) DateFormat.format("yyyy",startCalDateIEP));
		}
	}

	/**
	 * Both arrows are tinted with the "CalendarHeaderTextColor" setting; SRC_IN keeps each icon's
	 * shape and replaces its color.
	 */
	private void setupButtonListeners(View view) {
		Drawable nextD = getResources().getDrawable(R.drawable.arrow_forward_white);  
		Drawable prevD  = getResources().getDrawable(R.drawable.arrow_back_white);

		String arrowColor = SettingsManager.getStringSetting(getArguments(), "CalendarHeaderTextColor", "255,255,255,1.0");
		int caretColor = ColorService.getColorInt(arrowColor);	
		nextD.setColorFilter(caretColor, PorterDuff.Mode.SRC_IN);
		prevD.setColorFilter(caretColor, PorterDuff.Mode.SRC_IN);
		ImageButton nextMonth = (ImageButton) view.findViewById(R.id.nextMonthBtn);
		nextMonth.setImageDrawable(nextD);
		nextMonth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showNextMonth();
			}
		});
		ImageButton prevMonth = (ImageButton) view.findViewById(R.id.prevMonthBtn);
		prevMonth.setImageDrawable(prevD);
		prevMonth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showLastMonth();
			}
		});
	}

	/**
	 * Runs for the first view and after every load; the title is either fixed custom text or
	 * mCalendar formatted with calendar_month_format.
	 */
	private void setCalendarTitle(View view) {
		ll_header = view.findViewById(R.id.ll_header);
		ll_header.setBackgroundColor(headerBackgroundColor);
		ll_week = view.findViewById(R.id.ll_week);
		ll_week.setBackgroundColor(headerBackgroundColor);
		TextView monthTitle = (TextView) view.findViewById(R.id.monthTitleTV);
		boolean useCustom = getResources().getBoolean(R.bool.has_custom_calendar_title);
		if(useCustom) {
			monthTitle.setText(getString(R.string.custom_month_text));
		} else {
			monthTitle.setText(DateFormat.format(getString(R.string.calendar_month_format), mCalendar));
		}
		monthTitle.setTextColor(headerTextColor);
		
	}

	/**
	 * A new adapter is built for each load from mCalendar, the current l_status and this fragment,
	 * so l_status must already be set.
	 */
	public CalendarAdapter getNewCalendarAdapter() {
		Log.d(TAG+"-getNewCalendarAdapter():","Entered: l_status.size="+l_status.size());
		return(new CalendarAdapter(getActivity(), 
								   mCalendar, 
								   l_status,
								   this));
	}

	/**
	 * Static headers appear only when has_stationary_headers is true and the fragment runs as a
	 * tab ("isTab").
	 */
	private void checkForHeader() {
		//check for a header row, if it has content, add it as a static header, if not, do nothing
		if(getResources().getBoolean(R.bool.has_stationary_headers) && getArguments().getBoolean("isTab", false)) {
			Item header = eventSvc.getHeaderRow(getArguments().getInt("Id",0));
			if(header!=null && header.getContent() != null && header.getContent().trim().length()>0) {
				setupStaticHeader(scheduleLayout, header);
			}
		}
	}

	private void showLastMonth() {
		changeMonth(-1);
	}

	private void showNextMonth() {
		changeMonth(1);
	}

	@SuppressWarnings("unused")
	private void showAllEvents() {
		Intent intent;
		
		if(itemType.equalsIgnoreCase("scheduleview")) {
			intent = navManager.getIntentForItemId(rootId);
			intent.setClass(getActivity(), ScheduleActivity.class);
			int scheduleSource = getArguments().getInt("schedulesource", 0);
			intent.putExtra("schedulesource", scheduleSource);
		} else {
			intent = navManager.getSubScheduleIntentForItem(getRootItem(), schedId, 
					false, null);
		}
		String showMyScheduleString = getArguments().getString(IEP_SHOW_MY_SCHEDULE);
		if (showMyScheduleString == null || showMyScheduleString.trim().length() == 0) {
			showMyScheduleString = LibraryApplication.getAppDomainSetting(IEP_SHOW_MY_SCHEDULE);
		}
		boolean showMySchedule = Boolean.parseBoolean(showMyScheduleString);
		intent.putExtra("ShowMySchedule", showMySchedule);
		startActivity(intent);
	}

	/**
	 * Moves the cursor by delta months, with 0 reloading, rebuilds the cells, fixes the selection
	 * and starts a load. The progress dialog opened here is dismissed at the end of
	 * SetupEventPositionsTask. Nothing happens before onCreateView has set mCalendar.
	 */
	private void changeMonth(int delta) {		
		if(mCalendar != null) {
			Log.d(TAG+"-changeMonth():","Entered");
			// The dialog is cancelable, so the user may close it before the load ends.
			dialog =  ProgressDialog.show(getActivity(), "", "Loading...", false, true);
			mCalendar.add(Calendar.MONTH, delta);
			setStartOfMonth(mCalendar);
			setEndOfMonth(new GregorianCalendar(mCalendar.get(Calendar.YEAR), mCalendar
					.get(Calendar.MONTH), mCalendar.getActualMaximum(Calendar.DATE)));
			l_status = getMonthDays();
			Log.d(TAG+"-changeMonth():", "l_status.size()="+l_status.size());
			Calendar startDate;
			// The refresh starts at today for a reload and at day 1 of the new month after a step.
			if(delta==0) {
				startDate = new GregorianCalendar(); // today
			} else { // we're coming from just changing month
				startDate = mCalendar;
			}
			int numDays = NUM_DAYS_IN_MONTH;

			// Without a network no fetch is started; the grid is rebuilt from the stored events
			// and the progress dialog is closed when that finishes.
			if(ConnectivityService.networkAvailable()) {
				// IS_LAUNCH_SYNC stays false until finishedLoading or backgroundSyncComplete sets
				// it back to true.
				LibraryApplication.IS_LAUNCH_SYNC = false;
				// eventSvc must be an EventManager here, and this fragment is passed as the
				// delegate whose callbacks start the marking task; topic apps limit the refresh to
				// TopicUtils' filtered calendars, others pass null.
				if(LibraryApplication.IS_TOPIC_APP == true) {

					List<Integer> cals = TopicUtils.getCalFiltered();
					Log.i(TAG, "cals="+cals);

					((EventManager) eventSvc).runEventService(getActivity(), this, startDate, numDays, cals);
					handleMonthChange(delta);
				} else {
					((EventManager) eventSvc).runEventService(getActivity(), this, startDate, numDays, null);
					handleMonthChange(delta);
				}
			} else {
				handleMonthChange(delta);
				new SetupEventPositionsTask().execute();
			}
		}
	}
	/**
	 * Builds the first cell list and wires clicks to handleDateClick; the adapter is set later by
	 * updateMonthUI.
	 */
	private void setupCalendarGrid(View view) {
		l_status = getMonthDays();
		gridview = (GridView) view.findViewById(R.id.monthGridview); 
		gridview.setBackgroundColor(Color.TRANSPARENT);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				handleDateClick(position);
			}
		});

	}
	/**
	 * Called from onPostExecute once cells are flagged: rebuilds the title and adapter, reapplies
	 * the filter flag and rechecks both arrows.
	 */
	private void updateMonthUI() {
		Log.d(TAG+"-updateMonthUI():","Entered");
		Log.d(TAG+"-updateMonthUI():","gridview="+gridview);
		setCalendarTitle(getView());		
		adapter = getNewCalendarAdapter();
		gridview.setAdapter(adapter);
		adapter.setFiltered(filtered);

		checkNextButton(getView());
		checkPrevButton(getView());
	}
	/**
	 * Hides the next arrow when calendar_is_fixed is set or the cursor has reached the last month;
	 * nothing changes when maxYear is not positive, as with NO_LIMIT. With an end date in March,
	 * maxMonth is 3, and viewing March gives MONTH 2 + 1 = 3, which hides the arrow. Without an
	 * end date, the 0-based limit is compared with MONTH directly.
	 */
	private void checkNextButton(View view) {
		if(maxYear>0) {			
			ImageButton nextButton = (ImageButton) view.findViewById(R.id.nextMonthBtn);
			if((endDateIEP !=null) && !endDateIEP.equalsIgnoreCase("")){
				maxMonth =  Integer.parseInt((String) DateFormat.format("MM",endCalDateIEP));
				maxYear = Integer.parseInt((String) DateFormat.format("yyyy",endCalDateIEP));
			if (!getResources().getBoolean(R.bool.calendar_is_fixed) && 
					!(mCalendar.get(Calendar.YEAR)==maxYear&&(mCalendar.get(Calendar.MONTH)+1)>=maxMonth)) {
				nextButton.setVisibility(View.VISIBLE);
			} else {
				nextButton.setVisibility(View.INVISIBLE);
			  }
			}
			else  if (!getResources().getBoolean(R.bool.calendar_is_fixed) && 
					!(mCalendar.get(Calendar.YEAR)==maxYear&&mCalendar.get(Calendar.MONTH)>=maxMonth)) {
				nextButton.setVisibility(View.VISIBLE);
			} else {
				nextButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Counterpart of checkNextButton for the previous arrow, where minYear 0 means no check; with
	 * a start date in March, viewing March gives 2 + 1 = 3 <= 3 and hides the arrow.
	 */
	private void checkPrevButton(View view) {
		if (minYear!=0) { 
			ImageButton prevButton = (ImageButton) view.findViewById(R.id.prevMonthBtn);
			if((startDateIEP !=null) && !startDateIEP.equalsIgnoreCase("")){
				minMonth = Integer.parseInt((String) DateFormat.format("MM",startCalDateIEP));
				minYear =Integer.parseInt((String) DateFormat.format("yyyy",startCalDateIEP));
				if(!getResources().getBoolean(R.bool.calendar_is_fixed) && 
						!(mCalendar.get(Calendar.YEAR)==minYear&&(mCalendar.get(Calendar.MONTH)+1)<=minMonth)) {
					prevButton.setVisibility(View.VISIBLE);
				} else {
					prevButton.setVisibility(View.INVISIBLE);
				}
			}else  if(!getResources().getBoolean(R.bool.calendar_is_fixed) && 
					!(mCalendar.get(Calendar.YEAR)==minYear&&mCalendar.get(Calendar.MONTH)<=minMonth)) {
				prevButton.setVisibility(View.VISIBLE);
			} else {
				prevButton.setVisibility(View.INVISIBLE);
			}
		}
	}


	/**
	 * Counts one-day steps from startDate until it is no longer before endDate, giving 0 when
	 * startDate is not earlier. From day 1 at 10:00 to day 30 at 23:59:59 it takes 30 steps, the
	 * last one landing past endDate.
	 */
	public static int daysBetween(Calendar startDate, Calendar endDate) {
		// Works on a clone so the caller's startDate is not moved.
		Calendar date = (Calendar) startDate.clone();
		int daysBetween = 0;
		while (date.before(endDate)) {
			date.add(Calendar.DAY_OF_MONTH, 1);
			daysBetween++;
		}
		return daysBetween;
	}

	/**
	 * Opens the GPS map intent for the root item only when the is_pbn resource is true.
	 */
	public void showGps(){
		Log.d(TAG, "LIST SHOWGPS");
		boolean isPbn = getResources().getBoolean(R.bool.is_pbn);
		if(isPbn){
			Intent intent = navManager.getIntentForGpsMapButton(rootId);
			startActivity(intent);
		}
	}


	protected int getScheduleId(){
		return schedId;
	}
	protected Calendar getCalendar(){
		return mCalendar;
	}

	/**
	 * Current time, not midnight; sameDay ignores the difference.
	 */
	private Calendar getToday() {
		return(Calendar.getInstance());
	}
	protected List<CalendarEventStatus> getDates(){
		return l_status;
	}
	public Calendar getMonthStart() {
		return monthStart;
	}
	public void setMonthStart(Calendar monthStart) {
		this.monthStart = monthStart;
	}
	public Calendar getMonthEnd() {
		return monthEnd;
	}
	public void setMonthEnd(Calendar monthEnd) {
		this.monthEnd = monthEnd;
	}
	public int getMaxMonth() {
		return maxMonth;
	}
	public void setMaxMonth(int maxMonth) {
		this.maxMonth = maxMonth;
	}
	public int getMaxYear() {
		return maxYear;
	}
	public void setMaxYear(int maxYear) {
		this.maxYear = maxYear;
	}
	public int getMinMonth() {
		return minMonth;
	}
	public void setMinMonth(int minMonth) {
		this.minMonth = minMonth;
	}
	public int getMinYear() {
		return minYear;
	}
	public void setMinYear(int minYear) {
		this.minYear = minYear;
	}

	@Override
	public void updateWebservice(int progress, int max) {
		//handles showing update index, not needed for calendar
	}
	
	/**
	 * Also called from handleDateClick to rerun the marking task for a newly picked day; the task
	 * is skipped once the activity is gone or finishing.
	 */
	@Override
	public void finishedLoading() {
		Log.d(TAG+"-finishedLoading():","finishedLoading()");
		LibraryApplication.IS_LAUNCH_SYNC = true;
		if (getActivity()!=null&&!getActivity().isFinishing()) {
			SetupEventPositionsTask task = new SetupEventPositionsTask();
			task.execute();
		}
	}
	
	@Override
	public void handleError() {

	}
	/**
	 * Same effect as finishedLoading.
	 */
	@Override
	public void backgroundSyncComplete() {
		Log.d(TAG+"-backgroundSyncComplete():","finishedLoading()");
		LibraryApplication.IS_LAUNCH_SYNC = true;
		if (getActivity()!=null&&!getActivity().isFinishing()) {
			SetupEventPositionsTask task = new SetupEventPositionsTask();
			task.execute();
		}
	}
	@Override
	public boolean hadError() {
		return false;
	}

	/**
	 * Loads the shown month's event days with the current location filter off the UI thread. Then,
	 * on the UI thread, it flags matching cells, rebuilds the adapter, shows the selected day's
	 * events outside collapsible mode and closes the progress dialog.
	 */
	private class SetupEventPositionsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			Log.d(TAG+"-SetupEvent-doInBackground():","Entered");
			// get all event days for selected month

			eventDays = getEventDays(true, Utils.getIntArrayFromlist(locationIdsToFilterBy));
			return null;
		}
		@Override
		protected void onPostExecute(Void param) {			
			// update `l_status`
			Log.d(TAG+"-SetupEvent-onPostExecute():","Entered");
			int posInMonthDays = 0;
			// The TreeSet orders days by time, which the single forward walk below needs.
			SortedSet<Calendar> set_eventDays = new TreeSet<Calendar>();
			set_eventDays.addAll(eventDays);
			CalendarEventStatus currentActualDay;
			try {
				// posInMonthDays only moves forward, so each event day is searched from the
				// previous match; events on days 3 and 10 advance from the day-3 cell on to the
				// day-10 cell. An event day with no cell ahead raises IndexOutOfBoundsException,
				// caught below.
				for(Calendar dayWithEvent : set_eventDays) {
					currentActualDay = l_status.get(posInMonthDays); 
					while(!sameDay(currentActualDay.getCalendar(), dayWithEvent)) {
						posInMonthDays++;
						currentActualDay = l_status.get(posInMonthDays); 
					}
					if(sameDay(currentActualDay.getCalendar(), dayWithEvent)) {
						currentActualDay.setEventStatus(true);
					}
				}
			} catch (IndexOutOfBoundsException e) {
				// stops once the event days run past the end of the grid
				
			}
			updateMonthUI();
			// In the fixed layout the selected day's events are refreshed after every load;
			// collapsible mode shows them only on a click.
			if (!collapsible) {
				showEvents(selectedDate);
			}
			 
			// Closes the dialog changeMonth opened; it may already be gone if the user cancelled
			// it.
			if(dialog!=null&&dialog.isShowing()) {	
				dialog.dismiss();
			}
		}
	}
	
	public int getRootId(){
		return rootId;
	}

	/**
	 * Rebuilds the menu each time. The my-schedule item follows displayaddtoschedulebutton and is
	 * forced on for is_pbn apps and "subscriptionschedule" items. The filter item is hidden for
	 * NONE; for LOCATION or KEYWORD it may be replaced by one whose icon shows the number of
	 * active filters.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    Log.i(TAG, "onCreateOptionsMenu()");
	    menu.clear();
	    inflater.inflate(R.menu.menu_calendar, menu);
	    MenuItem menuitem_mysched = menu.findItem(R.id.menuitem_mysched); 
		if (!displayaddtoschedulebutton)
		 {
			menuitem_mysched.setVisible(false);
			menuitem_mysched.setEnabled(false);
		 }else 
		 {
			 menuitem_mysched.setVisible(true);
			 menuitem_mysched.setEnabled(true);
		 } 
		Log.i(TAG, "qqq itemType="+itemType);
		boolean isSubscriptionSchedule = false;
		if(itemType.equals("subscriptionschedule")) {
				isSubscriptionSchedule = true;
			}
		MenuItem menuitem_filter = menu.findItem(R.id.menuitem_filter);
		
		if(getResources().getBoolean(R.bool.is_pbn) || isSubscriptionSchedule) {
			menuitem_mysched.setVisible(true);
			menuitem_mysched.setEnabled(true);
		}
		//hide filterbutton if not allowed
		if (this.getScheduleFilterType()!=ScheduleFilterType.NONE){
			if(this.getScheduleFilterType()==ScheduleFilterType.LOCATION){

				// Collects locations from the schedule's events on each menu build; the LOCATION
				// replacement needs allowlocationfilter "true", at least one location and daily
				// tabs.
				this.getEventLocations();
				boolean hasLocations = locations!=null&&locations.size()>0?true:false;
				String allowlocationfilterIEP = getRootItem().getItemExtraProperty("allowlocationfilter");
				if(allowlocationfilterIEP!=null && allowlocationfilterIEP.equalsIgnoreCase("true") && hasLocations
						&& ToggleMenuMenu.getInstance().getInDailyTabs()){
					menu.removeItem(R.id.menuitem_filter);
					menu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "LocationFilter")
					.setIcon(AppStyler.getFilterIcon(locationIdsToFilterBy.size()))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}			

			}else if(this.getScheduleFilterType()==ScheduleFilterType.KEYWORD) {
				if(ToggleMenuMenu.getInstance().getInDailyTabs()){
					menu.removeItem(R.id.menuitem_filter);
					menu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "KeywordFilter")
					.setIcon(AppStyler.getFilterIcon(keywordsToFilterBy.size()))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}
			}
			menuitem_filter.setVisible(true); 
			menuitem_filter.setEnabled(true);
		}
		else {
			menuitem_filter.setVisible(false); 
			menuitem_filter.setEnabled(false); 
		}
	}

	/**
	 * Event handler for when a menu item is selected on the options menu.
	 *
	 * @param item the selected menu item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		// Returns true for the two items handled here and defers any other item to the base class.
		boolean handled = true;
		// Handle item selection
	    Log.i(TAG, "qqq item="+item);
	    if (item.getItemId() == R.id.menuitem_mysched) {
	    	Log.i(TAG, "qqq MySched");
	    	Intent ii = new Intent(getActivity(), MyScheduleActivity.class);
			startActivity(ii);    
	    }
	    else if (item.getItemId() == R.id.menuitem_filter) {
	    	Log.i(TAG, "qqq Filter isPBN="+getResources().getBoolean(R.bool.is_pbn));
	    	boolean isSubscriptionSchedule = false;
	    	if(itemType.equals("subscriptionschedule")) {
				isSubscriptionSchedule = true;
			}
	    	// is_pbn apps get the single-choice location dialog; other apps get the filter dialog
	    	// for the schedule's filter type, or FilterEventsActivity for subscription schedules.
	    	if(getResources().getBoolean(R.bool.is_pbn)) {
	    		showLocationsDialog3();
	    	} else if (!isSubscriptionSchedule) {
	    		showFilterAlert();
	    	} else {
	    		Intent ii = new Intent(getActivity(), FilterEventsActivity.class);
				startActivity(ii);  
	    	}
	    	 
		} else {
			handled = super.onOptionsItemSelected(item);
		}
	    	return(handled);
		
	}
	/**
	 * Row checked when the location dialog opens, kept between openings; starts at the first row.
	 */
	private int lastSelectedLocationIndex=0;

	public void showLocationsDialog3() {
		Log.d(TAG+"showLocationsDialog3()","lastSelectedLocationIndex="+lastSelectedLocationIndex);

		// Names come from locations in the same order, so the clicked row index also indexes
		// locations.
		String[] locationNames =  LocationInfoManager.getLocationNames(locations);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Choose Location");
		builder.setSingleChoiceItems(locationNames, lastSelectedLocationIndex, 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG+"showLocationsDialog3()-onClick():","which="+which);
				Log.d(TAG+"showLocationsDialog3()-onClick():","locations.getName()="+locations.get(which).getName());
				Log.d(TAG+"showLocationsDialog3()-onClick():","locations.getItemId()="+locations.get(which).getItemId());

				ScheduleFragment fragment = (ScheduleFragment)getActivity().getSupportFragmentManager().findFragmentByTag("frag_events");

				lastSelectedLocationIndex = which;
				// One location replaces any earlier location filter, and the current month is
				// reloaded with it.
				locationIdsToFilterBy = new ArrayList<Integer>();
				locationIdsToFilterBy.add(locations.get(which).getItemId());
				changeMonth(0);
				Log.i(TAG, "showLocationsDialog2() clicked lastSelectedLocationIndex="+lastSelectedLocationIndex);

				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	/**
	 * Adds to locations each event location whose name, compared without case, is not yet in the
	 * list; the events come from schedId with the current filters applied.
	 */
	private void getEventLocations() {
		boolean unified = getResources().getBoolean(R.bool.unified_schedule);
		List<Event> events = eventSvc.getEventsForScheduleId(schedId, unified,  Utils.getIntArrayFromlist(locationIdsToFilterBy), prefilterKeywords, keywordsToFilterBy);
		for(Event event : events){
			AmpLocation locationForEvent = event.getLocation();
			// add locations
			if(locationForEvent!=null&&locations!=null){
				boolean addEvent = true;
				// locations are matched by name
				if(locations.size()>0){
					for(AmpLocation locationToMatch : locations){
						if(locationForEvent.getName()!=null){
							if(locationToMatch.getName().equalsIgnoreCase(locationForEvent.getName())){
								addEvent = false;
							}
						}
					}
				}
				if(addEvent){
					locations.add(event.getLocation());
				}
			}
		}
	}
	


	


	/**
	 * Rebuilds the keyword choices from the root item's comma-separated "FilterOptionKeywords"
	 * setting; entries are kept as written, untrimmed.
	 */
	protected void setupKeywordFiltering(){
		allKeywords = new ArrayList<String>();
		String[] filterOptionKeywordsArray = SettingsManager.getStringSetting(Integer.valueOf(this.getRootId()),"FilterOptionKeywords", "").split(",");
		for (String s : filterOptionKeywordsArray) {
			allKeywords.add(s);
		}
			
	}
	
	/**
	 * Collects all location ids when allowlocationfilter is "true" and applies the "filter"
	 * argument (-1 when absent) as a starting choice. locationIdsToFilterBy is appended to, not
	 * cleared. With the property set and no starting choice, only locationsToFilterBy changes, to
	 * a copy of all locations.
	 */
	protected void setupLocationFiltering() {
		locationIds = new ArrayList<Integer>();
		String allowlocationfilterIEP = getRootItem().getItemExtraProperty("allowlocationfilter");
		int initialLocationFilterId = getArguments().getInt("filter", -1);
		if(allowlocationfilterIEP!=null && allowlocationfilterIEP.equalsIgnoreCase("true")){
			for(AmpLocation location : locations){
				locationIds.add(Integer.valueOf(location.getItemId()));
			}
			//set current filters
			if(initialLocationFilterId!= -1){
				locationIdsToFilterBy.add(Integer.valueOf(initialLocationFilterId));
				AmpLocation loc = LocationInfoManager.getLocationForItem(initialLocationFilterId);
				locationsToFilterBy.add(loc);
			}else{
				locationsToFilterBy = new ArrayList<AmpLocation>(locations);
			}
		}else if(initialLocationFilterId!= -1){
			locationIdsToFilterBy.add(Integer.valueOf(initialLocationFilterId));
			AmpLocation loc = LocationInfoManager.getLocationForItem(initialLocationFilterId);
			locationsToFilterBy.add(loc);
		}
		
	}
	
	protected void showFilterAlert(){
		// Called to resolve scheduleFilterType before the field is read; AUTO and NONE open
		// nothing.
		this.getScheduleFilterType();
		if(scheduleFilterType==ScheduleFilterType.LOCATION){
			this.showLocationFilterAlert();
		}else if(scheduleFilterType==ScheduleFilterType.KEYWORD){
			this.showKeywordFilterAlert();
		}
	}
	/**
	 * The dialog lists locationIds with the current choices checked. Confirming, when the adapter
	 * has items, replaces the filter ids with the checked ones, sets the filtered flag when at
	 * least one is checked and reloads the month. Both buttons reset ToggleMenuMenu's menu count
	 * to 0.
	 */
	protected void showLocationFilterAlert(){
		this.setupLocationFiltering();
		Log.d(TAG, "scheduleId schedId="+schedId);
		Item scheduleItem = ItemManager.getItemForId(schedId);
		final FilterArrayAdapter arrayAdapter = new FilterArrayAdapter(getActivity(),android.R.layout.select_dialog_multichoice, locationIdsToFilterBy, locationIds, scheduleItem.getName(), true);
	
	    DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	dialog.dismiss();
	        	ToggleMenuMenu.getInstance().setMenuCount(0);
	        }
	    };
	    //Create OnClickListener for positive button
	    DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	List<FilterArrayAdapter.FilterItem> filterItems = arrayAdapter.getLocationFilterItems();
	        	if(filterItems.size()>0){
	        		CalendarFragment.this.locationIdsToFilterBy.clear();
	        		for(FilterArrayAdapter.FilterItem filterItem : filterItems){
		            	if(filterItem.selected){
		                	CalendarFragment.this.locationIdsToFilterBy.add(Integer.valueOf(((FilterArrayAdapter.LocationFilterItem)filterItem).location.getItemId()));
		                        		
		            	}                    	
		            }
	        		CalendarFragment.this.setCalendarFiltered(locationIdsToFilterBy.size()>0);
	        		CalendarFragment.this.changeMonth(0);
		        	
		           
	        	}
	        	dialog.dismiss();
	        	ToggleMenuMenu.getInstance().setMenuCount(0);
	        } //End of onClick(DialogInterface dialog, int which)
	    };
	    
	    new FilterAlertDialog(getActivity(), arrayAdapter, positiveButtonListener, negativeButtonListener);
	}
	/**
	 * Keyword counterpart of showLocationFilterAlert, working over allKeywords and
	 * keywordsToFilterBy.
	 */
	protected void showKeywordFilterAlert(){
		this.setupKeywordFiltering();
		Log.d(TAG, "scheduleId schedId="+schedId);
		Item scheduleItem = ItemManager.getItemForId(schedId);
		final FilterArrayAdapter arrayAdapter = new FilterArrayAdapter(getActivity(),android.R.layout.select_dialog_multichoice, keywordsToFilterBy, allKeywords, scheduleItem.getName());
	
	    DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	dialog.dismiss();
	        	ToggleMenuMenu.getInstance().setMenuCount(0);
	        }
	    };
	    //Create OnClickListener for positive button
	    DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	List<FilterArrayAdapter.FilterItem> filterItems = arrayAdapter.getFilterItems();
	        	if(filterItems.size()>0){
	        		CalendarFragment.this.keywordsToFilterBy.clear();
	        		for(FilterArrayAdapter.FilterItem filterItem : filterItems){
	            		if(filterItem.selected){
	                		keywordsToFilterBy.add(filterItem.name);	                        		
	            		}                    	
	            	}
	        		CalendarFragment.this.setCalendarFiltered(keywordsToFilterBy.size()>0);
	        		CalendarFragment.this.changeMonth(0);
		        	
		           
	        	}
	        	dialog.dismiss();
	        	ToggleMenuMenu.getInstance().setMenuCount(0);
	        } //End of onClick(DialogInterface dialog, int which)
	    };
	    
	    new FilterAlertDialog(getActivity(), arrayAdapter, positiveButtonListener, negativeButtonListener);
	}
	
	/**
	 * Resolves the filter type from the root item's "FilterOption" setting on first use and keeps
	 * it.
	 */
	private ScheduleFilterType getScheduleFilterType(){
		if(scheduleFilterType==null){
			scheduleFilterType = ScheduleFilterType.fromString(SettingsManager.getStringSetting(Integer.valueOf(this.rootId),"FilterOption", ""));
		}
		return scheduleFilterType;
	}
	
	private void setCalendarFiltered(boolean filtered){
		// adapter is created only after the first load; until then the flag is applied when
		// updateMonthUI builds it.
		if(adapter!=null) adapter.setFiltered(filtered);
		this.filtered = filtered;
	}
}
