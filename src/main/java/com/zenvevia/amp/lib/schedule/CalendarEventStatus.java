package com.zenvevia.amp.lib.schedule;

import java.util.Calendar;

/**
 * One day of the calendar grid: its date, whether events fall on it and whether it is selected.
 */
public class CalendarEventStatus {

	private Calendar calendar;
	private boolean eventStatus;
	public boolean isSelected = false;

	public CalendarEventStatus(Calendar calendar, boolean eventStatus) {
		this.calendar = calendar;
		this.eventStatus = eventStatus;
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public boolean getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(boolean eventStatus) {
		this.eventStatus = eventStatus;
	}
}
