package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.item.Item;

/**
 * A screen that shows the header item of its root item above its content.
 */
public interface HeaderI {

	Item getHeaderItem();

	void setupHeaderI();

	void addHeaderItem(Item itemHeader);

	void removeHeaderItem(Item itemHeader);
}
