package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

/**
 * Hosts GridMenuFragment for an image menu: its items shown by their images.
 * It is a MenuActivity, so its image cells can take the colours of their types.
 */
public class ImageMenuActivity extends MenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new GridMenuFragment());
    }
}
