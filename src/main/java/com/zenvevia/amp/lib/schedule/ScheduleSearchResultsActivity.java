package com.zenvevia.amp.lib.schedule;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ScheduleSearchResultsFragment: the events a schedule's search finds.
 */
public class ScheduleSearchResultsActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new ScheduleSearchResultsFragment());
    }
}
