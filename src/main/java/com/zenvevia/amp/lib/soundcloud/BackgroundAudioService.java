package com.zenvevia.amp.lib.soundcloud;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.mobile.push.NotificationChannelHelper;
import com.zenvevia.amp.lib.util.Utils;

import java.io.IOException;

/**
 * Plays one stream URL per start command and broadcasts the playback percentage under
 * BROADCAST_ACTION so the player activity can draw its progress ring.
 */
public class BackgroundAudioService extends Service implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = BackgroundAudioService.class.getName();

    protected AnalyticsManager analyticsManager;

    private Handler mHandler;

    /**
     * Static so the activity can pause, resume and query the player directly. It is null until a
     * start command carries a URL, and again once the service is destroyed.
     */
    public static MediaPlayer mMediaPlayer;
    private Runnable mTimer;

    private AudioManager mAudioManager;

    // binder
    private final IBinder binder = new MyBinder();

    private int progress;

    private Intent intent;
    public static final String BROADCAST_ACTION = "com.zenvevia.amp.lib.soundcloud.SoundCloudPlayerActivity";
    public static final String INTENT_EXTRA_URL = "INTENT_EXTRA_URL";

    /*
     * 1. Audio Focus
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        // Focus lost?
        switch (focusChange) {
            // Only permanent loss stops the service. Transient loss and ducking are ignored, so
            // playback keeps going through them.
            case AudioManager.AUDIOFOCUS_LOSS: {
                // stop service
                this.stopSelf();
                break;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onBind(android.content.Intent)
     */
    public IBinder onBind(Intent intent) {
        Log.d(TAG + "-getService(): ", "onBind Entered");
        return binder;
    }

    public class MyBinder extends Binder {
        BackgroundAudioService getService() {
            Log.d(TAG + "-getService():", "Entered");
            return BackgroundAudioService.this;
        }
    }

    public void onCreate() {
        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();

        intent = new Intent(BROADCAST_ACTION);

        // player ui handler
        mHandler = new Handler();

        // Get the Audio Manager
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Request audio focus for playback
        mAudioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called first on every start, because a service launched with startForegroundService must
        // go to the foreground promptly or the system stops it.
        NotificationChannelHelper.startForegroundWorkaround(this, this);

        if (intent != null) {
            String url = intent.getStringExtra(INTENT_EXTRA_URL);

            if (!Utils.isNullOrEmpty(url)) {
                SharedPreferences mPrefs = getSharedPreferences("PREFS_SOUND_CLOUD",MODE_PRIVATE);
                if (mPrefs.getBoolean("SoundCloudPlayer", false)) {
                    analyticsManager.logEvent(url, "Media_PlayTrack_SoundCloud");
                }
                else if (mPrefs.getBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false)) {
                    analyticsManager.logEvent(url, "Media_PlayTrack_Spotify");
                }
                // init player
                try {
                    // Each start with a URL builds a new player and overwrites the static
                    // reference, so the previous player is released here first.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setDataSource(url);
                    // The stream is prepared off the main thread, and onPrepared starts it.
                    mMediaPlayer.setOnPreparedListener(this);
                    mMediaPlayer.prepareAsync();

                    setTimer();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // This runs even when the try block failed. If the MediaPlayer constructor
                // succeeded, the listener is still attached to the unstarted player.
                mMediaPlayer.setOnCompletionListener(this);
            }
        }
        // The service is sticky, so the system may restart it with a null intent. Such a restart
        // creates no player.
        return Service.START_STICKY;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    public void onDestroy() {
        // No player exists if the service was started without a URL. The released player is
        // dropped so that no later start or caller touches it.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        try {
            // stop timer here ...
            mHandler.removeCallbacks(mTimer);
        } catch (Exception e) {
        }
    }

    public void onCompletion(MediaPlayer mp) {

        // Stops the progress broadcasts before the service shuts itself down.
        mHandler.removeCallbacks(mTimer);

        this.stopSelf();
    }

    /*
     * 2. Player Action Buttons
     *
     * Toggle pause and play
     */
    private void togglePlayPause(MediaPlayer mediaPlayer) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    /**
     * Toggling here starts a player that is still paused after an asynchronous prepare.
     */
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Start Playback
        togglePlayPause(mediaPlayer);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        this.stopSelf();
    }

    /*
     * 6. Event - Timer
     *
     * Broadcast the playback progress in percent periodically
     */
    private void setTimer() {

        mTimer = new Runnable() {
            @Override
            public void run() {

                try {

                    if (mMediaPlayer != null) {

                        // Track progress
                        progress = (mMediaPlayer.getCurrentPosition() * 100) / mMediaPlayer.getDuration();

                        // progress is an integer percentage. For example, position 15000 ms of
                        // 30000 ms gives 50. The cap of 101 allows for rounding and for the
                        // position slightly overrunning the duration.
                        if (progress <= 101) {
                            intent.putExtra(SoundCloudPlayerActivity.INTENT_EXTRA_COUNTER, (float) progress);
                            sendBroadcast(intent);
                        }

                        // After the first tick, updates repeat every 100 ms while the player
                        // exists. If the player becomes null, the loop stops.
                        mHandler.postDelayed(this, 100);

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    // On any error, such as a zero duration before the player is ready, the tick
                    // retries one second later instead of stopping.
                    mHandler.postDelayed(mTimer, 1000);
                }
            }
        };
        // The first tick is delayed by one second after start.
        mHandler.postDelayed(mTimer, 1000);
    }

}
