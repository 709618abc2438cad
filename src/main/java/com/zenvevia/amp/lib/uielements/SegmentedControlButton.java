package com.zenvevia.amp.lib.uielements;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * One segment of a segmented control (the buttons of a RadioGroup): no radio mark, and the
 * checked segment in its own background and text colours.
 */
public class SegmentedControlButton extends RadioButton {

	public SegmentedControlButton(Context context) {
		super(context);
		init();
	}

	public SegmentedControlButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setButtonDrawable(null);
		setGravity(Gravity.CENTER);
		setColors(Color.DKGRAY, Color.LTGRAY, Color.WHITE, Color.BLACK);
	}

	public void setColors(int checkedColor, int uncheckedColor, int checkedTextColor, int uncheckedTextColor) {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_checked }, new ColorDrawable(checkedColor));
		background.addState(new int[] {}, new ColorDrawable(uncheckedColor));
		setBackground(background);
		setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_checked }, {} },
				new int[] { checkedTextColor, uncheckedTextColor }));
	}
}
