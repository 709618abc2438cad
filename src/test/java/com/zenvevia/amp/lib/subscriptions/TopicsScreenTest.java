package com.zenvevia.amp.lib.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.AbstractHomeActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.tour.TourTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The subscribe screen that a subscription manager item opens lists its topics and (un)subscribes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for the list above the general settings and the sponsor bar
public class TopicsScreenTest {

    static final int TOPICS = 860, JAZZ = 861, JAZZ_SCHEDULE = 863;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The screen's list once it shows the expected number of rows. */
    static ListView rows(Activity screen, int count) throws InterruptedException {
        ListView list = screen.findViewById(R.id.layout).findViewById(android.R.id.list);
        TourTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count);
        assertEquals(count, list.getChildCount());
        return list;
    }

    private static String name(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    private static Activity subscribeScreen() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(TOPICS);
        assertEquals(SubscribeActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.open(SubscribeActivity.class, intent);
    }

    @Test
    public void subscribeScreenListsTopicsAndTogglesOne() throws Exception {
        ListView list = rows(subscribeScreen(), 2);
        assertEquals("Jazz Tent", name(list, 0));
        assertEquals("Family Zone", name(list, 1));

        CompoundButton jazz = list.getChildAt(0).findViewById(R.id.sw);
        assertFalse(jazz.isChecked());
        list.getChildAt(0).findViewById(R.id.rl_row).performClick();
        assertTrue(jazz.isChecked());
        assertEquals(Arrays.asList(JAZZ), ItemManager.getSubscribed());
        assertEquals(Arrays.asList(JAZZ_SCHEDULE), TopicUtils.getCalFiltered());

        jazz.performClick();
        assertTrue(ItemManager.getSubscribed().isEmpty());
        assertTrue(TopicUtils.getCalFiltered().isEmpty());
    }

    /** The subscribe screen opened from the drawer, with its branding bar on, still lists its topics after a finished background sync rebuilds its view. */
    @Test
    public void brandedScreenSurvivesABackgroundSyncRebuildingIt() throws Exception {
        Path settings = AppHost.addSetting(295, 963001, "brandingbarenabled", "true");
        try {
            AppHost.startSynced();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmpFragmentActivity.class);
            intent.putExtra("IsTopLevel", true);
            intent.putExtra("Item", ItemManager.getItemForId(TOPICS));
            Activity screen = AppHost.open(AmpFragmentActivity.class, intent);
            rows(screen, 2);
            screen.sendBroadcast(new Intent(AbstractHomeActivity.BACKGROUND_SYNC_COMPLETE_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Jazz Tent", name(rows(screen, 2), 0));
        } finally {
            Files.delete(settings);
        }
    }
}
