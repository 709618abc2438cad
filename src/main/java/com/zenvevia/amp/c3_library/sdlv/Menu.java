package com.zenvevia.amp.c3_library.sdlv;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind the rows of one adapter view type. With fadeWhileSliding a row slid open is
 * drawn half transparent, with fadeWhileDragging a dragged row is.
 */
public class Menu {

	final boolean fadeWhileSliding;
	final boolean fadeWhileDragging;
	final int viewType;
	final List<MenuItem> items = new ArrayList<>();

	public Menu(boolean fadeWhileSliding, boolean fadeWhileDragging, int viewType) {
		this.fadeWhileSliding = fadeWhileSliding;
		this.fadeWhileDragging = fadeWhileDragging;
		this.viewType = viewType;
	}

	public void addItem(MenuItem item) {
		items.add(item);
	}

	/**
	 * The buttons on one side, in the order added.
	 */
	List<MenuItem> getItems(int direction) {
		List<MenuItem> side = new ArrayList<>();
		for (MenuItem item : items) {
			if (item.direction == direction) {
				side.add(item);
			}
		}
		return side;
	}

	int getWidth(int direction) {
		int width = 0;
		for (MenuItem item : getItems(direction)) {
			width += item.width;
		}
		return width;
	}
}
