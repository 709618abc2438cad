package com.zenvevia.amp.c3_library.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyScheduleTrackTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    static void start() throws Exception {
        Intent home = AppHost.startSynced();
        AppHost.open(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home);
    }

    private static List<MyScheduleTrackDBHelper.JSONSync> pending(MyScheduleTrackDBHelper db, int count) throws InterruptedException {
        for (int i = 0; i < 50 && db.getMyScheduleTransactions().size() < count; i++) {
            Thread.sleep(100);
        }
        return db.getMyScheduleTransactions();
    }

    @Test
    public void userChangesAreTrackedAndSyncChangesAreNot() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        C3EventManager events = new C3EventManager(app);
        ((LibraryApplication) app).getComponent().inject((EventManager) events);
        MyScheduleTrackDBHelper db = new MyScheduleTrackDBHelper(app);
        List<Event> all = events.getEventsForSync();
        for (int i = 0; i < 100 && all.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
            all = events.getEventsForSync();
        }
        Event lanterns = null;
        for (Event e : all) {
            if (e.getItemId() == 201) {
                lanterns = e;
            }
        }

        events.updateMySchedule(lanterns, true, true);
        Thread.sleep(300);
        assertEquals(0, db.getMyScheduleTransactions().size());

        events.updateMySchedule(lanterns, true, false);
        assertEquals("1", pending(db, 1).get(0).value);
        events.updateMySchedule(lanterns, false, false);
        Thread.sleep(300);
        List<MyScheduleTrackDBHelper.JSONSync> rows = db.getMyScheduleTransactions();
        assertEquals(1, rows.size());
        assertEquals("lanterns-day1", rows.get(0).id);
        assertEquals("0", rows.get(0).value);
    }

    /** Starts synced and picks item 201 while signed out, which leaves one pick to send. */
    private C3EventManager startAndPickLanterns() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        C3EventManager events = new C3EventManager(app);
        ((LibraryApplication) app).getComponent().inject((EventManager) events);
        MyScheduleTrackDBHelper db = new MyScheduleTrackDBHelper(app);
        for (int i = 0; i < 100 && events.getEventsForSync().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        for (Event e : events.getEventsForSync()) {
            if (e.getItemId() == 201) {
                events.updateMySchedule(e, true, false);
            }
        }
        assertEquals(1, pending(db, 1).size());
        return events;
    }

    @Test
    public void syncSignsInThenSendsThePicksAndTakesTheStoredList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        C3EventManager events = startAndPickLanterns();
        MyScheduleTrackDBHelper db = new MyScheduleTrackDBHelper(app);

        // the sync button of the my-schedule item first opens its sign-in page, which hands back a token
        Intent item = LibraryApplication.getNavigationManager().getIntentForItemId(49);
        Activity mine = AppHost.open(Class.forName(item.getComponent().getClassName()).asSubclass(Activity.class), item);
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(com.zenvevia.amp.lib.R.id.c3_schedule_sync_button).performClick();
        Intent signIn = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals("https://media.example/295/signin.html", signIn.getStringExtra("c3LoginUrl"));
        HTMLPage page = AppHost.open(HTMLPage.class, signIn);
        WebView web = (WebView) page.findViewById(com.zenvevia.amp.lib.R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://favorites.amp.example/session?token=festivalgoer");
        assertTrue(page.isFinishing());
        shadowOf(mine).receiveResult(signIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // the stand-in applies the pick to the user's stored list and answers with it: both picks are on my schedule
        List<Integer> picked = new ArrayList<>();
        for (int i = 0; i < 100 && picked.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            picked.clear();
            for (Event e : events.getMyScheduleEvents()) {
                picked.add(e.getItemId());
            }
        }
        Collections.sort(picked);
        assertEquals(Arrays.asList(201, 207), picked);
        assertEquals(0, db.getMyScheduleTransactions().size());
    }

    @Test
    public void aRefusedSyncKeepsThePicksToSend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        C3EventManager events = startAndPickLanterns();
        MyScheduleTrackDBHelper db = new MyScheduleTrackDBHelper(app);

        // a sign-in the sync service no longer knows: it refuses the picks, which stay to be sent later
        app.getSharedPreferences("StoreMyScheduleTrackerAuthorization", Context.MODE_PRIVATE).edit().putString("C3SyncToken", "expired-38201").commit();
        Intent item = LibraryApplication.getNavigationManager().getIntentForItemId(49);
        Activity mine = AppHost.open(Class.forName(item.getComponent().getClassName()).asSubclass(Activity.class), item);
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(com.zenvevia.amp.lib.R.id.c3_schedule_sync_button).performClick();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(1, db.getMyScheduleTransactions().size());
    }
}
