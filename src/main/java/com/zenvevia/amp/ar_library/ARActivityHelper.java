package com.zenvevia.amp.ar_library;

import android.app.Activity;

import com.zenvevia.amp.c3_library.C3ActivityHelper;

/**
 * The activity helper of the AR layer: the C3 helper, handed out by ARActivityModule.
 */
public class ARActivityHelper extends C3ActivityHelper {

	public ARActivityHelper(Activity activity) {
		super(activity);
	}
}
