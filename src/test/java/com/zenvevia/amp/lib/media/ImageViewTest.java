package com.zenvevia.amp.lib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** A media item of media type image (synced item 903) shows its picture from the image host. */
    @Test
    public void imageMediaShowsItsPicture() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(903);
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        ImageViewActivity activity = AppHost.open(ImageViewActivity.class, intent);
        ImageView image = activity.findViewById(R.id.image_view);
        TourTest.idleUntil(() -> image.getDrawable() != null);
        assertEquals(200, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }
}
