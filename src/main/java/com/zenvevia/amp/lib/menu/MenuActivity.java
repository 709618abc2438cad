package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts MenuFragment: the plain list menu of an item.
 */
public class MenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new MenuFragment());
    }

    /**
     * The id of the item whose menu this screen shows, 0 for none.
     */
    public int getRootId() {
        return getIntent().getIntExtra("Id", 0);
    }
}
