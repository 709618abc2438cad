package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts RotatingImageMenuFragment: rotating images above a set of menu buttons.
 */
public class RotatingImageMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new RotatingImageMenuFragment());
    }
}
