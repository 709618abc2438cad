package com.zenvevia.amp.c3_library.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.schedule.C3EventManager;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.tour.TourTest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class MyFestivalStoryTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Starts the app and adds the event of item 201 to my schedule, as the event screen does. */
    static Event startWithMySchedule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = AppHost.startSynced();
        AppHost.open(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home);
        C3EventManager events = new C3EventManager(app);
        ((LibraryApplication) app).getComponent().inject((EventManager) events);
        for (int i = 0; i < 100; i++) {
            for (Event e : events.getEventsForSync()) {
                if (e.getItemId() == 201) {
                    events.updateMySchedule(e, true, false);
                    return e;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        return null;
    }

    @Test
    public void addMyScheduleArtistsOnceThenCreateAndPollTheVideo() throws Exception {
        Event lanterns = startWithMySchedule();
        assertNotNull(lanterns);
        Intent story = LibraryApplication.getNavigationManager().getIntentForItemId(45);
        assertEquals(MyFestivalStoryActivity.class.getName(), story.getComponent().getClassName());
        MyFestivalStoryActivity screen = AppHost.open(MyFestivalStoryActivity.class, story);
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.myfestival_add_video_myschedule).performClick();
        screen.findViewById(R.id.myfestival_add_video_myschedule).performClick();

        // the day's festival content (from the app settings, in the festival's time zone) and the artist once
        ListAdapter list = ((ListView) screen.findViewById(R.id.lv_edit)).getAdapter();
        assertEquals(2, list.getCount());
        assertTrue(((DragListViewModel) list.getItem(0)).isFestivalContent());
        assertEquals(lanterns.getName(), ((DragListViewModel) list.getItem(1)).getName());

        // the user removes the festival content: the board holds only the artist, whose picture the image host serves
        ListView rows = (ListView) screen.findViewById(R.id.lv_edit);
        float y = rows.getChildAt(0).getTop() + rows.getChildAt(0).getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? rows.getWidth() - 1 : 1, y, 0));
        }
        ArrayList<View> remove = new ArrayList<>();
        rows.getChildAt(0).findViewsWithText(remove, "Remove", View.FIND_VIEWS_WITH_TEXT);
        remove.get(0).performClick();
        assertEquals(1, list.getCount());
        assertEquals(View.VISIBLE, createAndPoll(screen).getVisibility());
        String played = shadowOf((VideoView) screen.findViewById(R.id.myfestival_video_view)).getVideoURIString();
        assertEquals("https://media.example/295/artist-lanterns.png", played);
        try (InputStream served = new URL(played).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
    }

    /** Creates the video: posts the storyboard, then reopens the day (which polls it) until it is complete. */
    static View createAndPoll(MyFestivalStoryActivity screen) throws InterruptedException {
        screen.findViewById(R.id.myfestival_create_video).performClick();
        View video = screen.findViewById(R.id.myfestival_video_view_rl);
        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.dailytabsfragment).findViewById(com.zenvevia.amp.lib.R.id.menu_holder);
        for (int i = 0; i < 100 && video.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
            if (i % 10 == 9) {
                tabs.getChildAt(0).performClick();
            }
        }
        return video;
    }

    /** Opens the story from the home once synced, and waits for the day's list to load. */
    private static MyFestivalStoryActivity openStoryWithItsList() throws Exception {
        Intent home = AppHost.startSynced();
        AppHost.open(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home);
        MyFestivalStoryActivity screen = AppHost.open(MyFestivalStoryActivity.class, LibraryApplication.getNavigationManager().getIntentForItemId(45));
        ListView rows = (ListView) screen.findViewById(R.id.lv_edit);
        TourTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return screen;
    }

    @Test
    public void ownPhotoIsUploadedAndTheVideoIsMadeFromIt() throws Exception {
        MyFestivalStoryActivity screen = openStoryWithItsList();

        // the user picks a photo from the phone's gallery
        final File photo = File.createTempFile("crowd", ".jpg");
        Files.write(photo.toPath(), "crowd photo".getBytes(StandardCharsets.UTF_8));
        ShadowContentResolver.registerProviderInternal("media.test", new ContentProvider() {
            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return "image/jpeg"; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
                cursor.addRow(new Object[] {photo.getPath()});
                return cursor;
            }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        screen.findViewById(R.id.myfestival_add_video_library).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media.test/images/1")));

        // the photo goes to the upload storage, and the storyboard's video is made from it on the image host
        assertEquals(View.VISIBLE, createAndPoll(screen).getVisibility());
        String played = shadowOf((VideoView) screen.findViewById(R.id.myfestival_video_view)).getVideoURIString();
        assertTrue(played, played.matches("https://media.example/ugc/.+\\.jpg"));
        try (InputStream served = new URL(played).openStream()) {
            assertEquals("crowd photo", new String(served.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void photoPickedAsAFileIsAdded() throws Exception {
        MyFestivalStoryActivity screen = openStoryWithItsList();
        int before = ((ListView) screen.findViewById(R.id.lv_edit)).getAdapter().getCount();

        // the picker hands back a file, for which the content resolver knows no type
        File photo = File.createTempFile("stage38201", ".jpg");
        screen.findViewById(R.id.myfestival_add_video_library).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));

        ListAdapter list = ((ListView) screen.findViewById(R.id.lv_edit)).getAdapter();
        assertEquals(before + 1, list.getCount());
        assertEquals(photo.getPath(), ((DragListViewModel) list.getItem(0)).getMediaPath());
    }
}
