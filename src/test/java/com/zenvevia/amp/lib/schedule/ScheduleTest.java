package com.zenvevia.amp.lib.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.sync.LoadingDelegate;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Schedule lists, day views, event detail and my schedule, event download and search. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    static final int SCHEDULE = 3;
    /** Views of the schedule in the stand-in's data: by location, A-Z, sortable, calendar. */
    static final int STAGES = 2101, A_TO_Z = 2103, LINEUP = 2104, CALENDAR = 2105;
    private Application app;
    private EventManager events;
    private Activity loading;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Syncs through the launcher, then downloads the data's three festival days as the schedule does. */
    @Before
    public void sync() throws Exception {
        app = RuntimeEnvironment.getApplication();
        loading = AppHost.launch();
        assertNotNull(AppHost.nextScreen(60000));
        events = new EventManager(app);
        download(events, loading, day(1), 3);
    }

    /** Day n (1-3) of the data's festival, which the stand-in serves from today on, at local midnight. */
    public static Calendar day(int n) {
        LocalDate day = LocalDate.now().plusDays(n - 1);
        return new GregorianCalendar(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    public static void download(EventManager events, Activity activity, Calendar start, int days) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        events.runEventService(activity, new LoadingDelegate() {
            public void updateWebservice(int progress, int max) { }
            public void handleError() { }
            public boolean hadError() { return false; }
            public void finishedLoading() { done.countDown(); }
            public void backgroundSyncComplete() { }
        }, start, days, null);
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    static List<Integer> ids(List<? extends Event> list) {
        List<Integer> ids = new ArrayList<>();
        for (Event e : list) ids.add(e.getId());
        return ids;
    }

    /** Every text the screen shows, once it shows the expected one (or after 10 s). */
    public static String texts(Activity activity, String expected) throws InterruptedException {
        String shown = "";
        for (long end = System.currentTimeMillis() + 10000; !shown.contains(expected) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder out = new StringBuilder();
            collect(activity.getWindow().getDecorView(), out);
            shown = out.toString();
            Thread.sleep(50);
        }
        return shown;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void scheduleListShowsTheSpanAndFiltersByKeyword() throws Exception {
        Intent intent = new Intent(app, ((LibraryApplication) app).getScheduleActivityClass());
        intent.putExtra("Id", SCHEDULE);
        intent.putExtra("Date", day(1));
        String shown = texts(AppHost.open(((LibraryApplication) app).getScheduleActivityClass(), intent), "The Lanterns - Day 1");
        assertTrue(shown.contains("The Lanterns - Day 1"));
        assertEquals(Arrays.asList(201, 205, 208, 209),
                ids(events.getKeywordEvents(null, false, 3, SCHEDULE, 0, -1, new String[] {"folk"}, 0)));
    }

    @Test
    public void dayViewOpensFromTheScheduleItemAndShowsOnlyThatDay() throws Exception {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(SCHEDULE);
        assertEquals(((LibraryApplication) app).getDayEventActivityClass().getName(), intent.getComponent().getClassName());
        intent.putExtra("Date", day(2));
        String shown = texts(AppHost.open(((LibraryApplication) app).getDayEventActivityClass(), intent), "Copper Road - Day 2");
        assertTrue(shown.contains("Copper Road - Day 2"));
        assertFalse(shown.contains("Day 1"));
        assertEquals(Arrays.asList(201, 202, 205, 206, 209, 210), ids(events.getEventsAtLocation(21, SCHEDULE, day(1), 3)));
    }

    /** The schedule's days (view 961000) under a scrolling header: a tap on the second day's row opens that day. */
    @Test
    public void multipleDaysUnderAScrollingHeaderOpenTheTappedDay() throws Exception {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(961000);
        assertEquals(MultipleDaysActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = AppHost.open(MultipleDaysActivity.class, intent);
        SimpleDateFormat rowDate = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        String second = rowDate.format(day(2).getTime());
        assertTrue(texts(activity, second).contains(second));
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        assertEquals(1, list.getHeaderViewsCount());
        list.performItemClick(list.getChildAt(2), 2, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(second, rowDate.format(((Calendar) opened.getSerializableExtra("Date")).getTime()));
    }

    @Test
    public void eventDetailAddsToAndRemovesFromMySchedule() throws Exception {
        Event event = events.getEvents(false, day(3), 1, SCHEDULE, false).get(0);
        assertEquals(209, event.getId());
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(event);
        String shown = texts(AppHost.open(EventActivity.class, intent), "The Lanterns - Day 3");
        assertTrue(shown.contains("The Lanterns - Day 3"));

        assertFalse(events.changeMyScheduleState(app, event));
        assertEquals(Arrays.asList(209), ids(events.getMyScheduleEvents()));
        Activity detail = AppHost.open(EventActivity.class, intent);
        assertTrue(texts(detail, "Remove from My Schedule").contains("Remove from My Schedule"));
        String mine = texts(AppHost.open(MyScheduleActivity.class, new Intent(app, MyScheduleActivity.class)), "The Lanterns - Day 3");
        assertTrue(mine.contains("The Lanterns - Day 3"));
        event.setMySchedule(true);
        assertTrue(events.changeMyScheduleState(app, event));
        assertTrue(events.getMyScheduleEvents().isEmpty());
    }

    @Test
    public void eventLocationsListTheStagesAndOpenEachOnesEvents() throws Exception {
        Intent intent = new Intent(app, EventLocationActivity.class);
        intent.putExtra("Id", SCHEDULE);
        intent.putExtra("Item", ItemManager.getItemForId(SCHEDULE));
        intent.putExtra("Date", day(1));
        Activity activity = AppHost.open(EventLocationActivity.class, intent);
        assertTrue(texts(activity, "River Stage").contains("Main Stage"));
        AdapterView<?> list = find(activity.getWindow().getDecorView(), AdapterView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent stage = shadowOf(app).getNextStartedActivity();
        assertEquals(21, stage.getIntExtra("LocationId", 0));
        String shown = texts(AppHost.open(((LibraryApplication) app).getScheduleActivityClass(), stage), "Copper Road - Day 1");
        assertFalse(shown.contains("Night Owls"));
        assertEquals(3, events.getEventDays(day(1), 31, SCHEDULE, false, 0).size());
    }

    @Test
    public void reminderAsksOnceThenOpensTheCalendarWithTheEvent() throws Exception {
        Event event = events.getEvents(false, day(1), 1, SCHEDULE, false).get(0);
        Activity activity = AppHost.open(MyScheduleActivity.class, new Intent(app, MyScheduleActivity.class));
        events.handleExternalCalendarAdd(activity, event);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ask.findViewById(R.id.remember_reminder_setting)).setChecked(true);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent insert = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("The Lanterns - Day 1", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Main Stage", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));

        events.handleExternalCalendarAdd(activity, event);
        assertEquals(Intent.ACTION_INSERT, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void downloadedSpanIsSearchable() {
        assertEquals(Arrays.asList(207), ids(events.searchEvents("owls", day(2), day(2), false, null)));
        assertEquals(Arrays.asList(202, 206, 210), ids(events.searchEvents("copper", day(1), day(3), false, new String[] {"rock"})));
    }

    @Test
    public void stagesAndASearchedEventOpenWithTheNavigationsExtras() throws Exception {
        Intent stages = LibraryApplication.getNavigationManager().getIntentForItemId(STAGES);
        assertTrue(texts(AppHost.open(EventLocationActivity.class, stages), "River Stage").contains("Main Stage"));

        Intent search = new Intent(app, LocationsActivity.class).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "The Lanterns - Day 3");
        Activity found = AppHost.open(LocationsActivity.class, search);
        AdapterView<?> list = find(found.getWindow().getDecorView(), AdapterView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent event = AppHost.nextScreen(10000);
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        assertTrue(texts(AppHost.open(EventActivity.class, event), "The Lanterns - Day 3").contains("The Lanterns - Day 3"));
    }

    @Test
    public void aToZListsTheDayByName() throws Exception {
        openDay(A_TO_Z);
        List<String> byName = Arrays.asList("Copper Road - Day 1", "Night Owls - Day 1", "Night Owls - Day 1", "The Lanterns - Day 1");
        assertEquals(byName, rows(byName));
    }

    @Test
    @Config(qualifiers = "w411dp") // a phone with room for the Order By spinner in the action bar
    public void orderByOpensOnTheDefaultOrderAndSortsByTime() throws Exception {
        Activity activity = openDay(LINEUP);
        List<String> byName = Arrays.asList("Copper Road - Day 1", "Night Owls - Day 1", "Night Owls - Day 1", "The Lanterns - Day 1");
        assertEquals(byName, rows(byName));
        find(activity.getWindow().getDecorView(), Spinner.class).setSelection(0);
        List<String> byTime = Arrays.asList("The Lanterns - Day 1", "Night Owls - Day 1", "Copper Road - Day 1", "Night Owls - Day 1");
        assertEquals(byTime, rows(byTime));
    }

    /** The names of the events the schedule's list holds, once they are the expected ones (or after 10 s). */
    private static List<String> rows(List<String> expected) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10000; !names.equals(expected) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            names.clear();
            ListAdapter adapter = AbstractScheduleFragment.getEventListView().getAdapter();
            if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            for (Event event : ((AbstractScheduleAdapter) adapter).getItemsForMenu()) names.add(event.getName());
        }
        return names;
    }

    private Activity openDay(int view) {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(view);
        intent.putExtra("Date", day(1));
        intent.putExtra("NumDays", 1);
        return AppHost.open(((LibraryApplication) app).getScheduleActivityClass(), intent);
    }

    /** An event the server gained after the first sync, on the 1st of the next month, asked for by the calendar. */
    @Test
    public void calendarShowsTheEventsItDownloadsForTheNextMonth() throws Exception {
        nextMonthShowsTheServersNewEvent(CALENDAR, CalendarActivity.class, 113, 213, "The Lanterns - Encore");
    }

    /**
     * A shifted calendar (2940) whose ScheduleEndOfDayOffset is 240 minutes moves its month by four hours, not
     * ten days: next month opens on its 1st, with the event the server gained there.
     */
    @Test
    public void shiftedCalendarMovesTheMonthByTheEndOfDayOffsetInMinutes() throws Exception {
        nextMonthShowsTheServersNewEvent(2940, ShiftedCalendarActivity.class, 2940, 2941, "The Lanterns - Late Show");
    }

    /** Copies event 101 on the server to the 1st of next month as the given event and item, then opens the calendar item's next month. */
    private void nextMonthShowsTheServersNewEvent(int calendarId, Class<? extends Activity> type, int eventId, int itemId, String name) throws Exception {
        moveTo(addOnServer("Event", "Id", 101).put("Id", eventId).put("ItemId", itemId), LocalDate.now().plusMonths(1).withDayOfMonth(1));
        addOnServer("Item", "Id", 201).put("Id", itemId).put("Name", name);
        addOnServer("ItemSubItem", "ChildId", 201).put("Id", itemId).put("ChildId", itemId).put("Path", "/3/" + itemId);
        writeServerAdds();

        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(calendarId);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity calendar = AppHost.open(type, intent);
        texts(calendar, "The Lanterns - Day 1");
        calendar.findViewById(R.id.nextMonthBtn).performClick();
        assertTrue(texts(calendar, name).contains(name));
    }

    /** Moves an event copied on the server by whole days to the given day, at its own local time (the stand-in serves a state copy as written). */
    private static JSONObject moveTo(JSONObject event, LocalDate day) throws Exception {
        JSONObject start = event.getJSONObject("StartTimeWithOffset");
        long local = Long.parseLong(start.getString("DateTime").replaceAll("\\D", "")) + start.getInt("OffsetMinutes") * 60000L;
        long shift = ChronoUnit.DAYS.between(LocalDate.ofEpochDay(Math.floorDiv(local, 86400000L)), day) * 86400000L;
        for (String key : new String[] {"StartTime", "EndTime"}) {
            event.put(key, later(event.getString(key), shift));
            event.getJSONObject(key + "WithOffset").put("DateTime", later(event.getJSONObject(key + "WithOffset").getString("DateTime"), shift));
        }
        return event;
    }

    private final Map<String, JSONArray> serverAdds = new HashMap<>();

    private void writeServerAdds() throws Exception {
        for (String table : serverAdds.keySet()) {
            Files.createDirectories(served(table).getParent());
            Files.write(served(table), serverAdds.get(table).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    @After
    public void removeServerAdds() throws Exception {
        for (String table : serverAdds.keySet()) {
            Files.deleteIfExists(served(table));
        }
    }

    /** A copy of a row the stand-in serves, added to its table (written by writeServerAdds, removed after the test). */
    private JSONObject addOnServer(String table, String key, int id) throws Exception {
        Path data = Files.exists(served(table)) ? served(table) : Paths.get(System.getProperty("standin.data"), "apps/295/tables", table + ".json");
        JSONArray rows = new JSONArray(new String(Files.readAllBytes(data), StandardCharsets.UTF_8));
        JSONObject copy = null;
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt(key) == id) copy = new JSONObject(rows.getJSONObject(i).toString());
        }
        rows.put(copy.put("Revision", 2));
        serverAdds.put(table, rows);
        return copy;
    }

    /** The stand-in's state copy of a table, which hides the data folder's. */
    private static Path served(String table) {
        return AppHost.state.resolve("apps/295/tables/" + table + ".json");
    }

    private static String later(String date, long shift) {
        return "/Date(" + (Long.parseLong(date.replaceAll("\\D", "")) + shift) + ")/";
    }

    @Test
    public void scheduleSearchListsMatchingEventsAndOpensOne() throws Exception {
        ComponentName schedule = new ComponentName(app, ((LibraryApplication) app).getDayEventActivityClass());
        String searchable = app.getPackageManager().getActivityInfo(schedule, PackageManager.GET_META_DATA)
                .metaData.getString("android.app.default_searchable");
        Class<? extends Activity> results = Class.forName(searchable).asSubclass(Activity.class);
        Activity found = AppHost.open(results, new Intent(app, results).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "owls"));
        String shown = texts(found, "Night Owls - Day 3");
        assertTrue(shown.contains("Night Owls - Day 1"));
        assertFalse(shown.contains("Copper Road"));
        AdapterView<?> list = find(found.getWindow().getDecorView(), AdapterView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent event = shadowOf(app).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        assertTrue(texts(AppHost.open(EventActivity.class, event), "Night Owls - Day 1").contains("Night Owls - Day 1"));

        Activity none = AppHost.open(results, new Intent(app, results).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zither"));
        assertTrue(texts(none, "No events").contains("No events"));
    }

    /**
     * A Day Tabs schedule (2930) whose days end at 04:00 (ScheduleEndOfDayOffset 240 minutes), events at offset -360:
     * day 2's tab holds its 23:00 set and the 01:00 set after it, day 3's tab its 04:00 and 05:00 sets. With no
     * button colours in the settings, a tab has the default clear background and light label, not black on black.
     */
    @Test
    public void dayTabsWithAnEndOfDayOffsetRunFromFourToFourLocal() throws Exception {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(2930);
        assertEquals(DailyTabsActivity.class.getName(), intent.getComponent().getClassName());
        Activity tabs = AppHost.open(DailyTabsActivity.class, intent);
        String second = showTab(tabs, day(2), "After Hours 01:00");
        ViewGroup tab = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.menu_holder)).getChildAt(0);
        assertEquals(Arrays.asList(DailyTabsFragment.buttonColorDefault, DailyTabsFragment.buttontextColorDefault),
                Arrays.asList(((ColorDrawable) tab.getBackground()).getColor(), ((TextView) tab.getChildAt(0)).getCurrentTextColor()));
        assertTrue(second.contains("Late Set 23:00") && second.contains("After Hours 01:00"));
        assertFalse(second.contains("Dawn Set 04:00") || second.contains("Early Set 05:00"));
        String third = showTab(tabs, day(3), "Early Set 05:00");
        assertTrue(third.contains("Dawn Set 04:00") && third.contains("Early Set 05:00"));
        assertFalse(third.contains("Late Set 23:00") || third.contains("After Hours 01:00"));
    }

    /**
     * Day Tabs (3230) whose days end at 04:00: its set at 02:00 local, moved on the server (a later revision) to the 1st
     * of the month after next (the download skips days up to the latest event held) and downloaded, is in the previous
     * day's tab, the only tab.
     */
    @Test
    public void dayTabsPutASetAtTwoOnTheFirstOfAMonthInThePreviousDaysTab() throws Exception {
        LocalDate first = LocalDate.now().plusMonths(2).withDayOfMonth(1);
        moveTo(addOnServer("Event", "Id", 3231), first);
        writeServerAdds();
        Calendar last = day((int) ChronoUnit.DAYS.between(LocalDate.now(), first));
        download(events, loading, last, 3);
        Activity tabs = AppHost.open(DailyTabsActivity.class, LibraryApplication.getNavigationManager().getIntentForItemId(3230));
        assertTrue(showTab(tabs, last, "New Month Set 02:00").contains("New Month Set 02:00"));
        ViewGroup row = tabs.findViewById(R.id.menu_holder);
        assertEquals(1, row.getChildCount());
        assertEquals(last.getTime(), row.getChildAt(0).getTag());
    }

    /**
     * Downloaded rows reach the schedule even while another thread holds a transaction on the temp database, as the
     * launch's auto-add pass does: the copy waits for it (here longer than SQLite's busy timeout) instead of failing as locked.
     */
    @Test
    public void downloadedRowsReachTheScheduleWhileAnotherThreadHoldsTheTempDatabase() throws Exception {
        DatabaseService temp = DatabaseManager.getMainTempDatabase();
        temp.lock();
        ContentValues name = new ContentValues();
        name.put("Name", "The Lanterns - Moved");
        temp.update("Item", name, "_id = ?", "201");
        temp.unlock();
        CountDownLatch held = new CountDownLatch(1);
        Thread holder = new Thread(() -> {
            temp.lock();
            temp.beginTransaction();
            held.countDown();
            try { Thread.sleep(3000); } catch (InterruptedException e) { }
            temp.endTransaction();
            temp.unlock();
        });
        holder.start();
        held.await();
        assertTrue(DatabaseManager.migrateData());
        holder.join();
        assertEquals("The Lanterns - Moved", ItemManager.getItemForId(201).getName());
    }

    /** A calendar (38801) whose StartCalendarDate has no fractional seconds opens on that month with its events. */
    @Test
    public void calendarWithAStartDateWithoutFractionOpens() throws Exception {
        Activity calendar = AppHost.open(CalendarActivity.class, LibraryApplication.getNavigationManager().getIntentForItemId(38801));
        assertTrue(texts(calendar, "The Lanterns - Day 1").contains("The Lanterns - Day 1"));
    }

    /** Taps the day's tab (each tab's tag is its day) once it is shown, and gives the screen's texts once it shows the expected one. */
    private static String showTab(Activity tabs, Calendar day, String expected) throws InterruptedException {
        texts(tabs, new SimpleDateFormat("MMM dd", Locale.getDefault()).format(day.getTime()).toUpperCase());
        ViewGroup row = tabs.findViewById(R.id.menu_holder);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (day.getTime().equals(row.getChildAt(i).getTag())) row.getChildAt(i).performClick();
        }
        return texts(tabs, expected);
    }
}
