package com.zenvevia.amp.lib.sponsor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SponsorTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static Activity open(int id) throws Exception {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(id);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void syncedSponsorsShowInTheBarAndFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startSynced();
        AppHost.nextScreen(2000);

        // The page's own sponsor, whose link opens outside the app.
        Activity page = open(2);
        View bar = page.findViewById(R.id.sponsor_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        View image = bar.findViewById(R.id.sponsor_bar_image);
        assertEquals("River Cola", image.getContentDescription());
        assertNull(AppHost.nextScreen(1000));
        image.performClick();
        Intent link = AppHost.nextScreen(1000);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://media.example/295/sponsor-cola.png", link.getDataString());

        // An item with a full-screen sponsor shows it once per run.
        open(13);
        Intent fullScreen = AppHost.nextScreen(10000);
        assertEquals(FullScreenSponsorActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals("Hill Outfitters", fullScreen.getStringExtra(FullScreenSponsorActivity.AD_NAME));
        FullScreenSponsorActivity shown = Robolectric.buildActivity(FullScreenSponsorActivity.class, fullScreen).setup().get();
        assertNotNull(shown.sponsorService.getFullScreenAdDrawable(13));
        open(13);
        assertNull(AppHost.nextScreen(3000));
    }
}
