package com.zenvevia.amp.lib.web;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts PageFragment: an item's html page.
 */
public class PageActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new PageFragment());
    }
}
