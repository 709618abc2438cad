package com.zenvevia.amp.lib.color;

import android.graphics.Color;

/**
 * Colors in the content are written "r,g,b" or "r,g,b,a" (a from 0 to 1), or as "#rrggbb" /
 * "#aarrggbb". A plain number is the color int itself, as callers write their defaults
 * (""+Color.argb(...)).
 */
public class ColorService {

	private static final float DARKER_FACTOR = 0.8f;

	/**
	 * Black when the text is not a color.
	 */
	public static int getColorInt(String color) {
		return getColorInt(color, Color.BLACK);
	}

	public static int getColorInt(String color, Integer defaultColor) {
		Integer parsed = parse(color);
		if (parsed != null) {
			return parsed;
		}
		return defaultColor != null ? defaultColor : Color.TRANSPARENT;
	}

	/**
	 * The same color with each channel at 80%, for pressed states.
	 */
	public static int getDarkerColor(String color) {
		int c = getColorInt(color);
		return Color.argb(Color.alpha(c), (int) (Color.red(c) * DARKER_FACTOR),
				(int) (Color.green(c) * DARKER_FACTOR), (int) (Color.blue(c) * DARKER_FACTOR));
	}

	/**
	 * "rrggbb" without the leading '#'.
	 */
	public static String getColorHex(int color) {
		return String.format("%06X", 0xFFFFFF & color);
	}

	/**
	 * "rrggbb", or "aarrggbb" when withAlpha, without the leading '#'.
	 */
	public static String getColorHex(String color, boolean withAlpha) {
		int c = getColorInt(color);
		if (withAlpha) {
			return String.format("%08X", c);
		}
		return getColorHex(c);
	}

	private static Integer parse(String color) {
		if (color == null) {
			return null;
		}
		String s = color.trim();
		if (s.length() == 0) {
			return null;
		}
		try {
			if (s.startsWith("#")) {
				return Color.parseColor(s);
			}
			String[] parts = s.split(",");
			if (parts.length == 1) {
				return Integer.parseInt(s);
			}
			if (parts.length < 3) {
				return null;
			}
			int r = Integer.parseInt(parts[0].trim());
			int g = Integer.parseInt(parts[1].trim());
			int b = Integer.parseInt(parts[2].trim());
			int a = 255;
			if (parts.length > 3) {
				a = Math.round(Float.parseFloat(parts[3].trim()) * 255);
			}
			return Color.argb(clamp(a), clamp(r), clamp(g), clamp(b));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static int clamp(int v) {
		return Math.max(0, Math.min(255, v));
	}
}
