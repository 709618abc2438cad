package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.SettingsManager;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Calendar whose days end at the schedule's ScheduleEndOfDayOffset setting (in hours) instead of
 * at midnight, as the daily tabs do: the month's bounds are moved by that offset, so events after
 * midnight but before the offset still count toward the previous day.
 */
public class ShiftedCalendarFragment extends CalendarFragment {

	@Inject EventService eventSvc;

	@Override
	protected void setStartOfMonth(Calendar startOfMonth) {
		super.setStartOfMonth(shift(startOfMonth));
	}

	@Override
	protected void setEndOfMonth(Calendar endOfMonth) {
		super.setEndOfMonth(endOfMonth);
		getMonthEnd().add(Calendar.HOUR_OF_DAY, getEndOfDayOffset());
	}

	private Calendar shift(Calendar date) {
		// A copy, since the base class passes its own month calendar.
		Calendar shifted = (Calendar) date.clone();
		shifted.add(Calendar.HOUR_OF_DAY, getEndOfDayOffset());
		return shifted;
	}

	private int getEndOfDayOffset() {
		return SettingsManager.getIntegerSetting(getArguments().getInt("Id", 0), "ScheduleEndOfDayOffset", 0);
	}
}
