package com.rallelio.sdk.internal.views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewCoordinatorTest {

    private WebView content;
    private View footer;

    @Before
    public void setUp() {
        content = new WebView(RuntimeEnvironment.getApplication());
        View header = new View(RuntimeEnvironment.getApplication());
        footer = new View(RuntimeEnvironment.getApplication());
        header.layout(0, 0, 100, 50);
        footer.layout(0, 0, 100, 40);
        new ViewCoordinator(content, header, footer);
    }

    private void moveAt(int scrollY) {
        content.scrollTo(0, scrollY);
        long now = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0));
    }

    @Test
    public void footerSlidesHalfAsFastPastTwiceTheHeader() {
        moveAt(160);
        assertEquals(30f, footer.getTranslationY(), 0f);
        moveAt(500);
        assertEquals(40f, footer.getTranslationY(), 0f);
        moveAt(90);
        assertEquals(0f, footer.getTranslationY(), 0f);
    }
}
