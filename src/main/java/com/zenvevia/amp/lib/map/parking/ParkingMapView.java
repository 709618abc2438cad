package com.zenvevia.amp.lib.map.parking;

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
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingLot;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A parking map image with a dot per lot at its place on the image: green when open, red when
 * closed, the lot's own colour while its state is unknown. Tapping a lot's area opens its page
 * with its fill level. Positions and areas are in the image's pixels; the image is fitted to the
 * view.
 */
public class ParkingMapView extends View {
	private static final float DOT_RADIUS_DP = 7f;

	@Inject NavigationManager navManager;

	private Bitmap mapImage;
	private Map<Integer, ParkingService.ParkingDetails> details = new HashMap<Integer, ParkingService.ParkingDetails>();
	private List<ParkingService.ParkingButtonInfo> buttons = new ArrayList<ParkingService.ParkingButtonInfo>();
	private Map<Integer, ParkingLot> lots;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF imageRect = new RectF();
	private final float dotRadius;

	public ParkingMapView(Context context) {
		this(context, null);
	}

	public ParkingMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Views inflated by a fragment may get a wrapper around the activity.
		Context base = context;
		while (base instanceof ContextWrapper && !(base instanceof HasActivityComponent)) {
			base = ((ContextWrapper) base).getBaseContext();
		}
		if (base instanceof HasActivityComponent) {
			((HasActivityComponent) base).getComponent().inject(this);
		}
		dotRadius = DOT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
	}

	public void setMapImage(Bitmap mapImage) {
		this.mapImage = mapImage;
		invalidate();
	}

	public void setParkingInfo(Map<Integer, ParkingService.ParkingDetails> details, List<ParkingService.ParkingButtonInfo> buttons) {
		this.details = details;
		this.buttons = buttons;
		invalidate();
	}

	public void setLots(Map<Integer, ParkingLot> lots) {
		this.lots = lots;
		invalidate();
	}

	private RectF getImageRect() {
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

	private float scale() {
		return mapImage == null ? 1f : getImageRect().width() / mapImage.getWidth();
	}

	protected int getLotColor(ParkingService.ParkingDetails lotDetails) {
		ParkingLot lot = lots == null ? null : lots.get(lotDetails.getParkingId());
		if (lot == null) {
			return lotDetails.getParkingColor();
		}
		return ParkingService.isDisabled(lot) || !lot.isEnabled() ? Color.RED : Color.GREEN;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mapImage == null) {
			return;
		}
		RectF r = getImageRect();
		float scale = scale();
		canvas.drawBitmap(mapImage, new Rect(0, 0, mapImage.getWidth(), mapImage.getHeight()), r, null);
		for (ParkingService.ParkingDetails lotDetails : details.values()) {
			dotPaint.setColor(getLotColor(lotDetails));
			canvas.drawCircle(r.left + lotDetails.getParkingXVal() * scale, r.top + lotDetails.getParkingYVal() * scale, dotRadius, dotPaint);
		}
	}

	/**
	 * The item id of the lot area under a point of the view, or 0.
	 */
	public int findLotAt(float x, float y) {
		if (mapImage == null) {
			return 0;
		}
		RectF r = getImageRect();
		float scale = scale();
		float imageX = (x - r.left) / scale;
		float imageY = (y - r.top) / scale;
		for (ParkingService.ParkingButtonInfo button : buttons) {
			if (imageX >= button.getTopLeftX() && imageX <= button.getTopLeftX() + button.getWidth()
					&& imageY >= button.getTopLeftY() && imageY <= button.getTopLeftY() + button.getHeight()) {
				return button.getItemId();
			}
		}
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int itemId = findLotAt(event.getX(), event.getY());
			if (itemId != 0 && navManager != null) {
				Intent intent = navManager.getIntentForItemId(itemId);
				if (intent != null) {
					ParkingLot lot = lots == null ? null : lots.get(itemId);
					if (lot != null) {
						intent.putExtra("parkingPercentFull", ParkingService.isDisabled(lot) ? "Closed" : "" + lot.getPercentFull());
					}
					getContext().startActivity(intent);
				}
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
