package com.zenvevia.amp.c3_library.uielements;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenvevia.amp.c3_library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Test
    public void playsTheGivenVideoAndTogglesThePlayButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("VideoUrl", "https://media.example/295/my story.mp4").putExtra("Name", "My Story");
        VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        CustomVideoView video = (CustomVideoView) screen.findViewById(R.id.myfestival_video_view);
        View play = screen.findViewById(R.id.myfestival_video_view_play);
        assertEquals("https://media.example/295/my%20story.mp4", shadowOf(video).getVideoURIString());

        play.performClick();
        assertEquals(View.INVISIBLE, play.getVisibility());
        video.pause();
        assertEquals(View.VISIBLE, play.getVisibility());
    }
}
