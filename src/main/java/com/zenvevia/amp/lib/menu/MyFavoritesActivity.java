package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts FavoritableMenuFragment on a "myfavorites" item: the list of every favorite.
 */
public class MyFavoritesActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new FavoritableMenuFragment());
    }
}
