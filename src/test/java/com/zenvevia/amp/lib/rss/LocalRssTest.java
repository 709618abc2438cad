package com.zenvevia.amp.lib.rss;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalRssTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void feedItemListsArticlesNewestFirstAndOpensTheTappedOne() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(6);
        assertEquals(LocalRssMenuActivity.class.getName(), intent.getComponent().getClassName());
        Activity feed = Robolectric.buildActivity(LocalRssMenuActivity.class, intent).setup().get();
        AppHost.nextScreen(3000);

        ListView list = (ListView) feed.findViewById(R.id.menu_layout).findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Late-night set added", ((Item) list.getAdapter().getItem(0)).getName());
        assertEquals("New food trucks", ((Item) list.getAdapter().getItem(1)).getName());
        assertEquals("Shuttle times", ((Item) list.getAdapter().getItem(2)).getName());

        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        Intent article = AppHost.nextScreen(5000);
        assertEquals(LocalRssActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("New food trucks", article.getStringExtra("RssTitle"));
        assertEquals("https://media.example/295/news/food.html", article.getStringExtra("Link"));
        Robolectric.buildActivity(LocalRssActivity.class, article).setup();
    }

    /** A menu item whose menu type is localrss shows its own feed, not the topic feed. */
    @Test
    public void localRssMenuShowsItsOwnFeed() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(1801);
        assertEquals(LocalRssMenuActivity.class.getName(), intent.getComponent().getClassName());
        Activity feed = Robolectric.buildActivity(LocalRssMenuActivity.class, intent).setup().get();
        AppHost.nextScreen(3000);

        View menu = feed.findViewById(R.id.menu_layout);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.list_container).getVisibility());
        ListView list = (ListView) menu.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("New food trucks", ((Item) list.getAdapter().getItem(0)).getName());
    }
}
