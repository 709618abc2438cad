package com.zenvevia.amp.lib.schedule;

import android.app.SearchManager;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for displaying the events whose name or content matches the query argument, from the
 * Date argument on when one is given.
 */
public class ScheduleSearchResultsFragment extends AbstractScheduleFragment {

	@Inject AmpLocationManager locMan;

	@Override
	public List<Event> queryEvents(int start, int limit) {
		String query = getArguments().getString(SearchManager.QUERY);
		return getEventSvc().searchEvents(query, (Calendar) getArguments().getSerializable("Date"), null, dimOldEvents, null);
	}

	@Override
	public int getNumDays() {
		return 1;
	}
}
