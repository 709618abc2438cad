/*
 * Loads schedule events through EventService and shows them in a list, binding either the nested
 * ScheduleAdapter or, for My Schedule views whose Content includes Url, a bookmark MenuAdapter.
 * The lifecycle hooks and setUserVisibleHint call refreshSchedule. It runs populateEvents,
 * populateMyEvents, populateBookmarks and the optional descending sort, either inline or on
 * DownloadMenuItemsTask, and then finishEventSetup and resetListAdapter choose the adapter. The
 * lists events, myEvents, locationIdsToFilterBy and keywordsToFilterBy are shared fields. The
 * filter dialogs, paging and changeMyScheduleState change them and then rebind or notify the
 * adapter. Paging asks for one row more than it keeps, to tell whether more events remain.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AlphabetIndexer;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.filter.FilterAlertDialog;
import com.zenvevia.amp.lib.filter.FilterArrayAdapter;
import com.zenvevia.amp.lib.filter.FilterArrayAdapter.FilterItem;
import com.zenvevia.amp.lib.filter.FilterArrayAdapter.LocationFilterItem;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.menu.ToggleMenuMenu;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.Bookmark;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Base fragment that shows a list of schedule events.
 */
public abstract class AbstractScheduleFragment extends AmpListFragment implements
        AbstractScheduleAdapter.ScheduleToggleDelegate, MenuAdapter.BookmarkDelegate {
    
    /**
     * Defines a type of schedule filtering
     * The values from the enum correspond to the FilterOption setting value
     */
    public enum ScheduleFilterType {
        /**
         * Each constant carries the lowercase text stored in the FilterOption setting. fromString
         * matches that text ignoring case, and getText gives it back unchanged.
         */
        LOCATION("location"),
        KEYWORD("keyword"),
        AUTO("auto"),
        NONE("none");
        
        private String text;

        ScheduleFilterType(String text) {
            this.text = text;
        }

        public String getText() {
            return this.text;
        }

        /**
         * A linear scan over values(). A null value or text that matches no constant, such as
         * "date", falls through to NONE, so callers never receive null. Because equalsIgnoreCase
         * is used, "Keyword" and "KEYWORD" both give KEYWORD.
         */
        public static ScheduleFilterType fromString(String text) {
            if (text != null) {
                for (ScheduleFilterType b : ScheduleFilterType.values()) {
                    if (text.equalsIgnoreCase(b.text)) {
                        return b;
                    }
                }
            }
            return NONE;
        }
    }

    /**
     * Returns the static list view that every instance shares. It is assigned in setupListUI and
     * setListScroll, so it is null until some fragment has built its list, and it holds whichever
     * fragment's list was assigned last.
     */
    public static ListView getEventListView() {
        return lv;
    }

    /**
     * Argument key for the default sort order of the events.
     * Value "alpha" sorts alphabetically, otherwise by date.
     */
    public static final String DEFAULT_ORDER_IEP = "defaultorder";
    /**
     * Argument key for turning on the order-by spinner. onCreateOptionsMenu parses its value with
     * Boolean.parseBoolean, so only "true" in any letter case enables it, and a blank or missing
     * value leaves it off.
     */
    public static final String USE_SORT_FILTER_IEP = "usesortfilter";

    protected static final String DATABASE_NAME = "MyScheduleTrackerDB";
    
    public static final String DEFAULT_ORDER_ALPHA = "alpha";
    public static final String DEFAULT_ORDER_DATE = "date";
    /**
     * Page size used when onActivityCreated(Bundle) runs. A subclass can pass another size to the
     * two-argument overload, and -1 there turns off trimming in populateEvents.
     */
    public static final int DEFAULT_LIMIT = 250;

    private static String TAG = "Cal-" + AbstractScheduleFragment.class.getSimpleName();
    protected static final int C3_LOGIN_REQUEST_CODE = 1;

    @Inject protected EventService eventSvc;
    protected AnalyticsManager analyticsManager;
    /**
     * Kept so that onDestroy can cancel a load that is still running when the fragment is
     * destroyed.
     */
    private DownloadMenuItemsTask downloadMenuItemsTask;
    
    /** events pertaining to this particular schedule **/
    protected List<Event> events;
    /**
     * Page counter for GetMoreEventsTask. Each request increments it before computing its offset,
     * so the first extra page starts at eventsLimit and the second at 2 * eventsLimit.
     * populateEvents sets it back to zero on each reload.
     */
    private int eventsPosition = 0;
    /**
     * Page size for both the first trim in populateEvents and the offset step in
     * GetMoreEventsTask. A value of -1 disables the trim.
     */
    public int eventsLimit;
    /**
     * True when the last load found more rows than it kept. In regular mode the adapter then shows
     * one extra row after the events, and a click on that row loads the next page.
     */
    protected boolean hasMoreEvents;
    /**
     * One slot per letter from a to z. populateIndexArray fills it with list positions while it
     * walks alphabetically ordered events.
     */
    private int[] sectionIndexes = new int[26];
    
    /** myEvents, pertaining to this.EventService **/
    public ArrayList<Event> myEvents;
    
    /** bookmarks--"favorites" menuitems **/
    private List<Item> favoritesList;
    
    /**
     * An empty list that resetListAdapter and changeMyScheduleState give the adapter when My
     * Schedule has no events. It is created in populateEvents, so it is null before the first
     * load.
     */
    private ArrayList<Event> noEvents;
    
    /**
     * Set to true on pause and whenever the visibility hint arrives without a view. onResume
     * reloads only while it is true, and refreshSchedule clears it as its first step.
     */
    protected boolean scheduleNeedsRefresh = true;
    protected static ListView lv;

    protected boolean mySchedule;
    protected boolean displayaddtoschedulebutton = false;
    /**
     * True once setUserVisibleHint has refreshed with a view present. onResume then skips its own
     * refresh, so the data is not loaded twice.
     */
    protected boolean isViewShown = false;
    /**
     * Comes from the hide_old_events resource. When true, the adapter gives ended events the
     * expired background and the list scrolls to the first event that has not ended.
     */
    protected boolean dimOldEvents;
    /**
     * Filled only when show_locations_on_events is set and location_property names a property.
     * ScheduleAdapter.getThirdRowText then shows the row's entry in place of the default third
     * line.
     */
    protected Map<Integer,String> eventProperties; //ItemId->PropertyValue
    /**
     * The Content argument, set to "" when missing, so contains checks never meet null. When it
     * contains Url, My Schedule mode shows bookmarks instead of events.
     */
    private String itemTypes;
    /**
     * Read lazily from the FilterOption setting by getScheduleFilterType and kept for the life of
     * the fragment.
     */
    protected ScheduleFilterType scheduleFilterType;
    int headerTextColor = 0;
    int headerBackgroundColor = 0;
    protected boolean isInCalendarView;
    
    /**
     * Selected locations and their item ids come first, then every named location from the loaded
     * events with its ids. setupLocationFiltering rebuilds locationIds, and the location dialog
     * replaces locationIdsToFilterBy with the user's choice.
     */
    protected List<AmpLocation> locationsToFilterBy = new ArrayList<AmpLocation>();
    protected List<Integer> locationIdsToFilterBy = new ArrayList<Integer>();
    protected List<AmpLocation> locations = new ArrayList<AmpLocation>();
    protected List<Integer> locationIds = new ArrayList<Integer>();
    
    /**
     * allKeywords is reloaded from FilterOptionKeywords whenever the keyword dialog opens.
     * keywordsToFilterBy starts from the userfilterkeywords argument and is replaced by the
     * dialog's selection.
     */
    protected List<String> allKeywords = new ArrayList<String>();
    protected List<String> keywordsToFilterBy = new ArrayList<String>();
    
    @Inject protected ScheduleAdapter scheduleAdapter;
    @Inject MenuAdapter bookmarkAdapter;
    @Inject StaticHeaderManager staticHeaderManager;

    private boolean headerDone = false;

    private LinearLayout headerScrollLayout;
    
    private boolean isMySchedule = false;

    @Inject public AmpLocationManager mLocationManager;

    /**
     * Current local clock time written into a GMT calendar. setListScroll compares event end dates
     * against it.
     */
    private Date now;
    private String scheduleType;
    /**
     * Cache for getStartDate, so every query in one fragment uses the same starting day.
     */
    private Calendar startDate;
    
    public EventService getEventSvc() {
        return eventSvc;
    }

    /**
     * The host activity must implement HasActivityComponent or this cast throws
     * ClassCastException. Injection fills eventSvc, scheduleAdapter, bookmarkAdapter,
     * staticHeaderManager and mLocationManager, which refreshSchedule and the adapter methods
     * need.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HasActivityComponent)getActivity()).getComponent().inject(this);

        // The application context must be a LibraryApplication for this cast. The manager records
        // Schedule_Add and Schedule_Remove events in changeMyScheduleState.
        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates R.layout.schedule through the base class and turns on the options menu, so
        // onCreateOptionsMenu can add the filter and sort items.
        View view = super.onCreateView(inflater, container, savedInstanceState,
                R.layout.schedule);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Uses DEFAULT_LIMIT. A subclass that needs another page size, or -1 for no trim, calls
        // the two-argument form directly.
        onActivityCreated(savedInstanceState, DEFAULT_LIMIT);
    }

    /**
     * Needs non-null arguments and a created view, because setupBackground looks up root_layout.
     * It reads the root Id, the Content types and any preselected keywords, then fixes now, styles
     * the background, stores the schedule type and loads the location property map. All of this
     * happens before onResume triggers the first load.
     */
    public void onActivityCreated(Bundle savedInstanceState, int limit) {
        super.onActivityCreated(savedInstanceState);
        setupSearchFilters();
        eventsLimit = limit;
        // Becomes rootId, which getScheduleFilterType and setupKeywordFiltering use to look up
        // per-item settings. A missing Id gives 0.
        int id = getArguments().getInt("Id", 0);
        getActivity().getIntent().getExtras();
        rootId = id;
        itemTypes = getArguments().getString("Content");
        if (itemTypes == null)
            itemTypes = "";
        
        // The default empty list is replaced only when the argument is non-empty. The
        // comma-separated keywords then start as the active keyword filter and set the count on
        // the filter icon.
        if (!Utils.isNullOrEmpty(getArguments().getString("userfilterkeywords"))) {
            keywordsToFilterBy = Utils.getStringArrayListFromCommaSeparatedString(getArguments().getString("userfilterkeywords"));
        }
        
        dimOldEvents = getResources().getBoolean(R.bool.hide_old_events);
        // Copies the local year-to-second fields into a GMT calendar, so the resulting Date's GMT
        // fields equal the local clock. For example, at 14:30 local in UTC+2, cal holds 14:30 GMT,
        // which is two hours later than the real instant. Milliseconds are not reset, so they keep
        // the value from the moment of creation.
        Calendar local = new GregorianCalendar();
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("gmt"));
        cal.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH),
                local.get(Calendar.DAY_OF_MONTH),
                local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE),
                local.get(Calendar.SECOND));
        now = cal.getTime();
        
        setupBackground();
        
        // Must run before the first load, because populateEvents and resetListAdapter read
        // scheduleType to force My Schedule mode.
        setScheduleType();
        
        setupCustomLocationLine();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        getArguments();
        // Reloads only when setUserVisibleHint has not already shown the view, a refresh is
        // pending, and injection has supplied eventSvc.
        if (!isViewShown
                && scheduleNeedsRefresh
                && eventSvc != null) {
            refreshSchedule();
        }
     }

    @Override
    public void onPause() {
        super.onPause();
              
        // Marks the data as stale, so the next onResume reloads events and My Schedule entries
        // that may have changed meanwhile.
        scheduleNeedsRefresh = true;
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whether the fragment is becoming visible or hidden. With a view and a service
        // present it reloads at once. An early call before the view exists only records that
        // onResume must reload.
        if (this.getView() != null && eventSvc != null) {
            isViewShown = true;
            refreshSchedule();
        } else {
            isViewShown = false;
            scheduleNeedsRefresh = true;
        }
    }

    /**
     * Reload the schedule events and reset the list.
     */
    public void refreshSchedule() {
        // Cleared before the activity check, so a request that arrives while the activity is
        // finishing is dropped, not kept for later.
        scheduleNeedsRefresh = false;

        // skip when the fragment is detached or the activity is finishing
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Empties the current list and rebinds the adapter, so old rows disappear before the
            // new data arrives.
            if (events != null) {
                events.clear();
                resetListAdapter();
            }
            // With show_menu_loader set, the queries run on DownloadMenuItemsTask. Otherwise the
            // same four steps run here on the main thread, in the same order.
            if (getResources().getBoolean(R.bool.show_menu_loader)) {
                downloadMenuItemsTask = new DownloadMenuItemsTask();
                downloadMenuItemsTask.execute();                        
            } else {
                // populateEvents comes first because it sets mySchedule, hasMoreEvents and
                // locations. The sort comes last so that it orders both the new events and the new
                // myEvents.
                populateEvents();
                populateMyEvents();
                populateBookmarks();
                checkSortEventsDescendingIEP();
                // make sure events were set
                if (events != null) {
                    resetListAdapter();                        
                    if (dimOldEvents) {
                        // The scroll runs before finishEventSetup, so on the first load lv is
                        // fetched inside setListScroll itself.
                        setListScroll();
                    }
                }
                // Runs after resetListAdapter here, so the adapter that finishEventSetup chooses
                // is the one the list keeps. DownloadMenuItemsTask calls the two in the opposite
                // order.
                finishEventSetup(getView());
            }
        }
    }
    
    /**
     * Sorts newest first only when the root item's SortEventsDescending property is true.
     * Otherwise the order from the query stays as it is.
     */
    protected void checkSortEventsDescendingIEP() {
        if (getRootItem() != null && getRootItem().getItemExtraPropertyBool("SortEventsDescending", false)) {
            sortEvents(compareTimeReverseChronological);
        }
    }

    /**
     * If there is a header for full, multipledays or daily schedules, add it.
     */
    private void getHeader() {
        // Only the full, multipledays and daily schedule types get a header. The header row is
        // looked up by the Id argument first and, when that gives an item with id 0, by the root
        // item's id. If both give id 0, no header is added.
        if (!headerDone) {
            String scheduleType = rootItem.getItemExtraProperty("scheduletype");
            if (scheduleType!=null&& (scheduleType.equalsIgnoreCase("full")||scheduleType.equalsIgnoreCase("multipledays")||scheduleType.equalsIgnoreCase("daily"))){
                Item header = eventSvc.getHeaderRow(getArguments().getInt("Id",0));   
                if (header.getId() == 0) {
                    header = eventSvc.getHeaderRow(rootItem.getId());
                } 
                if (header.getId() != 0) {
                    String isStaticHeader;
                    isStaticHeader = header.getItemExtraProperty("isStatic");             
                    // Only an isStatic value of false, in any case, puts a header inside the list
                    // so it scrolls with the rows. A missing or different value gives a fixed
                    // header above the list.
                    if (isStaticHeader  != null && isStaticHeader.equalsIgnoreCase("false")) {
                        addNonStaticHeaderItem(header);
                    } else {
                        addStaticHeader(getView(), header);
                    }
                }
            }
        }
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        String useSortString = getArguments().getString(USE_SORT_FILTER_IEP);
        boolean useSort = false;
        // A missing or blank usesortfilter leaves sorting off. Any non-blank value other than
        // "true" also parses to false.
        if (useSortString != null && useSortString.trim().length() > 0) {
            useSort = Boolean.parseBoolean(useSortString);
        }
        if (getScheduleFilterType() == ScheduleFilterType.LOCATION) {
            // locations is filled by populateEvents, which also calls invalidateOptionsMenu, so
            // this check runs again once events have loaded. The location filter appears only when
            // allowlocationfilter is true and at least one named location was found.
            boolean hasLocations = locations != null && locations.size() > 0;
            String allowlocationfilterIEP = rootItem
                    .getItemExtraProperty("allowlocationfilter");
            if (allowlocationfilterIEP != null
                    && allowlocationfilterIEP.equalsIgnoreCase("true")
                    && hasLocations) {
                // The item is removed before being added again, so a rebuilt menu never holds two
                // filter items. The icon shows the number of location ids currently selected.
                menu.removeItem(R.id.menuitem_filter);
                menu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "LocationFilter")
                        .setIcon(AppStyler.getFilterIcon(locationIdsToFilterBy.size()))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        else if (getScheduleFilterType() == ScheduleFilterType.KEYWORD) {
            // The keyword filter item is shown whenever the filter type is KEYWORD, even when no
            // keywords are selected, with an icon for the count of keywords in keywordsToFilterBy.
            menu.removeItem(R.id.menuitem_filter);
            menu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "KeywordFilter")
                .setIcon(AppStyler.getFilterIcon(keywordsToFilterBy.size()))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        if (useSort) {
            setupOptionsSpinner(menu);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both filter kinds share menuitem_filter. showFilterAlert picks the location or keyword
        // dialog from the cached filter type.
        if (item.getItemId() == R.id.menuitem_filter) {
            showFilterAlert();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Added to try and make the schedule order by onscreen.
     * @param menu
     */
    private void setupOptionsSpinner(Menu menu) {
        LayoutInflater mLayoutInflater = (LayoutInflater) AbstractScheduleFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Spinner itemSort = (Spinner) mLayoutInflater.inflate(R.layout.spinner_schedule, null);

        String sortSetting = getArguments().getString(DEFAULT_ORDER_IEP);
               
        //Set the default Sort 
        if(sortSetting != null){
            // A defaultorder of alpha, in any case, preselects position 1. Any other or missing
            // value leaves position 0, which the listener maps to start-time order.
            if (sortSetting.equalsIgnoreCase(DEFAULT_ORDER_ALPHA)) {
                itemSort.setSelection(1);
            }
        }
     
        MenuItem item = menu.add(Menu.NONE, 1321344, Menu.NONE, "Order By");

        MenuItemCompat.setActionView(item, itemSort);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);

        
        itemSort.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {                       
                   // Position 0 sorts by start time and any other position sorts by name ignoring
                   // case. notifyDataSetChanged then redraws the rows from the sorted lists.
                   Log.d(TAG, "sort item selected:" + position);
                   if(position == 0){
                       sortEvents(compareTime);
                   }
                   else{
                       sortEvents(compareAlpha);
                   }
                    scheduleAdapter.notifyDataSetChanged();
               }
                   
               @Override
                public void onNothingSelected(AdapterView<?> parent) {
                           
               }    
        });
    }
    
    /**
     * Sort the events in the schedule by some comparator.
     * @param comparator
     */
    protected void sortEvents(Comparator<Event> comparator) {
        // Sorts each list in place when it exists. Collections.sort is stable, so events with
        // equal keys keep their query order.
        if (events != null) {
            Collections.sort(events, comparator);
        }
        if (myEvents != null) {
            Collections.sort(myEvents, comparator);
        }
    }
    
    /**
     * Newest start first, done by swapping the arguments of Date.compareTo. A null start date on
     * either event throws NullPointerException.
     */
    Comparator<Event> compareTimeReverseChronological = new Comparator<Event>() {
        public int compare(Event event1, Event event2) {
            return event2.getStartDate().compareTo(event1.getStartDate());
        }
    };

    /**
     * Orders by name without regard to case, so "apple" comes before "Banana".
     */
    Comparator<Event> compareAlpha = new Comparator<Event>() {
        public int compare(Event event1, Event event2) {
            return event1.getName().compareToIgnoreCase(event2.getName());
        }
    };
    
    /**
     * Earliest start first, which is also the order that spinner position 0 restores.
     */
    Comparator<Event> compareTime = new Comparator<Event>() {
        public int compare(Event event1, Event event2) {
            return event1.getStartDate().compareTo(event2.getStartDate());
        }
    };
    
    /**
     * The number of days, counted from getStartDate, that every event query covers. It is also
     * sent as NumDays when a grouped event is opened.
     */
    public abstract int getNumDays();
    
    private void setupCustomLocationLine() {
        // The property name comes from the location_property string. A blank name leaves
        // eventProperties null, so every row falls back to the base third line.
        boolean showLocation = getResources().getBoolean(R.bool.show_locations_on_events);
        Log.d(TAG,"showLocation=" + showLocation);
        if (showLocation) {        
            String propertyName = getString(R.string.location_property);
            if (propertyName != null && propertyName.trim().length() > 0) {
                eventProperties = ItemManager.getItemExtraProperties(propertyName);
            }
        }
    }
    
    /**
     * A hook for subclasses, called first in onActivityCreated, before any arguments are read
     * here.
     */
    protected void setupSearchFilters() {
    }
    
    protected void finishEventSetup(View scheduleView) {
        // The toggle is hidden in both modes. In My Schedule mode the right button is checked
        // first, so the group's state matches the mode.
        if (!mySchedule) {
            RadioGroup toggle = (RadioGroup)scheduleView.findViewById(R.id.toggle);
            toggle.setVisibility(View.GONE);
        } else {
            RadioGroup toggle = (RadioGroup)scheduleView.findViewById(R.id.toggle);
            toggle.check(R.id.rightButton);
            toggle.setVisibility(View.GONE);
        }
        if (mySchedule) {
            if (!itemTypes.contains("Url")){
                setListAdapter(getNewScheduleAdapter(myEvents, locationIdsToFilterBy, keywordsToFilterBy));  
            } else if (itemTypes.contains("Url")) { //show favorites
                //query for Url
                bookmarkAdapter.init(
                        getActivity(),
                        getRootItem(),
                        favoritesList,
                        MenuAdapter.MenuType.BOOKMARK);
                setListAdapter(bookmarkAdapter);
            }
        } else {
            // Regular mode binds all loaded events together with the current location and keyword
            // filter lists.
            setListAdapter(getNewScheduleAdapter(events, locationIdsToFilterBy, keywordsToFilterBy));
        }
        
        // Must follow the adapter choice, because setupListUI measures rows from scheduleAdapter
        // when the list is opened from a mixed menu.
        setupListUI();
    }
    
    /**
     * The no-argument form lets DownloadMenuItemsTask finish setup using the fragment's current
     * view.
     */
    private void finishEventSetup () {
        finishEventSetup(getView());
    }

    /**
     * Get a new adapter for the schedule.  Helps resetting a big part of the page.
     * @param events
     * @return
     */
    public ScheduleAdapter getNewScheduleAdapter(List<Event> events, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy) {
        // Re-initialises the single injected adapter instead of creating a new one. Every caller
        // gets the same instance, set up with the flags and lists of the latest call.
        scheduleAdapter.init(getActivity(), getRootItem(), events, hasMoreEvents, eventProperties, this, dimOldEvents, mySchedule, displayaddtoschedulebutton, isInCalendarView, locationIdsToFilterBy, keywordsToFilterBy);
        return scheduleAdapter;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // cancel(true) asks the running load to stop. A cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so list setup does not run after the fragment is destroyed and
        // the loading dialog is closed here.
        if(downloadMenuItemsTask != null) {
            downloadMenuItemsTask.cancel(true);            
            downloadMenuItemsTask.itemsLoadingDialog.dismiss();
        }
    }
    //------------------------------- Custom Methods --------------------------------
    private void populateMyEvents() {
        // The My Schedule entries are kept apart from events. handleListItemClick,
        // changeMyScheduleState and sortEvents all index into this list.
        myEvents = eventSvc.getMyScheduleEvents();
    }
    private void populateBookmarks() {
        // Bookmarks for the Url form of My Schedule. removeBookmark and the bookmark click path
        // read them by position.
        favoritesList = ItemManager.getBookmarks();
    }

    /**
     * Populate the events and the list of their distinct locations.
     */
    private void populateEvents() {
        // In the common path the first query asks for one row more than eventsLimit, and trimming
        // turns that extra row into hasMoreEvents. For example, with a limit of 250, 251 rows are
        // trimmed to 250 and hasMoreEvents becomes true, while 180 rows stay as they are and it
        // becomes false.
        events = queryEvents();
        eventsPosition = 0;
        
        if (eventsLimit != -1 && getResources().getBoolean(R.bool.has_event_limit)) {
            if (events.size() > eventsLimit) {
                events = events.subList(0, eventsLimit);
                hasMoreEvents = true;
            } else {
                hasMoreEvents = false;
            }
        } else
            hasMoreEvents = false;
        
        // Adds to the locations kept from earlier loads. contains relies on AmpLocation's equals,
        // so the name check below is what drops locations with the same name.
        for (Event eventsLoc : events) {
            if (eventsLoc.getLocation() != null && !locations.contains(eventsLoc.getLocation())) {
               locations.add(eventsLoc.getLocation());
            }
        }
         
        List<AmpLocation> locationsHasDups = new ArrayList<AmpLocation>(locations);
        List<AmpLocation> locationsNoDups = new ArrayList<AmpLocation>();
        boolean used = false;
        
        // Keeps the first location for each non-empty name. A null or nameless location never
        // counts as a duplicate, so each one passes here and is removed by the next loop. For
        // example, two entries named Hall A and one null give Hall A and null.
        for ( AmpLocation locInList: locationsHasDups ) {
            used = false;
            for ( AmpLocation nodubs: locationsNoDups) {
                if (nodubs!=null && locInList!=null && !Utils.isNullOrEmpty(nodubs.getName()) && !Utils.isNullOrEmpty(locInList.getName())) {
                    if (nodubs.getName().equals(locInList.getName())){
                        used=true; //don't put dups in.
                        break;  
                    }
                }
            }
            if (!used) {
                locationsNoDups.add(locInList);
            }
        }
        
        // Iterates over a copy because it removes from locationsNoDups. remove(Object) takes out
        // the first equal entry each time.
        List<AmpLocation> clone = new ArrayList<AmpLocation>(locationsNoDups);
        for (int i=0; i<clone.size(); i++) {
            if (clone.get(i)==null || Utils.isNullOrEmpty(clone.get(i).getName())) {
                locationsNoDups.remove(clone.get(i));
            }
        }
        
        // After the removals every location has a non-empty name, so the case-insensitive
        // comparator never sees null.
        locations  =new ArrayList<AmpLocation>(locationsNoDups);
         Collections.sort(locations, new Comparator<AmpLocation>() {
             @Override
             public int compare(AmpLocation obj1, AmpLocation obj2) {
                 return obj1.getName().compareToIgnoreCase((obj2.getName()));
             }
         });
        
        // Runs after sorting, because it copies the final locations into the filter choices.
        setupLocationFiltering();
        
        getActivity().invalidateOptionsMenu(); //invalidateOptionsMenu will cause the system to call onCreateOptionsMenu for this fragment
        noEvents = new ArrayList<Event>();

        // The myschedule type always forces My Schedule. Otherwise the ShowMySchedule argument
        // decides, defaulting to false. resetListAdapter repeats the forcing check.
        if (scheduleType!=null){
            if (scheduleType.equals("myschedule")){
                mySchedule = true;
            } else {
                mySchedule = getArguments().getBoolean("ShowMySchedule", false);
            }
        } else{
            mySchedule = getArguments().getBoolean("ShowMySchedule", false);
        }
    }

    public void setScheduleType(){
        // Copies the ScheduleType argument once. The overload below lets a subclass set another
        // type before the first load.
        scheduleType = getArguments().getString("ScheduleType");

    }
    
    /**
     * Reads the argument directly, so it does not reflect a value stored with
     * setScheduleType(String).
     */
    public String getScheduleType(){
    	return getArguments().getString("ScheduleType");
    }
    
    public void setScheduleType(String type){
    	scheduleType = type;
    }


    /*
    * setup the background
    */
    
    private void setupBackground() {        
        // Requires a view with root_layout, so this only works from onActivityCreated or later.
        View scheduleLayout = getView().findViewById(R.id.root_layout);
        setupBackground(scheduleLayout);
    }
    
    protected void setupListUI() {
        // Stores the list view in the static field before getHeader runs, because
        // addNonStaticHeaderItem reads the header count and header container from it.
        lv = getListView();
        setupDivider(lv);
        lv.setCacheColorHint(0);

        if (lv.getFooterViewsCount() == 0) {
            addFooter(lv);
        }
        setupListItemClick();

        getHeader();
        
        // A list opened from a mixed menu gets the total height of its rows. Every other list
        // takes the full screen height. With fromMixedMenu set but no menuItems, the current
        // height is kept.
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        boolean fromMixedMenu = getArguments().getBoolean("fromMixedMenu");
        if (fromMixedMenu) {
            if (scheduleAdapter.menuItems != null) {
                params.height = setListViewHeightBasedOnItems(scheduleAdapter,lv);
            }
        } else {
            params.height = DeviceInfo.getScreenHeight(getActivity());
        }
        lv.setLayoutParams(params);       
    }
    
    /**
     * Builds each row without a recycled view and measures it with measure(0,0), which is
     * UNSPECIFIED in both directions, then adds a divider between each pair of rows. For example,
     * three rows of 120 px with a 2 px divider give 360 + 2 * 2 = 364 px. A null adapter gives 0.
     * ScheduleAdapter.getCount never returns 0, so the divider term never goes negative here.
     */
    public static int setListViewHeightBasedOnItems(ScheduleAdapter listAdapter,ListView listView) {
        int ret = 0;
        
        if(listAdapter != null){
            int numberOfItems = listAdapter.getCount();
            //Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                item.measure(0,0);
                totalItemsHeight += item.getMeasuredHeight();
            }
    
            //Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems-1);

            //Set list height.
            ret = totalItemsHeight + totalDividersHeight;
        }
    
        return ret;
    }
    
    /*
     * Add a static header above the schedule list.
     * 
     * @param view the view to query from
    */
    protected void addStaticHeader(View view, Item header) {
        // The header goes into schedule_layout, outside the list, so it does not scroll with the
        // rows. A null header adds nothing.
        if (header != null) {
            LinearLayout scheduleLayout = (LinearLayout) view.findViewById(R.id.schedule_layout);    
            staticHeaderManager.setupStaticHeader(getActivity(), scheduleLayout, header);
        }
    }    

    /**
     * Requires lv to be set, which setupListUI does before getHeader. headertype chooses the
     * image, countdown or rotatingimage layout. A missing or any other value renders the header as
     * HTML in a WebView.
     */
    protected void addNonStaticHeaderItem(Item itemHeader) {
        String headerType = itemHeader.getItemExtraProps().get("headertype");
        // The count of header views already on the list. Refreshing reuses the one container
        // instead of stacking another header on each load.
        int hc = lv.getHeaderViewsCount();
        LinearLayout l_header_scroll;
        if (hc > 0) { // reuse the existing header container
             l_header_scroll  = headerScrollLayout;
             if (l_header_scroll != null)
                 l_header_scroll.removeAllViews();
        } else {
            l_header_scroll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.header_layout_scroll, null);
            lv.addHeaderView(l_header_scroll);
            headerScrollLayout = l_header_scroll;
        } 
        
        if (headerType!=null &&headerType.equalsIgnoreCase("image")){
            FrameLayout headerLayout 
            = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.cell_image_header, null);        
            headerFactory.setupImageHeader(getActivity(), headerLayout, itemHeader);      
            l_header_scroll.addView(headerLayout);
        } else if (headerType!=null &&headerType.equalsIgnoreCase("countdown")){
            FrameLayout headerLayout 
            = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.countdown_header, null);        
            headerFactory.setupCountdownHeader(getActivity(), headerLayout, itemHeader);        
            l_header_scroll.addView(headerLayout);
        }
        else if (headerType!=null &&headerType.equalsIgnoreCase("rotatingimage")){
            // The rotating header needs linear_list_container as its parent, so it is skipped when
            // the fragment's view is gone.
            if (getView()!=null) {
                LinearLayout parent = (LinearLayout)getView().findViewById(R.id.linear_list_container);

                View rl_header = staticHeaderManager.setupRotatingImageHeader3(parent, getActivity(), itemHeader);
                l_header_scroll.addView(rl_header);
            }
        } 
        else {         
            // The fallback case. The WebView returned by the factory call is the one added, at
            // full width and with wrapped height.
            WebView webview = (WebView) getActivity().getLayoutInflater().inflate(R.layout.cell_header, null);
            WebView webviewFromFactory = headerFactory.setupHtmlHeader(getActivity(), webview, itemHeader);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            l_header_scroll.addView(webviewFromFactory,lp); 
        }
        
    } 

    /*
     * Add a transparent footer row that leaves room for the floating button.
     */
    public void addFooter(ListView l) {
        // Only with the showfloatingbutton domain setting. The ALPHA_8 bitmap just gives the
        // screen-wide image its size, and setAlpha(0) keeps it invisible, so the last rows can
        // scroll clear of the space it reserves.
        boolean showFloatingButton = LibraryApplication.getAppDomainSettingBoolean(
                "showfloatingbutton", false);
        
        if (showFloatingButton) {
            // footer row
            ImageView footer = new ImageView(getActivity().getBaseContext());
            int screenWidth = LibraryApplication.getScreenWidth();

            String bkgColor = LibraryApplication.getAppDomainSetting("backgroundcolor");
            if (bkgColor != null)
                ColorService.getColorInt(bkgColor);

            int footerHeight = (int) PxConverter.convertDpToPixel(100f); // 100 is
                                                                         // footer
                                                                         // height
                                                                         // for
                                                                         // floating
                                                                         // button
            Bitmap bm = Bitmap
                    .createBitmap(screenWidth, footerHeight, Bitmap.Config.ALPHA_8);
            footer.setImageBitmap(bm);
            footer.setAlpha(0.0f);

            l.addFooterView(footer);
        }
    }
    
    /*
     * Setup the list scroll behavior.
     */
    private void setListScroll() {
        // scroll to the first event that has not ended yet
        int scrollPoint = 0;
        int i = 0;
        for (Event event : events) {
            // If every event has ended, scrollPoint stays 0 and the list shows its top. For
            // example, end dates of 09:00, 11:00 and 15:00 with now at 12:00 give position 2.
            // Every event must have a non-null end date.
            if (event.getEndDate().after(now)) {
                scrollPoint = i;
                break;
            }
            i++;
        }
        Log.d(TAG, "scroll point is " + scrollPoint);
        // lv can still be null on the first load, because refreshSchedule calls this before
        // finishEventSetup reaches setupListUI.
        if (lv == null) {
            lv = getListView();
        }

        lv.setSelectionFromTop(scrollPoint, 0);
    }
    
    /**
     * Runs when the load-more row is clicked, and shows a blocking progress dialog while the next
     * page is fetched.
     */
    private class GetMoreEventsTask extends AsyncTask<Void, Void, List<Event>> {
        ProgressDialog dialog;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(getActivity(), "",
                "Getting events...", true);
        }
        
        @Override
        protected List<Event> doInBackground(Void... params) {
            // The counter is incremented on the worker thread before the offset is computed. With
            // eventsLimit at 250 the first call reads from offset 250 and asks for 251 rows.
            eventsPosition++;
            return queryEvents(eventsPosition * eventsLimit, eventsLimit + 1);
        }
    
        @Override
        protected void onPostExecute(List<Event> newEvents) {
            super.onPostExecute(newEvents);

            if (getActivity() != null && !getActivity().isFinishing()) {
                // one extra event is queried to tell whether more remain
                if (newEvents.size() >= eventsLimit + 1) {
                    newEvents.remove(newEvents.size() - 1);
                    hasMoreEvents = true;
                } else {
                    hasMoreEvents = false;
                }

                // Appends to events, which is the list last passed to getNewScheduleAdapter in
                // regular mode, so notifying the adapter shows the new rows. Any other adapter
                // type fails the cast, and that failure is only logged.
                events.addAll(newEvents);
                if (lv != null) {
                    try {
                        ((ScheduleAdapter)lv.getAdapter()).notifyDataSetChanged();
                    } catch (ClassCastException ex) {
                        Log.e(TAG, "Custom message: User selected non schedule item", ex);
                    }
                }
            }
            if (getActivity() != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onListItemClick(ListView parent, View view, int position, long id) {
        // The list's own listener passes the position less any header rows, and this ListFragment
        // callback passes the raw position to handleListItemClick.
        handleListItemClick(position);
    }
    
    protected void setupListItemClick () {
        lv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int headerCount = ((ListView) parent).getHeaderViewsCount();
                if (position >= headerCount) {
                    handleListItemClick(position - headerCount);
                }
            }
        });   
    }
    
    protected void handleListItemClick(int position) {
        List<Event> currVisEvents;
        // Clicks are resolved against the list the user is currently seeing: myEvents in My
        // Schedule mode and events otherwise.
        if (mySchedule) {
            currVisEvents = myEvents;
        } else {
            currVisEvents = events;
        }

        int numEvents = currVisEvents.size();
        // A position below the list size opens an event. A position at or past it is either a
        // bookmark, for Url content, or the load-more row. For example, with 250 events and
        // hasMoreEvents, position 250 starts GetMoreEventsTask.
        if (position < numEvents) {
            // show event information if events_have_pages is set
            boolean isClickable = getResources().getBoolean(R.bool.events_have_pages);
            // With events_have_pages off, clicks on event rows do nothing.
            if (isClickable) {
                Intent intent = new Intent();

                Log.d(TAG, "cell " + position + " clicked");
                Event row = scheduleAdapter.menuItems.get(position);

                if (row != null) {
                    // A grouped row opens a nested ScheduleActivity for that item, passing the day
                    // count and the Date argument, which may be null.
                    if (row.isGrouped()) {
                        intent = new Intent(getActivity(),
                                ScheduleActivity.class);

                        int itemId = Integer.valueOf(row.getItemId());
                        Calendar date = (Calendar) getArguments().getSerializable("Date");

                        intent.putExtra("ItemId", itemId);
                        intent.putExtra("NumDays", getNumDays());
                        intent.putExtra("Date", date);
                    } else {

                        // Returns early when rootItem's overrideeventselectionbehavior has already
                        // handled the click.
                        if (checkOverrideEventSelectionBehaviorIEP(row)) {
                            return;
                        }
                        intent = navManager.getIntentForItem(row);

                        if (intent != null) {
                            // The extras describe the event for the detail screen. Expired is
                            // added only for events that have already ended.
                            if (row.isExpired()) {
                                intent.putExtra("Expired", true);
                            }

                            intent.putExtra("EventPosition", position);
                            intent.putExtra("StartDate", row.getStartDateString());
                            intent.putExtra("StartTime", row.getStartTimeString());
                            intent.putExtra("EndDate", row.getEndDate());
                            intent.putExtra("Location", row.getLocationName());
                            intent.putExtra("MySchedule", mySchedule);
                        }
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        } else {
            // For Url content the click opens the bookmark's URL in UrlActivity. The bookmark is
            // taken from favoritesList at the same position.
            if (itemTypes.contains("Url")) {
                Intent intent = new Intent();
                         
                Bookmark row = null;
                if (favoritesList.size() > 0) {
                    row = (Bookmark) favoritesList.get(position);
                }

                if (row != null) {
                    intent = new Intent(getActivity(), UrlActivity.class);
                    intent.putExtra("Content", row.getUrl());
                }

                if (intent != null) {
                    startActivity(intent);
                }
            } else if (numEvents > 0) {
                // perform task to get more events - clicked on the row after the last event
                GetMoreEventsTask task = new GetMoreEventsTask();
                // The numEvents check means the single placeholder row of an empty list never
                // starts a load.
                task.execute((Void) null);
            }
        }
    }
    
    /**
     * Overrides the behavior of the event selection if IEPs are found
     * @return true if IEPs are found, and false otherwise
     */
    private boolean checkOverrideEventSelectionBehaviorIEP(Event row) {
        if (rootItem != null) {
            String overrideeventselectionbehavior = rootItem
                    .getItemExtraProperty("overrideeventselectionbehavior");
            // override event selection behavior so it just gives users a list of events
            if (overrideeventselectionbehavior != null && overrideeventselectionbehavior.equalsIgnoreCase("none")) {
                return true;
            }
            // override event selection behavior to go directly to event location
            else if (overrideeventselectionbehavior != null
                    && overrideeventselectionbehavior.equalsIgnoreCase("location")) {
                // Two lookups are tried with the row's id: by event id first, then by item id when
                // the first gives 0 or less.
                int landmarkId = LocationInfoManager.getLocationIdForEventId(row.getId());
                if (landmarkId <= 0) {
                    landmarkId = LocationInfoManager.getLocationIdForId(row.getId());
                }

                int mapId = LocationInfoManager.getMapId(landmarkId);
                Intent intent = navManager.getIntentForItemId(mapId);
                if (intent != null) {
                    intent.putExtra("LandmarkId", landmarkId);
                    // LandmarkName is the fragment's Name argument, not the event's own name.
                    intent.putExtra("LandmarkName", getArguments().getString("Name"));
                    startActivity(intent);
                } else {
                    intent = navManager.getIntentForItemId(row.getId());
                    if (intent != null) {
                        intent.putExtra("EventId", row.getEventId());
                        intent.putExtra("Item", row);

                        // setClass keeps the extras on navManager's intent but makes EventActivity
                        // the target.
                        intent.setClass(LibraryApplication.context, EventActivity.class);
                        startActivity(intent);
                    }
                }

                return true;
            } else if (overrideeventselectionbehavior != null
                    && overrideeventselectionbehavior.contains("internal://")) {
                navManager.handleInternalLink(getActivity(), overrideeventselectionbehavior);
                return true;
            } else if (overrideeventselectionbehavior != null
                    && overrideeventselectionbehavior.contains("settings://")) {
                navManager.handleSettingsLink(getActivity(), overrideeventselectionbehavior);
                return true;
            } else if (overrideeventselectionbehavior != null && overrideeventselectionbehavior.equalsIgnoreCase("event")) {
                // If no intent comes back for the event, this falls through and returns false, so
                // the default navigation still runs.
                Intent intent = navManager.getIntentForItemId(row.getId());
                if (intent != null) {
                    intent.putExtra("EventId", row.getEventId());
                    intent.putExtra("Item", row);

                    intent.setClass(LibraryApplication.context, EventActivity.class);
                    startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }
    
    private void setupToggle(View view) {
        Log.d(TAG, "setup toggle");
        // Keeps mySchedule and the toggle in step: My Schedule mode checks the right button, and
        // an already checked right button turns on mySchedule. With has_multiple_domains, the two
        // buttons take the current domain's custom_toggle_left and custom_toggle_right drawables.
        // Every change of selection reloads the whole schedule.
        final RadioGroup group = (RadioGroup) view.findViewById(R.id.toggle);
        if (mySchedule)
            group.check(R.id.rightButton);
        else if (group.getCheckedRadioButtonId() == R.id.rightButton)
            mySchedule = true;

        boolean hasMultipleDomains = getResources().getBoolean(
                R.bool.has_multiple_domains);
        if (hasMultipleDomains) {
            Drawable toggleLeftDrawable = getResources().getDrawable(AppDomain.getResID(
                    LibraryApplication.context, "custom_toggle_left", "drawable"));
            Drawable toggleRightDrawable = getResources().getDrawable(AppDomain.getResID(
                    LibraryApplication.context, "custom_toggle_right", "drawable"));
            if (toggleLeftDrawable != null) {
                Button toggleLeftButton = (Button) group
                        .findViewById(R.id.leftButton);
                if (toggleLeftButton != null)
                    DrawableWrapper.setBackgroundDrawable(toggleLeftButton,
                            toggleLeftDrawable);
            }

            if (toggleRightDrawable != null) {
                Button toggleRightButton = (Button) group
                        .findViewById(R.id.rightButton);
                if (toggleRightButton != null)
                    DrawableWrapper.setBackgroundDrawable(toggleRightButton,
                            toggleRightDrawable);
            }
        }

        group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mySchedule = (checkedId == R.id.rightButton);
                refreshSchedule();
            }
        });
    }

    /*
     * resetListAdapter: reset the list adapter for the current view mode
     */
    protected void resetListAdapter() {
        // Repeats the forcing check, so the myschedule type stays in My Schedule mode whatever set
        // mySchedule before this call.
        if (scheduleType!=null){
            if (scheduleType.equals("myschedule")){
                mySchedule = true;
            }
        }
        
        if (mySchedule) {
            if (!itemTypes.contains("Url")){
                if (myEvents == null || myEvents.size() == 0 ) {// if myEvents did not get any values, set default adapter
                    setListAdapter(getNewScheduleAdapter(noEvents, locationIdsToFilterBy, keywordsToFilterBy));   
                } else {// if myEvents actually has values, then set adapter to those values     
                    Log.d(TAG, "reset list adapter my events" );
                    setListAdapter(getNewScheduleAdapter(myEvents, locationIdsToFilterBy, keywordsToFilterBy));   
                }
            } else if (itemTypes.contains("Url")) { //show favorites
                //query for Url
                bookmarkAdapter.init(
                        getActivity(),
                        getRootItem(),
                        favoritesList,
                        MenuAdapter.MenuType.BOOKMARK,
                        this);
                setListAdapter(bookmarkAdapter);
            }
        } else {
            setListAdapter(getNewScheduleAdapter(events, locationIdsToFilterBy, keywordsToFilterBy));
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context item id 0 toggles the long-pressed row in or out of My Schedule, using its
        // adapter position. Other ids go to the base class.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        boolean ret;

        switch (item.getItemId()) {
        case 0:
            changeMyScheduleState(menuInfo.position, false);
            ret = true;
            break;
        default:
            ret = super.onContextItemSelected(item);
            break;
        }

        return ret;
    }

    /**
     * Retrieve the list of events for this schedule
     */
    public List<Event> queryEvents() {
        // An ItemId argument asks for one item's events over getNumDays days from getStartDate,
        // without paging. Otherwise the first 251 rows are read, so with the default eventsLimit
        // of 250, populateEvents sees one more row than it keeps and sets hasMoreEvents.
        int itemId = getArguments().getInt("ItemId", 0);
        List<Event> list;
        if (itemId != 0) {
            list = getEventSvc().getEventsForItemId(itemId, getStartDate(),
                    getNumDays());
        } else {
            list = queryEvents(0, 251);
        }
        return list;
    }

    /**
     * start and limit are a row offset and a row count. The query is chosen in this order: topic
     * apps merge every filtered calendar plus the schedule itself; then a LocationId; then a
     * CategoryId; then keywords; then alphabetical sections; then the plain date range. The
     * location and category queries ignore start and limit.
     */
    public List<Event> queryEvents(int start, int limit) {
        Log.d(TAG + "-queryEvents():", "start=" + start + " limit=" + limit);
        int categoryId = getArguments().getInt("CategoryId", 0);
        int scheduleId = getArguments().getInt("schedulesource", 0);
        int locationId = getArguments().getInt("LocationId", 0);
        String[] keywords = null;
        
        // The schedule id falls back from an int schedulesource to a string one, then to the root
        // item, then to the Id argument. A non-numeric string leaves it at 0, and the later
        // fallbacks are not tried.
        if (scheduleId == 0) {
            String scheduleSourceString = getArguments().getString("schedulesource", "");
            if (!Utils.isNullOrEmpty(scheduleSourceString)) {
                try {
                    scheduleId = Integer.parseInt(scheduleSourceString);
                } catch (Exception ex) {

                }
            }
            else if (rootItem != null) {
                scheduleId = rootItem.getId();
            } else {
                scheduleId = getArguments().getInt("Id", 0);
            }
        }

        boolean isTopic = false;
        if (LibraryApplication.IS_TOPIC_APP) {
            isTopic = true;
        }
        // Needs an item for the Id argument. hasalphabeticalsections must be "true", in any case,
        // to choose alphabetical order.
        Item bItem = ItemManager.getItemForId(getArguments().getInt("Id"));

        String isAlfa = bItem.getItemExtraProperty("hasalphabeticalsections");
        boolean isAlphabetical = false;
        if (isAlfa != null && !isAlfa.isEmpty()) {
            isAlphabetical = isAlfa.equalsIgnoreCase("true");
        }
        
        // filterkeywords apply only with the AUTO filter type or inside a mixed menu. The value is
        // split on commas without trimming, so "a,b" gives two keywords while "a, b" gives "a" and
        // " b".
        if (getScheduleFilterType() == ScheduleFilterType.AUTO || getArguments().getBoolean("fromMixedMenu", false)) {
            String keywordsString = getArguments().getString("filterkeywords");
            if (keywordsString != null && keywordsString.trim().length() > 0) {
                keywords = keywordsString.split(",");
            }
        }
        
        List<Event> ret = new ArrayList<Event>();
        // Returns an empty list when there is no host activity, because getResources below needs
        // an attached fragment.
        if (getActivity() == null) {
            return ret;
        }
        
        boolean unified = getResources().getBoolean(
                R.bool.unified_schedule);
        
        // Each calendar from TopicUtils.getCalFiltered is queried with the same start and limit,
        // and then the schedule itself. The results are joined but not re-sorted, so a page can
        // hold up to limit rows per calendar.
        if (isTopic == true) {
            List<Integer> l_cal = TopicUtils.getCalFiltered();
            for (Integer cal : l_cal) {
                List<Event> one = getEventSvc().getEvents(false,
                        getStartDate(), getNumDays(), cal, start, limit,
                        unified, keywords);
                ret.addAll(one);
            }

            List<Event> genCal = getEventSvc().getEvents(false, getStartDate(),
                    getNumDays(), scheduleId, start, limit,
                    unified, keywords);
            ret.addAll(genCal);
        } else {
            if (locationId > 0) {
                ret = getEventSvc()
                        .getEventsAtLocation(locationId, scheduleId, getStartDate(), getNumDays());

            } else if (categoryId > 0) {
                ret = getEventSvc().getEventsForCategory(
                        getStartDate(), false, getNumDays(), scheduleId, categoryId);
            } 
            else if (keywords != null) {
                ret = getEventSvc().getKeywordEvents(null, false, getNumDays(),scheduleId,start, limit, keywords);
            } 
            
            else if (isAlphabetical) {
                getStartDate();
                getNumDays();
                List<Event> events = getEventSvc().getAlphabetEvents(getStartDate(),
                        false, getNumDays(), scheduleId, start, limit, unified);
                // Section positions are worked out only in the alphabetical branch, from the rows
                // of this page.
                populateIndexArray (events);
                
                ret = events;
                
            } else {
                ret = getEventSvc().getEvents(false,
                        getStartDate(), getNumDays(), scheduleId, start, limit,
                        unified);
            }
        }
        
        return ret;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public List<Event> getEvents() {
        return events;
    }
    
    /**
     * Cached after the first call. It is the Date argument when present, otherwise today at local
     * midnight. Milliseconds are not cleared, so the default keeps the current millisecond value.
     */
    public Calendar getStartDate() {
        if (startDate == null) {
            startDate = (Calendar)getArguments().getSerializable("Date");
            if (startDate == null) {
                startDate = Calendar.getInstance();
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                startDate.set(Calendar.MINUTE, 0);
                startDate.set(Calendar.SECOND, 0);
            }
        }
        return startDate;
    }
    
    // ---------------------- my schedule stuff --------------------------
 
    @Override
    public void changeMyScheduleState(int position, boolean delete) {
        // The position indexes myEvents in My Schedule mode and events otherwise. The delete flag
        // is only logged: whether the event is added or removed depends on its current
        // getMySchedule state.
        Log.d(TAG, "changing my schedule state: delete?: " + delete);
        
        Event row = null;
        if (mySchedule) {
            row = myEvents.get(position);
        } else {
            row = events.get(position);
        }
        
        boolean inMySchedule = row.getMySchedule();
        Log.d(TAG, "inMySchedule?: " + inMySchedule);
        long newEventEpoch = row.getEpoch();

        if (!inMySchedule) {
            // find the insertion index that keeps myEvents ordered by start time
            long iterEventEpoch = 0;
            // For example, with stored epochs 100, 300 and 500 and a new epoch of 400, i stops at
            // 2 and the event goes before 500. A new 600 runs i to 3 and is appended. An equal
            // epoch of 300 is inserted before the existing one. An empty list gives index 0.
            int i = -1;
            while (iterEventEpoch < newEventEpoch) {
                i++;
                if (i >= myEvents.size()) {
                    break;
                }
                iterEventEpoch = myEvents.get(i).getEpoch();
            }
            
            // A native calendar entry is added only when scheduledremindertype is localnative, in
            // any case, and the device runs API 14 or newer.
            String reminderSetting = LibraryApplication.getAppDomainSetting(
                    "scheduledremindertype");

            boolean remindersEnabled = false;
            if (reminderSetting != null && reminderSetting.trim().length() > 0) {
                remindersEnabled = reminderSetting.equalsIgnoreCase("localnative");
            }

            if (!inMySchedule && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && remindersEnabled) {
                getEventSvc().handleExternalCalendarAdd(getActivity(), row);
            }

            // The event's flag, the in-memory list and the stored state are updated together, and
            // then the adapter is notified so the toggle redraws.
            row.setMySchedule(true);
            myEvents.add(i, row);
            eventSvc.updateMySchedule(row, true);
            
            scheduleAdapter.notifyDataSetChanged();
            
            /** analytics event logging */
            analyticsManager.logEvent(row.getName(), "Schedule_Add");
        } else {
            // Matches by event id because in regular mode the row comes from events, a list
            // queried separately from myEvents.
            for (int i = 0; i < myEvents.size(); i++) {
                if (myEvents.get(i).getEventId() == row.getEventId()) {
                    myEvents.remove(i);
                    eventSvc.updateMySchedule(row, false);
                    scheduleAdapter.notifyDataSetChanged();
                }
                // Once the list is empty in My Schedule mode, the adapter switches to noEvents so
                // the single placeholder row appears.
                if (myEvents.size() == 0) {
                    if(mySchedule){
                        setListAdapter(getNewScheduleAdapter(noEvents, locationIdsToFilterBy, keywordsToFilterBy));
                    }
                }
            }
            row.setMySchedule(false);
            
            /** analytics event logging */
            analyticsManager.logEvent(row.getName(), "Schedule_Remove");
        }
    }

    /**
     * Walks name-ordered events starting at letter a. Each event whose lowercased first letter is
     * at or past the current letter records its position in the next slot and moves the letter on
     * by one. The walk stops once the letter passes z. For example, apple, banana and cherry give
     * slots 0, 1 and 2. Every name must be non-empty, because charAt(0) is read.
     */
    private void populateIndexArray(List<Event> events) {
        char curLetter = 'a';
        int posInIndexes = 0;
        for (int i = 0; i < events.size(); i++) {
            char eventStart = events.get(i).getName().toLowerCase().charAt(0);
            if (eventStart >= curLetter) {
                sectionIndexes[posInIndexes] = i;
                curLetter++;
                posInIndexes++;
                while (eventStart == curLetter) {
                    i++;
                    if (i >= events.size()) {
                        break;
                    }
                    eventStart = events.get(i).getName().toLowerCase()
                            .charAt(0);
                }
            }
            if (curLetter > 'z')
                break;
        }
    }

    /**
     * Removes the bookmark at the given position and resets the list with
     * the bookmark adapter.
     */
    public void toggleBookmark(int position) {
        // Clears the favorite flag in storage, reads favoritesList again, then rebuilds the
        // bookmark adapter from it and sets it directly on lv.
        removeBookmark(position);
        populateBookmarks();
        
        // recreate Adapter
        bookmarkAdapter.init(
                getActivity(),
                getRootItem(),
                favoritesList,
                MenuAdapter.MenuType.BOOKMARK,
                this);
        
        lv.setAdapter(bookmarkAdapter);
    }

    /**
     * Unsets the favorite flag of the bookmark at the given position.
     * 
     * @param position
     */
    private void removeBookmark(int position) {
        Log.d(TAG, "toggle favorite");
        // The position indexes favoritesList, and the entry must be a Bookmark for this cast. The
        // URL and name identify the favorite to clear.
        Bookmark row = (Bookmark) favoritesList.get(position);

        ItemManager.setFavorite(row.getUrl(), row.getName(), false);
    }

    protected void setupKeywordFiltering() {
        // Rebuilt from rootId's FilterOptionKeywords setting on every call. The keywords are split
        // on commas without trimming.
        allKeywords = new ArrayList<String>();
        String[] filterOptionKeywordsArray = SettingsManager.getStringSetting(Integer.valueOf(rootId), "FilterOptionKeywords", "").split(",");
        for (String keyword : filterOptionKeywordsArray) {
            allKeywords.add(keyword);
        }
    }
    
    protected void setupLocationFiltering() {
        locationIds = new ArrayList<Integer>();
        // With allowlocationfilter true, every loaded location's item id becomes a choice. A
        // filter argument preselects that one location; otherwise locationsToFilterBy is set to
        // all locations. Without the property, a filter argument still forces that single
        // location.
        String allowlocationfilterIEP = rootItem.getItemExtraProperty("allowlocationfilter");
        int initialLocationFilterId = getArguments().getInt("filter", -1);
        if (allowlocationfilterIEP != null && allowlocationfilterIEP.equalsIgnoreCase("true")) {
            for (AmpLocation location : locations) {
                locationIds.add(location.getItemId());
            }
            if (initialLocationFilterId != -1) {
                if (!locationIdsToFilterBy.contains(initialLocationFilterId)) {
                    locationIdsToFilterBy.add(initialLocationFilterId);
                    AmpLocation loc = LocationInfoManager.getLocationForItem(initialLocationFilterId);
                    locationsToFilterBy.add(loc);
                }
            } else {
                locationsToFilterBy = new ArrayList<AmpLocation>(locations);
            }
        } else if (initialLocationFilterId != -1 && !locationIdsToFilterBy.contains(initialLocationFilterId)) {//if you are trying to force a filter
            locationIdsToFilterBy.add(initialLocationFilterId);
            AmpLocation loc = LocationInfoManager.getLocationForItem(initialLocationFilterId);
            locationsToFilterBy.add(loc);
        }
                
    }

    
    protected void showFilterAlert() {
        // Called for its side effect of filling the cached field that is read below. AUTO and NONE
        // open no dialog.
        getScheduleFilterType(); 
        if (this.scheduleFilterType == ScheduleFilterType.LOCATION) {
            showLocationFilterAlert();
        }
        else if (this.scheduleFilterType == ScheduleFilterType.KEYWORD) {
            showKeywordFilterAlert();
        }
    }

    protected void showLocationFilterAlert() {
        // Uses the same schedule id fallback as queryEvents, minus the string form of
        // schedulesource. The schedule item's name is passed to the filter adapter.
        int scheduleId = getArguments().getInt("schedulesource", 0);
        if (scheduleId == 0) {
            if (rootItem != null) {
                scheduleId = rootItem.getId();
            }
            else {
                scheduleId = getArguments().getInt("Id", 0);
            }
        }
        Log.d(TAG, "scheduleId=" + scheduleId);
        
        final Item scheduleItem = ItemManager.getItemForId(scheduleId);

        final FilterArrayAdapter arrayAdapter = new FilterArrayAdapter(getActivity(),
                android.R.layout.select_dialog_multichoice,locationIdsToFilterBy,
                locationIds, scheduleItem.getName(), true);

        OnClickListener negativeButtonListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling keeps the current selection and resets the ToggleMenuMenu count.
                dialog.dismiss();
                 // set selected item as not being pressed, since we opened a dialog
                 ToggleMenuMenu.getInstance().setMenuCount(0);
            }

        };
        
        OnClickListener positiveButtonListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty item list keeps the current filter. Otherwise the selection is rebuilt
                // from the checked items that have a location, and the list is rebound so the
                // adapter gets the new ids. Unchecking every item leaves the id list empty.
                List<FilterArrayAdapter.FilterItem> filterItems = arrayAdapter.getLocationFilterItems();
                if (filterItems.size() > 0) {
                    locationIdsToFilterBy.clear();

                    for (FilterItem filterItem : filterItems) {
                        if (filterItem.selected) {
                            if (((LocationFilterItem) filterItem).location != null) {
                                locationIdsToFilterBy.add(((LocationFilterItem) filterItem).location.getItemId());
                            }
                        }
                    }

                    resetListAdapter();
                }

                dialog.dismiss();
                ToggleMenuMenu.getInstance().setMenuCount(0);
            }
        };
        
        // The dialog is constructed for its effect, and no reference to it is kept.
        new FilterAlertDialog(getActivity(),arrayAdapter, positiveButtonListener,negativeButtonListener); 
        
    }
    protected void showKeywordFilterAlert() {
        int scheduleId = getArguments().getInt("schedulesource", 0);
        if (scheduleId == 0) {
            if (rootItem != null) {
                scheduleId = rootItem.getId();
            }
            else {
                scheduleId = getArguments().getInt("Id", 0);
            }
        }    
        Log.d(TAG, "scheduleId=" + scheduleId);
        
        final Item scheduleItem = ItemManager.getItemForId(scheduleId);

        
        // The keyword choices are reloaded each time the dialog opens, so setting changes appear
        // without a refresh.
        setupKeywordFiltering();
        
        final FilterArrayAdapter arrayAdapter = new FilterArrayAdapter(getActivity(),
                android.R.layout.select_dialog_multichoice,keywordsToFilterBy,
                allKeywords, scheduleItem.getName());
        
        OnClickListener negativeButtonListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                 // set selected item as not being pressed, since we opened a dialog
                 ToggleMenuMenu.getInstance().setMenuCount(0);
            }

        };
        
        OnClickListener positiveButtonListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same flow as the location dialog, except the selection is stored as keyword
                // names.
                List<FilterArrayAdapter.FilterItem> filterItems = arrayAdapter.getFilterItems();
                if (filterItems.size() > 0) {
                    keywordsToFilterBy.clear();

                    for (FilterItem filterItem : filterItems) {
                        if (filterItem.selected) {
                            keywordsToFilterBy.add(filterItem.name);
                        }
                    }

                    resetListAdapter();
                }

                dialog.dismiss();
                ToggleMenuMenu.getInstance().setMenuCount(0);
            }
        };
        
        new FilterAlertDialog(getActivity(),arrayAdapter, positiveButtonListener,negativeButtonListener); 
    }

    private ScheduleFilterType getScheduleFilterType() {
        // Reads FilterOption from ToggleItemId when given, otherwise from rootId, and only on the
        // first call, so later changes to either id are ignored. Missing or unknown text gives
        // NONE.
        int itemId = getArguments().getInt("ToggleItemId", 0);
        if (itemId == 0) {
            itemId = rootId;
        }
        if (scheduleFilterType == null) {
            scheduleFilterType = ScheduleFilterType.fromString(SettingsManager.getStringSetting(Integer.valueOf(itemId), "FilterOption", ""));
        }
        return scheduleFilterType;
    }
    
    /**
     * Row adapter for schedule events. It adds the My Schedule toggle buttons, optional remote
     * button images from app domain settings, the load-more row, and the expired background for
     * ended events.
     */
    public static class ScheduleAdapter extends AbstractScheduleAdapter {
        private static final String TAG = "ScheduleAdapter";
        /**
         * App domain setting keys that hold image URLs for the add, remove and delete buttons. A
         * missing or empty value keeps the built-in drawables.
         */
        private static final String SCHEDULE_EVENT_ON_BUTTON_URL_ADS = "EventOnButtonUrl";
        private static final String SCHEDULE_EVENT_OFF_BUTTON_URL_ADS = "EventOffButtonUrl";
        private static final String MYSCHEDULE_DELETE_BUTTON_URL_ADS = "MyScheduleDeleteButtonUrl";
        boolean hasMoreEvents;
        Map<Integer,String> eventProperties;
        boolean dimOldEvents;
        private boolean mySchedule;
        private Drawable expiredBackground;
        Date now;
        AlphabetIndexer alphaIndexer; 
        private boolean displayaddtoschedulebutton;
        private String scheduleEventButtonOnUrl;
        private boolean hasScheduleEventButtonOnUrl;
        private String scheduleEventButtonOffUrl;
        private boolean hasScheduleEventButtonOffUrl;
        private String myScheduleDeleteButtonUrl;
        private boolean hasMyScheduleDeleteButtonUrl;
        private Activity mActivity;

        @Inject
        public ScheduleAdapter(Activity activity) {
            super(activity);
            mActivity = activity;
        }

        /**
         * Stores the two flags that the shorter form lacks and then forwards. The isInCalendarView
         * passed on is the field it has just set, so the argument's value reaches setupAdapter.
         */
        private void init(final Context ctx, Item rootItem, List<Event> events, boolean hasMoreEvents,
                          Map<Integer,String> eventProperties, ScheduleToggleDelegate delegate,
                          boolean dimOldEvents, boolean mySchedule,
                          boolean displayaddtoschedulebutton,
                          boolean _isInCalendarView,
                          List<Integer> locationIdsToFilterBy,
                          List<String> keywordsToFilterBy) {
            this.displayaddtoschedulebutton = displayaddtoschedulebutton;
            this.isInCalendarView = _isInCalendarView;
            init(ctx, rootItem, events, hasMoreEvents, eventProperties, delegate, dimOldEvents, mySchedule, isInCalendarView, locationIdsToFilterBy, keywordsToFilterBy);

        }
        
        private void init(final Context ctx, Item rootItem, List<Event> events, boolean hasMoreEvents,
                          Map<Integer,String> eventProperties, ScheduleToggleDelegate delegate,
                          boolean dimOldEvents, boolean mySchedule,
                          boolean _isInCalendarView,
                          List<Integer> locationIdsToFilterBy,
                          List<String> keywordsToFilterBy) {
        	setupAdapter(ctx, rootItem, events, hasMoreEvents, eventProperties, delegate, dimOldEvents, mySchedule, _isInCalendarView, locationIdsToFilterBy, keywordsToFilterBy);
        }
        
        private void setupAdapter(final Context ctx, Item rootItem, List<Event> events, boolean hasMoreEvents,
                          Map<Integer,String> eventProperties, ScheduleToggleDelegate delegate,
                          boolean dimOldEvents, boolean mySchedule,
                          boolean _isInCalendarView,
                          List<Integer> locationIdsToFilterBy,
                          List<String> keywordsToFilterBy) {
        	
        	// The base setup receives the events and both filter lists before the local flags are
        	// stored.
        	super.setupAdapter(rootItem, events, ctx, delegate, locationIdsToFilterBy, keywordsToFilterBy);
        	super.init(rootItem);
            this.hasMoreEvents = hasMoreEvents;
            this.eventProperties = eventProperties;
            this.dimOldEvents = dimOldEvents;
            this.mySchedule = mySchedule;
            this.isInCalendarView = _isInCalendarView;
            
            // Each has flag is only ever set to true here. The fragment re-initialises this one
            // instance instead of creating a new one, so a flag stays on across later inits.
            myScheduleDeleteButtonUrl = LibraryApplication.getAppDomainSetting(MYSCHEDULE_DELETE_BUTTON_URL_ADS);
            if (myScheduleDeleteButtonUrl != null && !myScheduleDeleteButtonUrl.isEmpty()) {
                hasMyScheduleDeleteButtonUrl  = true;
            }
            
            scheduleEventButtonOnUrl = LibraryApplication.getAppDomainSetting(SCHEDULE_EVENT_ON_BUTTON_URL_ADS);
            if (scheduleEventButtonOnUrl != null && !scheduleEventButtonOnUrl.isEmpty()) {
                hasScheduleEventButtonOnUrl  = true;
            }
            
            scheduleEventButtonOffUrl = LibraryApplication.getAppDomainSetting(SCHEDULE_EVENT_OFF_BUTTON_URL_ADS);
            if (scheduleEventButtonOffUrl != null && !scheduleEventButtonOffUrl.isEmpty()) {
                hasScheduleEventButtonOffUrl  = true;
            }
            
            // The same GMT-shifted current time as the fragment's now. setBackground compares end
            // dates against it.
            Calendar local = new GregorianCalendar();
            Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("gmt"));
            cal.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH),
                    local.get(Calendar.DAY_OF_MONTH),
                    local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE),
                    local.get(Calendar.SECOND));
            now = cal.getTime();
        }

        /** Type 0 for event rows, type 1 for the extra row after the events
         * or the single row shown when there are no events
         */
        @Override
        public int getItemViewType(int position) {
        	return (this.menuItems != null && position < this.menuItems.size()) ? 0 : 1;
        }
        
        @Override
        public int getViewTypeCount() {
            return 2;
        }
        
        @Override
        public int getCount() {
            // For example, 250 events with hasMoreEvents in regular mode give 251 rows, while 0
            // events or null menuItems give 1 placeholder row. My Schedule mode never adds the
            // extra row.
            int ret = 1;
            if (this.menuItems != null) {
                ret = this.menuItems.size();
                if (ret == 0) {
                    ret = 1;
                }
                else if (this.hasMoreEvents && !mySchedule) {
                    ret = ret + 1;
                }

            }
          
            return ret;
        }

        @Override
        public void setupScheduleRow(final int position, View convertView, final Event row, final EventViewHolder eventHolder) {
            // Every My Schedule row shows a delete control. Other rows show an add or remove
            // toggle.
            if (mySchedule) {
                setupMyScheduleRow(position, convertView, eventHolder);
            } else {
                setupRegularScheduleRow(row, position, convertView, eventHolder);
            }
            
        }

        @Override
        public void setupRegularScheduleRow(Event row, final int position, View convertView,
                final EventViewHolder eventHolder) {
            // The toggle's look follows the event's state: in My Schedule, grouped, or not set. A
            // remote image replaces the checkbox with nextarrow_image. Without one, the selector
            // drawable is shown with a selected state that matches the event.
            boolean inMySchedule = row.getMySchedule();
            
            eventHolder.nextarrow.setVisibility(View.VISIBLE);
            eventHolder.nextarrow_image.setVisibility(View.GONE);
            
            if (inMySchedule) {
                if (hasScheduleEventButtonOnUrl) {
                    eventHolder.nextarrow.setVisibility(View.GONE);
                    eventHolder.nextarrow_image.setVisibility(View.VISIBLE);
  
                    UtilRequestProperty glideUrl = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
                    // callSubClass decides whether the URL goes through setRequestProperty before
                    // Glide loads it.
                    if (glideUrl.callSubClass()) {
                        Glide.with(ctx)
                                .load(glideUrl.setRequestProperty(scheduleEventButtonOnUrl))
                                .into(eventHolder.nextarrow_image);
                        
                    } else {
                        Glide.with(ctx)
                                .load(scheduleEventButtonOnUrl)
                                .into(eventHolder.nextarrow_image);
                    }
                } else {
                    eventHolder.nextarrow.setVisibility(View.GONE);
                    eventHolder.nextarrow_image.setVisibility(View.VISIBLE); 
                    eventHolder.nextarrow_image.setSelected(true);
                    Glide.with(ctx)
                        .load("")
                        .placeholder(R.drawable.event_checkarrow_selector)
                        .into(eventHolder.nextarrow_image);
                    
                    eventHolder.nextarrow.setBackgroundDrawable(null);
                    eventHolder.nextarrow.setChecked(true);
                }
            } else if (row.isGrouped()) {
                // A grouped row gets a disclosure indicator from the formatter, and below its
                // checkbox gets no toggle listener.
                getFormatter().setDisclouseInd(row, eventHolder.nextarrow);
            } else { // not set
                if (hasScheduleEventButtonOffUrl) {
                    eventHolder.nextarrow.setVisibility(View.GONE);
                    eventHolder.nextarrow_image.setVisibility(View.VISIBLE);
                    
                    UtilRequestProperty glideUrl = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
                    if (glideUrl.callSubClass()) {
                        Glide.with(ctx)
                                .load(glideUrl.setRequestProperty(scheduleEventButtonOffUrl))
                                .into(eventHolder.nextarrow_image);
                    } else {
                        Glide.with(ctx)
                                .load(scheduleEventButtonOffUrl)
                                .into(eventHolder.nextarrow_image);
                    }
                } else {
                    eventHolder.nextarrow.setVisibility(View.GONE);
                    eventHolder.nextarrow_image.setVisibility(View.VISIBLE);
                    eventHolder.nextarrow_image.setSelected(false);
                    Glide.with(ctx)
                        .load("")
                        .placeholder(R.drawable.event_checkarrow_selector)
                        .into(eventHolder.nextarrow_image);
                    
                    eventHolder.nextarrow.setBackgroundDrawable(null);
                    eventHolder.nextarrow.setChecked(false);
                }

            }
            
            // Tapping the image always passes true and the checkbox passes false.
            // changeMyScheduleState ignores this flag and adds or removes according to the event's
            // state.
            eventHolder.nextarrow_image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    toggleDelegate.changeMyScheduleState(position, true);
                }
            });
            
            if (!row.isGrouped()){
                eventHolder.nextarrow.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        toggleDelegate.changeMyScheduleState(position, false);
                    }
                });
            }
            else{
                eventHolder.nextarrow.setOnClickListener(null);
            }
            
            // The separate alarm button is set up by the base class on every row.
            super.setupSeparateSetAlarmButton(row, convertView, eventHolder);
        }

        @Override
        public String getThirdRowText(Event row) {
            // Uses the location property for the row's id when one is loaded, dropping a single
            // trailing comma, so "Hall A, Floor 2," becomes "Hall A, Floor 2". With no map or no
            // entry, the base text is used.
            String ret;

            if (eventProperties != null) {
                ret = eventProperties.get(row.getId());

                if (ret != null) {
                    int len = ret.length();

                    if (len > 0 && ret.charAt(len - 1) == ',') {
                        ret = ret.substring(0, len - 1);
                    }

                } else {
                    ret = super.getThirdRowText(row);
                }
            } else {
                ret = super.getThirdRowText(row);
            }

            return ret;
        }

        private void setupMyScheduleRow(final int position, View convertView, final EventViewHolder eventHolder) {
            // In My Schedule mode, a set delete URL loads that image sized to screen width and row
            // height. Otherwise the checkbox uses the delete_btn drawable. Both controls call
            // changeMyScheduleState, which removes the event because it is already in My Schedule.
            boolean isClickable = ctx.getResources().getBoolean(
                    R.bool.events_have_pages);

            if (mySchedule) {
                eventHolder.nextarrow.setVisibility(View.VISIBLE);
                eventHolder.nextarrow_image.setVisibility(View.GONE);
                
                if (hasMyScheduleDeleteButtonUrl) {
                    eventHolder.nextarrow.setVisibility(View.GONE);
                    eventHolder.nextarrow_image.setVisibility(View.VISIBLE);
                    eventHolder.nextarrow_image.setSelected(true);
                    
                    UtilRequestProperty glideUrl = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
                    if (glideUrl.callSubClass()) {
                        Glide.with(ctx)
                                .load(glideUrl.setRequestProperty(myScheduleDeleteButtonUrl))
                                .override(DeviceInfo.getScreenWidth(), getFormatter().getCellRowHeight())
                                .placeholder(R.drawable.event_checkarrow_selector)
                                .into(eventHolder.nextarrow_image);
                    } else {
                        Glide.with(ctx)
                                .load(myScheduleDeleteButtonUrl)
                                .override(DeviceInfo.getScreenWidth(), getFormatter().getCellRowHeight())
                                .placeholder(R.drawable.event_checkarrow_selector)
                                .into(eventHolder.nextarrow_image);
                    }
                } else {
                    eventHolder.nextarrow.setButtonDrawable(ctx.getResources()
                               .getDrawable(R.drawable.delete_btn));
                }
              
                eventHolder.nextarrow.setBackgroundDrawable(null);
                
                eventHolder.nextarrow.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Flips the checkbox state before the removal updates the list.
                        eventHolder.nextarrow.toggle();
                        toggleDelegate.changeMyScheduleState(position, true);
                    }
                });
                eventHolder.nextarrow_image.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        toggleDelegate.changeMyScheduleState(position, true);
                    }
                });
            } else if (isClickable) {
                eventHolder.nextarrow.setButtonDrawable(ctx.getResources()
                        .getDrawable(R.drawable.com_nextarrow));
                eventHolder.nextarrow.setBackgroundDrawable(null);
            } else { // not clickable
                eventHolder.nextarrow.setButtonDrawable(null);
                eventHolder.nextarrow.setBackgroundDrawable(null);
            }
        }

        @Override
        protected void setBackground(Item item, View convertView) {
            Event event = (Event)item;
            // An ended event, one whose end is before now, gets the current domain's event_expired
            // drawable when one exists. A successful lookup is cached, and a zero id leaves the
            // default background. Items that are not Events fail the cast.
            if (dimOldEvents && event != null && event.getEndDate() != null && event.getEndDate().before(now)) {
                if (expiredBackground == null) {
                    int resId = AppDomain.getResID(ctx.getApplicationContext(), "event_expired", "drawable");

                    if (resId != 0) {
                        
                        expiredBackground = ctx.getResources().getDrawable(resId);
                    }
                }

                if (expiredBackground != null)
                    DrawableWrapper.setBackgroundDrawable(convertView, expiredBackground);
                else {
                    super.setBackground(event, convertView);
                }

            } else {
                super.setBackground(event, convertView);
            }


          
          }


    }
    
    /**
     * Runs the same loading steps as refreshSchedule off the main thread, then finishes the list
     * setup in onPostExecute.
     */
    private class DownloadMenuItemsTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog itemsLoadingDialog;

        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            itemsLoadingDialog = new ProgressDialog(AbstractScheduleFragment.this.getActivity());
            itemsLoadingDialog.setMessage("Loading...");
            itemsLoadingDialog.show();
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            // skip when the fragment is detached or the activity is finishing
            if (getActivity() != null && !getActivity().isFinishing()) {
                populateEvents();
                populateMyEvents();
                populateBookmarks();
                checkSortEventsDescendingIEP();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
                // skip when the fragment is detached or the activity is finishing
                if (getActivity() != null && !getActivity().isFinishing()) {
                // finishEventSetup runs before resetListAdapter here, so the adapter chosen by
                // resetListAdapter is the one the list keeps. This is the reverse of the inline
                // path in refreshSchedule.
                finishEventSetup();
                if (events != null) {// make sure events were set
                    resetListAdapter();
                    if (dimOldEvents) {
                        setListScroll();
                    }
                }
            }
            if (getActivity() != null) {
                itemsLoadingDialog.dismiss();
            }
        }
        
        

    }

}
