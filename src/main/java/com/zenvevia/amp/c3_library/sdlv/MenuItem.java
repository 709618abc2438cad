package com.zenvevia.amp.c3_library.sdlv;

import android.graphics.drawable.Drawable;

/**
 * One button behind a list row: its width, background, text and the side it sits on (direction
 * -1: right side, shown by sliding the row left; 1: left side, shown by sliding right).
 */
public class MenuItem {

	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = -1;

	final int width;
	final Drawable background;
	final String text;
	final int direction;
	final int textColor;
	final int textSize;

	private MenuItem(Builder builder) {
		width = builder.width;
		background = builder.background;
		text = builder.text;
		direction = builder.direction;
		textColor = builder.textColor;
		textSize = builder.textSize;
	}

	public static class Builder {
		private int width;
		private Drawable background;
		private String text;
		private int direction = DIRECTION_LEFT;
		private int textColor;
		private int textSize = 14;

		public Builder setWidth(int width) {
			this.width = width;
			return this;
		}

		public Builder setBackground(Drawable background) {
			this.background = background;
			return this;
		}

		public Builder setText(String text) {
			this.text = text;
			return this;
		}

		public Builder setDirection(int direction) {
			this.direction = direction;
			return this;
		}

		public Builder setTextColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		/**
		 * In sp.
		 */
		public Builder setTextSize(int textSize) {
			this.textSize = textSize;
			return this;
		}

		public MenuItem build() {
			return new MenuItem(this);
		}
	}
}
