package com.zenvevia.amp.lib.locations;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts NearestLocationMenuFragment: the items of a location, for a nearest location finder.
 */
public class NearestLocationMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new NearestLocationMenuFragment());
    }
}
