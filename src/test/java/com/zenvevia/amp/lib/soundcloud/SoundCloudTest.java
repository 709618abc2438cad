package com.zenvevia.amp.lib.soundcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class SoundCloudTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** A track looked up on the stand-in plays in the background service and shows in the player widget. */
    @Test
    public void trackFromTheServicePlaysAndShowsInTheWidget() throws Exception {
        AppHost.startSynced();
        final Track[] got = new Track[1];
        SoundCloud.getService().getTrack(293, LibraryApplication.SOUND_CLOUD_CLIENT_ID, new Callback<Track>() {
            public void success(Track track, Response response) { got[0] = track; }
            public void failure(RetrofitError error) { throw error; }
        });
        TourTest.idleUntil(() -> got[0] != null);
        Track track = got[0];
        assertEquals("Owl Hours (live)", track.getTitle());
        track.setItemId(8);
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_SOUND_CLOUD", Context.MODE_PRIVATE).edit()
                .putString("Track", new Gson().toJson(track)).putBoolean("SoundCloudPlayer", true).commit();

        String url = track.getStreamURL() + "?client_id=" + LibraryApplication.SOUND_CLOUD_CLIENT_ID;
        Robolectric.buildService(BackgroundAudioService.class, start(url, 0)).create().startCommand(0, 1);
        assertTrue(BackgroundAudioService.mMediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(BackgroundAudioService.BROADCAST_ACTION, sent.get(sent.size() - 1).getAction());

        SoundCloudPlayerActivity widget = Robolectric.buildActivity(SoundCloudPlayerActivity.class).setup().get();
        assertEquals("nightowls", ((TextView) widget.findViewById(R.id.soundcloud_widget_track_name)).getText().toString());
        assertEquals("Owl Hours (live)", ((TextView) widget.findViewById(R.id.soundcloud_widget_track_artist_name)).getText().toString());
        widget.findViewById(R.id.soundcloud_widget_track_player_action).performClick();
        assertFalse(BackgroundAudioService.mMediaPlayer.isPlaying());
        BackgroundAudioService.mMediaPlayer = null;
    }

    /** A start without a URL, before and after a played track, stops the service without a crash. */
    @Test
    public void serviceStartedWithoutUrlStops() throws Exception {
        Robolectric.buildService(BackgroundAudioService.class).create().startCommand(0, 1).destroy();
        Robolectric.buildService(BackgroundAudioService.class, start("http://media.example/295/owl-hours.mp3", 0)).create().startCommand(0, 1).destroy();
        Robolectric.buildService(BackgroundAudioService.class).create().startCommand(0, 1).destroy();
    }

    /** A second track started while one plays replaces it: the first player is released. */
    @Test
    public void secondTrackReleasesTheFirstPlayer() throws Exception {
        ServiceController<BackgroundAudioService> service = Robolectric.buildService(BackgroundAudioService.class,
                start("http://media.example/295/owl-hours.mp3", 0)).create().startCommand(0, 1);
        MediaPlayer playing = BackgroundAudioService.mMediaPlayer;
        assertTrue(playing.isPlaying());
        service.withIntent(start("http://media.example/295/dawn-set.mp3", 0)).startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertTrue(BackgroundAudioService.mMediaPlayer.isPlaying());
        service.destroy();
    }

    /** A slow stream is prepared without holding the main thread, and plays once it is ready. */
    @Test
    public void slowStreamDoesNotHoldTheMainThread() throws Exception {
        Intent start = start("http://media.example/295/owl-hours.mp3", 3000);
        long before = SystemClock.uptimeMillis();
        ServiceController<BackgroundAudioService> service = Robolectric.buildService(BackgroundAudioService.class, start).create().startCommand(0, 1);
        assertEquals(before, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(BackgroundAudioService.mMediaPlayer.isPlaying());
        service.destroy();
    }

    /** The service's start command for a stream that the media player knows, ready after the given delay. */
    private static Intent start(String url, int preparationDelay) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(245000, preparationDelay));
        return new Intent(RuntimeEnvironment.getApplication(), BackgroundAudioService.class).putExtra(BackgroundAudioService.INTENT_EXTRA_URL, url);
    }
}
