package com.zenvevia.amp.lib.menu;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.web.UrlFragment;

/**
 * Opens the web address of a tapped header image ("Url") under the header's name ("pageTitle").
 */
public class WebviewFromImageHeader extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Content", getIntent().getStringExtra("Url"));
        String title = getIntent().getStringExtra("pageTitle");
        if (title != null) {
            getIntent().putExtra("Name", title);
        }
        super.onCreate(savedInstanceState, new UrlFragment());
    }
}
