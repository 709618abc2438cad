package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts NestedToggleMenuFragment: a toggle menu opened from a tab of another toggle menu.
 */
public class NestedToggleMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new NestedToggleMenuFragment());
    }
}
