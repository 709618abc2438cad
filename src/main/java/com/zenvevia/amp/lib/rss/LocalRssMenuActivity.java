package com.zenvevia.amp.lib.rss;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts LocalRssMenuFragment: the entries of an RSS feed.
 */
public class LocalRssMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new LocalRssMenuFragment());
    }
}
