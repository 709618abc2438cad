package com.zenvevia.amp.lib.challenge;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ChallengeInstructionsFragment, the challenge's introduction and start button.
 */
public class ChallengeInstructionsActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new ChallengeInstructionsFragment());
        setTitle(getIntent().getStringExtra("Name"));
    }
}
