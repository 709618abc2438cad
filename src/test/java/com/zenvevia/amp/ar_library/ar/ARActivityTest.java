package com.zenvevia.amp.ar_library.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.ar_library.ar.model.ARPoint;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.LocationsTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ARActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static AROverlayView overlay(View view) {
        if (view instanceof AROverlayView) {
            return (AROverlayView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AROverlayView found = overlay(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void arMapOverlaysTheEventsPlacesAndATapOpensTheEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startSynced();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(46);
        assertEquals(ARActivity.class.getName(), intent.getComponent().getClassName());
        ARActivity screen = AppHost.open(ARActivity.class, intent);
        AROverlayView view = overlay(screen.getWindow().getDecorView());
        for (int i = 0; i < 50 && view.arPointHMap.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(view.arPointHMap.keySet().toString(), view.arPointHMap.containsKey("Main Stage"));

        // the device stands 0.001 degrees (111 m) south of the stage, held upright facing north
        // (turned 90 degrees about east from lying flat): the stage is ahead, at the middle of the screen
        ARPoint stage = view.arPointHMap.get("Main Stage").get(0);
        LocationsTest.at(stage.getLocation().getLatitude() - 0.001, stage.getLocation().getLongitude());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[] {(float) Math.sqrt(0.5), 0, 0, (float) Math.sqrt(0.5)}).setTimestamp(1).build());
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        shadowOf(app).clearNextStartedActivities();

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 210, 310, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 210, 310, 0));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        Intent expected = LibraryApplication.getNavigationManager().getIntentForItem(stage.getEvent().getItemId());
        assertEquals(expected.getComponent(), opened.getComponent());
        assertEquals(stage.getEvent().getItemId(), ((Item) opened.getSerializableExtra("Item")).getId());
    }
}
