package com.zenvevia.amp.lib.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private static final String IMAGE = "https://media.example/295/welcome.png";

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static Activity startSyncedAndOpen(int id) throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(id);
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        AppHost.nextScreen(1000);
        return activity;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void linksAreRoutedToScreensAndIntents() throws Exception {
        Activity page = startSyncedAndOpen(2);
        AmpWebViewClient client = new AmpWebViewClient().init(page, "");
        WebView view = new WebView(page);

        assertTrue(client.shouldOverrideUrlLoading(view, "pbn:/13"));
        Intent item = next();
        assertEquals(PageActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(13, item.getIntExtra("Id", 0));

        assertTrue(client.shouldOverrideUrlLoading(view, "tel:5550100"));
        assertEquals(Intent.ACTION_DIAL, next().getAction());

        assertTrue(client.shouldOverrideUrlLoading(view, "https://media.example/295/song.mp3"));
        assertEquals("audio/*", next().getType());

        assertTrue(client.shouldOverrideUrlLoading(view, "share://text=See%20you&url=https%3A%2F%2Fmedia.example%2F295"));
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("See you\nhttps://media.example/295", share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(client.shouldOverrideUrlLoading(view, "https://maps.google.com/?saddr=My%20Location&daddr=1,2"));
        Intent maps = next();
        assertEquals(UrlActivity.class.getName(), maps.getComponent().getClassName());
        assertEquals("Directions", maps.getStringExtra("Name"));

        assertFalse(client.shouldOverrideUrlLoading(view, "https://media.example/295/news/food.html"));
        assertNull(next());
        client.setLeaveApp(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "https://media.example/295/news/food.html"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
    }

    /** An unformatted PDF link is shown through the PDF viewer only: the web view is not left to load the raw link. */
    @Test
    public void unformattedPdfLinkLoadsOnlyTheViewer() throws Exception {
        Activity page = startSyncedAndOpen(2);
        WebView view = new WebView(page);
        String pdf = "https://media.example/295/site-map.pdf";
        assertTrue(new AmpWebViewClient().init(page, "").shouldOverrideUrlLoading(view, pdf));
        assertEquals(UrlFragment.getPdfUrl(pdf), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void htmlImagesPointAtLocalCopiesThatAreDownloaded() throws Exception {
        Activity page = startSyncedAndOpen(2);
        final String[] reloaded = new String[1];
        AbstractWebviewManager.WebviewManagerDelegate shown = new AbstractWebviewManager.WebviewManagerDelegate() {
            public void reloadWebview(String content) { reloaded[0] = content; }
            public void onStartImageDownload() { }
            public void onCompleteImageDownload() { }
        };
        String local = new File(page.getFilesDir(), AbstractWebviewManager.getMD5ImagePath(IMAGE)).getPath();

        // Not shown in a web view: a missing image keeps its remote address.
        String offscreen = new WebViewManager(2).reformatHtml("<p><img src=\"" + IMAGE + "\"></p>", "page");
        assertEquals(IMAGE, Jsoup.parse(offscreen).select("img").attr("src"));

        String html = new WebViewManager(2).getHtmlContent(shown, "<div style=\"background-image:url(" + IMAGE
                + ")\"><img src=\"" + IMAGE + "\"></div>", true, "page");
        Document doc = Jsoup.parse(html);
        assertEquals("file://" + local, doc.select("img").attr("src"));
        assertTrue(doc.select("div").attr("style").contains("file://" + local));
        assertEquals("stylesheet", doc.head().select("link").attr("rel"));
        assertEquals(html, new String(Files.readAllBytes(new File(page.getFilesDir(), "2.html").toPath()), "UTF8"));

        for (long end = System.currentTimeMillis() + 10000; reloaded[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(html, reloaded[0]);
        byte[] served = Files.readAllBytes(Paths.get(System.getProperty("standin.data"), "media/295/welcome.png"));
        assertArrayEquals(served, Files.readAllBytes(new File(local).toPath()));
    }
}
