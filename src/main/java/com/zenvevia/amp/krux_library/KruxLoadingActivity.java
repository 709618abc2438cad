package com.zenvevia.amp.krux_library;

import android.os.Bundle;

import com.zenvevia.amp.krux_library.utils.KruxUtils;
import com.zenvevia.amp.lib.LoadingActivity;

/**
 * A loading screen that also initializes the Krux library.
 */
public class KruxLoadingActivity extends LoadingActivity {
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Krux setup runs after the base loading screen is created; a failure is only logged so
        // loading continues.
        super.onCreate(savedInstanceState);

		// Initialize the Krux library
		try {
			KruxUtils.initializeKrux(getApplication());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
}
