package com.zenvevia.amp.lib.radio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Plays an internet radio station from a ".pls" playlist (the "Content" extra): the playlist is
 * read and its first stream ("File1=") is played, with one play / stop button.
 */
public class AudioPlayerActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

	private static final String TAG = "AudioPlayerActivity";

	private MediaPlayer player;
	private Button playButton;
	private TextView statusText;
	private String playlistUrl;
	private boolean playing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_player);
		String name = getIntent().getStringExtra("Name");
		if (name != null) {
			setTitle(name);
		}
		playlistUrl = getIntent().getStringExtra("Content");
		statusText = (TextView) findViewById(R.id.audio_status);
		playButton = (Button) findViewById(R.id.audio_play_button);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (playing) {
					stop();
				} else {
					new ReadPlaylistTask().execute(playlistUrl);
				}
			}
		});
	}

	/**
	 * The first "FileN=" entry of a .pls playlist, or null.
	 */
	public static String readFirstStream(BufferedReader reader) throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.toLowerCase().startsWith("file") && line.contains("=")) {
				return line.substring(line.indexOf('=') + 1).trim();
			}
		}
		return null;
	}

	private class ReadPlaylistTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			statusText.setText(R.string.audio_connecting);
		}

		@Override
		protected String doInBackground(String... params) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(new URL(params[0]).openStream(), "UTF-8"));
				return readFirstStream(reader);
			} catch (IOException e) {
				Log.e(TAG, "playlist not read", e);
				return null;
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						Log.e(TAG, "close failed", e);
					}
				}
			}
		}

		@Override
		protected void onPostExecute(String streamUrl) {
			if (isFinishing()) {
				return;
			}
			if (streamUrl == null) {
				statusText.setText(R.string.audio_unavailable);
				return;
			}
			start(streamUrl);
		}
	}

	private void start(String streamUrl) {
		stop();
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		try {
			player.setDataSource(streamUrl);
			player.prepareAsync();
			playing = true;
			playButton.setText(R.string.audio_stop);
		} catch (IOException e) {
			Log.e(TAG, "stream not opened", e);
			statusText.setText(R.string.audio_unavailable);
			stop();
		}
	}

	private void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		playing = false;
		playButton.setText(R.string.audio_play);
		statusText.setText("");
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		statusText.setText(R.string.audio_playing);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		statusText.setText(R.string.audio_unavailable);
		stop();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
