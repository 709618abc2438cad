/*
 * Adapts a list of schedule Event rows for display, adding a per-row check-arrow button, an
 * optional third line of event properties and a dimmed background for finished events. The private
 * init overloads store the display flags and reach setupAdapter. setupAdapter hands the data to
 * the base adapter, copies the flags and captures the reference time used for dimming. Row drawing
 * then branches on the mySchedule flag: My Schedule rows get a delete button, and other rows get a
 * check arrow whose click reports back through the toggle delegate.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AlphabetIndexer;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.item.Item;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * This is a ScheduleAdapter that extends the functionality of a ListAdapter to display schedule events.  It overrides methods
 * to change styling for schedule events.
 *
 */
public class ScheduleAdapter extends AbstractScheduleAdapter
{
	private static final String TAG = "ScheduleAdapter";
	
	/**
	 * When set, and when not showing My Schedule, getCount adds one row past the events.
	 */
	boolean hasMoreEvents;
	/**
	 * Keyed by event id; a present value replaces the base class's third-row text.
	 */
	Map<Integer, String> eventProperties;
	AlphabetIndexer alphaIndexer; 
	/**
	 * Enables the expired background in setBackground for events whose end date is before now.
	 */
	boolean dimOldEvents;
	/**
	 * Chooses the delete-button row setup and suppresses the extra row in getCount.
	 */
	private boolean mySchedule;
	/**
	 * Captured once in setupAdapter and never refreshed, so events that end while the list stays
	 * open are not dimmed until setup runs again.
	 */
	Date now;
	private boolean displayaddtoschedulebutton;
	
	@Inject public ScheduleAdapter(Activity act){
		super(act);
	}
	
	/**
	 * Stores the display flags and then sets up the adapter.
	 * 
	 * @param context  the context
	 * @param models   the events to display
	 */
	private void init(Context context, Item section, List<Event> models, boolean hasMoreEvents, Map<Integer, String> eventProperties, ScheduleToggleDelegate delegate, boolean dimOldEvents, boolean mySchedule, boolean displayaddtoschedulebutton, boolean _isInCalendarView, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy)
	{
		this.displayaddtoschedulebutton = displayaddtoschedulebutton;
		Log.i(TAG,"displayaddtoschedulebutton="+this.displayaddtoschedulebutton);

		// The flag is stored here, passed on, and assigned again in setupAdapter with the same
		// value.
		this.isInCalendarView = _isInCalendarView;
		Log.i(TAG,"isInCalendarView init="+this.isInCalendarView);

		init(context, section, models, hasMoreEvents, eventProperties, delegate, dimOldEvents, mySchedule, this.isInCalendarView, locationIdsToFilterBy, keywordsToFilterBy);
	}
	private void init(Context context, Item section, List<Event> models, boolean hasMoreEvents, Map<Integer, String> eventProperties, ScheduleToggleDelegate delegate, boolean dimOldEvents, boolean mySchedule, boolean _isInCalendarView, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy)
	{
		setupAdapter(context, section, models, hasMoreEvents, eventProperties, delegate, dimOldEvents, mySchedule, _isInCalendarView, locationIdsToFilterBy, keywordsToFilterBy);
	}
	/**
	 * The base adapter receives the data and the delegate first, then super.init(section) runs,
	 * and only after both are this class's flags copied.
	 */
	private void setupAdapter(Context context, Item section, List<Event> models, boolean hasMoreEvents, Map<Integer, String> eventProperties, ScheduleToggleDelegate FavoritesDelegate, boolean dimOldEvents, boolean mySchedule, boolean _isInCalendarView, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy){
		super.setupAdapter(section, models, context, FavoritesDelegate, locationIdsToFilterBy, keywordsToFilterBy);
		super.init(section);
	    
		this.hasMoreEvents = hasMoreEvents;
		this.eventProperties = eventProperties;
		this.dimOldEvents = dimOldEvents;
		this.mySchedule = mySchedule;
		this.isInCalendarView = _isInCalendarView;
		// The local wall-clock fields are copied into a GMT calendar, so now is the local time
		// read as if it were GMT. At 14:30 local in a zone two hours ahead of GMT, now becomes
		// 14:30 GMT, two hours after the real instant. Milliseconds are kept from the calendar's
		// creation, not reset.
		Calendar local = new GregorianCalendar();
    	Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("gmt"));
    	//noinspection MagicConstant
		cal.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DATE), 
    			local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), local.get(Calendar.SECOND));
        now = cal.getTime();
	}
	
	
	/**
	 * Positions inside the event list are type 0. Any position past it is type 1, which covers the
	 * load-more row and the single placeholder row of an empty or null list.
	 */
	@Override
	public int getItemViewType(int position) {
		return ((menuItems != null && position < menuItems.size()) ? 0 : 1);
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns.
		return 2;
	}
	
	@Override
	public int getCount()
	{
		// A null event list also reports one row. Example: five events with hasMoreEvents set
		// outside My Schedule gives six rows, the sixth being type 1.
		int ret = 1;

		if (menuItems != null) {
			ret = menuItems.size();

			// An empty list still reports one row; an extra row is added when more events can be loaded
			if (ret == 0) {
				ret = 1;
			} else if (hasMoreEvents && !mySchedule) {
				ret++;
			}
		}

		return ret;
	}

	@Override
	public void setupScheduleRow(final int position, View convertView, Event item, final EventViewHolder eventHolder) {
		// The event itself is not passed to the My Schedule row, which draws the same delete
		// button for every event.
		if (mySchedule) {
			setupMyScheduleRow(position, convertView, eventHolder);
		} else {
			setupRegularScheduleRow(item, position, convertView, eventHolder);
		}

	}

	/**
	 * Sets up a regular "schedule" row. Does not set up a "My Schedule" row
	 * @param item the item used to set up the row
	 */
	@Override
    public void setupRegularScheduleRow(Event item, final int position, View convertView, final EventViewHolder eventHolder)
    {
		Log.i(TAG,"qqq setupRegularScheduleRow()");
		//set the item's checked state and click handling
		boolean inMySchedule  = item.getMySchedule();
		eventHolder.nextarrow.setVisibility(View.VISIBLE);
    	if(inMySchedule){
    		eventHolder.nextarrow.setButtonDrawable( ctx.getResources().getDrawable(R.drawable.event_checkarrow) );
    		eventHolder.nextarrow.setBackgroundDrawable(null);
    		eventHolder.nextarrow.setChecked(true);
    	} else if(item.isGrouped()) {
    		getFormatter().setDisclouseInd(item, eventHolder.nextarrow);
    	} else {
    		eventHolder.nextarrow.setButtonDrawable( ctx.getResources().getDrawable(R.drawable.event_checkarrow)) ;
    		eventHolder.nextarrow.setBackgroundDrawable(null);
    		eventHolder.nextarrow.setChecked(false);
    	}
    	// Grouped rows clear the listener so a reused view does not keep a toggle handler from an
    	// earlier event. Other rows report their position to the toggle delegate with false.
    	if(!item.isGrouped()) {
	        eventHolder.nextarrow.setOnClickListener(new View.OnClickListener() {
	            @Override
				public void onClick(View v)
	            {
					toggleDelegate.changeMyScheduleState(position, false);
	            }
	        });
    	} else {
    		eventHolder.nextarrow.setOnClickListener(null);
    	}
    }

	@Override
	public String getThirdRowText(Event item) {
		String props = null;
		// A missing map or a missing entry falls back to the base text. Only one trailing comma is
		// cut: 'Hall A,' becomes 'Hall A', while 'Hall A,,' becomes 'Hall A,'.
		if(eventProperties != null){
			props = eventProperties.get(item.getId());
			if(props != null){
				// A trailing comma is trimmed from the property text; an empty string is returned
				// as it is.
				if(props.length() > 0 && props.charAt(props.length() -1) == ','){
					props = props.substring(0, props.length()-1);
				}
				return props;
			}
		}
		return super.getThirdRowText(item);
	}

	private void setupMyScheduleRow( final int position, View convertView, final EventViewHolder eventHolder)
	{
		// Read from a boolean resource; it only chooses the arrow drawable in the branch where
		// mySchedule is not set.
		final boolean isClickable = ctx.getResources().getBoolean(R.bool.events_have_pages);

		if(mySchedule){
			Log.d(TAG, "looking at my schedule");
			eventHolder.nextarrow.setVisibility(View.VISIBLE);
			eventHolder.nextarrow.setButtonDrawable( ctx.getResources().getDrawable(R.drawable.delete_btn) );
			eventHolder.nextarrow.setBackgroundDrawable(null);
			eventHolder.nextarrow.setOnClickListener(new View.OnClickListener() {
	        	@Override
				public void onClick(View v)
	        	{
	        		// The button's checked state is flipped locally before the delegate is told,
	        		// with true, to change the event's My Schedule state.
	        		eventHolder.nextarrow.toggle();
					toggleDelegate.changeMyScheduleState(position, true);
	        	}
	        });
		} else {
			if(isClickable)
			{
				eventHolder.nextarrow.setButtonDrawable( ctx.getResources().getDrawable(R.drawable.com_nextarrow) );
				eventHolder.nextarrow.setBackgroundDrawable(null);
			}
			else
			{
				eventHolder.nextarrow.setButtonDrawable( null );
				eventHolder.nextarrow.setBackgroundDrawable(null);
			}
		}
	}
	
	/**
	 * Loaded lazily by resource name and reused for every expired row. If no such drawable exists
	 * it stays null, and the lookup repeats on each call.
	 */
	private Drawable expiredBackground;
	
	@Override
	protected void setBackground(Item item, View convertView) {
		Event event = (Event) item;
		// Example: with dimOldEvents set, an event ending at 10:00 while now is 12:00 gets the
		// expired background; an event without an end date never does.
		if(dimOldEvents && event != null && event.getEndDate() != null && event.getEndDate().before(now)){
			if(expiredBackground == null){
				int resId = AppDomain.getResID(ctx.getApplicationContext(), "event_expired", "drawable");
				if(resId != 0){
					expiredBackground = ctx.getResources().getDrawable(resId);
				}
			}
			if(expiredBackground != null){
				DrawableWrapper.setBackgroundDrawable(convertView, expiredBackground);
				return;
			}
		}

		// Reached for a null event, for events still running, when dimming is off, or when no
		// expired drawable exists.
		super.setBackground(event, convertView);
	}
	
}
