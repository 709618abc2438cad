package com.zenvevia.amp.lib.schedule;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;

import java.util.Calendar;
import java.util.List;

/**
 * Cells of the calendar month grid, in the colours the fragment read from its item: the selected
 * day, today, the days of the shown month and, dimmed, the neighbouring months' days. A day with
 * events shows a marker under its number.
 */
public class CalendarAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final Calendar month;
	private final List<CalendarEventStatus> days;
	private final CalendarFragment fragment;
	private boolean filtered;

	public CalendarAdapter(Activity activity, Calendar month, List<CalendarEventStatus> days, CalendarFragment fragment) {
		this.inflater = LayoutInflater.from(activity);
		this.month = month;
		this.days = days;
		this.fragment = fragment;
	}

	public void setFiltered(boolean filtered) {
		this.filtered = filtered;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_calendar_day, parent, false);
		}
		CalendarEventStatus day = days.get(position);
		Calendar date = day.getCalendar();
		TextView dayView = (TextView) convertView.findViewById(R.id.calendar_day);
		View marker = convertView.findViewById(R.id.calendar_event_marker);
		dayView.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));

		int textColor = fragment.unselecteddatetextColor;
		int backgroundColor = fragment.unselecteddatebackgroundColor;
		if (day.isSelected) {
			textColor = fragment.selectedDateTextColor;
			backgroundColor = fragment.selectedDateBackgroundColor;
		} else if (isToday(date)) {
			textColor = fragment.currentDateTextColor;
		}
		dayView.setTextColor(textColor);
		convertView.setBackgroundColor(backgroundColor);
		// Days of the neighbouring months fill the first and last weeks; they are dimmed.
		convertView.setAlpha(date.get(Calendar.MONTH) == month.get(Calendar.MONTH) ? 1f : 0.4f);
		marker.setBackgroundColor(textColor);
		marker.setVisibility(day.getEventStatus() ? View.VISIBLE : View.INVISIBLE);
		// With a filter on, the days that still have matching events are set in bold.
		dayView.setTypeface(null, filtered && day.getEventStatus() ? Typeface.BOLD : Typeface.NORMAL);
		return convertView;
	}

	private static boolean isToday(Calendar date) {
		Calendar today = Calendar.getInstance();
		return today.get(Calendar.YEAR) == date.get(Calendar.YEAR)
				&& today.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
	}
}
