package com.zenvevia.amp.c3_library.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView whose rows can be dragged to a new place once a drag is started on one: while the
 * finger moves, the row's item moves through the data list to the position under it, and the
 * listener hears of the start, each move and the drop.
 */
public class DragListView<T> extends ListView {

	public interface OnDragListener {
		void onDragViewStart(int position);

		void onDragViewMoving(int position);

		void onDragViewDown(int position);
	}

	private OnDragListener mOnDragListener;
	private List<T> mDataList;
	private int mDragPosition = INVALID_POSITION;
	private float mDragAlpha = 1f;

	public DragListView(Context context) {
		super(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * A null listener turns dragging off; dataList is the list the adapter shows, reordered in
	 * place while dragging.
	 */
	public void setOnDragListener(OnDragListener onDragListener, List<T> dataList) {
		mOnDragListener = onDragListener;
		mDataList = dataList;
	}

	protected boolean isDragging() {
		return mDragPosition != INVALID_POSITION;
	}

	/**
	 * The alpha the row at the position is to be drawn with.
	 */
	protected float getRowAlpha(int position) {
		return isDragging() && position == mDragPosition ? mDragAlpha : 1f;
	}

	/**
	 * Starts dragging the row at the position; returns false when dragging is off.
	 */
	protected boolean startDrag(int position, float alpha) {
		if (mOnDragListener == null || mDataList == null || position == INVALID_POSITION) {
			return false;
		}
		mDragPosition = position;
		mDragAlpha = alpha;
		setRowAlpha(position, alpha);
		mOnDragListener.onDragViewStart(position);
		return true;
	}

	private void setRowAlpha(int position, float alpha) {
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row != null) {
			row.setAlpha(alpha);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isDragging() || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isDragging()) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				int position = pointToPosition((int) ev.getX(), (int) ev.getY());
				int from = mDragPosition - getHeaderViewsCount();
				int to = position - getHeaderViewsCount();
				if (position != INVALID_POSITION && position != mDragPosition
						&& to >= 0 && to < mDataList.size() && from >= 0 && from < mDataList.size()) {
					mDataList.add(to, mDataList.remove(from));
					mDragPosition = position;
					notifyDataChanged();
					mOnDragListener.onDragViewMoving(position);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int dropped = mDragPosition;
				setRowAlpha(dropped, 1f);
				mDragPosition = INVALID_POSITION;
				mOnDragListener.onDragViewDown(dropped);
				return true;
		}
		return true;
	}

	private void notifyDataChanged() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		} else if (adapter instanceof android.widget.WrapperListAdapter
				&& ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter() instanceof BaseAdapter) {
			((BaseAdapter) ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter()).notifyDataSetChanged();
		}
	}
}
