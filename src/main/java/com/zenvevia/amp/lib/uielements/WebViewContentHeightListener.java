package com.zenvevia.amp.lib.uielements;

/**
 * Told by an AmpWebView when the height of its content changes.
 */
public interface WebViewContentHeightListener {

	void updateContentHeight(int contentHeightDP);
}
