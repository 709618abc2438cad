package com.zenvevia.amp.lib.livestream3;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.util.Utils;

/**
 * Plays a live stream: the item's "livestreamurl" extra property, or else its content. Without a
 * stream address, or when the stream fails, a message is shown instead.
 */
public class LivestreamActivity3 extends AppCompatActivity {

	private VideoView videoView;
	private TextView messageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livestream);
		String name = getIntent().getStringExtra("Name");
		if (name != null) {
			setTitle(name);
		}
		videoView = (VideoView) findViewById(R.id.livestream_video);
		messageText = (TextView) findViewById(R.id.livestream_message);

		String url = null;
		Item item = (Item) getIntent().getSerializableExtra("Item");
		if (item != null) {
			url = item.getItemExtraProperty("livestreamurl");
		}
		if (Utils.isNullOrEmpty(url)) {
			url = getIntent().getStringExtra("Content");
		}
		if (Utils.isNullOrEmpty(url)) {
			showMessage();
			return;
		}
		MediaController controller = new MediaController(this);
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				videoView.start();
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				showMessage();
				return true;
			}
		});
		videoView.setVideoURI(Uri.parse(url.trim()));
	}

	private void showMessage() {
		videoView.setVisibility(View.GONE);
		messageText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}
}
