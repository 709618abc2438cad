package com.zenvevia.amp.lib.subscriptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageInboxTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subscribing to a topic registers it with the data service and brings in the topic's message history. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** A topic as the subscription manager's menu lists it (the stand-in's data has none). */
    private static Topic news() {
        Item item = new Item();
        item.setId(900);
        item.setName("News");
        item.setItemType("subscriptiontopic");
        item.putItemExtraProperty("messagingtopicid-gcm", "arn:aws:sns:us-east-1:1:amp-messaging-295-customtopics-news");
        return new Topic(item);
    }

    private static boolean register(Topic topic, boolean subscribe) throws Exception {
        return new TaskPushRegistration(null, new HostProvider(), new DownloadMessagesCallable(), null)
                .execute(topic, subscribe).get();
    }

    @Test
    public void subscribingDownloadsTheTopicsHistoryIntoTheInbox() throws Exception {
        AppHost.startSynced();
        assertTrue(register(news(), true));
        assertTrue(MessageInboxTest.inboxRows().contains("New merch drop at the north gate."));
    }

    @Test
    public void unsubscribingDownloadsNothing() throws Exception {
        AppHost.startSynced();
        new DownloadMessagesCallable().call();
        assertTrue(register(news(), false));
        assertFalse(MessageInboxTest.inboxRows().contains("New merch drop at the north gate."));
    }
}
