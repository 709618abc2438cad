package com.zenvevia.amp.lib.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts MixedMenuFragment: a menu that mixes items, schedule rows, RSS entries and players.
 */
public class MixedMenuActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new MixedMenuFragment());
    }

    /**
     * Shows a message with a single OK button.
     */
    public void showAlert(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
