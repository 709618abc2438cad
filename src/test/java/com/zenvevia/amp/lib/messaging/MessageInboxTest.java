package com.zenvevia.amp.lib.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.tour.TourTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message history the home downloads from the stand-in after launch fills the inbox screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageInboxTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    static ListView openInbox() {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(7);
        assertEquals(MessageInboxActivity.class.getName(), intent.getComponent().getClassName());
        Activity inbox = Robolectric.buildActivity(MessageInboxActivity.class, intent).setup().get();
        return inbox.findViewById(android.R.id.list);
    }

    public static List<String> inboxRows() {
        ListView list = openInbox();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.message)).getText().toString());
        }
        return rows;
    }

    @Test
    public void downloadedHistoryShowsInTheInboxNewestFirstAndOpensAMessage() throws Exception {
        AppHost.open(HomeActivity.class, AppHost.startSynced());
        TourTest.idleUntil(() -> new MessageManager().getMessages().size() == 2);
        List<String> rows = inboxRows();
        assertEquals(2, rows.size());
        assertEquals("The River Stage starts 15 minutes late.", rows.get(0));
        assertEquals("Gates open at 4 pm today.", rows.get(1));

        openInbox().performItemClick(null, 0, 0);
        Intent opened = AppHost.nextScreen(5000);
        assertEquals(NotificationLandingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(rows.get(0), opened.getStringExtra(Messaging.EXTRA_MESSAGE));
    }

    @Test
    public void aReceivedMessageTheServerListsAsDeletedLeavesTheInboxOnRefresh() throws Exception {
        AppHost.startSynced();
        String text = "Free water refills at the info tent.";
        PushTest.deliver(new Intent(BaseReceiver.RECEIVE_INTENT).putExtra("message", text).putExtra("message_id", "m3"));
        for (long end = System.currentTimeMillis() + 5000; new MessageManager().getMessages().isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        assertTrue(inboxRows().contains(text));
        new DownloadMessagesCallable().call();
        assertFalse(inboxRows().contains(text));
    }
}
