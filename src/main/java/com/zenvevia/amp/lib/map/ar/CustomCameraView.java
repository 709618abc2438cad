package com.zenvevia.amp.lib.map.ar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.map.AmpLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The augmented reality overlay: each location that lies within the view's field of view, seen
 * from the user's position in the direction the device faces, is labelled with its name and
 * distance at its bearing across the view. Tapping a label opens the location's page.
 */
public class CustomCameraView extends View {
	/** Horizontal field of view, in degrees. */
	public static final float FIELD_OF_VIEW = 60f;

	@Inject NavigationManager navManager;

	private final List<AmpLocation> locations = new ArrayList<AmpLocation>();
	private final List<RectF> labelRects = new ArrayList<RectF>();
	private final List<AmpLocation> labelLocations = new ArrayList<AmpLocation>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Location myLocation;
	private float azimuth;

	public CustomCameraView(Context context) {
		this(context, null);
	}

	public CustomCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
		labelPaint.setColor(Color.argb(170, 0, 0, 0));
	}

	public void setLocations(List<AmpLocation> locations) {
		this.locations.clear();
		if (locations != null) {
			this.locations.addAll(locations);
		}
		invalidate();
	}

	public void setMyLocation(Location myLocation) {
		this.myLocation = myLocation;
		invalidate();
	}

	/**
	 * The compass direction the device faces, in degrees from north.
	 */
	public void setAzimuth(float azimuth) {
		this.azimuth = azimuth;
		invalidate();
	}

	/**
	 * How far right of the facing direction a bearing lies, from -180 to 180 degrees.
	 */
	static float relativeBearing(float bearing, float azimuth) {
		float diff = (bearing - azimuth) % 360f;
		if (diff > 180f) {
			diff -= 360f;
		} else if (diff < -180f) {
			diff += 360f;
		}
		return diff;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		labelRects.clear();
		labelLocations.clear();
		if (myLocation == null) {
			return;
		}
		float padding = textPaint.getTextSize() / 2;
		float y = getHeight() / 2f;
		for (AmpLocation loc : locations) {
			Location target = loc.getLocation();
			float diff = relativeBearing(myLocation.bearingTo(target), azimuth);
			if (Math.abs(diff) > FIELD_OF_VIEW / 2) {
				continue;
			}
			float x = getWidth() / 2f + diff / FIELD_OF_VIEW * getWidth();
			String label = String.format(Locale.US, "%s  %.0f m", loc.getName(), myLocation.distanceTo(target));
			float w = textPaint.measureText(label);
			RectF rect = new RectF(x - w / 2 - padding, y - textPaint.getTextSize() - padding, x + w / 2 + padding, y + padding);
			canvas.drawRoundRect(rect, padding, padding, labelPaint);
			canvas.drawText(label, x - w / 2, y, textPaint);
			labelRects.add(rect);
			labelLocations.add(loc);
			y += textPaint.getTextSize() * 2.5f;
			if (y > getHeight()) {
				y = getHeight() / 2f;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP && navManager != null) {
			for (int i = labelRects.size() - 1; i >= 0; i--) {
				if (labelRects.get(i).contains(event.getX(), event.getY())) {
					Intent intent = navManager.getIntentForItemId(labelLocations.get(i).getItemId());
					if (intent != null) {
						getContext().startActivity(intent);
					}
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
