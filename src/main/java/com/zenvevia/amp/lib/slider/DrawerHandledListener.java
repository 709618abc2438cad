package com.zenvevia.amp.lib.slider;

import com.zenvevia.amp.lib.item.Item;

/**
 * Told by the slide menu when a row is chosen or the drawer should close.
 */
public interface DrawerHandledListener {
	void handleItemSelected(Item item);

	void closeDrawer();
}
