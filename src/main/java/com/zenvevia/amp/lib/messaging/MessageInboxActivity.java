package com.zenvevia.amp.lib.messaging;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * The "messageinbox" item's screen.
 */
public class MessageInboxActivity extends AmpFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new MessageInboxFragment());
	}
}
