package com.zenvevia.amp.lib.menu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of a rotating header: its pages wrap around, and swiping can be switched off while a
 * single page shows.
 */
public class LoopViewPager extends ViewPager {
	private boolean pagingEnabled = true;

	public LoopViewPager(Context context) {
		super(context);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Maps any pager position onto 0..count-1, e.g. position 5 of 3 pages is page 2.
	 */
	public static int toRealPosition(int position, int count) {
		if (count <= 0) {
			return 0;
		}
		return ((position % count) + count) % count;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	public boolean isPagingEnabled() {
		return pagingEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}
}
