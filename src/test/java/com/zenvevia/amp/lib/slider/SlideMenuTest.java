package com.zenvevia.amp.lib.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.LoadingActivityTest;
import com.zenvevia.amp.lib.MainActivity;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.appdomainaccess.AppDomainAccessActivity;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.subscriptions.SubscribeActivity;
import com.zenvevia.amp.lib.tour.TourTest;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drawer. The shipped app uses sub-level navigation, so the test reaches the drawer in a
 * child app (app 880 in the stand-in's data) whose settings choose slider navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {

    @After
    public void backToParent() {
        AppDomain.setAppDomainID(AppDomain.getParentAppDomainID());
    }

    /** Opens a child app from the parent's entry item, as the user does, and gives the child app's first screen. */
    public static Intent openChildApp(int entry) throws Exception {
        HomeActivity home = AppHost.open(HomeActivity.class, LoadingActivityTest.start());
        LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity(home, 0, ItemManager.getItemForId(entry));
        AppDomainAccessActivity access = AppHost.open(AppDomainAccessActivity.class, AppHost.nextScreen(10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.open(((LibraryApplication) LibraryApplication.context).getLoadingActivityClass(), shadowOf(access).getNextStartedActivity());
        Intent first = AppHost.nextScreen(60000);
        assertNotNull(first);
        return first;
    }

    @Test
    public void drawerListsTheRootMenuAndOpensTheTappedItem() throws Exception {
        Intent first = openChildApp(870);
        assertEquals("880", AppDomain.getAppDomainID());
        AmpFragmentActivity screen = AppHost.open(Class.forName(first.getComponent().getClassName()).asSubclass(AmpFragmentActivity.class), first);
        assertEquals(881, ((Item) first.getSerializableExtra("Item")).getId());

        SlideMenuFragment drawer = (SlideMenuFragment) screen.getSupportFragmentManager().findFragmentById(R.id.drawer);
        ListView list = drawer.getView().findViewById(android.R.id.list);
        TourTest.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Camp Info", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Camp Rules", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.layout);
        assertEquals(882, shown.getArguments().getInt("Id"));

        // Without a subscription manager item, the drawer's settings button opens the subscribe screen.
        drawer.getView().findViewById(R.id.slidermenu_settings_layout).performClick();
        assertEquals(SubscribeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // An item with no fragment (the way back to the main app) opens as its own screen.
        shadowOf(list).performItemClick(2);
        assertEquals(AppDomainAccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(882, screen.getSupportFragmentManager().findFragmentById(R.id.layout).getArguments().getInt("Id"));
    }

    /** The drawer's jump items follow the root menu; an id with no stored item adds no row. */
    @Test
    public void drawerSkipsAJumpItemWithNoStoredItem() throws Exception {
        Path settings = AppHost.addSetting(880, 963000, "AppSettingsFunctions", "882,963000");
        try {
            Intent first = openChildApp(870);
            AmpFragmentActivity screen = AppHost.open(Class.forName(first.getComponent().getClassName()).asSubclass(AmpFragmentActivity.class), first);
            SlideMenuFragment drawer = (SlideMenuFragment) screen.getSupportFragmentManager().findFragmentById(R.id.drawer);
            ListView list = drawer.getView().findViewById(android.R.id.list);
            TourTest.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);
            assertEquals(4, list.getAdapter().getCount());
            assertEquals("Camp Rules", ((TextView) list.getChildAt(3).findViewById(R.id.name)).getText().toString());
        } finally {
            Files.delete(settings);
        }
    }

    @Test
    public void refreshActionOffersToSyncNow() throws Exception {
        Intent first = openChildApp(870);
        AmpFragmentActivity screen = AppHost.open(Class.forName(first.getComponent().getClassName()).asSubclass(AmpFragmentActivity.class), first);
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        assertTrue(screen.onOptionsItemSelected(menu.findItem(MainActivity.REFRESH_ID)));
        android.app.AlertDialog alert = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.sync_now_title), shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra(LoadingActivity.FORCE_SYNC_EXTRA, false));
    }
}
