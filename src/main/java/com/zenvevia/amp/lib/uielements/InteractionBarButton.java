package com.zenvevia.amp.lib.uielements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * A button of an interaction bar: its icon above its label.
 */
public class InteractionBarButton extends Button {

	public InteractionBarButton(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public InteractionBarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setDrawable(Drawable drawable) {
		setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	}
}
