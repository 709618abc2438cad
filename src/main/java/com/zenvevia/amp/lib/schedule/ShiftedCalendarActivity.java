package com.zenvevia.amp.lib.schedule;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ShiftedCalendarFragment: the calendar with weeks starting on the schedule's first day.
 */
public class ShiftedCalendarActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new ShiftedCalendarFragment());
    }
}
