/*
 * Shows a list of the dates that have events in one schedule, and opens that schedule for the date
 * the user taps. onCreate injects dependencies from the hosting activity's component before
 * calling super. onCreateView reads the Id, ScheduleId and ItemType arguments, and
 * onActivityCreated builds the list header, installs the click handler and starts SetupDaysTask.
 * The task fetches the days from EventService off the main thread and, when it finishes, hands
 * them to MultipleDaysAdapter, which renders each one as a formatted date row. The fragment's
 * eventDays and the adapter's list are the same List object, so a click index maps straight onto
 * an adapter row.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class MultipleDaysFragment extends AmpListFragment  {

	private final static String TAG = "MultipleDaysFragment";

	/**
	 * MultipleDaysFragment_MembersInjector sets all four fields when onCreate calls inject, and
	 * they stay null until then.
	 */
	@Inject MultipleDaysAdapter adapter;
	@Inject EventService eventSvc;
	@Inject StaticHeaderManager staticHEaderManager;
	@Inject HeaderFactory headerFactory;

	/**
	 * This field is not injected; onCreate takes it from the LibraryApplication.
	 */
	protected AnalyticsManager analyticsManager;
	
	/**
	 * Null until SetupDaysTask finishes. No adapter is set before then, so only header rows can be
	 * tapped, and those are filtered out by the negative-position check.
	 */
	List<Calendar> eventDays;
	String itemType;
	/**
	 * Falls back to rootId when the ScheduleId argument is missing or 0.
	 */
	int schedId;
	/**
	 * Kept so that onDestroyView can cancel it.
	 */
	private SetupDaysTask setupDaysTask;
	
	/**
	 * The injection factory builds the fragment through this no-argument constructor and then
	 * injects its members.
	 */
	@Inject public MultipleDaysFragment() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent)getActivity()).getComponent().inject(this);
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);

		// Headers are added here, before onPostExecute sets the adapter. On older Android releases
		// ListView.addHeaderView cannot be called once an adapter is set.
		setupListView();
		setupOnItemClickListener();
		setupDaysTask = new SetupDaysTask();
		setupDaysTask.execute();
	}

	@Override
	public void onDestroyView() {
		// A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the task does not
		// touch the list or adapter after the view is gone.
		if (setupDaysTask != null) {
			setupDaysTask.cancel(true);
			setupDaysTask = null;
		}
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView:" + this.rootId);
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.menu);
		// The arguments are read here, so schedId and itemType are set before onActivityCreated
		// starts the task and the click handler that use them.
		this.rootId = getArguments().getInt("Id", 0);
		this.schedId = getArguments().getInt("ScheduleId", 0);
		this.itemType = getArguments().getString("ItemType");
		if (this.schedId == 0){
			this.schedId = this.rootId;
		}
		
		Log.d(TAG, "schedule id is " + schedId);
		
		setupBackground(view);
		return view;
	}

	private void setupListView() {
		ListView lv = getListView();
		setupDivider(lv);
		lv.setCacheColorHint(0);
		lv.setBackgroundColor(Color.TRANSPARENT);
		// Fetched on the main thread, with the Id argument passed as the data source. A header
		// whose id is 0 means no header is added.
		Item header = this.eventSvc.getHeaderRow(getArguments().getInt("Id", 0));
		if (header.getId() != 0){
			String isStaticHeader = header.getItemExtraProperty("isStatic");
    		// Only an isStatic value of false, in any letter case, puts the header inside the
    		// list. A missing value or any other value uses the static header in schedule_layout
    		// instead.
    		if (isStaticHeader != null && isStaticHeader.equalsIgnoreCase("false")){
    			addNonStaticHeaderItem(lv, header);
    		}
    		else{
    			addStaticHeader(this.getView(), header);
    		}
		}
	}
	
	/**
	 * Uses the staticHeaderManager inherited from the base class, which the base-class injector
	 * fills. The view must contain schedule_layout.
	 */
	protected void addStaticHeader(View view, Item header) {
		if (header != null){
			LinearLayout scheduleLayout = (LinearLayout)view.findViewById(R.id.schedule_layout);
			this.staticHeaderManager.setupStaticHeader(getActivity(), scheduleLayout, header);
		}
	}
	
	protected void addNonStaticHeaderItem(ListView lv, Item itemHeader) {
		String headerType = itemHeader.getItemExtraProps().get("headertype");
		int hc = lv.getHeaderViewsCount();
		LinearLayout l_header_scroll;
						
		// When the list already has a header, its first child is taken as the header container and
		// emptied. Repeated calls therefore replace the header content instead of adding a second
		// header.
		if (hc > 0){
			l_header_scroll = (LinearLayout)lv.getChildAt(0);
			l_header_scroll.removeAllViews();
		}
		else{
			//Header is added to this layout view's LinearLayout so cells are added
			l_header_scroll = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.header_layout_scroll, null);
			lv.addHeaderView(l_header_scroll);
		}
		
		// headertype chooses the content. "image" builds an image cell, "rotatingimage" builds a
		// rotating header with linear_list_container as its parent, and anything else, including
		// null, becomes an HTML WebView.
		if (headerType != null && headerType.equalsIgnoreCase("image")){
			FrameLayout headerLayout = (FrameLayout)getActivity().getLayoutInflater().inflate(R.layout.cell_image_header, null);
			headerFactory.setupImageHeader(getActivity(), headerLayout, itemHeader);
			l_header_scroll.addView(headerLayout);
		}
		else if (headerType != null && headerType.equalsIgnoreCase("rotatingimage")){
			// While the fragment has no view, the rotating header is skipped and the header
			// container stays empty.
			if (this.getView() != null){
				LinearLayout parent = (LinearLayout)getView().findViewById(R.id.linear_list_container);
				View rl_header = this.staticHeaderManager.setupRotatingImageHeader3(parent, getActivity(), itemHeader);
				l_header_scroll.addView(rl_header);
			}
		}
		else{
			//Header is added to this layout hierarchy as a WebView 
	    	WebView webview = (WebView)getActivity().getLayoutInflater().inflate(R.layout.cell_header, null);
	    	WebView webviewFromFactory = headerFactory.setupHtmlHeader(getActivity(), webview, itemHeader);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	l_header_scroll.addView(webviewFromFactory, lp);
		}
	}

	private void setupOnItemClickListener() {
		// get the listview
		ListView lv = getListView();
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// get the selected date
				position -= ((ListView)parent).getHeaderViewsCount();
				if (position < 0) {
					return;
				}
				Calendar selectedDate = eventDays.get(position);
				int dayOfMonthInt = selectedDate.get(Calendar.DAY_OF_MONTH);
				int monthInt = selectedDate.get(Calendar.MONTH);
				int yearInt = selectedDate.get(Calendar.YEAR);

				Log.d(TAG, "setOnItemClickListener dayOfMonthInt=" + dayOfMonthInt + "--monthInt=" + (monthInt + 1) + "---yearInt=" + yearInt);
				

				//Analytics
				String dateString = String.format(Locale.getDefault(), "%02d-%02d-%02d", yearInt, monthInt + 1, dayOfMonthInt);
				analyticsManager.logEvent(dateString, "Schedule_SelectDay");
							
				Intent intent;
				
				// set the schedule intent
				if(itemType.equalsIgnoreCase("scheduleview")){
					intent = navManager.getIntentForItemId(rootId);
					if(intent != null){
						intent.setClass(getActivity(), ScheduleActivity.class);
						int scheduleSource = getArguments().getInt("schedulesource", 0); 
						
						intent.putExtra("schedulesource", scheduleSource);
						intent.putExtra("NumDays", 1);
						// Calendar is Serializable, so it can be passed as an intent extra.
						intent.putExtra("Date", selectedDate);
						
						Log.d(TAG, "schedule source:" + scheduleSource);
						Log.d(TAG, "date:" + selectedDate.getTime());
					}
				}else{
					intent = navManager.getSubScheduleIntentForItem(getRootItem(), schedId, true, selectedDate);
				}
				
				// Either branch can return null, and then the tap does nothing beyond logging the
				// analytics event.
				if(intent != null){
					startActivity(intent);
				}
			}

			
		});
	}
	
	/**
	 * Renders each Calendar as a menu-style row showing its date. init must be called before the
	 * adapter is attached, because getCount and getView read the list directly.
	 */
	public static class MultipleDaysAdapter extends AmpAdapter{
		private static final String DATE_FORMAT = "MMMM dd, yyyy";

		private List<Calendar> eventDays;

		@Inject public MultipleDaysAdapter(Activity context) {
			super(context);
		}
		
		public void init(Item item, List<Calendar> eventDays) {
			super.init(item);
			this.eventDays = eventDays;
		}

		@Override
		public int getCount() {
			return eventDays.size();
		}

		@Override
		public Object getItem(int position) {
			return eventDays.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AmpAdapter.MenuViewHolder menuHolder;

			// A new cell is inflated and tagged with its holder once; recycled cells reuse the
			// tagged holder instead of looking up their views again.
			if(convertView == null){
				convertView = getInflater().inflate(R.layout.cell_menu, null);
				menuHolder = new AmpAdapter.MenuViewHolder();
				menuHolder.text = (TextView)convertView.findViewById(R.id.name);
				menuHolder.icon = (ImageView)convertView.findViewById(R.id.image);
				menuHolder.nextarrow = (ImageView)convertView.findViewById(R.id.nextarrow);
				convertView.setTag(menuHolder);
			}else{
				menuHolder = (AmpAdapter.MenuViewHolder)convertView.getTag();
			}

			Calendar calendar = eventDays.get(position);

			// SimpleDateFormat is not thread-safe, and building one per row avoids sharing it. The
			// MMMM dd, yyyy pattern prints the full month name, a two-digit day and a four-digit
			// year in the default locale.
			DateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
			String dateString = format.format(calendar.getTime());

			// A placeholder Item with id 0 is built only to drive the row styling and the
			// disclosure indicator, because these rows are dates, not items.
			Item item = new Item();
			item.setId(0);
			convertView = getFormatter().setupRowStyling(convertView, item, menuHolder);
			getFormatter().setDisclosureInd(item, menuHolder.nextarrow);

			menuHolder.icon.setImageDrawable(null);
			menuHolder.text.setText(dateString);

			Log.d(TAG, "setting text:" + dateString);
			
			return convertView;
		}
	}

	/**
	 * Runs the day query off the main thread. As an inner class it reads schedId and eventSvc from
	 * the enclosing fragment.
	 */
	private class SetupDaysTask extends AsyncTask<Void, Void, List<Calendar>> {
		/**
		 * The field initializer runs in the constructor, so this resource is read on the main
		 * thread when the task is created, while the fragment is attached, rather than in
		 * doInBackground.
		 */
		private final boolean unifiedSchedule = getResources().getBoolean(R.bool.unified_schedule);
		
		@Override
		protected List<Calendar> doInBackground(Void... params) {
			return eventSvc.getEventDays(null, -1, schedId, unifiedSchedule, 0);
		}

		@Override
		protected void onPostExecute(List<Calendar> result) {
			super.onPostExecute(result);
			eventDays = result;
			adapter.init(getRootItem(), eventDays);
			setListAdapter(adapter);
		}
	}
	
}
