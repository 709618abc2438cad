package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts KeywordGroupBannerFragment: a keyword group shown as banner rows.
 */
public class KeywordGroupBannerActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new KeywordGroupBannerFragment());
    }
}
