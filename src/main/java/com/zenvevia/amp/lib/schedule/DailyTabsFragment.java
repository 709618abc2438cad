/*
 * Builds the daily schedule screen: a horizontal strip of day tabs with a list of that day's
 * events under it, plus optional location or keyword filters and add/remove toggles for a personal
 * schedule. On create, a background task loads locations; when it finishes, the UI thread builds
 * the tabs, picks today's tab or the nearest date, and loads that day's events. Each fetch fills
 * the shared scheduleEvents list and then re-initialises the one injected ScheduleAdapter through
 * getNewScheduleAdapter. Tab clicks, filter dialogs, onResume and visibility changes all repeat
 * that fetch-then-rebind step. The ToggleMenuMenu singleton flag gates both the filter menu item
 * and the location prefetch.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.filter.FilterAlertDialog;
import com.zenvevia.amp.lib.filter.FilterArrayAdapter;
import com.zenvevia.amp.lib.filter.FilterArrayAdapter.FilterItem;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.menu.ToggleMenuMenu;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment.ScheduleFilterType;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Fragment that owns the tab strip, the event list and the filter menu, and receives add/remove
 * toggles from the adapter rows through ScheduleToggleDelegate.
 */
public class DailyTabsFragment extends AbstractMenuFragment implements AbstractScheduleAdapter.ScheduleToggleDelegate, View.OnClickListener

{
	public static final String TAG = "DailyTabsFragment";
	AnalyticsManager analyticsManager;
	/**
	 * Events of the selected day, replaced on every tab change; changeMyScheduleState and
	 * resetListAdapter read it without fetching again.
	 */
	private List<Event> scheduleEvents = new ArrayList<>();
	/**
	 * Tab views in creation order, so index i matches dates.get(i), calendarList.get(i) and the
	 * index string stored as the tag of each tab's first TextView.
	 */
	ArrayList<LinearLayout> horizontalScrollViewLLList = new ArrayList<>();
	/**
	 * locationsToFilterBy and locationIdsToFilterBy hold the current selection; the ids list is
	 * what the adapter filters on and what sets the badge count on the filter icon.
	 */
	protected List<AmpLocation> locationsToFilterBy = new ArrayList<AmpLocation>();
	protected List<Integer> locationIdsToFilterBy = new ArrayList<Integer>();
	/**
	 * Every location that has events for scheduleSource, sorted by name; locationIds mirrors it
	 * when location filtering is allowed and is offered as the dialog's choices.
	 */
	protected List<AmpLocation> locations = new ArrayList<AmpLocation>();
	protected List<Integer> locationIds = new ArrayList<Integer>();
	/**
	 * Location names already added to locations, so a location shared by several events is listed
	 * once.
	 */
	protected HashSet<Object> existingLocationNames = new HashSet<>();
	/**
	 * Dates behind the tabs, used to find the tab nearest to now when no tab falls on today.
	 */
	private List<Date> calendarList = new ArrayList<>();
	/**
	 * Comma-split FilterKeywords of the root item; when non-null, every fetch uses the keyword
	 * query instead of the plain event query.
	 */
	private String [] keywords = null;
	protected List<String> allKeywords = new ArrayList<String>();
	protected List<String> keywordsToFilterBy = new ArrayList<String>();


	/**
	 * Menu kept from onCreateOptionsMenu so the location prefetch can add the filter item once
	 * locations are ready.
	 */
	private Menu localMenu;
	protected ListView listView;
	private String unselecteddatebackground;
	protected int scheduleEndOfDayOffsetSetting;//Time when the schedule considers the day is over.
	/**
	 * Item id whose events are shown, taken from the schedulesource extra property or else rootId.
	 */
	private int scheduleSource;
	/**
	 * Latest day fetch started by a tab click, kept so the next click can cancel it.
	 */
	protected AsyncTask<Void, Void, Void> asyncTask;
	protected LinearLayout progressBarLL;
	@Inject protected EventService eventSvc;
	@Inject protected ScheduleAdapter scheduleAdapter;

	/**
	 * Adapter's filtered rows after the last filter change; changeMyScheduleState prefers these
	 * because row positions refer to the filtered list.
	 */
	private List<Event> locationFilterList;
	/**
	 * Cached filter mode; read it through getScheduleFilterType, which fills it on first use.
	 */
	private ScheduleFilterType scheduleFilterType;

	@Override
	public void setupBackground(View v)
	{
		super.setupBackground(v);
	}

	/**
	 * Creates the fragment with bundle as its arguments; the code below reads the keys
	 * unselecteddatebackgroundString, filter, fromMixedMenu, Id and SubItems from it.
	 */
	public static DailyTabsFragment newInstance (String buttonText, Bundle bundle)
	{
		DailyTabsFragment dailyTabsFragment = new DailyTabsFragment();
		dailyTabsFragment.setArguments(bundle);
		return dailyTabsFragment;
	}

	/**
	 * Injection runs before super.onCreate so eventSvc and scheduleAdapter are set before any
	 * base-class code runs; the host activity must implement HasActivityComponent or the cast
	 * throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		// Analytics come from the application object, not the injector.
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, so the fragment has to be created through
		// newInstance or given arguments some other way.
		unselecteddatebackground = getArguments().getString("unselecteddatebackgroundString");
		setHasOptionsMenu(true);
		// Marks the shared menu state as being in daily tabs; onCreateOptionsMenu and the location
		// prefetch only act while this flag is true.
		ToggleMenuMenu.getInstance().setInDailyTabs(true);

	}

	/**
	 * Packed ARGB ints used as fallbacks; initLoadData turns each into a decimal string as the
	 * setting default, and ColorService.getColorInt parses it back.
	 */
	public static final int buttonColorDefault = Color.argb(0, 0, 0, 1);
	public static final int buttontextColorDefault = Color.argb(255, 255, 255, 1);
	public static final int buttontextColorPressedDefault = Color.argb(255, 255, 255, 1);
	public static final int buttonColorPressedDefault = Color.argb(0, 0, 0, 1);
	/**
	 * App domain setting keys for the normal and selected tab colours.
	 */
	public static final String BUTTON_COLOR = "buttoncolor";
	public static final String BUTTON_PRESSED_COLOR = "buttonpressedcolor";
	public static final String BUTTON_TEXT_COLOR = "buttontextcolor";
	public static final String BUTTON_PRESSED_TEXT_COLOR = "buttonpressedtextcolor";
	private int buttonColor;
	private int buttonColorPressed;
	private int buttonTextColor;
	private int buttonTextColorPressed;
	/**
	 * Calendars for each tab, filled by loadTabsAndListViewData in the order the tabs are drawn.
	 */
	public List<Calendar> dates;
	/**
	 * Day of the highlighted tab; null until the first load picks a tab, which keeps onResume and
	 * setUserVisibleHint from fetching.
	 */
	private Calendar selectedTabCalendar;

	/**
	 * Inflates activity_dailytabs through the base class, then starts the asynchronous load; the
	 * spinner stays visible until loadTabsAndListViewData hides it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int startView)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState, R.layout.activity_dailytabs);

		setupBackground(v);
		// Read here, before initLoadData, because every event query passes this offset to decide
		// where a schedule day ends; it defaults to 0.
		scheduleEndOfDayOffsetSetting = SettingsManager.getIntegerSetting(rootId, "ScheduleEndOfDayOffset", 0);

		progressBarLL = (LinearLayout)v.findViewById(R.id.progressContainer);
		progressBarLL.setVisibility(View.VISIBLE);
		initLoadData(v);
		Log.d(TAG, "onCreateView scheduleEndOfDayOffsetSetting = " + scheduleEndOfDayOffsetSetting);
		return v;
	}

	/**
	 * The cast requires the host to be an AppCompatActivity.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppCompatActivity parent = (AppCompatActivity) getActivity();
		parent.getSupportActionBar();
	}


	/**
	 * Refreshes the selected day's events on return, since personal-schedule changes made on other
	 * screens would otherwise not show.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getActivity().invalidateOptionsMenu();
		ToggleMenuMenu.getInstance().setInDailyTabs(true);

		// Both guards skip the refresh until the first load has built the list and chosen a tab.
		if(this.scheduleAdapter == null  || this.listView == null)
			return;

		if(this.selectedTabCalendar == null)
			return;

		// Keyword mode uses a result cap of 250; the plain query passes -1.
		if (keywords != null)
			scheduleEvents = eventSvc.getKeywordEvents(selectedTabCalendar, false, 1, scheduleSource, 0, 250, keywords, scheduleEndOfDayOffsetSetting);
		else
			scheduleEvents = eventSvc.getEvents(false, selectedTabCalendar, 1, scheduleSource, 0, -1, false, null, scheduleEndOfDayOffsetSetting);

		// An empty or null result leaves the previous adapter in place rather than showing an
		// empty list.
		if(scheduleEvents != null && scheduleEvents.size() > 0)
		{
			scheduleAdapter = getNewScheduleAdapter(scheduleEvents, locationIdsToFilterBy, keywordsToFilterBy);
			listView.setAdapter(scheduleAdapter);
		}
	}

	/**
	 * Same refresh as onResume, run when a pager makes this fragment visible after the list and a
	 * selected day exist.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if(isVisibleToUser && listView != null && selectedTabCalendar != null) {
			if (keywords != null) {
				scheduleEvents = eventSvc.getKeywordEvents(selectedTabCalendar, false, 1, scheduleSource, 0, 250, keywords, scheduleEndOfDayOffsetSetting);
			} else {
				scheduleEvents = eventSvc.getEvents(false, selectedTabCalendar, 1, scheduleSource, 0, -1, false, null, scheduleEndOfDayOffsetSetting);
			}

			if (scheduleEvents != null && scheduleEvents.size() > 0) {
				scheduleAdapter = getNewScheduleAdapter(scheduleEvents, locationIdsToFilterBy, keywordsToFilterBy);
				listView.setAdapter(scheduleAdapter);
			}
		}
	}

	/**
	 * Rebuilds the keyword choices from the FilterOptionKeywords setting on each call, so the
	 * dialog reflects the current setting.
	 */
	protected void setupKeywordFiltering()
	{
		allKeywords = new ArrayList<String>();

		// An unset setting gives "".split(","), which is a one-element array holding an empty
		// string, so allKeywords then has one empty entry.
		String[] filterOptionKeywordsArray = SettingsManager.getStringSetting(getRootId(), "FilterOptionKeywords", "").split(",");
		for (String keyword : filterOptionKeywordsArray) {
			allKeywords.add(keyword);
		}
	}

	/**
	 * Fills locationIds from locations and applies an initial location filter passed in the filter
	 * argument; call it after populateLocations has filled locations.
	 */
	protected void setupLocationFiltering()
	{
		locationIds = new ArrayList<Integer>();
		String allowlocationfilterIEP = rootItem.getItemExtraProperty("allowlocationfilter");
		// -1 means no initial location filter was passed.
		int initialLocationFilterId = getArguments().getInt("filter", -1);
		// Only when allowlocationfilter is "true" (any case) are the loaded locations offered as
		// dialog choices; the initial filter id is applied in both branches.
		if (allowlocationfilterIEP != null && allowlocationfilterIEP.equalsIgnoreCase("true"))
		{
			for (AmpLocation location : locations) {
				locationIds.add(location.getItemId());
			}

			if (initialLocationFilterId != -1) {
				locationIdsToFilterBy.add(initialLocationFilterId);
				AmpLocation loc = LocationInfoManager.getLocationForItem(initialLocationFilterId);
				locationsToFilterBy.add(loc);
			} else {
				locationsToFilterBy = new ArrayList<AmpLocation>();
			}
		} else if (initialLocationFilterId != -1) {
			locationIdsToFilterBy.add(initialLocationFilterId);
			AmpLocation loc = LocationInfoManager.getLocationForItem(initialLocationFilterId);
			locationsToFilterBy.add(loc);
		}
	}

	/**
	 * Resolves tab colours and the schedule source, then runs a background location prefetch whose
	 * onPostExecute builds the tabs on the UI thread.
	 */
	protected void initLoadData(final View v)
	{
		Log.d(TAG, "initLoadData called");
		// Each colour falls back to the matching default constant when the app domain setting is
		// absent.
		String buttonColorStr = LibraryApplication.getAppDomainSetting(BUTTON_COLOR, ""+buttonColorDefault);
		String buttonColorPressedStr = LibraryApplication.getAppDomainSetting(BUTTON_PRESSED_COLOR, ""+buttonColorPressedDefault);
		String buttontextColorStr = LibraryApplication.getAppDomainSetting(BUTTON_TEXT_COLOR, ""+buttontextColorDefault);
		String buttontextColorPressedStr = LibraryApplication.getAppDomainSetting(BUTTON_PRESSED_TEXT_COLOR, ""+buttontextColorPressedDefault);
		this.buttonColor = ColorService.getColorInt(buttonColorStr);
		this.buttonColorPressed = ColorService.getColorInt(buttonColorPressedStr);
		this.buttonTextColor = ColorService.getColorInt(buttontextColorStr);
		this.buttonTextColorPressed = ColorService.getColorInt(buttontextColorPressedStr);
		// A root item that is not a Schedule and has no schedulesource returns early, so no tabs
		// are built and the spinner stays.
		String source =  rootItem.getItemExtraProperty("schedulesource");
		if (source == null)
		{
			if (!rootItem.getItemType().equalsIgnoreCase("Schedule"))
			{
				return;
			}
			else
			{
				source = ""+rootId;
			}
		}
		// Throws NumberFormatException if schedulesource is not an integer.
		this.scheduleSource = Integer.parseInt(source);
		
		/*Prefetch location filters before tabs display*/
		new AsyncTask<Void, Void, Void>(){

			@Override
			protected Void doInBackground(Void... params)
			{
				// The fragment may have been detached before the task runs; locations are only
				// loaded while it is still attached.
				if (getActivity() != null && !getActivity().isFinishing() && isAdded())
				{
					if (getScheduleFilterType() == ScheduleFilterType.LOCATION
							&& ToggleMenuMenu.getInstance().getInDailyTabs())
					{
						// populateLocations also calls setupLocationFiltering, so the filter lists
						// are ready before the tabs are built.
						populateLocations();
					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result)
			{
				super.onPostExecute(result);

				// onPostExecute runs on the UI thread, so the menu and views can be touched here,
				// but the activity may have finished while the task ran.
				if (getActivity() != null && !getActivity().isFinishing())
				{
					/*add location filter only after the list is prepared*/
					if (isAdded() && getScheduleFilterType() == ScheduleFilterType.LOCATION && localMenu != null && locations.size() > 0
							&& ToggleMenuMenu.getInstance().getInDailyTabs())
					{
						// onCreateOptionsMenu skips the item while locations is empty, so it is
						// added here once the prefetch has filled the list; removing first avoids
						// a duplicate entry.
						localMenu.removeItem(R.id.menuitem_filter);
						localMenu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "LocationFilter").
								setIcon(AppStyler.getFilterIcon(locationIdsToFilterBy.size())).
								setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
					}

					if (getActivity() != null && !getActivity().isFinishing())
					{
						try
						{
							// Any exception while building tabs is logged and the spinner hidden,
							// so a failed load shows an empty screen instead of crashing.
							loadTabsAndListViewData(v);
						}
						catch (Exception e)
						{
							Log.e(TAG, "loadTabsAndListViewData failed", e);
							progressBarLL.setVisibility(View.GONE);
						}
					}
				}
			}
		}.execute();
	}
	
	/*Prepare the tabs*/
	protected void loadTabsAndListViewData(View v)
	{
		//SCHEDULE KEYWORD
		if (getScheduleFilterType() == ScheduleFilterType.AUTO || getArguments().getBoolean("fromMixedMenu", false))
		{
			// Keywords are read only in AUTO filter mode or when opened from a mixed menu;
			// otherwise keywords stays null and plain event queries are used.
			String keywordString =  rootItem.getItemExtraProperty("FilterKeywords");
			Log.d(TAG, "rootItem.getId():"+rootItem.getId());
			if (keywordString != null && keywordString.trim().length() > 0)
			{
				Log.d(TAG, "have keywords:"+keywordString);
				this.keywords = keywordString.split(",");
			}
		}

		dates = new ArrayList<Calendar>();
		if(getActivity() != null && !getActivity().isFinishing())
		{
			// Passed to getEventDays in the non-keyword branch.
			boolean unified = getResources().getBoolean(R.bool.unified_schedule);
			if (keywords != null)
			{
				// A null day asks for keyword events across all days, capped at 250, which are
				// reduced to one per day to make the tab list.
				List<Event> events = eventSvc.getKeywordEvents(null, false, 250, scheduleSource, 0, 250, this.keywords, scheduleEndOfDayOffsetSetting);
				ArrayList<Event> updatedEvents = new ArrayList<>();

				// Keeps an event only when the next event ends on a different day, plus the last
				// event. For example, end days Mon, Mon, Tue keep indexes 1 and 2, giving one tab
				// per run of equal end days.
				for (int i=0;i < events.size(); i++)
				{
					if (events.size() == 1)
					{
						updatedEvents.add(events.get(i));
					}
					else
					{
						if ( i+1 < events.size() )
						{
							if (! isSameDay(dateToCalendar((events.get(i).getEndDate())), dateToCalendar((events.get(i + 1).getEndDate()))))
							{
								updatedEvents.add(events.get(i));
							}
						}
						else
						{
							updatedEvents.add(events.get(i));
						}
					}
				}

				for (int i=0; i < updatedEvents.size(); i++)
				{
					Calendar cal = Calendar.getInstance();
					// The tab date comes from the start date string, so a start string that does
					// not match "MMM dd, yyyy" is logged and gets no tab.
					SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
					try
					{
						cal.setTime(sdf.parse(updatedEvents.get(i).getStartDateString()));
						dates.add(cal);
					}
					catch (ParseException e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				// In plain mode the service returns the list of days directly.
				dates = eventSvc.getEventDays(null, 250, scheduleSource, unified, new int[]{0}, new String[]{}, null, scheduleEndOfDayOffsetSetting);
			}
			
			Log.d(TAG, "dates.size()="+dates.size());
			// If the first menu item is a header, its isStatic flag chooses which list view is
			// used, and the tabs go into a new LinearLayout created here instead of menu_holder.
			List<Item> itemList = populateMenuItems(rootId);
			Item itemHeader = null;
			if ((itemList != null && itemList.size() > 0) &&  itemList.get(0).getItemType().toLowerCase().equals("header"))
				itemHeader = itemList.get(0);

			if(itemHeader != null)
			{
				if(itemHeader.getItemExtraPropertyBool("isStatic", false))
				{
					this.dailyTabsLL = new LinearLayout(getActivity());
					listView = (ListView) v.findViewById(R.id.dailytabs_static_lv);
					listView.setVisibility(View.VISIBLE);
				}
				else
				{
					this.dailyTabsLL = new LinearLayout(getActivity());
					listView = (ListView) v.findViewById(R.id.dailytabs_nonstatic_lv);
					listView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				this.dailyTabsLL = (LinearLayout) v.findViewById(R.id.menu_holder);
				listView = (ListView) v.findViewById(R.id.dailytabs_static_lv);
				listView.setVisibility(View.VISIBLE);
			}

			// setupListAdapterCalled is checked so the list adapter is set up only once across
			// reloads.
			if(!setupListAdapterCalled)
				setupListAdapter();

			// Divider colour comes from the root's separatorColor setting and defaults to opaque
			// black; its height is 1dp.
			final int separatorColor = ColorService.getColorInt(SettingsManager.getStringSetting(getRootId(), "separatorColor", "0,0,0,1.0"));
			listView.setDivider(new ColorDrawable(separatorColor));
			listView.setDividerHeight((int)PxConverter.convertDpToPixel(1));

			SimpleDateFormat formatMonthDay = new SimpleDateFormat("MMM dd", Locale.getDefault());
			SimpleDateFormat dayOfWeek = new SimpleDateFormat("EEE", Locale.getDefault());

			LinearLayout.LayoutParams layoutParams = null;
			// Tab width: with 1 to 3 days the screen is split among them, with more a quarter of
			// the screen is used and the strip scrolls. For a 1080px screen, 2 days give 1080/2-30
			// = 510px and 6 days give 1080/4-30 = 240px.
			int width = DeviceInfo.getScreenWidth();
			if(dates.size() <= 3)
			{
				int size = dates.size();
				if(size > 0)
					layoutParams = new LinearLayout.LayoutParams(width/size - 30, LinearLayout.LayoutParams.WRAP_CONTENT);
				// With one or two wide tabs there is room for the full weekday name ("EEEE")
				// instead of the short form.
				if(dates.size() <= 2)
					dayOfWeek = new SimpleDateFormat("EEEE", Locale.getDefault());
			}
			else
				layoutParams = new LinearLayout.LayoutParams(width/4 - 30, LinearLayout.LayoutParams.WRAP_CONTENT);

			// Cleared so a reload does not keep stale tabs; both lists must stay index-aligned
			// with dates.
			this.horizontalScrollViewLLList.clear();
			calendarList.clear();
			boolean isSameDay = false;
			for (int i = 0; i < dates.size(); i++)
			{
				Date date = dates.get(i).getTime();
				String dayOfTheWeek = dayOfWeek.format(date);

				final LinearLayout linearLayout = new LinearLayout(getActivity());
				// One LayoutParams object is shared by every tab; the margins are the same each
				// pass.
				layoutParams.setMargins(15, 15, 15, 15);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(15, 15, 15, 15);
				linearLayout.setBackgroundColor(this.buttonColor);
				
				final TextView dayOfWeektv = new TextView(getActivity());
				dayOfWeektv.setText(dayOfTheWeek.toUpperCase());
				dayOfWeektv.setTypeface(dayOfWeektv.getTypeface(), Typeface.BOLD);
				dayOfWeektv.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
				dayOfWeektv.setGravity(Gravity.CENTER);
				dayOfWeektv.setTextColor(this.buttonTextColor);
				
				TextView datetv = new TextView(getActivity());
				datetv.setText(formatMonthDay.format(date).toUpperCase());
				datetv.setGravity(Gravity.CENTER);
				datetv.setTextColor(this.buttonTextColor);
				
				linearLayout.addView(dayOfWeektv);//position 0 for dayOfTheWeek
				linearLayout.addView(datetv);//position 1 for date

				this.dailyTabsLL.setBackgroundColor(this.buttonColor);
				this.dailyTabsLL.addView(linearLayout);
				this.horizontalScrollViewLLList.add(linearLayout);
				// The tab's date is its tag; onClick reads it back to choose the day.
				linearLayout.setTag(date);
				
				// The loop index is stored as a string on the first TextView; onClick parses it to
				// know which tab to highlight.
				dayOfWeektv.setTag(""+i);
				calendarList.add(date);

				// A tab for today is selected straight away: highlighted, scrolled into view, and
				// its events loaded.
				if(isSameDay(dates.get(i), Calendar.getInstance()))
				{
					isSameDay = true;
					final int finalI = i;


					// The scroll view is taken as the grandparent of the tab, two levels above it.
					final HorizontalScrollView MenuScroll = (HorizontalScrollView) linearLayout.getParent().getParent();

					if (MenuScroll != null) {
						// Posted so it runs after layout, when getLeft() has the tab's real
						// offset; run at once it would read 0.
						MenuScroll.post(new Runnable() {
							@Override
							public void run() {
								int scrollTo = linearLayout.getLeft();
								Log.d(TAG, "scrollTo="+scrollTo);
								MenuScroll.scrollTo(scrollTo, 0);
							}
						});
					}

					linearLayout.setBackgroundColor(this.buttonColorPressed);
					dayOfWeektv.setTextColor(this.buttonTextColorPressed);
					datetv.setTextColor(this.buttonTextColorPressed);

					// This load runs on the UI thread, unlike the one in onClick.
					if (keywords != null)
						scheduleEvents = eventSvc.getKeywordEvents(dates.get(finalI), false, 1, scheduleSource, 0, 250, this.keywords, scheduleEndOfDayOffsetSetting);
					else
						scheduleEvents = eventSvc.getEvents(false, dates.get(finalI), 1, scheduleSource, 0, -1, false, null, scheduleEndOfDayOffsetSetting);

					// Set before sendSelectedDayAnalytics, which reads it.
					selectedTabCalendar = dates.get(finalI);

					sendSelectedDayAnalytics();

					scheduleAdapter = getNewScheduleAdapter(scheduleEvents, locationIdsToFilterBy, keywordsToFilterBy);
					listView.setAdapter(scheduleAdapter);
				}

				linearLayout.setOnClickListener(this);
			}//end of DailyTabs Days-Link Prep

			// If no tab is today, the tab whose date is closest to now, before or after, is
			// selected instead in the same way.
			if(!isSameDay)
			{
				// calendarList and horizontalScrollViewLLList share indexes with dates, so a match
				// in dates gives the tab to highlight.
				Date nearestDate = getNearestDate(calendarList, Calendar.getInstance().getTime());

				if (nearestDate != null) {
					for (int i = 0; i < dates.size(); i++) {
						if (isSameDay(dates.get(i), dateToCalendar(nearestDate))) {
							final LinearLayout linearLayout = horizontalScrollViewLLList.get(i);

							final HorizontalScrollView MenuScroll = (HorizontalScrollView) linearLayout.getParent().getParent();

							if (MenuScroll != null) {
								MenuScroll.post(new Runnable() {
									@Override
									public void run() {
										int scrollTo = linearLayout.getLeft();
										Log.d(TAG, "scrollTo=" + scrollTo);
										MenuScroll.scrollTo(scrollTo, 0);
									}
								});
							}

							linearLayout.setBackgroundColor(this.buttonColorPressed);
							((TextView) linearLayout.getChildAt(0)).setTextColor(this.buttonTextColorPressed);
							((TextView) linearLayout.getChildAt(1)).setTextColor(this.buttonTextColorPressed);

							if (keywords != null)
								scheduleEvents = eventSvc.getKeywordEvents(dates.get(i), false, 1, scheduleSource, 0, 250, this.keywords, scheduleEndOfDayOffsetSetting);
							else
								scheduleEvents = eventSvc.getEvents(false, dates.get(i), 1, scheduleSource, 0, -1, false, null, scheduleEndOfDayOffsetSetting);

							selectedTabCalendar = dates.get(i);

							sendSelectedDayAnalytics();

							scheduleAdapter = getNewScheduleAdapter(scheduleEvents, locationIdsToFilterBy, keywordsToFilterBy);
							listView.setAdapter(scheduleAdapter);
						}
					}
				}
			}

			// The spinner is hidden here, or by the caller when an exception is thrown, so an
			// early return above leaves it showing.
			progressBarLL.setVisibility(View.GONE);

			// From a mixed menu the list is sized to its items so it fits inside the outer menu;
			// otherwise it takes the full screen height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			final int scheduleViewId = getArguments().getInt("Id");
			// The Id argument identifies the schedule item; the adapter uses it to route row
			// clicks, and the filter dialogs use it for their title.
			scheduleAdapter.setScheduleViewId(scheduleViewId);

			if(getArguments().getBoolean("fromMixedMenu"))
			{
				if(scheduleAdapter.menuItems != null)
				{
					params.height = setListViewHeightBasedOnItems(scheduleAdapter, listView);
				}
			}
			else
				params.height = DeviceInfo.getScreenHeight(getActivity());

			listView.setLayoutParams(params);
		}//end check if activity still active
	}
	
	@Override
	public void handleItemClick(long itemId, int position) {}
	
	/**
	 * Handles taps on day tabs: clears the list, highlights the tapped tab, and loads its events
	 * on a background thread.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case -1: //the day tabs are created without an id
				
				// An empty adapter clears the old day's rows while the new day loads.
				listView.setAdapter (new ArrayAdapter <String> (getActivity(),
						android.R.layout.simple_list_item_single_choice, android.R.id.text1, new String[0]));
				selectedTabCalendar = dateToCalendar ((Date)v.getTag());
				sendSelectedDayAnalytics();

				final LinearLayout linearLayout = (LinearLayout)v;
				final TextView dayOfWeektv = (TextView) linearLayout.getChildAt(0);
				// The tab index comes from the tag set when the tabs were built; the loop
				// highlights that tab and resets all others.
				int i = Integer.parseInt(dayOfWeektv.getTag().toString());
				for(int j = 0; j < horizontalScrollViewLLList.size(); j++)
				{
					if(j == i)
					{
						horizontalScrollViewLLList.get(j).setBackgroundColor(this.buttonColorPressed);
						((TextView)horizontalScrollViewLLList.get(j).getChildAt(0)).setTextColor(this.buttonTextColorPressed);
						((TextView)horizontalScrollViewLLList.get(j).getChildAt(1)).setTextColor(this.buttonTextColorPressed);
					}
					else
					{
						horizontalScrollViewLLList.get(j).setBackgroundColor(this.buttonColor);
						((TextView)horizontalScrollViewLLList.get(j).getChildAt(0)).setTextColor(this.buttonTextColor);
						((TextView)horizontalScrollViewLLList.get(j).getChildAt(1)).setTextColor(this.buttonTextColor);
					}
				}

				// Shown here and hidden in onPostExecute once the new adapter is set.
				progressBarLL.setVisibility(View.VISIBLE);

				final Calendar calendar = dateToCalendar ((Date)v.getTag());

				// Cancelling the earlier fetch means its onPostExecute does not run, so a slower
				// result for a previous tab cannot overwrite the newer day.
				if (asyncTask != null && !asyncTask.isCancelled())
				{
					asyncTask.cancel(true);
				}
				asyncTask = new AsyncTask<Void, Void, Void>()
				{
					@Override
					protected Void doInBackground(Void... params)
					{
						// The query runs off the UI thread and writes the shared scheduleEvents
						// field that onPostExecute then binds.
						if (getActivity() != null && !getActivity().isFinishing())
						{
							if (keywords != null)
								scheduleEvents = eventSvc.getKeywordEvents(calendar, false, 1, scheduleSource, 0, 250, keywords, scheduleEndOfDayOffsetSetting);
							else
								scheduleEvents = eventSvc.getEvents(false, calendar, 1, scheduleSource, 0, -1, false, null, scheduleEndOfDayOffsetSetting);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result)
					{
						super.onPostExecute(result);

						// Errors while binding are swallowed, so a failure leaves the list empty
						// with the spinner hidden.
						if (getActivity() != null && !getActivity().isFinishing())
						{
							try
							{
								progressBarLL.setVisibility(View.GONE);
								scheduleAdapter = getNewScheduleAdapter(scheduleEvents, locationIdsToFilterBy, keywordsToFilterBy);
								listView.setAdapter(scheduleAdapter);
							}
							catch (Exception e)
							{
							}
						}
					}
				};
				asyncTask.execute();
				break;
		}
	}

	/**
	 * Logs the selected day as year-month-day; Calendar.MONTH is zero-based, hence +1, and month
	 * and day are zero-padded, so day 5 becomes "05".
	 */
	private void sendSelectedDayAnalytics(){
		final int dayOfMonthInt = selectedTabCalendar.get (Calendar.DAY_OF_MONTH);
		final int monthInt = selectedTabCalendar.get (Calendar.MONTH);
		final int yearInt = selectedTabCalendar.get (Calendar.YEAR);
		Log.d(TAG, "sendSelectedDayAnalytics dayOfMonthInt="+dayOfMonthInt+"--monthInt="+(monthInt+1)+"---yearInt="+yearInt);
		String formattedDate = String.format(Locale.getDefault(),"%02d-%02d-%02d", yearInt, monthInt+1, dayOfMonthInt);
		
		analyticsManager.logEvent(formattedDate, "Schedule_SelectDay");
	}
	
	/**
	 * Measures each row with unspecified size and adds dividers. For example, 3 rows of 100px with
	 * a 2px divider give 300 + 2*2 = 304px.
	 */
	public static int setListViewHeightBasedOnItems(ScheduleAdapter listAdapter, ListView listView)
	{
	    int ret = 0;
		if(listAdapter != null)
		{
	        int numberOfItems = listAdapter.getCount();
	    
	        int totalItemsHeight = 0;
	        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
	            View item = listAdapter.getView(itemPos, null, listView);
	            item.measure(0, 0);
	            totalItemsHeight += item.getMeasuredHeight();
	        }
	    
	        // There is one divider fewer than rows.
	        int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);
		    ret = totalItemsHeight + totalDividersHeight;
	    }
	    return ret;
	}

	/**
	 * Two calendars are the same day when era, year and day of year all match; a null argument
	 * gives false.
	 */
	public boolean isSameDay(Calendar cal1, Calendar cal2) {
		// Satisfy null-safe requirement.
		if (cal1 == null || cal2 == null)
			return false;
		// Compare all three fields.

		if (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the date with the smallest absolute distance to targetDate, or null for an empty
	 * list; -1 marks that no date has been seen yet.
	 */
	public Date getNearestDate(List<Date> dates, Date targetDate) {
		long prevDiff = -1;
		Date nearestDate = null;
		long targetTS = targetDate.getTime();
		for (int i = 0; i < dates.size(); i++) {
			long currDiff;
			Date date = dates.get(i);

			// Only a strictly smaller distance replaces the best, so on a tie the earlier date in
			// the list wins. For example, dates 2 days before and 2 days after the target keep the
			// first one listed.
			if ((currDiff = Math.abs(date.getTime() - targetTS)) < prevDiff || prevDiff == -1) {
				prevDiff = currDiff;
				nearestDate = date;
			}
		}
		return nearestDate;
	}

	/**
	 * Wraps a Date in a Calendar using the default time zone and locale.
	 */
	public static Calendar dateToCalendar(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/**
	 * Each path looks like "/root/child"; split("/") gives ["", root, child]. For "/12/34" with
	 * rootId 12 the result holds 34. Paths under other roots are skipped, and the array keeps one
	 * slot per path, so unused trailing slots stay 0.
	 */
	private int[] parseSearchPaths (final ArrayList<String> paths)
	{
		final int[] temPaths = new int[paths.size()];
		int ctr = 0;

		for(int i = 0; i < paths.size(); i++){
			String[] components = paths.get(i).split("/");
			int root = Integer.parseInt(components[1]);

			if(root == rootId){
				temPaths[ctr] = Integer.parseInt(components[2]);
				ctr++;
			}
		}
		return temPaths;
	}

	/**
	 * Boxes each int into a new list in the same order.
	 */
	protected List<Integer> toList (final int[] array){
		final List<Integer> list = new ArrayList<Integer> (array.length);

		for (final int anArray : array){
			list.add(anArray);
		}

		return list;
	}

	/**
	 * Chooses the items listed under the root: location categories use paths from
	 * LocationsActivity, others use the SubItems argument or the item's menu items.
	 */
	@Override
	public List<Item> populateMenuItems(int id) 
	{
		Log.d("DailyTabsFragment-populateMenuItems():", "ENTER id="+id);
		List<Item> list = null;
		final ArrayList<String> searchPaths = LocationsActivity.getElementPaths();

		final Item item = ItemManager.getItemForId(id);

		if (item.getItemType().equalsIgnoreCase("locationcategory"))
		{
			final int[] subItems = parseSearchPaths (searchPaths);
			if (subItems != null)
			{
				list = ItemManager.getItemsForIds(toList(subItems));
			}
		}
		else
		{
			// SubItems in the arguments overrides the item's stored menu items.
			final int[] subItems = getArguments().getIntArray("SubItems");

			if (subItems != null)
			{
				list = ItemManager.getItemsForIds(toList(subItems));
			}
			else
			{
				list = ItemManager.getMenuItems (id);
			}
		}

		Log.d("DailyTabsFragment-populateMenuItems():", "list.size()="+list.size());
		// Below KitKat, any item named exactly "VAST Video Link - Inside App" is dropped from the
		// list.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) 
		{
			Iterator<Item> itr = list.iterator();
			while(itr.hasNext())
			{
				Item temp = itr.next();
				if(temp.getName().equals("VAST Video Link - Inside App"))
					itr.remove();
			}
		}
		
		return list;
	}

	/**
	 * Re-initialises the single injected adapter with the given events and filters and returns
	 * that same object, so every caller's scheduleAdapter is one shared instance.
	 */
	public ScheduleAdapter getNewScheduleAdapter(List<Event> events, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy)
	{
		boolean hasMoreEvents = false;
		boolean dimOldEvents = getResources().getBoolean(R.bool.hide_old_events);
		boolean mySchedule = false;
		boolean displayaddtoschedulebutton = false;

		// hasMoreEvents and mySchedule are false and eventProperties is null here, so getCount
		// adds no extra row and getThirdRowText always defers to the base class.
		scheduleAdapter.init(getActivity(),
				getRootItem(),
				events,
				hasMoreEvents,
				null,
				this,
				dimOldEvents,
				mySchedule,
				displayaddtoschedulebutton,
				false,
				locationIdsToFilterBy,
				keywordsToFilterBy);
		return scheduleAdapter;
	}
	
	/**
	 * Adds a filter icon whose badge shows how many filters are active; it is re-run through
	 * invalidateOptionsMenu after a filter change.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflator)
	{ 
		this.localMenu = menu;
		if (getScheduleFilterType() == ScheduleFilterType.LOCATION)
		{
			// In location mode the icon appears only once locations exist; before the prefetch
			// ends, initLoadData's onPostExecute adds it instead.
			if (this.locations != null && this.locations.size() > 0)
			{
				if (ToggleMenuMenu.getInstance().getInDailyTabs())
				{
					menu.removeItem(R.id.menuitem_filter);
					menu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "LocationFilter").
							setIcon(AppStyler.getFilterIcon(locationIdsToFilterBy.size())).
							setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}
			}
		}
		else if (getScheduleFilterType() == ScheduleFilterType.KEYWORD)
		{
			// Keyword mode does not need prefetched data, so the icon is added right away.
			if (ToggleMenuMenu.getInstance().getInDailyTabs())
			{
				menu.removeItem(R.id.menuitem_filter);
				menu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "KeywordFilter").
						setIcon(AppStyler.getFilterIcon(keywordsToFilterBy.size())).
						setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		}
	}

	/**
	 * Each selection increments the shared menu count; the filter dialogs reset it to 0 when
	 * closed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int i = ToggleMenuMenu.getInstance().getMenuCount();
		ToggleMenuMenu.getInstance().setMenuCount(i+1);
		i = ToggleMenuMenu.getInstance().getMenuCount();

		boolean ret = false;
		if (item.getItemId() == R.id.menuitem_filter)
		{
			showFilterAlert();
			ret = true;
		}
		else
			ret = super.onOptionsItemSelected(item);

		return ret;
	}


	/**
	 * Called only to make sure the cached scheduleFilterType field is filled before it is read
	 * directly below.
	 */
	protected void showFilterAlert()
	{
		getScheduleFilterType();
		if( scheduleFilterType == ScheduleFilterType.LOCATION)
			showLocationFilterAlert();
		else if (scheduleFilterType == ScheduleFilterType.KEYWORD)
			showKeywordFilterAlert();
	}

	/**
	 * Multi-choice dialog over locationIds with the current locationIdsToFilterBy preselected,
	 * titled with the schedule item's name.
	 */
	protected void showLocationFilterAlert()
	{
		// scheduleViewId is set at the end of loadTabsAndListViewData, so this needs a completed
		// load.
		Item scheduleItem = ItemManager.getItemForId(scheduleAdapter.scheduleViewId);
		Log.d(TAG, "scheduleId scheduleItem=" + scheduleItem);

		final FilterArrayAdapter arrayAdapter = new FilterArrayAdapter(getActivity(), android.R.layout.select_dialog_multichoice,
				locationIdsToFilterBy, locationIds, scheduleItem.getName(), true);
		DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ToggleMenuMenu.getInstance().setMenuCount(0);
			}
		};

		// On OK, the selection replaces locationIdsToFilterBy and the list is rebuilt from the
		// events already loaded.
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				List<FilterItem> filterItems = arrayAdapter.getLocationFilterItems();

				// An adapter with no items leaves the current filter unchanged.
				if (filterItems.size() > 0) {
					locationIdsToFilterBy.clear();
					for (FilterItem filterItem : filterItems) {
						if (filterItem.selected)
							locationIdsToFilterBy.add(((FilterArrayAdapter.LocationFilterItem) filterItem).location.getItemId());
					}

					resetListAdapter();
					getActivity().invalidateOptionsMenu(); //update badge count
				}

				dialog.dismiss();
				ToggleMenuMenu.getInstance().setMenuCount(0);
			}
		};

		new FilterAlertDialog(getActivity(), arrayAdapter, positiveButtonListener, negativeButtonListener);
	}

	/**
	 * Same flow as the location dialog but over allKeywords, storing the chosen names in
	 * keywordsToFilterBy.
	 */
	protected void showKeywordFilterAlert()
	{
		// Reloaded each time the dialog opens.
		setupKeywordFiltering();
		Item scheduleItem = ItemManager.getItemForId(scheduleAdapter.scheduleViewId);
		Log.d(TAG, "scheduleId scheduleItem=" + scheduleItem);

		final FilterArrayAdapter arrayAdapter = new FilterArrayAdapter(getActivity(), android.R.layout.select_dialog_multichoice,
				keywordsToFilterBy, allKeywords, scheduleItem.getName());
		DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ToggleMenuMenu.getInstance().setMenuCount(0);
			}
		};

		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				List<FilterItem> filterItems = arrayAdapter.getFilterItems();

				if (filterItems.size() > 0) {
					keywordsToFilterBy.clear();
					for (FilterItem filterItem : filterItems) {
						if (filterItem.selected)
							keywordsToFilterBy.add(filterItem.name);
					}

					resetListAdapter();
					getActivity().invalidateOptionsMenu(); //update badge count
				}

				dialog.dismiss();
				ToggleMenuMenu.getInstance().setMenuCount(0);
			}
		};

		new FilterAlertDialog(getActivity(), arrayAdapter, positiveButtonListener, negativeButtonListener);
	}

	/**
	 * Rebinds the cached scheduleEvents with the current filters without querying again, and
	 * stores the adapter's filtered rows for changeMyScheduleState.
	 */
	protected void resetListAdapter() {
		locationFilterList = new ArrayList<>();
		scheduleAdapter = getNewScheduleAdapter(scheduleEvents, locationIdsToFilterBy, keywordsToFilterBy);
		locationFilterList = scheduleAdapter.getItemsForMenu();
		listView.setAdapter(scheduleAdapter);
	}

	/**
	 * Toggles whether the row at position is in the personal schedule. The action is chosen from
	 * the row's current state, not from the delete flag.
	 */
	@Override
	public void changeMyScheduleState(int position, boolean delete)
	{
		Log.d(TAG, "changing my schedule state: delete?: " + delete);
		int nextSelectedIndex = -1;
		// Checks the position against the unfiltered list; when a filtered list exists the row is
		// then taken from it instead.
		if (position < scheduleEvents.size()) //ensure a valid position
		{
			Event row = scheduleEvents.get(position);

			locationFilterList = scheduleAdapter.getItemsForMenu();
			
			if(locationFilterList != null && locationFilterList.size() > 0)
				row = locationFilterList.get(position);
			
			boolean inMySchedule = row.getMySchedule();
			Log.d(TAG, "inMySchedule?: " + inMySchedule);

			// Removal updates storage once if the row's event id is among the loaded events, then
			// clears the flag and logs Schedule_Remove.
			if (inMySchedule)
			{
				for (int i = 0; i < scheduleEvents.size(); i++)
				{
					if (scheduleEvents.get(i).getEventId() == row.getEventId())
					{
						this.eventSvc.updateMySchedule(row, false);
						this.scheduleAdapter.notifyDataSetChanged();
						break;
					}
				}
				
				row.setMySchedule(false);
				
				analyticsManager.logEvent(row.getName(), "Schedule_Remove");
			}
			else //add
			{
				nextSelectedIndex = -1;
				long currentEventEpoch = row.getEpoch();
				// Advances nextSelectedIndex to the first event whose epoch is not earlier than
				// the row's, stopping at scheduleEvents.size(); if the row's epoch is 0 or less
				// the loop does not run and the index stays -1.
				for (long iterEventEpoch = 0l; iterEventEpoch < currentEventEpoch; iterEventEpoch = scheduleEvents.get(nextSelectedIndex).getEpoch())
				{
					nextSelectedIndex++;
					if(nextSelectedIndex >= scheduleEvents.size())
					{
						break;
					}
				}
				//now we have the index of the next pending event in the list
				final String reminderSetting = LibraryApplication.getAppDomainSetting ("scheduledremindertype");
				// Reminders are on only when scheduledremindertype is "localnative", ignoring
				// case.
				boolean remindersEnabled = false;
				if(reminderSetting != null && reminderSetting.trim().length() > 0)
				{
					remindersEnabled = (reminderSetting.equalsIgnoreCase("localnative"));
				}

				// With reminders on, adding also creates an external calendar entry on Ice Cream
				// Sandwich or newer.
				if(!inMySchedule && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
						&& remindersEnabled)
				{
					this.eventSvc.handleExternalCalendarAdd(getActivity(), row);
				}

				row.setMySchedule(true);

				this.eventSvc.updateMySchedule(row, true);
				this.scheduleAdapter.notifyDataSetChanged();
				
				analyticsManager.logEvent(row.getName(), "Schedule_Add");
			}
		}
	}

	/**
	 * Parses the root's FilterOption setting once and caches it; later calls return the cached
	 * value even if the setting changes.
	 */
	private ScheduleFilterType getScheduleFilterType()
	{
		if (scheduleFilterType == null)
		{
			scheduleFilterType = ScheduleFilterType.fromString(SettingsManager.getStringSetting(getRootId(), "FilterOption", ""));
		}
		return scheduleFilterType;
	}

	/**
	 * Runs on the background thread from initLoadData: collects locations with events for
	 * scheduleSource, drops nameless ones and duplicate names, sorts by name and then sets up the
	 * filter lists.
	 */
	private void populateLocations()
	{
		List<Item> itemList = LocationInfoManager.getLocationsWithEventsAsItems(scheduleSource);
		for (int i=0;i< itemList.size();i++)
		{
			AmpLocation locationForEvent = itemList.get(i).getLocation();
			if (locationForEvent != null && !Utils.isNullOrEmpty(locationForEvent.getName()))
			{
				// The first location seen with a given name is kept; later ones with the same name
				// are skipped.
				if (!existingLocationNames.contains(locationForEvent.getName()))
				{
					existingLocationNames.add(locationForEvent.getName());
					locations.add(locationForEvent);
				}
			}
		}
		// Sorting uses String.compareTo, so it is case-sensitive, and uppercase names sort before
		// lowercase.
		Collections.sort(locations, new Comparator<AmpLocation>() {
			@Override
			public int compare(AmpLocation location1, AmpLocation location2) {
				return location1.getName().compareTo(location2.getName());
			}
		});

		setupLocationFiltering();
	}

	/**
	 * Adapter for the daily list. It adds custom on/off toggle images, routes row taps according
	 * to the schedule item's settings, and can give past events an expired background.
	 */
	public static class ScheduleAdapter extends AbstractScheduleAdapter
	{
		private static final String SCHEDULE_EVENT_ON_BUTTON_URL_ADS = "EventOnButtonUrl";
		private static final String SCHEDULE_EVENT_OFF_BUTTON_URL_ADS = "EventOffButtonUrl";
		Date now;
		private static final String TAG = "ScheduleAdapter";
		AlphabetIndexer alphaIndexer;
		boolean hasMoreEvents;
		Map<Integer, String> eventProperties;
		boolean dimOldEvents;
		private boolean mySchedule;
		private boolean displayaddtoschedulebutton;
		/**
		 * Schedule item id from the fragment's Id argument; 0 or less sends row taps straight to
		 * default navigation.
		 */
		private int scheduleViewId;

		private String scheduleEventButtonOnUrl;
		private String scheduleEventButtonOffUrl;
		/**
		 * True only when the matching URL setting is non-empty; it makes rows load that image
		 * instead of the built-in check selector.
		 */
		private boolean hasScheduleEventButtonOnUrl;
		private boolean hasScheduleEventButtonOffUrl;
		private Activity mActivity;

		/**
		 * Injected with the host activity, which also serves as the context for Glide and
		 * navigation.
		 */
		@Inject
		public ScheduleAdapter (Activity ctx)
		{
			super(ctx);
			this.mActivity = ctx;
		}

		/**
		 * Extra entry point that stores the add-button flag, then runs the common setup.
		 */
		private void init (final Context ctx, final Item rootItem, List<Event> events, boolean hasMoreEvents, Map<Integer, String> eventProperties, ScheduleToggleDelegate toggleDelegate, boolean dimOldEvents, boolean mySchedule, final boolean displayaddtoschedulebutton, final boolean _isInCalendarView, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy)
		{
			this.displayaddtoschedulebutton = displayaddtoschedulebutton;
			this.isInCalendarView = _isInCalendarView;
			init(ctx, rootItem, events, hasMoreEvents, eventProperties, toggleDelegate, dimOldEvents, mySchedule, _isInCalendarView, locationIdsToFilterBy, keywordsToFilterBy);
		}

		private void init (final Context ctx, final Item rootItem, List<Event> events, boolean hasMoreEvents, Map<Integer, String> eventProperties, ScheduleToggleDelegate toggleDelegate, boolean dimOldEvents, boolean mySchedule, final boolean _isInCalendarView, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy)
		{
			setupAdapter (ctx, rootItem, events, hasMoreEvents, eventProperties, toggleDelegate, dimOldEvents, mySchedule, _isInCalendarView, locationIdsToFilterBy, keywordsToFilterBy);
		}

		/**
		 * Base-class setup and init must run before this adapter's own fields are set; now is
		 * recomputed on every re-init.
		 */
		private void setupAdapter (final Context ctx, final Item rootItem, List<Event> events, boolean hasMoreEvents, Map<Integer, String> eventProperties, ScheduleToggleDelegate toggleDelegate, boolean dimOldEvents, boolean mySchedule, final boolean _isInCalendarView, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy)
		{
			// Set before the base setup so it sees that the adapter is in daily-tabs mode.
			this.isDailyTabs = true;
			super.setupAdapter(rootItem, events, ctx, toggleDelegate, locationIdsToFilterBy, keywordsToFilterBy);
			super.init(rootItem);
			this.hasMoreEvents = hasMoreEvents;
			this.eventProperties = eventProperties;
			this.dimOldEvents = dimOldEvents;
			this.mySchedule = mySchedule;
			this.isInCalendarView = _isInCalendarView;

			// Copies the local wall-clock fields into a GMT calendar, so now is local time read as
			// if it were GMT. For example, 14:30 local becomes the instant 14:30 GMT.
			// setBackground compares event end dates against this value.
			final Calendar local = new GregorianCalendar();
			Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("gmt"));
			cal.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH), local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), local.get(Calendar.SECOND));
			now = cal.getTime();

			// Toggle images come from app domain settings; a null or empty value leaves the flag
			// false.
			this.scheduleEventButtonOnUrl = LibraryApplication.getAppDomainSetting (SCHEDULE_EVENT_ON_BUTTON_URL_ADS);
			if (this.scheduleEventButtonOnUrl != null && !this.scheduleEventButtonOnUrl.isEmpty())
			{
				this.hasScheduleEventButtonOnUrl = true;
			}

			this.scheduleEventButtonOffUrl = LibraryApplication.getAppDomainSetting (SCHEDULE_EVENT_OFF_BUTTON_URL_ADS);
			if (this.scheduleEventButtonOffUrl != null && !this.scheduleEventButtonOffUrl.isEmpty())
			{
				this.hasScheduleEventButtonOffUrl = true;
			}
		}

		/**
		 * Positions within menuItems are event rows (type 0); any later position, such as the
		 * extra row from getCount, is type 1.
		 */
		@Override
		public int getItemViewType (int position)
		{
			return this.menuItems != null && position < this.menuItems.size() ? 0 : 1;
		}

		@Override
		public int getViewTypeCount()
		{
			return 2;
		}

		/**
		 * Never returns 0: a null or empty list reports one row, and a non-empty list gets one
		 * extra row when hasMoreEvents is set outside my-schedule mode. For example, 5 events with
		 * hasMoreEvents give 6.
		 */
		@Override
		public int getCount() 
		{
			int ret = 1;
			if(this.menuItems != null)
			{
				ret = this.menuItems.size();
				if(ret == 0) ret = 1;
				else if(this.hasMoreEvents && !this.mySchedule) ret++;
			}
			
			return ret;
		}

		@Override
		public void setupScheduleRow(final int position, final View convertView, final Event row, final EventViewHolder eventHolder) {
			setupRegularScheduleRow(row, position, convertView, eventHolder);
		}

		/**
		 * Shows the toggle as a remote image or as the built-in selector, checked when the row is
		 * in the personal schedule; grouped rows not in the schedule get a disclosure indicator
		 * instead.
		 */
		@Override
		public void setupRegularScheduleRow(final Event row, final int position, final View convertView, final EventViewHolder eventHolder)
		{
			Log.i(TAG, "setupRegularScheduleRow()");
			final boolean inMySchedule = row.getMySchedule();
			eventHolder.nextarrow.setVisibility(View.VISIBLE);
			eventHolder.nextarrow_image.setVisibility(View.GONE);

			if(inMySchedule)
			{
				if(this.hasScheduleEventButtonOnUrl)
				{
					eventHolder.nextarrow.setVisibility(View.GONE);
					eventHolder.nextarrow_image.setVisibility(View.VISIBLE);
					UtilRequestProperty glideUrl = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
					if (glideUrl.callSubClass())
						Glide.with(this.ctx).load(glideUrl.setRequestProperty(this.scheduleEventButtonOnUrl)).into(eventHolder.nextarrow_image);
					else
						Glide.with(this.ctx).load (this.scheduleEventButtonOnUrl).into(eventHolder.nextarrow_image);
				}
				else
				{
					// Without an "on" URL, the selector drawable is shown as a placeholder for an
					// empty load, and its selected state shows it as checked.
					eventHolder.nextarrow.setVisibility(View.GONE);
					eventHolder.nextarrow_image.setVisibility(View.VISIBLE);
					eventHolder.nextarrow_image.setSelected(true);
					Glide.with(this.ctx).load("").placeholder(R.drawable.event_checkarrow_selector).into(eventHolder.nextarrow_image);
					eventHolder.nextarrow.setBackgroundDrawable(null);
					eventHolder.nextarrow.setChecked(true);
				}
			}
			else
			{
				if (row.isGrouped())
				{
					this.getFormatter().setDisclouseInd(row, eventHolder.nextarrow);
				}
				else
				{
					if(this.hasScheduleEventButtonOffUrl)
					{
						eventHolder.nextarrow.setVisibility(View.GONE);
						eventHolder.nextarrow_image.setVisibility(View.VISIBLE);
						UtilRequestProperty glideUrl = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
						if (glideUrl.callSubClass())
							Glide.with(this.ctx).load(glideUrl.setRequestProperty(this.scheduleEventButtonOffUrl)).into(eventHolder.nextarrow_image);
						else
							Glide.with(this.ctx).load (this.scheduleEventButtonOffUrl).into(eventHolder.nextarrow_image);
					}
					else
					{
						eventHolder.nextarrow.setVisibility(View.GONE);
						eventHolder.nextarrow_image.setVisibility(View.VISIBLE);
						eventHolder.nextarrow_image.setSelected(false);
						Glide.with(this.ctx).load("").placeholder(R.drawable.event_checkarrow_selector).into(eventHolder.nextarrow_image);
						eventHolder.nextarrow.setBackgroundDrawable(null);
						eventHolder.nextarrow.setChecked(false);
					}
				}
			}

			// Both toggle views call the fragment's changeMyScheduleState with the row's position;
			// it reads the row's current state to decide whether to add or remove.
			eventHolder.nextarrow_image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View v)
				{
					toggleDelegate.changeMyScheduleState(position, true);
				}
			});

			// Grouped rows lose the click listener, so a reused view does not keep the toggle
			// handler of a previous row.
			if(!row.isGrouped())
			{
				eventHolder.nextarrow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toggleDelegate.changeMyScheduleState(position, false);
					}
				});
			}
			else
			{
				eventHolder.nextarrow.setOnClickListener(null);
			}

			super.setupSeparateSetAlarmButton(row, convertView, eventHolder);
		}

		/**
		 * Uses the per-event text from eventProperties when present, without its trailing comma
		 * (e.g. "Hall A," becomes "Hall A"); otherwise uses the base class text.
		 */
		@Override
		public String getThirdRowText (final Event row)
		{
			String s;
			if(this.eventProperties != null)
			{
				s = this.eventProperties.get (row.getId());
				if (s != null)
				{
					// An empty string here would make charAt(-1) throw.
					if (s.charAt (s.length() - 1) == ',')
					{
						s = s.substring (0, s.length() - 1);
					}
					return s;
				}
			}
			s = super.getThirdRowText(row);
			return s;
		}
		/**
		 * Expired-row drawable, loaded once and then reused for every row.
		 */
		private Drawable expiredBackground;

		/**
		 * Sets the row's tap handler and, when dimming old events, gives events that have already
		 * ended the expired background instead of the base one.
		 */
		@Override
		protected void setBackground (Item item, final View convertView)
		{
			convertView.setTag (item);
			convertView.setOnClickListener (new View.OnClickListener() {
				@Override
				public void onClick (final View v)
				{
					Item item = (Item)v.getTag();
					Intent internalIntent;
					
					if(scheduleViewId > 0)
					{
						Item scheduleItem = ItemManager.getItemForId (scheduleViewId);
						
						// When the schedule sits in a mixed menu, the root item's setting is used
						// instead.
						if (scheduleItem.getItemType().equalsIgnoreCase("mixedmenu")) //DAILY TABS
            			{
							scheduleItem = getRootItem();
            			}

						String overrideeventselectionbehavior = scheduleItem.getItemExtraProperty("overrideeventselectionbehavior");
						
						if (overrideeventselectionbehavior == null || !overrideeventselectionbehavior.equalsIgnoreCase("none"))
						{
							if (overrideeventselectionbehavior !=  null && overrideeventselectionbehavior.equalsIgnoreCase("location"))
							{
								// The landmark is looked up by the event's location first, then by
								// the item id when that gives 0 or less.
								int landmarkId = LocationInfoManager.getLocationIdForEventId(item.getId());
								if (landmarkId <= 0)
								{
									landmarkId = LocationInfoManager.getLocationIdForId(item.getId());
								}

								int mapId = LocationInfoManager.getMapId(landmarkId);
								internalIntent = LibraryApplication.getNavigationManager().getIntentForItemId(mapId);
								if (internalIntent != null)
								{
									internalIntent.putExtra("LandmarkId", landmarkId);
									ctx.startActivity(internalIntent);
								}
								else
								{
									// With no map screen for the landmark, the tap falls back to
									// the event detail screen.
									Event event = (Event)item;
									internalIntent = LibraryApplication.getNavigationManager().getIntentForItemId(item.getId());
									if (internalIntent != null)
									{
										internalIntent.putExtra("EventId", event.getEventId());
										internalIntent.putExtra("Item", event);
										internalIntent.setClass(LibraryApplication.context, EventActivity.class);
										ctx.startActivity(internalIntent);
									}
								}
							}
							else if (overrideeventselectionbehavior!= null && overrideeventselectionbehavior.contains("internal://"))
							{
								// Link handlers need an Activity; other contexts ignore the tap.
								if (ctx instanceof android.app.Activity)
								{
									LibraryApplication.getNavigationManager().handleInternalLink((android.app.Activity)ctx, overrideeventselectionbehavior);
								}
							}
							else if (overrideeventselectionbehavior!= null && overrideeventselectionbehavior.contains("settings://"))
							{
								if (ctx instanceof android.app.Activity)
								{
									LibraryApplication.getNavigationManager().handleSettingsLink(ctx, overrideeventselectionbehavior);
								}
							}
							else if (overrideeventselectionbehavior != null && overrideeventselectionbehavior.equalsIgnoreCase("event"))
							{
								Event event = (Event)item;
								internalIntent = LibraryApplication.getNavigationManager().getIntentForItemId(item.getId());
								if (internalIntent != null)
								{
									internalIntent.putExtra("EventId", event.getEventId());
									internalIntent.putExtra("Item", event);
									internalIntent.setClass(LibraryApplication.context, EventActivity.class);
									ctx.startActivity(internalIntent);
								}
							}
							else
							{
								// A context that is not an AmpFragmentActivity is cast to
								// DailyTabsActivity, so the adapter must be hosted by one of those
								// two.
								if (ctx instanceof AmpFragmentActivity){
									LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity((AmpFragmentActivity) ctx, item.getId(), item);
								}else{
									LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity((DailyTabsActivity) ctx, item.getId(), item);
								}
							}							
						}
					}
					else
					{					
						if (ctx instanceof AmpFragmentActivity){
							LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity((AmpFragmentActivity) ctx, item.getId(), item);
						}else{
							LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity((DailyTabsActivity) ctx, item.getId(), item);
						}						
					}
				}
			});

			Event event = (Event) item;
			// A row whose end date is before now gets the expired drawable and returns early; with
			// no event_expired drawable the base background is used.
			if(this.dimOldEvents)
			{
				if (event != null)
				{
					Date endDate = event.getEndDate();
					if (endDate != null && endDate.before(this.now))
					{
						if (this.expiredBackground == null)
						{
							int resId = AppDomain.getResID(ctx.getApplicationContext(), "event_expired", "drawable");
							if (resId != 0)
							{
								this.expiredBackground = ctx.getResources().getDrawable(resId);
							}
						}
						if (this.expiredBackground != null)
						{
							DrawableWrapper.setBackgroundDrawable(convertView, this.expiredBackground);
							return;
						}
					}
				}
			}

			super.setBackground(event, convertView);
		}

		/**
		 * Called after each load from loadTabsAndListViewData, because re-initialising the adapter
		 * does not set this value.
		 */
		public void setScheduleViewId(int scheduleViewId)
		{
			this.scheduleViewId = scheduleViewId;
		}
	}
}
