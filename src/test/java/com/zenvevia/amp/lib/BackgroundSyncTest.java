package com.zenvevia.amp.lib;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.menu.MenuActivity;
import com.zenvevia.amp.lib.mobilesyncsettings.MobileSyncSettingsFragment;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.tour.TourTest;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.PageActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    @Test
    public void laterStartSyncsInTheBackgroundAndTellsTheScreens() throws Exception {
        Intent home = LoadingActivityTest.start();
        Application app = RuntimeEnvironment.getApplication();
        AppHost.launch();
        assertEquals(home.getComponent(), AppHost.nextScreen(30000).getComponent());
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(BackgroundSyncService.class.getName()));
        assertEquals(3, service.getIntExtra("action", 0));

        // A home row renamed on the server.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, home).setup();
        HomeActivity homeActivity = screen.get();
        TourTest.idleUntil(() -> row(homeActivity) != null);
        Path changed = AppHost.state.resolve("apps/295/tables/Item.json");
        Files.createDirectories(changed.getParent());
        String items = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data"), "apps/295/tables/Item.json")), UTF_8);
        Files.write(changed, items.replace("\"Name\": \"Artists\"", "\"Name\": \"Line-up\"").getBytes(UTF_8));
        // A submenu and one of its pages opened: the home and the submenu are stopped when the sync ends.
        shadowOf((ListView) homeActivity.findViewById(android.R.id.list)).performItemClick(3);
        ActivityController<MenuActivity> submenu = Robolectric.buildActivity(MenuActivity.class, AppHost.nextScreen(30000)).setup();
        screen.pause().stop();
        shadowOf((ListView) submenu.get().findViewById(android.R.id.list)).performItemClick(1);
        Intent page = AppHost.nextScreen(30000);
        submenu.pause().stop();
        ActivityController<PageActivity> shown = Robolectric.buildActivity(PageActivity.class, page).setup();

        // A content-changed push asks for a forced sync, and the service runs it.
        ServiceController<BackgroundSyncService> sync = forcedSync(app);
        // The ended sync stops the service, and so its foreground notification.
        assertTrue(shadowOf(sync.get()).isStoppedBySelf());
        assertTrue(app.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE).getLong("LastSync", 0) > 0);
        // The home reads its rows again; Back shows the submenu with its rows, Back again the home.
        TourTest.idleUntil(() -> "Line-up".equals(row(homeActivity)));
        shown.pause().stop().destroy();
        submenu.restart().start().resume();
        assertEquals(3, ((ListView) submenu.get().findViewById(android.R.id.list)).getAdapter().getCount());
        submenu.pause().stop().destroy();
        screen.restart().start().resume();
        assertEquals("Line-up", row(homeActivity));

        // Sync interval EveryTime, the row renamed again: Home pressed, the app resumed and at once a row tapped. The
        // resume sync ends while that page is shown and the home is stopped; Back shows the home with the new name.
        LoadingActivity.setMobileSyncSettingsPrefs(MobileSyncSettingsFragment.SYNC_INTERVAL_SETTINGS_EVERYTIME);
        Files.write(changed, items.replace("\"Name\": \"Artists\"", "\"Name\": \"Performers\"").getBytes(UTF_8));
        // The stand-in dates a table's records by its file time in whole seconds: this write is a second later.
        Files.setLastModifiedTime(changed, FileTime.fromMillis(Files.getLastModifiedTime(changed).toMillis() + 1000));
        AppHost.pressHomeAndReturn(screen);
        shadowOf((ListView) homeActivity.findViewById(android.R.id.list)).performItemClick(0);
        page = AppHost.nextScreen(30000);
        screen.pause().stop();
        shown = Robolectric.buildActivity(PageActivity.class, page).setup();
        TourTest.idleUntil(() -> "Performers".equals(row(homeActivity)));
        shown.pause().stop().destroy();
        screen.restart().start().resume();
        assertEquals("Performers", row(homeActivity));
        Files.delete(changed);
    }

    /**
     * The floating window (30 days back, 30 ahead) with the days up to an event in 20 days cached: the next sync
     * fetches an event the server adds in 25 days, past the cached days.
     */
    @Test
    public void syncFetchesAnEventAddedPastTheCachedDays() throws Exception {
        AppHost.startServer();
        Path served = AppHost.state.resolve("apps/295/tables/Event.json");
        Files.createDirectories(served.getParent());
        long day = 86400000L;
        long now = System.currentTimeMillis();
        JSONObject cached = event(9001, 201, now + 20 * day + day / 2, 1);
        JSONObject added = event(9002, 202, now + 25 * day, 2);
        try {
            Files.write(served, new JSONArray().put(cached).toString().getBytes(UTF_8));
            LoadingActivityTest.start();
            EventManager events = new EventManager(RuntimeEnvironment.getApplication());
            assertEquals(start(cached), events.getMaxDate());

            Files.write(served, new JSONArray().put(cached).put(added).toString().getBytes(UTF_8));
            forcedSync(RuntimeEnvironment.getApplication());
            assertEquals(start(added), events.getMaxDate());
        } finally {
            Files.delete(served);
        }
    }

    /** A content-changed push's forced sync, run by the service until it tells the screens that it ended. */
    private static ServiceController<BackgroundSyncService> forcedSync(Application app) throws Exception {
        int action = Utils.syncSettingIntervals(new Intent().putExtra("ForceSync", true), false);
        final boolean[] done = new boolean[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        }, new IntentFilter(AbstractHomeActivity.BACKGROUND_SYNC_COMPLETE_ACTION));
        ServiceController<BackgroundSyncService> sync = Robolectric.buildService(BackgroundSyncService.class,
                new Intent(app, BackgroundSyncService.class).putExtra("action", action)).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        return sync;
    }

    /** An event row as the stand-in serves it, starting at the given time for an hour. */
    private static JSONObject event(int id, int itemId, long start, int revision) throws Exception {
        JSONObject row = new JSONObject().put("Id", id).put("ItemId", itemId).put("LocationIds", new JSONArray().put(21));
        row.put("StartTime", "/Date(" + start + ")/").put("EndTime", "/Date(" + (start + 3600000L) + ")/");
        row.put("StartTimeWithOffset", new JSONObject().put("DateTime", row.getString("StartTime")).put("OffsetMinutes", -360));
        row.put("EndTimeWithOffset", new JSONObject().put("DateTime", row.getString("EndTime")).put("OffsetMinutes", -360));
        return row.put("Revision", revision);
    }

    private static long start(JSONObject event) throws Exception {
        return Long.parseLong(event.getString("StartTime").replaceAll("\\D", ""));
    }

    /** The name of the home's fourth row, as its list shows it now (null while the list is not there). */
    private static String row(HomeActivity home) {
        ListView list = (ListView) home.findViewById(android.R.id.list);
        return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 3 ? ((Item) list.getAdapter().getItem(3)).getName() : null;
    }
}
