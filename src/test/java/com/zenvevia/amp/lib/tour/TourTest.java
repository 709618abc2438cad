package com.zenvevia.amp.lib.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.LocationsTest;
import com.zenvevia.amp.lib.map.gps_map.GpsMapTest;

import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TourTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Runs the main looper until the condition holds, for at most 400 rounds of 50 ms (about 20 seconds). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** An item of a type the synced data lacks, over a synced item's id, with extra properties as name, value pairs. */
    public static Item item(int id, String type, String content, String... props) {
        Item item = new Item();
        item.setId(id);
        item.setName(type);
        item.setItemType(type);
        item.setContent(content);
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < props.length; i += 2) {
            map.put(props[i], props[i + 1]);
        }
        item.setItemExtraProps(map);
        return item;
    }

    /** A tour over the synced Artists menu (item 5): header row, one row per stop, a tap opens the stop. */
    @Test
    public void tourListsItsStopsAndOpensOne() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(item(5, "Tour", "<p>Walk the stages</p>"));
        assertEquals(TourActivity.class.getName(), intent.getComponent().getClassName());
        TourActivity activity = AppHost.open(TourActivity.class, intent);
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("The Lanterns", ((Item) list.getAdapter().getItem(1)).getName());
        shadowOf(list).performItemClick(1);
        Intent next = AppHost.nextScreen(5000);
        assertNotNull(next);
        assertEquals(11, next.getIntExtra("Id", -1));
    }

    /** After a synced start, the user's custom tour (an item of the given id) with the two sites added in order, opened until its rows show. */
    private static ListView customTour(int id, int first, int second) throws Exception {
        AppHost.startSynced();
        TourManager.addItemToTour(first);
        TourManager.addItemToTour(second);
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(item(id, "Tour", "<p>My tour</p>", "tourtype", "custom", "tourmapid", "4"));
        assertEquals(CustomTourActivity.class.getName(), intent.getComponent().getClassName());
        CustomTourActivity activity = AppHost.open(CustomTourActivity.class, intent);
        ListView list = activity.findViewById(android.R.id.list);
        idleUntil(() -> list.getChildCount() > 1);
        return list;
    }

    /** The user's custom tour: header, Map / Start / Edit / Add row, then its sites; only its own row shows Map, a tap opens a site, Add lists the tour map's sites to add. */
    @Test
    public void customTourOpensASiteAndAddsSites() throws Exception {
        ListView list = customTour(5, 13, 12);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Copper Road", ((Item) list.getAdapter().getItem(2)).getName());
        assertFalse(list.getChildAt(0).findViewById(R.id.map_button).isShown());
        assertTrue(list.getChildAt(1).findViewById(R.id.map_button).isShown());
        shadowOf(list).performItemClick(3);
        Intent next = AppHost.nextScreen(5000);
        assertNotNull(next);
        assertEquals(12, next.getIntExtra("Id", -1));

        list.getChildAt(1).findViewById(R.id.add_button).performClick();
        Intent add = AppHost.nextScreen(5000);
        assertEquals(TourLocationsActivity.class.getName(), add.getComponent().getClassName());
        TourLocationsActivity locations = AppHost.open(TourLocationsActivity.class, add);
        assertEquals("Main Stage", locations.getListView().getAdapter().getItem(0));
        shadowOf(locations.getListView()).performItemClick(0);
        assertTrue(TourManager.isInTour(21));
    }

    /** A tap on the custom tour's header or its button row opens nothing and leaves the screen usable: a site's row still opens it. */
    @Test
    public void customTourHeaderRowsIgnoreATap() throws Exception {
        ListView list = customTour(5, 13, 12);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(2);
        Intent next = AppHost.nextScreen(5000);
        assertNotNull(next);
        assertEquals(13, next.getIntExtra("Id", -1));
    }

    /** Start Now on a custom tour of two sites (the tour over Parking Lot A's id, so under the Festival Map): the tour map draws its sites, opens on the first, and next moves to the second. */
    @Test
    public void customTourStartNowWalksItsSites() throws Exception {
        ListView list = customTour(31, 22, 21);
        list.getChildAt(1).findViewById(R.id.start_button).performClick();
        Activity map = GpsMapTest.open(AppHost.nextScreen(5000));
        GoogleMap google = GpsMapTest.map(map);
        idleUntil(() -> Math.abs(google.getCameraPosition().target.longitude + 86.0489) < 1e-4);
        List<String> shown = google.getMarkers().stream().map(Marker::getTitle).collect(Collectors.toList());
        assertTrue(shown.toString(), shown.contains("River Stage") && shown.contains("Main Stage"));
        assertEquals(35.4838, google.getCameraPosition().target.latitude, 1e-4);
        assertEquals(-86.0489, google.getCameraPosition().target.longitude, 1e-4);
        map.findViewById(R.id.next_tour_button).performClick();
        assertEquals(35.4871, google.getCameraPosition().target.latitude, 1e-4);
    }

    /** A social tour's sites, after its intro's start button, each show how far away they are. */
    @Test
    public void socialTourShowsDistances() throws Exception {
        AppHost.startSynced();
        LocationsTest.at(35.4886, -86.0512);
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(item(4, "Tour", "<p>Meet the stages</p>", "tourtype", "social"));
        SocialTourIntroActivity activity = AppHost.open(SocialTourIntroActivity.class, intent);
        activity.findViewById(R.id.start_button).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout) instanceof SocialTourMenuFragment);
        ListView list = ((SocialTourMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout)).getListView();
        TextView distance = list.getAdapter().getView(0, null, list).findViewById(R.id.link);
        assertEquals("546 ft away", distance.getText().toString());
        assertEquals(View.VISIBLE, distance.getVisibility());
    }
}
