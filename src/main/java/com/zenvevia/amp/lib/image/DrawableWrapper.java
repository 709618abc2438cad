package com.zenvevia.amp.lib.image;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

/**
 * Sets a background drawable on a view, or the icon of a menu item.
 */
public class DrawableWrapper {

	public static void setBackgroundDrawable(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	public static void setBackgroundDrawableForMenuItem(MenuItem menuItem, Drawable drawable) {
		menuItem.setIcon(drawable);
	}
}
