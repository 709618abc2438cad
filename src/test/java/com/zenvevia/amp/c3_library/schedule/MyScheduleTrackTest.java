package com.zenvevia.amp.c3_library.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventManager;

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
}
