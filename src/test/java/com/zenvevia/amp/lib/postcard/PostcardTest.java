package com.zenvevia.amp.lib.postcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class PostcardTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The views in the order they are drawn: each before its children, siblings in order (a later one covers an earlier). */
    private static List<View> drawingOrder(View view, List<View> order) {
        order.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            drawingOrder(((ViewGroup) view).getChildAt(i), order);
        }
        return order;
    }

    /** The camera preview under the item's frame: a shot is framed and shown over the background, then saved to the pictures folder. */
    @Test
    public void photoUnderTheFrameIsSaved() throws Exception {
        AppHost.startSynced();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(
                TourTest.item(2, "Postcard", null, "frameurl", "https://media.example/295/welcome.png"));
        PostcardActivity activity = AppHost.open(PostcardActivity.class, intent);
        SurfaceView camera = activity.findViewById(R.id.camera_surfacepc);
        SurfaceHolder holder = shadowOf(camera).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 240);
        }
        PostcardFragment fragment = (PostcardFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostcardFragment).findFirst().get();
        TourTest.idleUntil(() -> fragment.postcardManager.getWebframe() != null);
        assertNotNull(fragment.postcardManager.getWebframe());

        activity.findViewById(R.id.camera_button).performClick();
        assertTrue(shadowOf(fragment.postcardManager.mCamera).isPreviewing());
        // The preview frame's YUV to JPEG step is native, which Robolectric lacks: the shot is handed in as it would come out.
        Field shot = PostcardFragment.class.getDeclaredField("postcard");
        shot.setAccessible(true);
        shot.set(fragment, PostcardFragment.overlay(Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888), fragment.postcardManager.getWebframe()));
        fragment.finishedProcessingPhoto();
        View background = activity.findViewById(R.id.postcard_background);
        assertEquals(View.VISIBLE, background.getVisibility());
        List<View> drawn = drawingOrder(activity.getWindow().getDecorView(), new ArrayList<View>());
        assertTrue(drawn.indexOf(background) < drawn.indexOf(activity.findViewById(R.id.postcard_frame)));
        activity.findViewById(R.id.save_button).performClick();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        TourTest.idleUntil(() -> pictures.list().length > 0);
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Postcard_"));
    }
}
