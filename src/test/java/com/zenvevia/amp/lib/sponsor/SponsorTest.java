package com.zenvevia.amp.lib.sponsor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.tour.TourTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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

    private static String sponsorName(int id) {
        DatabaseService db = DatabaseManager.getMainDatabase();
        db.lock();
        Cursor c = db.rawQuery("SELECT SponsorName FROM Sponsor WHERE _id=?", String.valueOf(id));
        String name = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.unlock();
        return name;
    }

    /** A sponsor changed on the server after launch shows once the home's post-launch sponsor sync has ended. */
    @Test
    public void homeRefreshesTheSponsorsAfterLaunch() throws Exception {
        Intent home = AppHost.startSynced();
        Path changed = AppHost.state.resolve("apps/295/tables/Sponsor.json");
        Files.createDirectories(changed.getParent());
        String sponsors = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data"), "apps/295/tables/Sponsor.json")), UTF_8);
        Files.write(changed, sponsors.replace("River Cola", "River Cola Zero").getBytes(UTF_8));
        try {
            AppHost.open(HomeActivity.class, home);
            TourTest.idleUntil(() -> "River Cola Zero".equals(sponsorName(1)));
            assertEquals("River Cola Zero", open(2).findViewById(R.id.sponsor_bar_image).getContentDescription());
        } finally {
            Files.delete(changed);
        }
    }
}
