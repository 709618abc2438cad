package com.zenvevia.amp.lib.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.c3_library.C3LoadingActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 29 and 30: the nearest locations list and the background location sending. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void sync() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.grantPermissions();
        AppHost.open(C3LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNotNull(AppHost.nextScreen(60000));
    }

    /** The device is at the given place, as its GPS reports. */
    private Location at(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        return location;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** What the servers' stand-ins of this machine stored as device locations since the given time. */
    private static String sentSince(long start) throws IOException {
        StringBuilder sent = new StringBuilder();
        try (DirectoryStream<Path> standins = Files.newDirectoryStream(Paths.get(System.getProperty("java.io.tmpdir")), "standin*")) {
            for (Path dir : standins) {
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        if (file.toString().matches(".*/apps/295/devices/[^/]+/locations\\.json") && file.toFile().lastModified() >= start - 1000) {
                            sent.append(new String(Files.readAllBytes(file)));
                        }
                    }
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
        AdapterView<?> list = find(activity.getWindow().getDecorView(), AdapterView.class);
        assertEquals(4, list.getCount());
        assertEquals("River Stage", ((Item) list.getItemAtPosition(0)).getName());
        assertEquals("Parking Lot A", ((Item) list.getItemAtPosition(3)).getName());
        assertTrue(texts(list).contains("0.0 mi"));
    }

    @Test
    public void backgroundServiceSendsTheNextFixToTheServer() throws Exception {
        long start = System.currentTimeMillis();
        Robolectric.buildService(SendLocationService.class).create().startCommand(0, 1);
        at(35.48123, -86.05321);
        shadowOf(Looper.getMainLooper()).idle();
        String sent = "";
        for (long end = start + 10000; !sent.contains("35.48123") && System.currentTimeMillis() < end; Thread.sleep(100)) {
            sent = sentSince(start);
        }
        assertTrue(sent, sent.contains("35.48123") && sent.contains("-86.05321"));
    }
}
