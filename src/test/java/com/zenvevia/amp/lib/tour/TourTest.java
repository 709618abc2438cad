package com.zenvevia.amp.lib.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.c3_library.C3LoadingActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TourTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    public static void sync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.grantPermissions();
        AppHost.open(C3LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNotNull(AppHost.nextScreen(60000));
    }

    /** A tour over the synced Artists menu (item 5): header row, one row per stop, a tap opens the stop. */
    @Test
    public void tourListsItsStopsAndOpensOne() throws Exception {
        sync();
        Item tour = new Item();
        tour.setId(5);
        tour.setName("Artist Tour");
        tour.setItemType("Tour");
        tour.setContent("<p>Walk the stages</p>");
        tour.setItemExtraProps(new HashMap<String, String>());
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(tour);
        assertEquals(TourActivity.class.getName(), intent.getComponent().getClassName());
        TourActivity activity = AppHost.open(TourActivity.class, intent);
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("The Lanterns", ((Item) list.getAdapter().getItem(1)).getName());
        shadowOf(list).performItemClick(1);
        Intent next = AppHost.nextScreen(5000);
        assertNotNull(next);
        assertEquals(11, next.getIntExtra("Id", -1));
    }
}
