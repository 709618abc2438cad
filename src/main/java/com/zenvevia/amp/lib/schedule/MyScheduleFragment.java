package com.zenvevia.amp.lib.schedule;

/**
 * Fragment for displaying the events the user added to My Schedule.
 */
public class MyScheduleFragment extends ScheduleFragment {

	@Override
	public void setScheduleType() {
		// The myschedule type makes the base class show the My Schedule entries.
		setScheduleType("myschedule");
	}
}
