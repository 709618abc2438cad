package com.zenvevia.amp.lib.web;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts UrlFragment: a web address; back steps through the page's history first.
 */
public class UrlActivity extends AmpFragmentActivity {
    private UrlFragment urlFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        urlFragment = new UrlFragment();
        super.onCreate(savedInstanceState, urlFragment);
    }

    @Override
    public void onBackPressed() {
        if (urlFragment == null || !urlFragment.goBack()) {
            super.onBackPressed();
        }
    }
}
