package com.zenvevia.amp.lib.menu;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets the rows of a list be swiped sideways off the screen; a row slid past a third of the list's
 * width is dismissed and the callback removes it. Swipes are ignored while the list scrolls.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

	public interface OnDismissCallback {
		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private final ListView listView;
	private final OnDismissCallback callback;
	private final int slop;
	private final long animationTime;
	private float downX;
	private int downPosition = ListView.INVALID_POSITION;
	private View downView;
	private boolean swiping;
	private boolean paused;

	public SwipeDismissListViewTouchListener(ListView listView, OnDismissCallback callback) {
		this.listView = listView;
		this.callback = callback;
		this.slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
		this.animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	public void setEnabled(boolean enabled) {
		paused = !enabled;
	}

	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				if (paused) {
					return false;
				}
				downView = findChild(event);
				if (downView != null) {
					downX = event.getRawX();
					downPosition = listView.getPositionForView(downView);
				}
				return false;
			}
			case MotionEvent.ACTION_MOVE: {
				if (downView == null || paused) {
					break;
				}
				float deltaX = event.getRawX() - downX;
				if (Math.abs(deltaX) > slop) {
					swiping = true;
					listView.requestDisallowInterceptTouchEvent(true);
				}
				if (swiping) {
					downView.setTranslationX(deltaX);
					downView.setAlpha(Math.max(0f, 1f - 2f * Math.abs(deltaX) / listView.getWidth()));
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (downView == null) {
					break;
				}
				float deltaX = event.getRawX() - downX;
				if (swiping && Math.abs(deltaX) > listView.getWidth() / 3f) {
					final View dismissed = downView;
					final int position = downPosition;
					dismissed.animate().translationX(deltaX > 0 ? listView.getWidth() : -listView.getWidth())
							.alpha(0).setDuration(animationTime).withEndAction(new Runnable() {
								@Override
								public void run() {
									dismissed.setTranslationX(0);
									dismissed.setAlpha(1);
									callback.onDismiss(listView, new int[] { position });
								}
							});
				} else if (swiping) {
					downView.animate().translationX(0).alpha(1).setDuration(animationTime);
				}
				reset();
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				if (downView != null && swiping) {
					downView.animate().translationX(0).alpha(1).setDuration(animationTime);
				}
				reset();
				break;
			}
			default:
				break;
		}
		return false;
	}

	private void reset() {
		downView = null;
		downPosition = ListView.INVALID_POSITION;
		swiping = false;
	}

	private View findChild(MotionEvent event) {
		Rect rect = new Rect();
		int[] listViewCoords = new int[2];
		listView.getLocationOnScreen(listViewCoords);
		int x = (int) event.getRawX() - listViewCoords[0];
		int y = (int) event.getRawY() - listViewCoords[1];
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			child.getHitRect(rect);
			if (rect.contains(x, y)) {
				return child;
			}
		}
		return null;
	}
}
