/*
 * Shows a schedule event as a page and lets the user add it to or remove it from their own
 * schedule. After injection in onCreate, onActivityCreated reads the event id argument and starts
 * a background task that asks the event service whether the event is already scheduled. Until that
 * task's onPostExecute sets scheduleChecked, toggling is ignored. The options menu and the
 * interaction bar's left button both go to updateSchedule. It flips membership through the
 * service, may add a calendar entry, and updates the matching row of the shared schedule list when
 * the activity intent supplied a position.
 */
package com.zenvevia.amp.lib.schedule;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment.ScheduleAdapter;
import com.zenvevia.amp.lib.web.PageFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Primary view of an event in the context of the schedule. Contains schedule
 * specific options extra bar on the bottom.
 *
 */
public class EventFragment extends PageFragment {

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HasActivityComponent) getActivity()).getComponent().inject(this);
        // getItem's result is cast to Event, so any other item type throws ClassCastException
        // here. The field feeds the header text, the share URL and updateSchedule.
        event = (Event) getItem();
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A missing Expired argument defaults to false; when it is true, onPrepareOptionsMenu adds
        // no schedule item.
        expired = getArguments().getBoolean("Expired", false);
        return view;
    }

    @Override
    public  void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupEvent();
    }

    private void setupEvent() {
        // A missing EventId gives 0, and 0 is then the id the background task looks up.
        eventId = getArguments().getInt("EventId", 0);
        CheckMyScheduleTask task = new CheckMyScheduleTask();
        // doInBackground runs off the main thread, and onPostExecute runs back on it.
        task.execute(new Void[0]);
    }

    @Override
    public  void setupLandmarkId() {
        // Prefer the location bound to the event, fall back to the item's own location
        int landmarkId = LocationInfoManager.getLocationIdForEventId(rootId);
        // A non-positive id means no location was found. For example, an event lookup that returns
        // 0 falls back to the id lookup, and that result is used as it is, even if it is also 0.
        if (landmarkId <= 0) {
            landmarkId = LocationInfoManager.getLocationIdForId(rootId);
        }
        setLandmarkId(landmarkId);
    }

    @Override
    public  void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public  void onPrepareOptionsMenu(Menu menu) {
        if (!expired) {
            // Removing the item first stops repeated prepare calls from adding a second copy, and
            // lets the title follow the current inMySchedule value.
            menu.removeItem(SCHEDULE);
            String scheduleText;
            if (inMySchedule) {
                scheduleText = "Remove from My Schedule";
            } else {
                scheduleText = "Add to My Schedule";
            }
            menu.add(Menu.NONE, SCHEDULE, 2, scheduleText).setIcon(R.drawable.icon_schedule);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public  boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case SCHEDULE: {
                // The value is -1 when the activity was not started with a position, which tells
                // updateSchedule to skip the list row.
                int position = getActivity().getIntent().getIntExtra("EventPosition", -1);
                updateSchedule(position);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    protected  String getHeaderDetail() {
        // Returns null when there is no event; otherwise returns "Time- " followed by the start
        // time string.
        return event != null ? "Time- " + event.getStartTimeString() : null;
    }

    @Override
    protected  String getAlternateTitle() {
        return getResources().getString(R.string.page_title_event);
    }

    @Override
    protected  void setupInteractionBar(View rootItem) {
        super.setupInteractionBar(rootItem);
        // The left button enabled here reads its state from isLeftButtonSelected and acts through
        // toggleLeftButton.
        interactionBar.setUseScheduleOption(true);
    }

    @Override
    public  boolean isLeftButtonSelected() {
        // Returns false until the background check finishes, because the field starts at its
        // default value.
        return inMySchedule;
    }

    @Override
    public  void toggleLeftButton() {
        int position = getActivity().getIntent().getIntExtra("EventPosition", -1);
        updateSchedule(position);
    }

    /**
     * Updates the user's schedule, toggling this event's membership 
     * state based on the current value of {@code inMySchedule}
     * 
     * @param position the position of this event in the daily list 
     * or -1 if there is none
     */
    public  void updateSchedule(int position) {
        // Before the background check completes, inMySchedule is only its default false, so acting
        // now could send the wrong target state; the call is dropped instead.
        if (!scheduleChecked) {
            return;
        }
        // Asks the service for the opposite of the current state; the local flag is flipped only
        // after this call.
        eventSvc.updateMySchedule(event, !inMySchedule);
        String reminderSetting = LibraryApplication.getAppDomainSetting("scheduledremindertype");
        boolean remindersEnabled = false;
        // Reminders count as on only when the setting is non-blank and equals localnative,
        // ignoring case. A null or blank setting leaves them off.
        if (reminderSetting != null && reminderSetting.trim().length() > 0) {
            remindersEnabled = reminderSetting.equalsIgnoreCase("localnative");
        }
        // Adds a calendar entry only when adding to the schedule, because inMySchedule still holds
        // the old value here. It also requires API 14 or later and reminders switched on.
        if (!inMySchedule && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && remindersEnabled) {
            eventSvc.handleExternalCalendarAdd(getActivity(), event);
        }
        inMySchedule = !inMySchedule;
        if (position != -1) {
            ListView eventList = AbstractScheduleFragment.getEventListView();
            int firstVisiblePosition = eventList.getFirstVisiblePosition();
            // Children are indexed from the first visible row, so position 12 with row 10 first
            // visible gives child 2. An off-screen row yields null, which skips the row update but
            // not the refresh below.
            View eventCell = eventList.getChildAt(position - firstVisiblePosition);
            if (eventCell != null) {
                ToggleButton nextarrow = (ToggleButton) eventCell.findViewById(R.id.nextarrow);
                nextarrow.setChecked(inMySchedule);
                Log.d(TAG, "nextarrow checked?: " + nextarrow.isChecked());
                try {
                    List<Event> eventItems = ((ScheduleAdapter) eventList.getAdapter()).menuItems;
                    for (int i = 0; i < eventItems.size(); i++) {
                        // Matches entries by rootId and stops at the first match. When the
                        // activity's MySchedule extra is true, the matched entry is also removed
                        // from the adapter list.
                        if (eventItems.get(i).getId() == rootId) {
                            ((ScheduleAdapter) eventList.getAdapter()).menuItems.get(i).setMySchedule(inMySchedule);
                            if (getActivity().getIntent().getBooleanExtra("MySchedule", false)) {
                                ((ScheduleAdapter) eventList.getAdapter()).menuItems.remove(i);
                            }
                            break;
                        }
                    }
                } catch (ClassCastException e) {
                    // If the adapter is not a ScheduleAdapter, the toggle button keeps its new
                    // state and only the stack trace is printed.
                    e.printStackTrace();
                }
            }
            // Only in MySchedule mode can the list have lost an entry, so only then is the adapter
            // told to redraw.
            if (getActivity().getIntent().getBooleanExtra("MySchedule", false)) {
                ((ScheduleAdapter) eventList.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    protected  String getShareUrl() {
        // Returns an empty string, not null, when there is no event.
        return event != null ? "http://share.example/e/" + event.getItemId() : "";
    }

    @Inject
    EventService eventSvc;

    private Event event;

    private int eventId;

    private static final String TAG = "EventFragment";

    /**
     * Menu item id for the schedule entry, used by both onPrepareOptionsMenu and
     * onOptionsItemSelected.
     */
    private static final int SCHEDULE = 4;

    private boolean expired = false;

    /**
     * Written by the background task and read on the main thread by the menu and the toggle.
     */
    private boolean inMySchedule;

    /**
     * Set to true only in onPostExecute; updateSchedule ignores calls until then.
     */
    private boolean scheduleChecked = false;

    private class CheckMyScheduleTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected  Void doInBackground(Void... params) {
            // Runs on the worker thread.
            EventFragment.this.inMySchedule = EventFragment.this.eventSvc.getMySchedule(EventFragment.this.eventId);
            return null;
        }

        @Override
        protected  void onPostExecute(Void result) {
            super.onPostExecute(result);
            EventFragment.this.scheduleChecked = true;
            // The fragment may be detached by the time the task ends. scheduleChecked is still
            // set, but the menu and bar refresh is skipped.
            if (EventFragment.this.getActivity() != null) {
                EventFragment.this.getActivity().supportInvalidateOptionsMenu();
                if (interactionBar != null) {
                    interactionBar.update();
                }
            }
        }
    }
}
