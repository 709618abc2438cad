package com.zenvevia.amp.lib.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.util.Utils;

/**
 * A Button coloured from RGBA setting strings ("r,g,b,a"), with its own colours while pressed.
 * A missing colour leaves the button's look as it is.
 */
public class AmpButton extends Button {

    public AmpButton(Context context) {
        super(context);
    }

    public AmpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmpButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Without a pressed colour, a darker shade of the colour shows the press.
     */
    public void setBackground(String color, String pressedColor) {
        if (Utils.isNullOrEmpty(color)) {
            return;
        }
        int pressed = Utils.isNullOrEmpty(pressedColor) ? ColorService.getDarkerColor(color)
                : ColorService.getColorInt(pressedColor);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressed));
        background.addState(new int[] {}, new ColorDrawable(ColorService.getColorInt(color)));
        setBackground(background);
    }

    public void setTextColor(String color, String pressedColor) {
        if (Utils.isNullOrEmpty(color)) {
            return;
        }
        int normal = ColorService.getColorInt(color);
        int pressed = Utils.isNullOrEmpty(pressedColor) ? normal : ColorService.getColorInt(pressedColor);
        setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
                new int[] { pressed, normal }));
    }
}
