package com.zenvevia.amp.lib.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** A menu of type gallery (synced item 900) shows its children's pictures from the image host; a tap opens one. */
    @Test
    public void galleryShowsTheChildrensPicturesAndOpensOne() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(900);
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        GalleryActivity activity = AppHost.open(GalleryActivity.class, intent);
        GridView grid = activity.findViewById(R.id.gallery_grid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        ImageView image = grid.getChildAt(1).findViewById(R.id.gallery_image);
        assertEquals("River Stage Crowd", ((TextView) grid.getChildAt(1).findViewById(R.id.gallery_name)).getText().toString());
        TourTest.idleUntil(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 160);
        assertEquals(160, image.getDrawable().getIntrinsicWidth());
        shadowOf(grid).performItemClick(1);
        Intent next = AppHost.nextScreen(5000);
        assertNotNull(next);
        assertEquals(902, next.getIntExtra("Id", -1));
    }
}
