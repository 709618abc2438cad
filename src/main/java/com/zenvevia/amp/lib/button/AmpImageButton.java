/*
 * Image button that tints itself while pressed. On touch down it saves the current color filter
 * and applies a press color in a blend mode that callers can set. On release or cancel it puts the
 * saved filter back. Colors given as strings go through ColorService.getColorInt, both for the
 * press tint and for setColorFilter(String).
 */
package com.zenvevia.amp.lib.button;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff.Mode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.zenvevia.amp.lib.color.ColorService;

public class AmpImageButton extends ImageButton {

    private ColorFilter originalFilter;
    /**
     * Default press color, read at each ACTION_DOWN, so setter changes affect only later presses.
     */
    private String pressedColorString = "55,55,55,0.8";
    private Mode pressedMode = Mode.SRC_ATOP;

    public AmpImageButton(Context context) {
        super(context);
    }

    public AmpImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorFilter(String rgba) {

        // Always uses SRC_IN here, whatever pressedMode is set to.
        setColorFilter(ColorService.getColorInt(rgba), Mode.SRC_IN);

    }

    public void setPressedColorString(String pressedColorString) {
        this.pressedColorString = pressedColorString;
    }

    public void setPressedMode(Mode mode) {
        this.pressedMode = mode;
    }

    /**
     * Saves the current filter on ACTION_DOWN and puts it back on ACTION_UP or ACTION_CANCEL.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                originalFilter = getColorFilter();
                setColorFilter(ColorService.getColorInt(pressedColorString), pressedMode);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores the filter saved on the last ACTION_DOWN, or clears the filter if none
                // was set then.
                setColorFilter(originalFilter != null ? originalFilter : null);
                break;
        }
        // Passing the event on to ImageButton keeps the normal click and pressed-state handling.
        return super.onTouchEvent(event);
    }
}
