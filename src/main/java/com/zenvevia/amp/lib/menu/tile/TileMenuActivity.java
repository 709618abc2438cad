package com.zenvevia.amp.lib.menu.tile;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts TileMenuFragment: a banner menu of tile rows.
 */
public class TileMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new TileMenuFragment());
    }
}
