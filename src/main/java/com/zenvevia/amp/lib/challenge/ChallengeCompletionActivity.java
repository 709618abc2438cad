package com.zenvevia.amp.lib.challenge;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ChallengeCompletionFragment, the result screen shown once a challenge's objectives are done.
 */
public class ChallengeCompletionActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new ChallengeCompletionFragment());
        setTitle(getIntent().getStringExtra("Name"));
    }
}
