package com.zenvevia.amp.lib.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.ar.ArMapActivity;
import com.zenvevia.amp.lib.map.ar.CustomCameraView;
import com.zenvevia.amp.lib.schedule.ScheduleTest;
import com.zenvevia.amp.lib.tour.TourTest;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Nearest locations and locations lists, the AR map, and the background location sending. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    private Application app;
    private Intent home;

    /** The stand-in's data, with the app's location sending on. */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.addSetting(295, 990, "SendLocationAtStartup", "true");
    }

    @Before
    public void sync() throws Exception {
        app = RuntimeEnvironment.getApplication();
        home = AppHost.startSynced();
    }

    /** The device is at the given place, as its GPS reports. */
    public static Location at(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        return location;
    }

    /** What the servers' stand-in stored as device locations. */
    private static String sent() throws IOException {
        StringBuilder sent = new StringBuilder();
        try (Stream<Path> files = Files.walk(AppHost.state)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (file.toString().matches(".*/apps/295/devices/[^/]+/locations\\.json")) {
                    sent.append(new String(Files.readAllBytes(file)));
                }
            }
        }
        return sent.toString();
    }

    @Test
    public void nearestLocationsListTheMapsPlacesClosestFirst() throws Exception {
        at(35.4838, -86.0489);
        Intent intent = new Intent(app, NearestLocationActivity.class);
        intent.putExtra("Id", 4);
        intent.putExtra("Item", ItemManager.getItemForId(4));
        intent.putExtra("mapid", "4");
        Activity activity = AppHost.open(NearestLocationActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> list = ScheduleTest.find(activity.getWindow().getDecorView(), AdapterView.class);
        assertEquals(4, list.getCount());
        assertEquals("River Stage", ((Item) list.getItemAtPosition(0)).getName());
        assertEquals("Parking Lot A", ((Item) list.getItemAtPosition(3)).getName());
        assertTrue(ScheduleTest.texts(activity, "0.0 mi").contains("0.0 mi"));
    }

    @Test
    public void nearMeListsTheMapsLocationsNearestFirst() throws Exception {
        Intent intent = new Intent(app, LocationsActivity.class);
        intent.putExtra("mapId", 4);
        intent.putExtra("nearMe", true);
        intent.putExtra("nearMeLat", 35.489);
        intent.putExtra("nearMeLon", -86.054);
        ListView list = AppHost.open(LocationsActivity.class, intent).findViewById(android.R.id.list);
        assertEquals(4, list.getCount());
        assertEquals("Parking Lot A", ((Item) list.getItemAtPosition(0)).getName());
        assertEquals("Parking Lot B", ((Item) list.getItemAtPosition(3)).getName());
    }

    @Test
    public void arMapLabelsTheLocationsAheadAndOpensTheTappedOne() throws Exception {
        at(35.4865, -86.0489);
        Intent intent = new Intent(app, ArMapActivity.class);
        intent.putExtra("Id", 4);
        Activity activity = AppHost.open(ArMapActivity.class, intent);
        CustomCameraView view = activity.findViewById(R.id.ar_camera_view);
        // 300 m north of the River Stage, facing south (as the rotation sensor reports): only that stage is ahead.
        view.setAzimuth(180f);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f - 4;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(22, shadowOf(app).getNextStartedActivity().getIntExtra("Id", 0));
    }

    /** From the app's start: when the user comes back to the app, the background service starts and sends the next fix. */
    @Test
    public void backgroundServiceStartsWhenTheUserReturnsAndSendsTheNextFix() throws Exception {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, home).setup();
        AppHost.pressHomeAndReturn(screen);
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !service.getComponent().getClassName().equals(SendLocationService.class.getName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull(service);
        Robolectric.buildService(SendLocationService.class, service).create().startCommand(0, 1);
        at(35.48123, -86.05321);
        shadowOf(Looper.getMainLooper()).idle();
        TourTest.idleUntil(() -> {
            try {
                return sent().contains("35.48123");
            } catch (IOException e) {
                return false;
            }
        });
        assertTrue(sent(), sent().contains("35.48123") && sent().contains("-86.05321"));
    }
}
