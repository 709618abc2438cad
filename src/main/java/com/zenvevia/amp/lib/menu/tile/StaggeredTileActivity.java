package com.zenvevia.amp.lib.menu.tile;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts StaggeredTileFragment: a menu shown as a staggered grid of tiles.
 */
public class StaggeredTileActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new StaggeredTileFragment());
    }
}
