package com.zenvevia.amp.lib.schedule;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ShiftedCalendarFragment: the calendar whose month's bounds are moved by the
 * ScheduleEndOfDayOffset setting's minutes.
 */
public class ShiftedCalendarActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new ShiftedCalendarFragment());
    }
}
