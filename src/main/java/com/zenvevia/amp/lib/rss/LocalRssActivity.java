package com.zenvevia.amp.lib.rss;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts LocalRssFragment: one entry of an RSS feed.
 */
public class LocalRssActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new LocalRssFragment());
    }
}
