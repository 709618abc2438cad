package com.zenvevia.amp.lib.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenvevia.amp.lib.R;

/**
 * Plays the URL in the "VideoUrl" extra with the standard media controls, and resumes at the same
 * position when the screen is recreated (for example on rotation).
 */
public class VideoViewActivity extends AppCompatActivity {

	private static final String VIDEO_VIEW_POSITION = "VIDEO_VIEW_POSITION";

	private VideoView videoView;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_view);
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt(VIDEO_VIEW_POSITION, 0);
		}
		String url = getIntent().getStringExtra("VideoUrl").replaceAll(" ", "%20");
		videoView = (VideoView) findViewById(R.id.video_view);
		MediaController controller = new MediaController(this);
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (position > 0) {
					videoView.seekTo(position);
				}
				videoView.start();
			}
		});
		videoView.setVideoURI(Uri.parse(url));
		videoView.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		position = videoView.getCurrentPosition();
		videoView.pause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(VIDEO_VIEW_POSITION, position);
	}
}
