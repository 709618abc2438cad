package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

/**
 * Hosts GridMenuFragment: a menu shown as a grid of icons.
 * It is a MenuActivity, so its image cells can take the colours of their types.
 */
public class GridMenuActivity extends MenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new GridMenuFragment());
    }
}
