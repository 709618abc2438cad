package com.zenvevia.amp.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.MixedMenuActivity;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.schedule.ScheduleTest;
import com.zenvevia.amp.lib.tour.TourTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** With auto-add on, favouriting an artist's screen puts the artist's events in my schedule. */
@RunWith(RobolectricTestRunner.class)
public class AutoAddFavoriteTest {

    static final int ARTIST = 800;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static List<Integer> mine(EventManager events) {
        List<Integer> ids = new ArrayList<>();
        for (Event e : events.getMyScheduleEvents()) ids.add(e.getId());
        return ids;
    }

    /** The screen's own options menu, as the action bar builds it, and a tap on its Favorite item. */
    private static void tapFavorite(Activity screen) {
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        MenuItem favorite = menu.findItem(BaseActivityHelper.FAVORITE);
        assertNotNull(favorite);
        screen.onOptionsItemSelected(favorite);
    }

    @Test
    public void favouritingTheArtistAddsItsEventsOnceAndTellsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity loading = AppHost.launch();
        assertNotNull(AppHost.nextScreen(60000));
        final EventManager events = new EventManager(app);
        ScheduleTest.download(events, loading, ScheduleTest.day(1), 3);

        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(ARTIST);
        assertEquals(MixedMenuActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = AppHost.open(MixedMenuActivity.class, intent);

        tapFavorite(screen);
        assertTrue(ItemManager.itemIsFavorite(ARTIST));
        AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.auto_add_alert_message), shadowOf(told).getMessage());
        // Polls the user database alone: a query joined to it would race the adding thread's own.
        TourTest.idleUntil(() -> events.getMySchedule(800) && events.getMySchedule(801));
        assertEquals(Arrays.asList(801, 802), mine(events));

        // Un-favouriting adds nothing and leaves the schedule; a second favourite does not tell again.
        events.updateMySchedule(events.getMyScheduleEvents().get(1), false);
        ShadowAlertDialog.reset();
        tapFavorite(screen);
        assertFalse(ItemManager.itemIsFavorite(ARTIST));
        Thread.sleep(500);
        assertEquals(Arrays.asList(801), mine(events));
        tapFavorite(screen);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TourTest.idleUntil(() -> events.getMySchedule(801));
        assertEquals(Arrays.asList(801, 802), mine(events));
    }
}
