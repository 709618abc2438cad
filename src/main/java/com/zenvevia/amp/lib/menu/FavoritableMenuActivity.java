package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts FavoritableMenuFragment: a menu whose rows can be marked as favorites.
 */
public class FavoritableMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new FavoritableMenuFragment());
    }
}
