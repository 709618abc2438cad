package com.zenvevia.amp.lib.sn.twitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static String loadedUrl(Intent intent, Class<? extends Activity> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        WebView web = AppHost.open(type, intent).findViewById(R.id.twitter_webview);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A synced Twitter item ("@riverfest") opens the account's timeline in the web view. */
    @Test
    public void twitterItemShowsTheAccountTimeline() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(603);
        assertEquals("https://twitter.com/riverfest", loadedUrl(intent, TwitterActivity.class));
    }

    /** twittertype=hashtag opens the tag's tweets; a link given as content is used as it is. */
    @Test
    public void hashTagItemShowsTheTagAndLinksStayAsGiven() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(604);
        assertEquals("https://twitter.com/hashtag/riverfest", loadedUrl(intent, TwitterHashTagActivity.class));
        assertEquals("https://x.example/riverfest", TwitterFragment.buildUrl("https://twitter.com/", " https://x.example/riverfest ", true));
    }
}
