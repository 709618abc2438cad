package com.zenvevia.amp.lib.challenge;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * Hosts ChallengeObjectiveTriviaListFragment, which walks a trivia challenge's objectives.
 */
public class ChallengeObjectiveTriviaListActivity extends AmpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new ChallengeObjectiveTriviaListFragment());
        setTitle(getIntent().getStringExtra("Name"));
    }
}
