package com.zenvevia.amp.lib.locations;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts NearestLocationFragment: the finder's locations, nearest first.
 */
public class NearestLocationActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new NearestLocationFragment());
    }
}
