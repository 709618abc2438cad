/*
 * Shows the events of one calendar day on top of the schedule fragment base class. Injection
 * happens in onCreate, and onCreateView inflates the layout and may refresh the schedule.
 * onActivityCreated titles the view with the date passed in the arguments. The options menu offers
 * a link to MyScheduleActivity but hides the filter.
 */
package com.zenvevia.amp.lib.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Fragment for displaying a single day's events
 */
public class DayEventFragment extends AbstractScheduleFragment {

	private static final String TAG = "DayEventFragment";
	/**
	 * Root view kept from onCreateView; onActivityCreated reads the title TextView from it, so it
	 * relies on onCreateView having run first.
	 */
	View view;
	
	protected int EVENTS_LIMIT = 50;
	
	@Inject protected EventService eventSvc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent)getActivity()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState, R.layout.day_event);
		setHasOptionsMenu(true);
		
		// The schedule is refreshed only when the view is not yet shown, the inherited flag asks
		// for a refresh and eventSvc was injected.
		if(!isViewShown)
		{
			if(scheduleNeedsRefresh && eventSvc!=null)
			{
				refreshSchedule();
			}
		}
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState, int limit) {
		super.onActivityCreated(savedInstanceState, limit);
		// The "Date" argument must be a Calendar and getArguments() must not be null; without a
		// date the title keeps its layout text but still gets its color.
		Calendar date = (Calendar) getArguments().getSerializable("Date");
		SimpleDateFormat sdf = new SimpleDateFormat(this.getString(R.string.day_event_format));
		TextView titleView = (TextView) view.findViewById(R.id.dayEventTitleTV);
		if (date != null) {
			titleView.setText(sdf.format(date.getTime()));
		}

		setTextColor(titleView);
	}
	
	@Override
	public int getNumDays() {
		// A single day, matching this fragment's one-day view.
		return 1;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		Log.i(TAG, "onCreateOptionsMenu()");
		
		inflater.inflate(R.menu.menu_calendar, menu);
		
		
		MenuItem menuitem_mysched = menu.findItem(R.id.menuitem_mysched);		
		// The my-schedule item is hidden and disabled whenever this fragment sits inside the
		// calendar view.
		boolean isThisFragmentVisible = !this.isInCalendarView;
		if(!isThisFragmentVisible){
			menuitem_mysched.setVisible(false);
			menuitem_mysched.setEnabled(false);
		}
		
		// The filter is always hidden for a single day
		MenuItem menuitem_filter = menu.findItem(R.id.menuitem_filter);
		menuitem_filter.setVisible(false);
		menuitem_filter.setEnabled(false);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		
		if(item.getItemId() == R.id.menuitem_mysched){
			Intent intent = new Intent(getActivity(), MyScheduleActivity.class);
			startActivity(intent);
		}
		
		// Starting MyScheduleActivity does not consume the click; the return value still comes
		// from the superclass.
		return super.onOptionsItemSelected(item);
	}
}
