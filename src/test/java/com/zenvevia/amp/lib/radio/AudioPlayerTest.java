package com.zenvevia.amp.lib.radio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    private static final String STREAM = "https://media.example/295/audio/owl-hours.wav";

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** A url item with a .pls playlist (synced item 906): play reads the playlist from the host and plays its first stream; stop stops. */
    @Test
    public void radioPlaysThePlaylistsFirstStreamAndStops() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(906);
        assertEquals(AudioPlayerActivity.class.getName(), intent.getComponent().getClassName());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayerActivity activity = AppHost.open(AudioPlayerActivity.class, intent);
        Button play = activity.findViewById(R.id.audio_play_button);
        TextView status = activity.findViewById(R.id.audio_status);
        play.performClick();
        TourTest.idleUntil(() -> "Playing".equals(status.getText().toString()));
        assertEquals("Playing", status.getText().toString());
        assertEquals("Stop", play.getText().toString());

        play.performClick();
        assertEquals("Play", play.getText().toString());
        assertEquals("", status.getText().toString());
    }

    /** A playlist the host doesn't have leaves the player stopped and says the stream is not available. */
    @Test
    public void missingPlaylistSaysTheStreamIsNotAvailable() throws Exception {
        Intent intent = new Intent(LibraryApplication.context, AudioPlayerActivity.class)
                .putExtra("Content", "https://media.example/295/h5-none.pls");
        AudioPlayerActivity activity = AppHost.open(AudioPlayerActivity.class, intent);
        Button play = activity.findViewById(R.id.audio_play_button);
        TextView status = activity.findViewById(R.id.audio_status);
        play.performClick();
        TourTest.idleUntil(() -> !"Connecting\u2026".equals(status.getText().toString()));
        assertEquals("The stream is not available.", status.getText().toString());
        assertEquals("Play", play.getText().toString());
    }
}
