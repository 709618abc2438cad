package com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces.OnRangeSeekBarListener;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.view.RangeSeekBarView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Lets the user pick a part of a video, at most the maximum duration long, on a preview with a
 * range bar, then copies that part into a new MP4 file without re-encoding. The outcome goes to
 * the OnTrimVideoListener: the new file's uri, an error message or a cancel.
 */
public class K4LVideoTrimmer extends FrameLayout {

	private final VideoView videoView;
	private final RangeSeekBarView rangeSeekBar;
	private final TextView rangeText;
	private Uri videoUri;
	private int maxDurationSec;
	private int durationMs;
	private OnTrimVideoListener onTrimVideoListener;

	public K4LVideoTrimmer(Context context) {
		this(context, null);
	}

	public K4LVideoTrimmer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);

		videoView = new VideoView(context);
		column.addView(videoView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		rangeSeekBar = new RangeSeekBarView(context);
		int barHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		column.addView(rangeSeekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

		rangeText = new TextView(context);
		rangeText.setGravity(Gravity.CENTER);
		column.addView(rangeText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText(R.string.trimmer_cancel);
		Button save = new Button(context);
		save.setText(R.string.trimmer_save);
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		buttons.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		column.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		rangeSeekBar.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {
			@Override
			public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
			}

			@Override
			public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
				showRange();
			}

			@Override
			public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
				videoView.pause();
			}

			@Override
			public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
				videoView.seekTo(getStartMs());
			}
		});
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				durationMs = mp.getDuration();
				applyMaxDuration();
				videoView.seekTo(getStartMs());
				showRange();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				videoView.stopPlayback();
				if (onTrimVideoListener != null) {
					onTrimVideoListener.cancelAction();
				}
			}
		});
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				videoView.pause();
				trim();
			}
		});
	}

	/**
	 * The longest part that can be picked, in seconds.
	 */
	public void setMaxDuration(int maxDuration) {
		maxDurationSec = maxDuration;
		applyMaxDuration();
	}

	public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
		this.onTrimVideoListener = onTrimVideoListener;
	}

	public void setVideoURI(Uri videoURI) {
		videoUri = videoURI;
		durationMs = 0;
		rangeSeekBar.setMaxSpan(100f);
		rangeSeekBar.setThumbValue(0, 0f);
		rangeSeekBar.setThumbValue(1, 100f);
		videoView.setVideoURI(videoURI);
		videoView.requestFocus();
	}

	private void applyMaxDuration() {
		if (durationMs > 0 && maxDurationSec > 0) {
			rangeSeekBar.setMaxSpan(Math.min(100f, maxDurationSec * 1000f * 100f / durationMs));
		}
	}

	private int getStartMs() {
		return (int) (durationMs * rangeSeekBar.getThumbValue(0) / 100f);
	}

	private int getEndMs() {
		return (int) (durationMs * rangeSeekBar.getThumbValue(1) / 100f);
	}

	private void showRange() {
		rangeText.setText(String.format(Locale.US, "%.1f s - %.1f s", getStartMs() / 1000f, getEndMs() / 1000f));
	}

	private void trim() {
		if (onTrimVideoListener == null) {
			return;
		}
		if (videoUri == null || durationMs <= 0) {
			onTrimVideoListener.onError("No video to trim");
			return;
		}
		onTrimVideoListener.onTrimStarted();
		final String source = videoUri.getPath();
		final long startUs = getStartMs() * 1000L;
		final long endUs = getEndMs() * 1000L;
		final File destination = new File(getContext().getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					copyRange(source, destination, startUs, endUs);
					onTrimVideoListener.getResult(Uri.fromFile(destination));
				} catch (final IOException | RuntimeException e) {
					destination.delete();
					post(new Runnable() {
						@Override
						public void run() {
							onTrimVideoListener.onError(String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Copies the audio and video samples from startUs to endUs into a new MP4 file, starting at the
	 * sync sample before startUs so that the video decodes.
	 */
	private static void copyRange(String source, File destination, long startUs, long endUs) throws IOException {
		MediaExtractor extractor = new MediaExtractor();
		MediaMuxer muxer = null;
		try {
			extractor.setDataSource(source);
			muxer = new MediaMuxer(destination.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			int trackCount = extractor.getTrackCount();
			int[] muxerTracks = new int[trackCount];
			int bufferSize = 1024 * 1024;
			for (int i = 0; i < trackCount; i++) {
				MediaFormat format = extractor.getTrackFormat(i);
				String mime = format.getString(MediaFormat.KEY_MIME);
				if (mime != null && (mime.startsWith("audio/") || mime.startsWith("video/"))) {
					extractor.selectTrack(i);
					muxerTracks[i] = muxer.addTrack(format);
					if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
						bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
					}
				} else {
					muxerTracks[i] = -1;
				}
			}
			muxer.start();
			extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
			ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			while (true) {
				info.offset = 0;
				info.size = extractor.readSampleData(buffer, 0);
				long sampleTime = extractor.getSampleTime();
				if (info.size < 0 || sampleTime > endUs) {
					break;
				}
				int track = muxerTracks[extractor.getSampleTrackIndex()];
				if (track >= 0) {
					info.presentationTimeUs = Math.max(0, sampleTime - startUs);
					info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
							? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
					muxer.writeSampleData(track, buffer, info);
				}
				extractor.advance();
			}
			muxer.stop();
		} finally {
			if (muxer != null) {
				muxer.release();
			}
			extractor.release();
		}
	}
}
