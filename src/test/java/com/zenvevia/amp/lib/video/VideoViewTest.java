package com.zenvevia.amp.lib.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** A media item with an .mp3 address (synced item 904) plays once prepared, and resumes where it was after a recreate. */
    @Test
    public void mediaClipPlaysAndResumesWhereItWas() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(904);
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        VideoView video = controller.get().findViewById(R.id.video_view);
        assertEquals("https://media.example/295/audio/h5-owl-hours.mp3", shadowOf(video).getVideoURIString());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        video.seekTo(42000);
        controller.recreate();
        VideoView again = controller.get().findViewById(R.id.video_view);
        shadowOf(again).getOnPreparedListener().onPrepared(null);
        assertEquals(42000, again.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(again).getCurrentVideoState());
    }
}
