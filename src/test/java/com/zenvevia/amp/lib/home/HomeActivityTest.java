package com.zenvevia.amp.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.flurry.android.FlurryAgent;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivityTest;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.menu.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The shipped sublevel style: the home the loading screen opens shows the root menu, logs its page view under the
     * root's name and opens the tapped item. */
    @Test
    public void homeListsTheRootMenuAndOpensTheTappedItem() throws Exception {
        HomeActivity home = AppHost.open(HomeActivity.class, LoadingActivityTest.start());
        ListView list = (ListView) home.findViewById(R.id.menu_layout).findViewById(android.R.id.list);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Artists", ((Item) list.getAdapter().getItem(3)).getName());
        assertEquals("Home", FlurryAgent.getEvents().get(0));
        list.performItemClick(list.getChildAt(3), 3, list.getAdapter().getItemId(3));
        assertEquals(MenuActivity.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
    }

    /** A row opened: the home stops behind the app's own screen, which is not going to the background. Home pressed:
     * it is, so the app records it (services pause and the resume sync runs when the home shows again). */
    @Test
    public void homePressIsToldApartFromOpeningAnotherScreen() throws Exception {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, LoadingActivityTest.start()).setup();
        SharedPreferences prefs = screen.get().getSharedPreferences(HomeActivity.APP_BACKGROUND_PREFERENCES, Context.MODE_PRIVATE);
        ListView list = (ListView) screen.get().findViewById(R.id.menu_layout).findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(3), 3, list.getAdapter().getItemId(3));
        Robolectric.buildActivity(MenuActivity.class, AppHost.nextScreen(10000)).setup();
        screen.pause().stop();
        assertFalse(prefs.getBoolean(HomeActivity.IS_APP_BACKGROUND_PREF, false));
        screen.restart().start().resume();
        AppHost.pressHomeAndReturn(screen);
        assertTrue(prefs.getBoolean(HomeActivity.IS_APP_BACKGROUND_PREF, false));
    }

    @Test
    public void ratingPromptComesOnTheSixthLaunch() throws Exception {
        LoadingActivityTest.start();
        Intent menu = LibraryApplication.getNavigationManager().getIntentForItemId(5).putExtra("JustLaunched", true);
        for (int launch = 1; launch <= 6; launch++) {
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            AppHost.open(MenuActivity.class, new Intent(menu));
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Is the app working well for you?", shadowOf(prompt).getMessage().toString());
    }
}
