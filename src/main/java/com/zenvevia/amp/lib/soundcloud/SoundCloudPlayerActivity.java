/*
 * Shows a small player panel under the action bar for one track, read from the "PREFS_SOUND_CLOUD"
 * preferences either as a Gson-serialized Track or as separate Spotify keys. Playback is driven
 * through BackgroundAudioService's static MediaPlayer: the action button pauses or resumes it
 * directly, and starts the service with trackURL when no player exists or the player throws.
 * Progress percentages arrive as broadcasts on BROADCAST_ACTION, received only between onResume
 * and onPause, and feed the circular progress bar. Tapping the top area opens the track's item,
 * while the bottom bar and the empty area close the panel.
 */
package com.zenvevia.amp.lib.soundcloud;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

@SuppressWarnings("deprecation")
public class SoundCloudPlayerActivity extends Activity {

    private static final String TAG = SoundCloudPlayerActivity.class.getName();

    public static final String INTENT_EXTRA_COUNTER = "INTENT_EXTRA_COUNTER";
    public static final String INTENT_EXTRA_SHOWN_FROM_ITEM = "INTENT_EXTRA_SHOWN_FROM_ITEM";

    private CircularProgressBar circularProgressBar;
    private ImageView mArtistIcon;

    private int progress;

    private String imageURL = null;
    private String trackURL = null;
    private String trackTitle = null;
    private String trackAlbum = null;
    private long trackDuration = 0;

    private int prefsItemId = 0;

    private Track track = null;

    private int mFromItemId;
    private int mActionBarSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.cell_soundcloud_widget);

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // getInt returns 0 when the extra is absent, so mFromItemId is 0 both without extras
            // and without this key.
            mFromItemId = extras.getInt(INTENT_EXTRA_SHOWN_FROM_ITEM);
        }

        circularProgressBar = (CircularProgressBar) findViewById(R.id.soundcloud_widget_track_player_circularProgressbar);
        final ImageView playerAction = (ImageView) findViewById(R.id.soundcloud_widget_track_player_action);
        mArtistIcon = (ImageView) findViewById(R.id.soundcloud_widget_icon);

        Drawable d = getResources().getDrawable(R.mipmap.ic_media_play);
        // The ring is 1.25 times the play icon's intrinsic size and centred, so a 48 px icon gives
        // a 60 by 60 px progress bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (d.getIntrinsicWidth() * 1.25), (int) (d.getIntrinsicHeight() * 1.25));
        params.gravity = Gravity.CENTER;
        circularProgressBar.setLayoutParams(params);

        // getting actionbar size above the layout
        int[] attrs = { android.R.attr.actionBarSize };
        TypedArray ta = getTheme().obtainStyledAttributes(attrs);
        // Action bar height in pixels, or 0 if the theme lacks it; it becomes both the layout's
        // top margin and the window's y offset.
        mActionBarSize = (int) ta.getDimension(0, 0);
        ta.recycle();

        // SoundCloud
        SharedPreferences mPrefs = getSharedPreferences("PREFS_SOUND_CLOUD",MODE_PRIVATE);
        // The SoundCloud flag is checked first, so it wins when both flags are set, the same order
        // the service uses to pick its analytics event.
        if (mPrefs.getBoolean("SoundCloudPlayer", false)) {
            Gson gson = new Gson();
            String json = mPrefs.getString("Track", "");
            track = gson.fromJson(json, Track.class);

            imageURL = track.getArtworkURL();
            // The client id is appended as a query parameter, and this full URL is what the
            // service is later given to stream.
            trackURL = track.getStreamURL() + "?client_id=" + LibraryApplication.SOUND_CLOUD_CLIENT_ID;
            // trackTitle holds the uploader's username and trackAlbum the track title; the two
            // text views below show them in that order.
            trackTitle = track.getUser().username;
            trackAlbum = track.getTitle();
            trackDuration = track.getDuration();
            prefsItemId = track.getItemId();
        }

        // Spotify
        else if (mPrefs.getBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false)) {
            // An empty Track is created only so the null checks on track in the top-area and play
            // handlers let this branch navigate and play.
            track = new Track();
            imageURL = mPrefs.getString("PREFS_SPOTIFY_PLAYER_IMAGE_URL", null);
            trackURL = mPrefs.getString("PREFS_SPOTIFY_PLAYER_TRACK_URL", null);
            trackTitle = mPrefs.getString("PREFS_SPOTIFY_PLAYER_TITLE", null);
            trackAlbum = mPrefs.getString("PREFS_SPOTIFY_PLAYER_ALBUM", null);
            trackDuration = mPrefs.getLong("PREFS_SPOTIFY_PLAYER_TRACK_DURATION", 0);
            // The stored duration is overwritten, so in this branch the duration label always
            // shows 30000 ms.
            trackDuration = 30000;
            prefsItemId = mPrefs.getInt("PREFS_SPOTIFY_PLAYER_ITEM_ID", 0);
        }
        if (!Utils.isNullOrEmpty(imageURL)) {
            UtilRequestProperty glideUrl = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
            // When callSubClass() is true the image URL goes through setRequestProperty before
            // Glide loads it; otherwise the plain URL is loaded.
            if (glideUrl.callSubClass()) {
                Glide.with(getApplicationContext()).load(glideUrl.setRequestProperty(imageURL)).asBitmap().into(mArtistIcon);
            }
            else {
                Glide.with(getApplicationContext()).load(imageURL).asBitmap().into(mArtistIcon);
            }
        }

        ((ImageView) findViewById(R.id.soundcloud_widget_bottom_layout_arrow)).setColorFilter(Color.WHITE);

        // Check current player status
        try {
            // The icon is set from the live player state; with no player the layout's own icon
            // stays, and any exception is swallowed so the panel still opens.
            if (BackgroundAudioService.mMediaPlayer != null) {
                if (BackgroundAudioService.mMediaPlayer.isPlaying()) {
                    playerAction.setImageResource(R.mipmap.ic_media_pause);
                } else {
                    playerAction.setImageResource(R.mipmap.ic_media_play);
                }
            }
        } catch (Exception e) {
        }

        // The default is the decimal string of Color.argb(0, 0, 0, 1), which is "1".
        String buttonColorPressedStr = LibraryApplication.getAppDomainSetting("buttonpressedcolor", "" + Color.argb(0, 0, 0, 1));
        int buttonColorPressed = ColorService.getColorInt(buttonColorPressedStr);

        ((TextView) findViewById(R.id.soundcloud_widget_track_name)).setText(trackTitle);
        ((TextView) findViewById(R.id.soundcloud_widget_track_artist_name)).setText(trackAlbum);
        ((TextView) findViewById(R.id.soundcloud_widget_track_duration)).setText(Utils.convertDurationToTime(trackDuration));

        circularProgressBar.setColor(buttonColorPressed);

        RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.soundcloud_widget_bottom_layout);
        bottomLayout.setBackgroundColor(buttonColorPressed);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.soundcloud_widget_top_layout);
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Data have to be available
                if (null != track) {
                    int itemId = prefsItemId;

                    // Preventing relaunching the item, when shown widget is from the same item
                    if (mFromItemId != itemId) {
                        Intent intent = LibraryApplication.getNavigationManager()
                                .getIntentForItem(itemId);
                        if (intent != null) {
                            // The panel is finished before the item's screen starts, so it is not
                            // left behind that screen.
                            finish();
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        playerAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static player exists only after the service received a start command with a
                // URL and has not yet been destroyed.
                if (BackgroundAudioService.mMediaPlayer != null) {
                    try {
                        // change image
                        if (BackgroundAudioService.mMediaPlayer.isPlaying()) {
                            BackgroundAudioService.mMediaPlayer.pause();
                            playerAction.setImageResource(R.mipmap.ic_media_play);
                        } else {
                            BackgroundAudioService.mMediaPlayer.start();
                            playerAction.setImageResource(R.mipmap.ic_media_pause);
                        }
                    } catch (Exception e) {
                        // If pause or start throws, the service is restarted with trackURL; its
                        // onStartCommand releases any old player and prepares a new one, which
                        // starts itself once prepared.
                        Intent intent = new Intent(SoundCloudPlayerActivity.this, BackgroundAudioService.class);
                        intent.putExtra(BackgroundAudioService.INTENT_EXTRA_URL, trackURL);
                        ContextCompat.startForegroundService(SoundCloudPlayerActivity.this, intent);

                        playerAction.setImageResource(R.mipmap.ic_media_pause);
                    }
                } else if (track != null) {
                    Intent intent = new Intent(SoundCloudPlayerActivity.this, BackgroundAudioService.class);
                    intent.putExtra(BackgroundAudioService.INTENT_EXTRA_URL, trackURL);
                    ContextCompat.startForegroundService(SoundCloudPlayerActivity.this, intent);

                    playerAction.setImageResource(R.mipmap.ic_media_pause);
                }
            }
        });

        // transparent area closes the widget
        RelativeLayout view = (RelativeLayout) findViewById(R.id.soundcloud_widget_empty_layout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.soundcloud_widget_main_layout);
        // The current params are copied into FrameLayout params so the top margin can push the
        // panel below the action bar.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mainLayout.getLayoutParams());
        lp.setMargins(0, mActionBarSize, 0, 0);
        mainLayout.setLayoutParams(lp);

        grayOutLayout();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        View view = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        // 51 is Gravity.TOP with Gravity.LEFT
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = 0;
        // The window is pinned to the left edge, shifted down by the action bar height and
        // stretched to the full screen width.
        lp.y = mActionBarSize;
        lp.width = LibraryApplication.getScreenWidth();
        getWindowManager().updateViewLayout(view, lp);
    }

    private void grayOutLayout() {
        // Paints the main layout semi-transparent black through ColorService's comma-separated
        // colour string.
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.soundcloud_widget_main_layout);

        // color with 20 (=51) % opacity
        mainLayout.setBackgroundColor(ColorService.getColorInt("0,0,0,0.2"));
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // update the UI widgets here
            float counter = intent.getFloatExtra(INTENT_EXTRA_COUNTER, 0);

            if (circularProgressBar != null) {
                circularProgressBar.setProgressWithAnimation(counter);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registration here pairs with the unregister in onPause, so broadcasts sent while the
        // panel is paused are lost and the bar catches up on the next one.
        registerReceiver(broadcastReceiver, new IntentFilter(BackgroundAudioService.BROADCAST_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        // The receiver needs no cleanup here because onPause has already unregistered it.
        super.onDestroy();
    }

}
