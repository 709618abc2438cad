package com.zenvevia.amp.lib;

/**
 * A screen that builds its header from the header items of its root item.
 */
public interface HeaderI {

	void setupHeaderI();
}
