/*
 * Plays the video whose address arrives in the VideoUrl intent extra, with a play/pause overlay
 * and a media controller that appears briefly on touch. onCreate wires every listener before
 * setVideoURI starts loading; once the player is prepared, it seeks to any position saved across
 * recreation and starts. onSaveInstanceState writes the current position under
 * VIDEO_VIEW_POSITION, and onCreate reads it back into videoViewPosition. The play callback
 * reports playback to analytics, except for the first play after each onCreate.
 */
package com.zenvevia.amp.c3_library.uielements;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;

public class VideoViewActivity extends AppCompatActivity {
	private static final String TAG = VideoViewActivity.class.getName();

	private CustomVideoView videoView;
	private ImageView videoViewPlayIV;
	private MediaController mediaController;
	private FrameLayout videoViewControllerFL;
	/**
	 * Bundle key for the playback position in milliseconds, as returned by getCurrentPosition.
	 */
	private static String VIDEO_VIEW_POSITION = "VIDEO_VIEW_POSITION";
	private int videoViewPosition;
	/**
	 * True from onCreate until the first onPlay callback; it keeps that first automatic play out
	 * of the analytics report.
	 */
	private boolean onCreateCalled;
	private C3AnalyticsManager analyticsManager;
	int lastOrientation = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateCalled = true;
		Log.d(TAG, "onCreate onSaveInstanceState" + savedInstanceState);
		if (savedInstanceState != null) {

			int displayMode = getResources().getConfiguration().orientation;
			Log.d(TAG, "onCreate onSaveInstanceState" + savedInstanceState + "--display_mode1=" + displayMode);
			if (savedInstanceState.containsKey(VIDEO_VIEW_POSITION)) {
				Log.d(TAG, "onCreate onSaveInstanceState" + savedInstanceState.getInt(VIDEO_VIEW_POSITION));
				// A stored position of 0 is ignored, so videoViewPosition keeps its default 0 and
				// playback starts from the beginning.
				if (savedInstanceState.getInt(VIDEO_VIEW_POSITION) != 0)
					videoViewPosition = savedInstanceState.getInt(VIDEO_VIEW_POSITION);
			}
		}

		setContentView(R.layout.activity_video_view);
		analyticsManager = (C3AnalyticsManager) ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
		// The intent must carry VideoUrl, because a missing extra is null and replaceAll would
		// throw. Spaces become %20 so that Uri.parse gets a valid path; for example, "my clip.mp4"
		// becomes "my%20clip.mp4".
		final String url = getIntent().getStringExtra("VideoUrl").replaceAll(" ", "%20");

		videoViewControllerFL = (FrameLayout) findViewById(R.id.myfestival_video_view_controller_fl);
		videoViewPlayIV = (ImageView) findViewById(R.id.myfestival_video_view_play);
		videoView = (CustomVideoView) findViewById(R.id.myfestival_video_view);
		mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		Uri video = Uri.parse(url);
		videoView.setMediaController(mediaController);
		videoView.requestFocus();

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
						// move the controller into the custom container below the video
						mediaController = new MediaController(VideoViewActivity.this);
						videoView.setMediaController(mediaController);
						mediaController.setAnchorView(videoView);
						((ViewGroup) mediaController.getParent()).removeView(mediaController);
						// addView would throw if the controller still had a parent, which is why
						// removeView runs just before it.
						videoViewControllerFL.addView(mediaController);
						mediaController.setVisibility(View.GONE);
					}
				});

				// Restores the position saved before recreation; seekTo takes milliseconds, so a
				// saved 15000 resumes 15 seconds in.
				if (videoViewPosition != 0)
					videoView.seekTo(videoViewPosition);
				videoView.start();
				videoView.setZOrderOnTop(true);
			}
		});

		videoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mediaController != null) {
					mediaController.setVisibility(View.VISIBLE);

					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.BOTTOM;
					mediaController.setLayoutParams(lp);
					// Hides the controller 2000 ms after each touch; every touch posts its own
					// delayed hide, so rapid touches leave several hides pending.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mediaController.setVisibility(View.GONE);
						}
					}, 2000);
				}
				// Returning false leaves the touch unconsumed, so the view's own touch handling
				// still runs.
				return false;
			}
		});

		videoView.setVideoURI(video);

		videoViewPlayIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "videoViewPlayIV setOnClickListener");
				// Toggles playback; the overlay is hidden here on start and shown again by the
				// onPause callback below.
				if (videoView.isPlaying()) {
					videoView.pause();
				} else {
					videoView.start();
					videoViewPlayIV.setVisibility(View.INVISIBLE);
				}
			}
		});

		videoView.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
			@Override
			public void onPlay() {
				// On the first play after onCreate this only clears the flag; every later play
				// reports the Name extra to analytics.
				if (!onCreateCalled) {
					Log.d(TAG, "Name=" + getIntent().getStringExtra("Name"));
					analyticsManager.reportVideoPlayback(getIntent().getStringExtra("Name"));
				}
				if (onCreateCalled) {
					onCreateCalled = false;
				}
				Log.d(TAG, "videoView Play!");
				videoViewPlayIV.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onPause() {
				Log.d(TAG, "videoView Pause!");
				videoViewPlayIV.setVisibility(View.VISIBLE);
			}
		});

		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

				Log.e(TAG, "Media Error:" + what + " Extra:" + extra);
				String message = getString(R.string.video_error_message);
				AlertService.presentAlert(VideoViewActivity.this, VideoViewActivity.this.getString(R.string.media_error_title), message);
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own alongside this alert.
				return true;
			}
		});

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstanceState called=" + videoView.isPlaying() + "--" + videoView.getCurrentPosition());
		// The value written here is read back in onCreate when the system recreates the activity.
		outState.putInt(VIDEO_VIEW_POSITION, videoView.getCurrentPosition());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Checks the orientation of the screen

		super.onConfigurationChanged(newConfig);

		if (lastOrientation != newConfig.orientation) {
			lastOrientation = newConfig.orientation;
		}

	}
}
