package com.zenvevia.amp.lib.map;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A row of an adapter's views that scrolls sideways. The arrows, when set, show while there is
 * more to scroll to on their side; mFlingTracker follows a fling until it settles, so taps made
 * while the row is still moving can be told apart.
 */
public class HorizontalListView extends HorizontalScrollView {
	public ImageView leftArrow;
	public ImageView rightArrow;
	public FrameLayout leftArrowBackground;
	public FrameLayout rightArrowBackground;
	public Scroller mFlingTracker;

	private final LinearLayout row;
	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}

		@Override
		public void onInvalidated() {
			fillRow();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFlingTracker = new Scroller(context);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillRow();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Views are handed back to the adapter for reuse, position by position.
	 */
	private void fillRow() {
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = i < row.getChildCount() ? row.getChildAt(i) : null;
			View view = adapter.getView(i, old, row);
			if (view != old) {
				if (old != null) {
					row.removeViewAt(i);
				}
				row.addView(view, i);
			}
		}
		while (row.getChildCount() > count) {
			row.removeViewAt(row.getChildCount() - 1);
		}
		updateArrows();
	}

	public void handleRightScrollButton(int distance) {
		smoothScrollBy(distance, 0);
	}

	public void handleLeftScrollButton(int distance) {
		smoothScrollBy(-distance, 0);
	}

	@Override
	public void fling(int velocityX) {
		super.fling(velocityX);
		int maxX = Math.max(0, row.getWidth() - getWidth());
		mFlingTracker.fling(getScrollX(), 0, velocityX, 0, 0, maxX, 0, 0);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (!mFlingTracker.isFinished()) {
			mFlingTracker.computeScrollOffset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mFlingTracker.forceFinished(true);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrows();
	}

	private void updateArrows() {
		int maxX = row.getWidth() - getWidth();
		showArrow(leftArrow, leftArrowBackground, getScrollX() > 0);
		showArrow(rightArrow, rightArrowBackground, getScrollX() < maxX);
	}

	private static void showArrow(View arrow, View background, boolean show) {
		int visibility = show ? View.VISIBLE : View.GONE;
		if (arrow != null) {
			arrow.setVisibility(visibility);
		}
		if (background != null) {
			background.setVisibility(visibility);
		}
	}
}
