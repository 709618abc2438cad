package com.zenvevia.amp.lib.util;

import com.zenvevia.amp.lib.LibraryApplication;

/**
 * Converts between density-independent pixels and device pixels.
 */
public class PxConverter {

	public static float convertDpToPixel(float dp) {
		return dp * LibraryApplication.context.getResources().getDisplayMetrics().densityDpi / 160f;
	}

	public static float convertPixelsToDp(float px) {
		return px / (LibraryApplication.context.getResources().getDisplayMetrics().densityDpi / 160f);
	}
}
