package com.zenvevia.amp.lib.uielements;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports the height of its content, in dp, each time it changes.
 */
public class AmpWebView extends WebView {

	private WebViewContentHeightListener changeContentListener;
	private int lastContentHeight;

	public AmpWebView(Context context) {
		super(context);
	}

	public AmpWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChangeContentListener(WebViewContentHeightListener listener) {
		this.changeContentListener = listener;
		lastContentHeight = 0;
		checkContentHeight();
	}

	public void removeChangeContentListener() {
		this.changeContentListener = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		checkContentHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		checkContentHeight();
	}

	private void checkContentHeight() {
		// getContentHeight is in CSS pixels, which are dp.
		int contentHeight = getContentHeight();
		if (changeContentListener != null && contentHeight > 0 && contentHeight != lastContentHeight) {
			lastContentHeight = contentHeight;
			changeContentListener.updateContentHeight(contentHeight);
		}
	}
}
