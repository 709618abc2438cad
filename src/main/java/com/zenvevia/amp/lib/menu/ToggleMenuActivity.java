package com.zenvevia.amp.lib.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ToggleMenuFragment: an item's children shown as tabs; for a location category,
 * ToggleMenuLocationFragment.
 */
public class ToggleMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getBooleanExtra("fromLocation", false)
                ? new ToggleMenuLocationFragment() : new ToggleMenuFragment());
    }

    /**
     * The tabs of the toggle menu this screen shows; null before it is attached.
     */
    public ToggleMenuFragment.TabsAdapter getTabsAdapter() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToggleMenuFragment) {
                return ((ToggleMenuFragment) fragment).getTabsAdapter();
            }
        }
        return null;
    }
}
