package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.SettingsManager;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Calendar whose month's start and end are both moved later by the item's ScheduleEndOfDayOffset
 * setting, in minutes as the daily tabs read it: 240 moves them four hours.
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
		getMonthEnd().add(Calendar.MINUTE, getEndOfDayOffset());
	}

	private Calendar shift(Calendar date) {
		// A copy, since the base class passes its own month calendar.
		Calendar shifted = (Calendar) date.clone();
		shifted.add(Calendar.MINUTE, getEndOfDayOffset());
		return shifted;
	}

	private int getEndOfDayOffset() {
		return SettingsManager.getIntegerSetting(getArguments().getInt("Id", 0), "ScheduleEndOfDayOffset", 0);
	}
}
