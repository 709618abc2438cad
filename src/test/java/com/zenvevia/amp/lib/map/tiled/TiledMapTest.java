package com.zenvevia.amp.lib.map.tiled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 26: the tiled map item downloads and unpacks its tiles, and an installed map is indexed by zoom. */
@RunWith(RobolectricTestRunner.class)
public class TiledMapTest {

    static final int SITE_PLAN = 9;
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void sync() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.startSynced();
    }

    @Test
    public void tiledMapDownloadsUnzipsAndIndexesItsTiles() throws Exception {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(SITE_PLAN);
        assertEquals(TileMapActivity.class.getName(), intent.getComponent().getClassName());
        TileMapActivity activity = AppHost.open(TileMapActivity.class, intent);
        File tiles = new File(app.getFilesDir(), "maps/siteplan");
        for (long end = System.currentTimeMillis() + 10000; !new File(tiles, "16-1-1.png").exists() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, tiles.list().length);
        assertFalse(new File(app.getFilesDir(), "siteplan.zip").exists());

        final TileFactory.TileMapInfo[] found = new TileFactory.TileMapInfo[1];
        TileFactory factory = new TileFactory(activity, info -> found[0] = info, SITE_PLAN, "");
        assertTrue(factory.isMapInstalled());
        factory.createNewProcessMapTask().execute();
        for (long end = System.currentTimeMillis() + 10000; found[0] == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(15, found[0].getMinZoom());
        assertEquals(16, found[0].getMaxZoom());
        assertEquals(2 * TiledScrollView.TILE_SIZE, found[0].getZoomLevels().get(16).getMapWidth());
    }
}
