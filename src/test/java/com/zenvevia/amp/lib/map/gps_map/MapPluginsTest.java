package com.zenvevia.amp.lib.map.gps_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.challenge.ChallengeInstructionsActivity;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDBManager;
import com.zenvevia.amp.lib.ff.FriendFinderActivity;
import com.zenvevia.amp.lib.ff.FriendFinderService;
import com.zenvevia.amp.lib.locations.LocationsTest;
import com.zenvevia.amp.lib.tour.TourTest;

import java.lang.reflect.Field;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The GPS map's plugins (friend pin, KML overlay, action buttons, toolbar, debug text, challenge tour). */
@RunWith(RobolectricTestRunner.class)
public class MapPluginsTest {

    static final int KML_MAP = 700, CHALLENGE = 710;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void sync() throws Exception {
        AppHost.startSynced();
    }

    static Intent mapIntent(int id) {
        return LibraryApplication.getNavigationManager().getIntentForItemId(id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object listener(GoogleMap map, String name) throws Exception {
        Field f = GoogleMap.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(map);
    }

    /** A friend shares their position (this device stands for theirs); their pin on the friend finder screen opens the map on them. */
    @Test
    public void friendPinShowsTheFriendAndCentresOnThem() throws Exception {
        Intent screen = LibraryApplication.getNavigationManager().getIntentForItem(TourTest.item(2, "FriendFinder", null, "mapid", "4"));
        FriendFinderActivity friendFinder = AppHost.open(FriendFinderActivity.class, screen);
        friendFinder.findViewById(R.id.ff_share_button).performClick();
        Intent[] share = new Intent[1];
        TourTest.idleUntil(() -> (share[0] = shadowOf(friendFinder.getApplication()).getNextStartedService()) != null && share[0].hasExtra("sessionId"));
        LocationsTest.at(35.4901, -86.0601);
        ServiceController<FriendFinderService> service = Robolectric.buildService(FriendFinderService.class, share[0]).create().startCommand(0, 1);

        ((EditText) friendFinder.findViewById(R.id.ff_friend_pin)).setText(String.valueOf(share[0].getIntExtra("sessionId", 0)));
        Intent intent = null;
        for (int i = 0; i < 20 && intent == null; i++) {
            friendFinder.findViewById(R.id.ff_find_button).performClick();
            intent = AppHost.nextScreen(500);
        }
        service.destroy();
        String friend = friendFinder.getString(R.string.friend_pin_title);
        GoogleMap map = GpsMapTest.map(GpsMapTest.open(intent));
        TreeSet<String> shown = GpsMapTest.markers(map, friend);
        assertTrue(shown.toString(), shown.stream().anyMatch(m -> m.startsWith(friend + ":")));
        assertEquals(35.4901, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(-86.0601, map.getCameraPosition().target.longitude, 1e-4);

        LibraryApplication.getAppDomainSettings().put("friendfindermapids", String.valueOf(KML_MAP));
        TreeSet<String> elsewhere = GpsMapTest.markers(GpsMapTest.map(GpsMapTest.open(intent)), "Parking Lot A");
        assertTrue(elsewhere.toString(), elsewhere.contains("Parking Lot A:78% Full"));
        assertTrue(elsewhere.toString(), elsewhere.stream().noneMatch(m -> m.startsWith(friend + ":")));
    }

    @Test
    public void kmlOverlayDrawsItsPlacemarksAndTellsAPointsStory() throws Exception {
        GoogleMap map = GpsMapTest.map(GpsMapTest.open(mapIntent(KML_MAP)));
        assertTrue(GpsMapTest.markers(map, "First Aid").contains("First Aid:Open all night"));
        assertEquals(1, map.getPolylines().size());
        assertEquals(1, map.getPolygons().size());
        assertEquals(3, map.getPolylines().get(0).getPoints().size());

        Marker aid = map.getMarkers().stream().filter(m -> "First Aid".equals(m.getTitle())).findFirst().get();
        ((GoogleMap.OnInfoWindowClickListener) listener(map, "onInfoWindowClickListener")).onInfoWindowClick(aid);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("First Aid", shadowOf(dialog).getTitle().toString());
        assertEquals("Open all night", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void actionButtonsResetTheViewAndFindTheUserOnlyOnTheMap() throws Exception {
        LocationsTest.at(40.7, -74.0);
        Activity activity = GpsMapTest.open(mapIntent(KML_MAP));
        GoogleMap map = GpsMapTest.map(activity);
        GpsMapTest.markers(map, "First Aid");
        View reset = activity.findViewById(R.id.action_button_reset_map);
        assertEquals(View.VISIBLE, reset.getVisibility());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10, 10), 5));
        reset.performClick();
        assertEquals(35.4853, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(-86.0508, map.getCameraPosition().target.longitude, 1e-4);

        activity.findViewById(R.id.action_button_my_location).performClick();
        idle();
        assertEquals(activity.getString(R.string.location_off_map), ShadowToast.getTextOfLatestToast());
        assertEquals(-86.0508, map.getCameraPosition().target.longitude, 1e-4);
    }

    @Test
    public void myLocationMenuWithoutAFixSaysSo() throws Exception {
        Activity activity = GpsMapTest.open(mapIntent(GpsMapTest.MAP));
        GoogleMap map = GpsMapTest.map(activity);
        GpsMapTest.markers(map, "Parking Lot A");
        LatLng before = map.getCameraPosition().target;
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_map_my_location));
        idle();
        assertEquals(activity.getString(R.string.location_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(before, map.getCameraPosition().target);
    }

    @Test
    public void debugTextFollowsTheCamera() throws Exception {
        LibraryApplication.getAppDomainSettings().put("showzoomleveltext", "true");
        Activity activity = GpsMapTest.open(mapIntent(GpsMapTest.MAP));
        GoogleMap map = GpsMapTest.map(activity);
        GpsMapTest.markers(map, "Parking Lot A");
        TextView text = activity.findViewById(R.id.map_debug_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("35.485300, -86.050800  z"));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.5, -86.1), 14));
        assertEquals("35.500000, -86.100000  z14.0", text.getText().toString());
    }

    /** Through the challenge's instructions, as a user first opens it, to its tour map. */
    static Activity openChallenge() throws Exception {
        ChallengeInstructionsActivity instructions = AppHost.open(ChallengeInstructionsActivity.class, mapIntent(CHALLENGE));
        instructions.findViewById(R.id.challenge_instructions_btn).performClick();
        Intent next = AppHost.nextScreen(5000);
        assertTrue(next.getBooleanExtra("isChallenge", false));
        return GpsMapTest.open(next);
    }

    @Test
    public void challengeMapPinsItsObjectivesInTurn() throws Exception {
        Activity activity = openChallenge();
        GoogleMap map = GpsMapTest.map(activity);
        TreeSet<String> shown = GpsMapTest.markers(map, "Find the Main Stage");
        assertTrue(shown.toString(), shown.toString().contains("Find the Main Stage"));
        assertEquals(35.4871, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(2, ((ListView) activity.findViewById(R.id.directions_list)).getAdapter().getCount());
        assertEquals("2 more", ((TextView) activity.findViewById(R.id.objectives_count_tv)).getText().toString());

        Marker first = map.getMarkers().stream().filter(m -> "Find the Main Stage".equals(m.getTitle())).findFirst().get();
        ((GoogleMap.OnInfoWindowClickListener) listener(map, "onInfoWindowClickListener")).onInfoWindowClick(first);
        Intent objective = AppHost.nextScreen(5000);
        assertEquals(712, objective.getIntExtra("Id", -1));
        assertEquals(21, objective.getIntExtra("landmarkId", -1));

        activity.findViewById(R.id.next_tour_button).performClick();
        assertTrue(GpsMapTest.markers(map, "Find the River Stage").toString().contains("Find the River Stage"));
    }

    @Test
    public void quittingTheChallengeForgetsItsProgress() throws Exception {
        Activity activity = openChallenge();
        GpsMapTest.markers(GpsMapTest.map(activity), "Find the Main Stage");
        assertEquals("UNLOCKED", ChallengeObjectiveDBManager.getObjectiveStatusValue(712));
        activity.findViewById(R.id.quit_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(ChallengeObjectiveDBManager.getObjectiveStatusValue(712));
        assertFalse(ChallengeObjectiveDBManager.getInstructionShowValue(CHALLENGE));
    }
}
