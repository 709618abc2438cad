package com.zenvevia.amp.lib.map;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A map drawn from one image, with its locations pinned on it. On such maps a location's
 * longitude and latitude are its x and y in the image's pixels. The image is fitted to the view;
 * tapping a pin opens the location's page.
 */
public class AmpMapView extends View {
	private static final float PIN_RADIUS_DP = 8f;

	@Inject NavigationManager navManager;

	private Bitmap mapImage;
	private final List<AmpLocation> locations = new ArrayList<AmpLocation>();
	private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pinStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF imageRect = new RectF();
	private final float pinRadius;

	public AmpMapView(Context context) {
		this(context, null);
	}

	public AmpMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Views inflated by a fragment may get a wrapper around the activity.
		Context base = context;
		while (base instanceof ContextWrapper && !(base instanceof HasActivityComponent)) {
			base = ((ContextWrapper) base).getBaseContext();
		}
		if (base instanceof HasActivityComponent) {
			((HasActivityComponent) base).getComponent().inject(this);
		}
		pinRadius = PIN_RADIUS_DP * context.getResources().getDisplayMetrics().density;
		pinPaint.setColor(Color.RED);
		pinStrokePaint.setColor(Color.WHITE);
		pinStrokePaint.setStyle(Paint.Style.STROKE);
		pinStrokePaint.setStrokeWidth(pinRadius / 3);
	}

	public void setMapImage(Bitmap mapImage) {
		this.mapImage = mapImage;
		invalidate();
	}

	public void setLocations(List<AmpLocation> locations) {
		this.locations.clear();
		if (locations != null) {
			this.locations.addAll(locations);
		}
		invalidate();
	}

	/**
	 * Where the image sits in the view, scaled to fit and centred.
	 */
	protected RectF getImageRect() {
		if (mapImage == null || getWidth() == 0 || getHeight() == 0) {
			imageRect.setEmpty();
			return imageRect;
		}
		float scale = Math.min((float) getWidth() / mapImage.getWidth(), (float) getHeight() / mapImage.getHeight());
		float w = mapImage.getWidth() * scale;
		float h = mapImage.getHeight() * scale;
		imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		return imageRect;
	}

	protected float toViewX(double imageX) {
		RectF r = getImageRect();
		return r.left + (float) imageX * r.width() / mapImage.getWidth();
	}

	protected float toViewY(double imageY) {
		RectF r = getImageRect();
		return r.top + (float) imageY * r.height() / mapImage.getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mapImage == null) {
			return;
		}
		RectF r = getImageRect();
		canvas.drawBitmap(mapImage, new Rect(0, 0, mapImage.getWidth(), mapImage.getHeight()), r, null);
		for (AmpLocation loc : locations) {
			float x = toViewX(loc.getLongitude());
			float y = toViewY(loc.getLatitude());
			canvas.drawCircle(x, y, pinRadius, pinPaint);
			canvas.drawCircle(x, y, pinRadius, pinStrokePaint);
		}
	}

	/**
	 * The pin under a point of the view, or null.
	 */
	public AmpLocation findLocationAt(float x, float y) {
		if (mapImage == null) {
			return null;
		}
		float touchRadius = pinRadius * 2;
		for (AmpLocation loc : locations) {
			float dx = toViewX(loc.getLongitude()) - x;
			float dy = toViewY(loc.getLatitude()) - y;
			if (dx * dx + dy * dy <= touchRadius * touchRadius) {
				return loc;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			AmpLocation loc = findLocationAt(event.getX(), event.getY());
			if (loc != null && navManager != null) {
				Intent intent = navManager.getIntentForItemId(loc.getItemId());
				if (intent != null) {
					getContext().startActivity(intent);
				}
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
