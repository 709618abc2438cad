package com.zenvevia.amp.lib.livestream3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LivestreamTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** A livestreaming item (synced item 905) plays its livestreamurl; when the stream fails, the message shows instead. */
    @Test
    public void livestreamPlaysItsStreamAndShowsTheMessageWhenItFails() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(905);
        assertEquals(LivestreamActivity3.class.getName(), intent.getComponent().getClassName());
        LivestreamActivity3 activity = AppHost.open(LivestreamActivity3.class, intent);
        VideoView video = activity.findViewById(R.id.livestream_video);
        assertEquals("https://media.example/295/h5-live.m3u8", shadowOf(video).getVideoURIString());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        shadowOf(video).getOnErrorListener().onError(null, 1, -1004);
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.livestream_message).getVisibility());
    }
}
