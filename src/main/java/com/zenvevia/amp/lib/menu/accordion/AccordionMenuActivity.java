package com.zenvevia.amp.lib.menu.accordion;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts AccordionMenuFragment: menu items that open out into their own items.
 */
public class AccordionMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new AccordionMenuFragment());
    }
}
