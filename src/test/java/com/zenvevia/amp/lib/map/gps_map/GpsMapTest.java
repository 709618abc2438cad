package com.zenvevia.amp.lib.map.gps_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.locations.LocationsTest;
import com.zenvevia.amp.lib.schedule.EventActivity;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.schedule.ScheduleTest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** The GPS map from an event's location, my location, directions from the marker card, near me and search, its parking lots and dropped pins. */
@RunWith(RobolectricTestRunner.class)
public class GpsMapTest {

    static final int MAP = 4;
    private Application app;
    private Activity loading;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void sync() throws Exception {
        app = RuntimeEnvironment.getApplication();
        loading = AppHost.launch();
        assertNotNull(AppHost.nextScreen(60000));
    }

    public static Activity open(Intent intent) throws Exception {
        return AppHost.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static GoogleMap map(Activity activity) {
        MapView view = ScheduleTest.find(activity.getWindow().getDecorView(), MapView.class);
        final GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /** "title:snippet" of each marker once the map shows the expected one (or after 10 s). */
    static TreeSet<String> markers(GoogleMap map, String expected) throws InterruptedException {
        TreeSet<String> shown = new TreeSet<>();
        for (long end = System.currentTimeMillis() + 10000; !shown.toString().contains(expected) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            for (Marker m : map.getMarkers()) shown.add(m.getTitle() + ":" + m.getSnippet());
            Thread.sleep(50);
        }
        return shown;
    }

    @Test
    public void eventsMapButtonShowsItsStageOnTheMap() throws Exception {
        EventManager events = new EventManager(app);
        ScheduleTest.download(events, loading, ScheduleTest.day(1), 1);
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(events.getEvents(false, ScheduleTest.day(1), 1, 3, false).get(0));
        Activity page = AppHost.open(EventActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.page_map_button).performClick();
        Intent mapIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(21, mapIntent.getIntExtra("LandmarkId", 0));
        GoogleMap map = map(open(mapIntent));
        assertTrue(markers(map, "Main Stage").toString().contains("Main Stage"));
        assertEquals(35.4871, map.getCameraPosition().target.latitude, 1e-4);
    }

    @Test
    public void parkingMapShowsOpenLotsWithTheirLiveStatus() throws Exception {
        GoogleMap map = map(open(LibraryApplication.getNavigationManager().getIntentForItemId(MAP)));
        TreeSet<String> shown = markers(map, "Parking Lot A");
        assertTrue(shown.toString(), shown.contains("Parking Lot A:78% Full"));
        assertTrue(shown.toString(), shown.stream().noneMatch(m -> m.startsWith("Parking Lot B")));
        float zoom = map.getCameraPosition().zoom;
        assertTrue("opens within the map's zoom range, not at world zoom: " + zoom, zoom >= 15 && zoom <= 16);
    }

    @Test
    public void leavingTheMapAtOnceDoesNotCrashOnItsDelayedRotate() throws Exception {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(MAP);
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        markers(map(shown.get()), "Parking Lot A");
        shown.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void myLocationItemCentresTheMapOnTheUser() throws Exception {
        LocationsTest.at(35.4845, -86.0467);
        Activity activity = open(LibraryApplication.getNavigationManager().getIntentForItemId(MAP));
        GoogleMap map = map(activity);
        markers(map, "Parking Lot A");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_map_my_location));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-86.0467, map.getCameraPosition().target.longitude, 1e-4);
    }

    @Test
    public void markerCardDirectionsDrawTheRouteFromTheUser() throws Exception {
        LibraryApplication.getAppDomainSettings().put("displaymapcard", "true");
        LocationsTest.at(35.4845, -86.0467);
        Activity activity = open(LibraryApplication.getNavigationManager().getIntentForItemId(MAP));
        GoogleMap map = map(activity);
        markers(map, "Parking Lot A");
        Marker lot = map.getMarkers().stream().filter(m -> "Parking Lot A".equals(m.getTitle())).findFirst().get();
        ((GoogleMap.OnMarkerClickListener) MapPluginsTest.listener(map, "onMarkerClickListener")).onMarkerClick(lot);
        View button = activity.findViewById(R.id.card_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        GoogleMap route = map(open(shadowOf(app).getNextStartedActivity()));
        for (int i = 0; i < 200 && route.getPolylines().isEmpty(); i++) {
            MapPluginsTest.idle();
            Thread.sleep(50);
        }
        List<LatLng> points = route.getPolylines().get(0).getPoints();
        assertEquals(-86.0467, points.get(0).longitude, 1e-4);
        assertEquals(lot.getPosition().longitude, points.get(points.size() - 1).longitude, 1e-4);
    }

    @Test
    public void nearMeMapWithoutAFixStillShowsItsPlaces() throws Exception {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(MAP);
        intent.putExtra("showNearMe", true);
        assertTrue(markers(map(open(intent)), "Parking Lot A").toString().contains("Parking Lot A"));
    }

    @Test
    public void mapsNearMeAndSearchListItsPlaces() throws Exception {
        LibraryApplication.getAppDomainSettings().put("includesearchbutton", "true");
        Activity activity = open(LibraryApplication.getNavigationManager().getIntentForItemId(MAP));
        markers(map(activity), "Parking Lot A");
        LocationsTest.at(35.489, -86.054);
        MapPluginsTest.idle();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_map_near_me)));
        ListView near = AppHost.open(LocationsActivity.class, shadowOf(app).getNextStartedActivity()).findViewById(android.R.id.list);
        assertEquals(4, near.getCount());
        assertEquals("Parking Lot A", ((Item) near.getItemAtPosition(0)).getName());

        SearchView search = (SearchView) menu.findItem(R.id.menu_map_search).getActionView();
        search.setQuery("Parking", true);
        ListView found = AppHost.open(LocationsActivity.class, shadowOf(app).getNextStartedActivity()).findViewById(android.R.id.list);
        assertEquals(2, found.getCount());
        assertTrue(((Item) found.getItemAtPosition(0)).getName().startsWith("Parking Lot"));
    }

    @Test
    public void droppedPinStaysOnTheMap() throws Exception {
        String pin = app.getString(R.string.drop_pin_title);
        GoogleMap map = map(open(LibraryApplication.getNavigationManager().getIntentForItemId(MAP)));
        markers(map, "Parking Lot A");
        Field longClick = GoogleMap.class.getDeclaredField("onMapLongClickListener");
        longClick.setAccessible(true);
        ((GoogleMap.OnMapLongClickListener) longClick.get(map)).onMapLongClick(new LatLng(35.486, -86.05));
        assertTrue(markers(map, pin).toString().contains(pin));

        GoogleMap again = map(open(LibraryApplication.getNavigationManager().getIntentForItemId(MAP)));
        assertTrue(markers(again, pin).toString().contains(pin));
    }
}
