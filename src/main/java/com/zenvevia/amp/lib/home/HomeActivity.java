package com.zenvevia.amp.lib.home;

import com.zenvevia.amp.lib.MainActivity;

/**
 * Home screen of the "sublevel" navigation style: the main screen's root menu, each item opening
 * its own screen, with the post-launch work every home does.
 */
public class HomeActivity extends MainActivity {
}
