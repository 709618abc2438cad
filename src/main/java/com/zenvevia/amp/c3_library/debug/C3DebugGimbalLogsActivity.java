/*
 * Shows the stored gimbal debug log as a full-width scrolling list and lets the user share it as
 * plain text or jump to its end. onCreate reads the entries once through
 * C3DebugGimbalSharedPrefUtil into a field and builds one row per entry, with a yellow timestamp
 * beside the white event details. It wraps these rows in a ScrollView that is also kept as a
 * field. The menu handler reuses both fields: share formats the same loaded list, so entries saved
 * after the screen opened are left out until it is recreated, and scroll-to-bottom moves that
 * ScrollView.
 */
package com.zenvevia.amp.c3_library.debug;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.lib.LibraryApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 This class will show the list of gimbal logs that are being stored.
 */

public class C3DebugGimbalLogsActivity extends AppCompatActivity {

    // menu items
    private static final int MENU_SHARE = 1101;
    /**
     * Each id is removed before it is added in onCreateOptionsMenu, and onOptionsItemSelected
     * matches on these same ids to choose the action.
     */
    private static final int MENU_SCROLL_BOTTOM = 1102;

    //label for events loaded from the database
    public static final String EVENTS_FROM_DB = "Events From Database";

    //Gimbal Amp event types
    public static final String QUERYING_GIMBAL_CURRENT_PLACES = "Querying Gimbal for Current Places";
    public static final String ENTERING_PLACE = "Entering Place";
    public static final String EXITING_PLACE = "Exiting Place";
    public static final String EVENT_ADDED_FOREGROUND = "Event Added from Foregrounding";
    public static final String EVENT_ADDED_PLACE_EXIT = "Event Added from Place Exit";
    public static final String EVENT_ADDED_EXIT = "Event Added from Exit";
    public static final String EVENT_ADDED_TIMER_EXPIRATION = "Event Added from Timer Expiration";
    public static final String TIMER_STARTED = "Timer Started";
    public static final String TIMER_EXPIRATION = "Timer Expiration";
    public static final String TIMER_COMPLETED = "Timer Completed";

    /**
     * Filled once in onCreate and read again by the share action, so it reflects the log as it
     * stood when the screen was created.
     */
    private ArrayList<C3DebugGimbalSharedPrefUtil.C3DebugGimbalClass> c3DebugGimbalClassArrayList;
    /**
     * Kept as a field so the scroll menu action can reach the view built in onCreate.
     */
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows stack top to bottom in the order getInfo returns them, which is the order the
        // list was saved in.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        //grab the items from the shared preferences
        C3DebugGimbalSharedPrefUtil util = C3DebugGimbalSharedPrefUtil.getInstance();
        c3DebugGimbalClassArrayList = util.getInfo(LibraryApplication.context);

        // An empty stored log yields no rows, leaving an empty scroll area.
        for (int i = 0; i < c3DebugGimbalClassArrayList.size(); i++) {

            //the gimbal item being looped through
            C3DebugGimbalSharedPrefUtil.C3DebugGimbalClass gimbalClass = c3DebugGimbalClassArrayList.get(i);

            // a row for the time stamp and the event details
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);

            //add the time stamp
            TextView timeTextView = new TextView(this);
            timeTextView.setTextColor(Color.YELLOW);
            // The Date constructor reads timeStamp as milliseconds since the epoch.
            Date date = new Date(gimbalClass.timeStamp);
            // The pattern shows weekday, day of month and 24-hour time, with no month or year,
            // e.g. "Tue, 05 14:03:09", in the default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd HH:mm:ss");
            String dateStamp = simpleDateFormat.format(date);
            timeTextView.setText(dateStamp);
            TextView textView = new TextView(this);
            textView.setTextColor(Color.WHITE);
            // Builds the event text followed by three labelled lines; a null placeName or
            // associatedAMPEvent prints as "null", e.g. "Entering Place\n<Place Name>
            // Lobby\n<Dwell Timer Value> 300\n<AMP Event> null".
            String text = gimbalClass.event +  "\n<Place Name> " + gimbalClass.placeName + "\n<Dwell Timer Value> " + gimbalClass.dwellTimerValue
                    + "\n<AMP Event> " + gimbalClass.associatedAMPEvent;
            textView.setText(text);
            row.addView(timeTextView);
            row.addView(textView);
            layout.addView(row);
        }

        // ScrollView takes a single child, so the whole row layout goes in as one view that can
        // scroll past the screen height.
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView.addView(layout);

        // display the logs
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        setContentView(scrollView);

        // size the window to the screen width
        getWindow().setLayout(width, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /// add the share and scroll options to the menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // removeItem does nothing when the id is absent, and removing first keeps a rebuilt menu
        // from holding two share items.
        menu.removeItem(MENU_SHARE);
        MenuItem item = menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "Debug Gimbal").setIcon(android.R.drawable.ic_menu_share);
        Drawable icon = item.getIcon();
        // mutate gives this item its own drawable state, so the white filter does not tint the
        // shared system icon elsewhere.
        icon.mutate();
        icon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        menu.removeItem(MENU_SCROLL_BOTTOM);
        MenuItem item2 = menu.add(Menu.NONE, MENU_SCROLL_BOTTOM, Menu.NONE, "Scroll to bottom").setIcon(android.R.drawable.ic_menu_sort_alphabetically);
        Drawable icon2 = item2.getIcon();
        icon2.mutate();
        icon2.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        MenuItemCompat.setShowAsAction(item2, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /// get actions based on which menu item is chosen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The shared text is built from the list loaded in onCreate, not reread from preferences.
        if (id == MENU_SHARE) {
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            String text = "";
            for (int i = 0; i < c3DebugGimbalClassArrayList.size(); i++) {

                C3DebugGimbalSharedPrefUtil.C3DebugGimbalClass gimbalClass = c3DebugGimbalClassArrayList.get(i);

                Date date = new Date(gimbalClass.timeStamp);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd HH:mm:ss");
                String dateStamp = simpleDateFormat.format(date);

                // Unlike the on-screen rows, the timestamp runs straight into the event with no
                // separator, e.g. "Tue, 05 14:03:09Entering Place", and each entry ends with a
                // newline.
                text += dateStamp + gimbalClass.event + "\n<Place Name> " + gimbalClass.placeName + "\n<Dwell Timer Value> " + gimbalClass.dwellTimerValue
                        + "\n<AMP Event> " + gimbalClass.associatedAMPEvent + "\n";
            }

            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
            // Returns here without reaching the super call at the end.
            return true;
        } else if (id == MENU_SCROLL_BOTTOM) {
            // The boolean resource scroll_way_1 picks which of the two scroll strategies runs.
            if (getResources().getBoolean(R.bool.scroll_way_1)) {
                // fullScroll is posted to run 1000 ms later on the view's message queue rather
                // than at once.
                scrollView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(
                                        ScrollView.FOCUS_DOWN);
                            }
                        }
                        , 1000);
            } else {
                // The target is the bottom of the last child plus bottom padding, and delta is how
                // far that lies below the visible area; e.g. bottom 2400, scrollY 600, height 1000
                // gives delta 800.
                int bottom = scrollView.getChildAt(
                        scrollView.getChildCount() - 1).getBottom()
                        + scrollView.getPaddingBottom();
                int sy = scrollView.getScrollY();
                int sh = scrollView.getHeight();
                int delta = bottom - (sy + sh);

                scrollView.smoothScrollBy(0, delta);
            }
        }

        // The scroll branch and any other item id fall through to here, returning the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }
}
