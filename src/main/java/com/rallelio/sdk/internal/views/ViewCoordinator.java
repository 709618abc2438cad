/*
 * Slides a header and footer out of the way while the user scrolls a web view, and brings them
 * back once scrolling stops. Touch events on the web view drive this. A move shifts the footer
 * down in step with the scroll, and lifting the finger schedules a settle step. That step snaps
 * the footer fully out or fully in, and then either hides the header with the content at the top
 * or pushes the content below the header. Animated moves go through moveView, which keeps one
 * animator per view in a shared map.
 */
package com.rallelio.sdk.internal.views;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves the views around based on user interaction.
 */
public class ViewCoordinator {
    private static final String TAG = "ViewCoordinator";

    public enum Direction {
        UP,
        DOWN
    }

    private final View mHeader;
    private final WebView mContent;
    private final View mFooter;
    /**
     * Last animator started for each view, kept so that a new move can cancel it and start again
     * from the view's current translation.
     */
    private final Map<View, ObjectAnimator> mAnimators = new HashMap<>();

    public ViewCoordinator(WebView content, View header, View footer) {
        mContent = content;
        mHeader = header;
        mFooter = footer;
        mContent.setOnTouchListener(mOnTouch);
        mHeader.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Re-layout is needed only when the header's bottom edge moves, because the
                // content offset is taken from that edge.
                if (bottom != oldBottom) {
                    refreshTopAndContent();
                }
            }
        });
    }

    private void onScrollStarted(int scrollY) {
    }

    private void onScroll(int scrollY) {
        scrollAway(mFooter, scrollY, Direction.DOWN);
    }

    private void scrollAway(View view, int scrollY, Direction dir) {
        int offset = calculateOffset(view, scrollY, dir);
        view.setTranslationY(offset);
    }

    private int calculateOffset(View view, int scrollY, Direction dir) {
        // The offset starts only after the scroll passes twice the header height, and then grows
        // at half the scroll rate, capped at the view's height. With a header of 50, a footer of
        // 100 and scrollY 180, max is 80 and the offset is 40 downward.
        int max = Math.max(0, scrollY - mHeader.getHeight() * 2);
        return (dir == Direction.UP ? -1 : 1) * Math.min(max / 2, view.getHeight());
    }

    private void onScrollEnded() {
        putToRest(mFooter, Direction.DOWN);
        refreshTopAndContent();
    }

    private void refreshTopAndContent() {
        // If scrolled more than twice the header height.
        if (mContent.getScrollY() > mHeader.getHeight() * 2) {
            // Shift header away
            moveView(mContent, 0);
            // Translating the header by minus its bottom moves its bottom edge to the parent's top
            // edge, so the header is fully out of sight.
            moveView(mHeader, -mHeader.getBottom());
        } else {
            // Shift header back
            moveView(mContent, mHeader.getBottom());
            moveView(mHeader, 0);
        }
    }

    private void moveView(View view, float translateYTarget) {
        // Both legacy view animations and the tracked property animator are cancelled, so only one
        // animation at a time drives translationY.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        ObjectAnimator running = mAnimators.get(view);
        if (running != null) {
            running.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view, "translationY",
                view.getTranslationY(), translateYTarget);
        mAnimators.put(view, animator);
        animator.start();
    }

    private void putToRest(View view, Direction dir) {
        float offset = calculateOffset(view, mContent.getScrollY(), dir);

        // If we're more than halfway its hidden.
        int height = view.getHeight();
        // With a 100-pixel footer, an offset of 60 is past the midpoint and snaps the footer fully
        // away to 100. An offset of 40 sends it back to 0.
        if (Math.abs(offset) > height / 2) {
            moveView(view, dir == Direction.UP ? -height : height);
        } else {
            moveView(view, 0);
        }
    }

    /**
     * Reset the views positions.
     */
    public void reset() {
        moveView(mFooter, 0);
        moveView(mHeader, 0);
        // Puts the content directly below the header, the same resting layout that
        // refreshTopAndContent picks near the top.
        moveView(mContent, mHeader.getBottom());
    }

    private final Handler mHandler = new Handler();
    private final View.OnTouchListener mOnTouch = new View.OnTouchListener() {
        public int lastScroll = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastScroll = mContent.getScrollY();
                onScrollStarted(mContent.getScrollY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int scrollY = mContent.getScrollY();
                onScroll(scrollY);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Waits 300 ms after the finger lifts so fling scrolling can settle. The views are
                // settled only if the scroll position changed since the touch started.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (lastScroll != mContent.getScrollY()) {
                            onScrollEnded();
                        }
                    }
                }, 300);
            }
            // Returning false leaves the touch unconsumed, so the web view still scrolls and
            // flings normally.
            return false;
        }
    };
}
