package com.zenvevia.amp.lib.map.tiled;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a tiled map, one zoom level at a time, drawing only the tiles in view and scrolling with
 * the finger. Tiles are TILE_SIZE pixels square, read from the files the zoom level's
 * configuration names; a missing tile is left blank.
 */
public class TiledScrollView extends View {
	public static final int TILE_SIZE = 256;
	private static final int CACHE_TILES = 48;

	private final SparseArray<ConfigurationSet> configurationSets = new SparseArray<ConfigurationSet>();
	private final LruCache<String, Bitmap> tileCache = new LruCache<String, Bitmap>(CACHE_TILES);
	private final GestureDetector gestureDetector;
	private int zoom = -1;
	private int scrollX;
	private int scrollY;

	public TiledScrollView(Context context) {
		this(context, null);
	}

	public TiledScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				moveTo(scrollX + (int) distanceX, scrollY + (int) distanceY);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				int next = zoom + 1;
				if (configurationSets.get(next) != null) {
					setZoom(next);
				}
				return true;
			}
		});
	}

	public void addConfigurationSet(int zoomLevel, ConfigurationSet set) {
		configurationSets.put(zoomLevel, set);
	}

	/**
	 * Changes the level shown, keeping the same part of the map in the middle.
	 */
	public void setZoom(int zoomLevel) {
		ConfigurationSet next = configurationSets.get(zoomLevel);
		if (next == null) {
			return;
		}
		ConfigurationSet current = configurationSets.get(zoom);
		if (current != null && current.getWidth() > 0 && current.getHeight() > 0) {
			float cx = (scrollX + getWidth() / 2f) / current.getWidth();
			float cy = (scrollY + getHeight() / 2f) / current.getHeight();
			scrollX = (int) (cx * next.getWidth() - getWidth() / 2f);
			scrollY = (int) (cy * next.getHeight() - getHeight() / 2f);
		}
		zoom = zoomLevel;
		tileCache.evictAll();
		moveTo(scrollX, scrollY);
	}

	/**
	 * Shows the map from x, y of the current level, kept within the level.
	 */
	public void moveTo(int x, int y) {
		ConfigurationSet set = configurationSets.get(zoom);
		if (set != null) {
			x = Math.max(0, Math.min(x, set.getWidth() - getWidth()));
			y = Math.max(0, Math.min(y, set.getHeight() - getHeight()));
		}
		scrollX = x;
		scrollY = y;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	private Bitmap getTile(ConfigurationSet set, int row, int col) {
		String file = set.getTileFile(zoom, row, col);
		Bitmap tile = tileCache.get(file);
		if (tile == null) {
			tile = BitmapFactory.decodeFile(file);
			if (tile != null) {
				tileCache.put(file, tile);
			}
		}
		return tile;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		ConfigurationSet set = configurationSets.get(zoom);
		if (set == null) {
			return;
		}
		int firstCol = scrollX / TILE_SIZE;
		int firstRow = scrollY / TILE_SIZE;
		int lastCol = Math.min((scrollX + getWidth()) / TILE_SIZE, (set.getWidth() - 1) / TILE_SIZE);
		int lastRow = Math.min((scrollY + getHeight()) / TILE_SIZE, (set.getHeight() - 1) / TILE_SIZE);
		for (int row = firstRow; row <= lastRow; row++) {
			for (int col = firstCol; col <= lastCol; col++) {
				Bitmap tile = getTile(set, row, col);
				if (tile != null) {
					canvas.drawBitmap(tile, col * TILE_SIZE - scrollX, row * TILE_SIZE - scrollY, null);
				}
			}
		}
	}
}
