package com.zenvevia.amp.c3_library.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        ListAdapter list = ((ListView) screen.findViewById(R.id.lv_edit)).getAdapter();
        assertEquals(1, list.getCount());
        assertEquals(lanterns.getName(), ((DragListViewModel) list.getItem(0)).getName());

        // create posts the storyboard; each reopening of the day polls it until it is complete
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
        assertEquals(View.VISIBLE, video.getVisibility());
        String played = shadowOf((VideoView) screen.findViewById(R.id.myfestival_video_view)).getVideoURIString();
        assertTrue(played, played.startsWith("https://media.example/"));
    }
}
