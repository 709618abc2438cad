package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.R;

/**
 * Fragment for displaying a schedule's events over a range of days: the NumDays argument, or the
 * days the app keeps events cached for.
 */
public class ScheduleFragment extends AbstractScheduleFragment {

	@Override
	public int getNumDays() {
		return getArguments().getInt("NumDays", Integer.parseInt(getString(R.string.event_days_to_cache)));
	}
}
