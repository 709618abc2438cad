package com.zenvevia.amp.lib.map.tiled;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.dortedex.bonnaroo.AppHost;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileProvider;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.map.gps_map.GpsMapTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tiled map downloads and unpacks its tiles and shows them, plain or over the GPS map; an installed map is indexed by zoom. */
@RunWith(RobolectricTestRunner.class)
public class TiledMapTest {

    static final int SITE_PLAN = 9, SITE_OVERLAY = 720;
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
        // One tile down at zoom 16 the screen shows row y = 1: tile x = 0, then x = 1 to its right.
        String drawn = "";
        for (long end = System.currentTimeMillis() + 10000; !drawn.contains(".png") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.tiledScrollView.setZoom(16);
            activity.tiledScrollView.moveTo(0, TiledScrollView.TILE_SIZE);
            Canvas canvas = new Canvas(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
            activity.tiledScrollView.draw(canvas);
            drawn = shadowOf(canvas).getDescription();
        }
        assertTrue(drawn, drawn.contains("maps/siteplan/16-0-1.png") && !drawn.contains("16-1-0"));
        assertTrue(drawn, drawn.contains("maps/siteplan/16-1-1.png at (256,0)"));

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

    @Test
    public void gpsTiledMapOverlaysTheZipsTiles() throws Exception {
        Activity activity = GpsMapTest.open(LibraryApplication.getNavigationManager().getIntentForItemId(SITE_OVERLAY));
        GoogleMap map = GpsMapTest.map(activity);
        for (long end = System.currentTimeMillis() + 10000; map.getTileOverlays().isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        TileProvider tiles = map.getTileOverlays().get(0).getTileProvider();
        byte[] tile = Files.readAllBytes(new File(app.getFilesDir(), "maps/siteplan/16-1-0.png").toPath());
        assertArrayEquals(tile, tiles.getTile(1, 0, 16).data);
        assertNotNull(tiles.getTile(0, 0, 15).data);
        assertSame(TileProvider.NO_TILE, tiles.getTile(2, 0, 16));
    }
}
