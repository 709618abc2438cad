package com.zenvevia.amp.lib.uielements;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; its pages then change only through
 * setCurrentItem.
 */
public class NonSwipeableViewPager extends ViewPager {

	private boolean swipe = true;

	public NonSwipeableViewPager(Context context) {
		super(context);
	}

	public NonSwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipe(boolean swipe) {
		this.swipe = swipe;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return swipe && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return swipe && super.onTouchEvent(event);
	}
}
