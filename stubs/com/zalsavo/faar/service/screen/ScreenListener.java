/*
 * Stand-in for the place SDK's screen listener.
 */
package com.zalsavo.faar.service.screen;

import android.app.Activity;

public interface ScreenListener {

    /** activity is the one in front, or null when it is not known. */
    void onScreenChanged(Activity activity);
}
