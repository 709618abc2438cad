/*
 * Replacement for the touch list view library the app imports (not served by a registry): a
 * ListView whose rows are dragged by their grabber view to a new position (DropListener) or, in
 * slide-remove mode, slid sideways past half the width to remove them (RemoveListener).
 */
package com.commonsware.cwac.tlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class TouchListView extends ListView {
    public static final int FLING = 0;
    public static final int SLIDE_RIGHT = 1;
    public static final int SLIDE_LEFT = 2;

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private int grabberId = -1;
    private int removeMode = -1;
    private int dragPosition = AdapterView.INVALID_POSITION;
    private float downX;

    public TouchListView(Context context) {
        super(context);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttrs(int itemHeight, int grabberId, int removeMode) {
        this.grabberId = grabberId;
        this.removeMode = removeMode;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && (dropListener != null || removeListener != null)) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != AdapterView.INVALID_POSITION) {
                View row = getChildAt(position - getFirstVisiblePosition());
                View grabber = row == null ? null : row.findViewById(grabberId);
                if (grabber != null && grabber.getVisibility() == View.VISIBLE
                        && ev.getX() >= grabber.getLeft() && ev.getX() <= grabber.getRight()) {
                    dragPosition = position;
                    downX = ev.getX();
                    return true;
                }
            }
            dragPosition = AdapterView.INVALID_POSITION;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            boolean slid = (removeMode == SLIDE_RIGHT && dx > getWidth() / 2f)
                    || (removeMode == SLIDE_LEFT && -dx > getWidth() / 2f);
            if (slid && removeListener != null) {
                removeListener.remove(dragPosition - getHeaderViewsCount());
            } else if (dropListener != null) {
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to == AdapterView.INVALID_POSITION) {
                    to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                if (to != dragPosition) {
                    dropListener.drop(dragPosition - getHeaderViewsCount(), to - getHeaderViewsCount());
                }
            }
            dragPosition = AdapterView.INVALID_POSITION;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragPosition = AdapterView.INVALID_POSITION;
        }
        return true;
    }
}
