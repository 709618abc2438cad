package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts RotatingImageMenuFragment for a "banner" item: its rotating images and links.
 */
public class RotatingBannerActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new RotatingImageMenuFragment());
    }
}
