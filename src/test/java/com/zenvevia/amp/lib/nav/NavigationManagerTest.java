package com.zenvevia.amp.lib.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivityTest;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.MenuActivity;
import com.zenvevia.amp.lib.messaging.MessageInboxActivity;
import com.zenvevia.amp.lib.rss.LocalRssMenuActivity;
import com.zenvevia.amp.lib.subscriptions.DeviceCodeActivity;
import com.zenvevia.amp.lib.survey.SurveyActivity;
import com.zenvevia.amp.lib.web.PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {

    private static Item item(int id, String type, String content) {
        Item item = new Item();
        item.setId(id);
        item.setItemType(type);
        item.setName(type);
        item.setContent(content);
        return item;
    }

    @Test
    public void itemsOpenTheScreenOfTheirType() throws Exception {
        Activity home = AppHost.open(HomeActivity.class, LoadingActivityTest.start());
        NavigationManager nav = LibraryApplication.getNavigationManager();
        Object[][] expected = {{2, PageActivity.class}, {5, MenuActivity.class}, {6, LocalRssMenuActivity.class},
                {7, MessageInboxActivity.class}, {8, SurveyActivity.class}};
        for (Object[] row : expected) {
            Intent intent = nav.loadActivityHelper(home, 0, ItemManager.getItemForId((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            assertEquals(row[0], intent.getIntExtra("Id", 0));
        }
        Intent link = nav.loadActivityHelper(home, 0, item(90, "Url", "internal://10/"));
        assertEquals(12, link.getIntExtra("Id", 0));
        Intent settings = nav.loadActivityHelper(home, 0, item(92, "Url", "settings://device-qr-code"));
        assertEquals(DeviceCodeActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void unknownTypeShowsTheUpdateAlert() throws Exception {
        Activity home = AppHost.open(HomeActivity.class, LoadingActivityTest.start());
        LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity(home, 0, item(91, "hologram", ""));
        for (int i = 0; i < 30 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals(home.getString(R.string.unknown_item_title), shadowOf(alert).getTitle().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A location set to open its map, on no map, opens nothing instead of crashing. */
    @Test
    public void locationOnNoMapOpensNothing() throws Exception {
        LoadingActivityTest.start();
        Item stall = item(387001, "location", "");
        stall.putItemExtraProperty("eventselectionbehavior", "location");
        assertNull(LibraryApplication.getNavigationManager().getIntentForItem(stall));
    }
}
