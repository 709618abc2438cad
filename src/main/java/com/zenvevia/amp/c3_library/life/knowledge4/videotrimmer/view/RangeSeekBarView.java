package com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with two thumbs, 0 for the start and 1 for the end of a range. Their values run from 0 to
 * 100 percent of the bar; the start never passes the end, and a maximum span keeps them at most
 * that many percent apart.
 */
public class RangeSeekBarView extends View {

	private static final int THUMB_WIDTH_DP = 16;

	private final float[] values = {0f, 100f};
	private float maxSpan = 100f;
	private int activeThumb = -1;
	private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
	private final Paint barPaint = new Paint();
	private final Paint rangePaint = new Paint();
	private final Paint thumbPaint = new Paint();
	private final float thumbWidth;

	public RangeSeekBarView(Context context) {
		this(context, null);
	}

	public RangeSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbWidth = THUMB_WIDTH_DP * context.getResources().getDisplayMetrics().density;
		barPaint.setColor(Color.DKGRAY);
		rangePaint.setColor(Color.argb(128, 255, 255, 255));
		thumbPaint.setColor(Color.WHITE);
	}

	public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
		listeners.add(listener);
		for (int i = 0; i < values.length; i++) {
			listener.onCreate(this, i, values[i]);
		}
	}

	public float getThumbValue(int index) {
		return values[index];
	}

	/**
	 * Sets a thumb, keeping the start before the end and the two within the maximum span.
	 */
	public void setThumbValue(int index, float value) {
		value = Math.max(0f, Math.min(100f, value));
		if (index == 0) {
			value = Math.min(value, values[1]);
			values[0] = value;
			if (values[1] - values[0] > maxSpan) {
				values[1] = values[0] + maxSpan;
			}
		} else {
			value = Math.max(value, values[0]);
			values[1] = value;
			if (values[1] - values[0] > maxSpan) {
				values[0] = values[1] - maxSpan;
			}
		}
		invalidate();
	}

	public void setMaxSpan(float maxSpan) {
		this.maxSpan = Math.max(0f, Math.min(100f, maxSpan));
		setThumbValue(0, values[0]);
	}

	private float valueToX(float value) {
		return thumbWidth / 2 + (getWidth() - thumbWidth) * value / 100f;
	}

	private float xToValue(float x) {
		float usable = getWidth() - thumbWidth;
		return usable <= 0 ? 0f : (x - thumbWidth / 2) * 100f / usable;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float startX = valueToX(values[0]);
		float endX = valueToX(values[1]);
		canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
		canvas.drawRect(startX, 0, endX, getHeight(), rangePaint);
		canvas.drawRect(startX - thumbWidth / 2, 0, startX + thumbWidth / 2, getHeight(), thumbPaint);
		canvas.drawRect(endX - thumbWidth / 2, 0, endX + thumbWidth / 2, getHeight(), thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				float toStart = Math.abs(x - valueToX(values[0]));
				float toEnd = Math.abs(x - valueToX(values[1]));
				activeThumb = toStart <= toEnd ? 0 : 1;
				for (OnRangeSeekBarListener listener : listeners) {
					listener.onSeekStart(this, activeThumb, values[activeThumb]);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (activeThumb >= 0) {
					setThumbValue(activeThumb, xToValue(x));
					for (OnRangeSeekBarListener listener : listeners) {
						listener.onSeek(this, activeThumb, values[activeThumb]);
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (activeThumb >= 0) {
					for (OnRangeSeekBarListener listener : listeners) {
						listener.onSeekStop(this, activeThumb, values[activeThumb]);
					}
				}
				activeThumb = -1;
				return true;
		}
		return super.onTouchEvent(event);
	}
}
