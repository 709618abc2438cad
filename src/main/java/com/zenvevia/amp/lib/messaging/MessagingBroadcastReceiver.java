/*
 * Passes incoming push broadcasts on to BaseReceiver's service, except those that carry an Urban
 * Airship push id.
 */
package com.zenvevia.amp.lib.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MessagingBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Broadcasts whose extras hold com.urbanairship.push.PUSH_ID are not forwarded.
		if (!intent.getExtras().containsKey("com.urbanairship.push.PUSH_ID")) {
			Log.d("C2DM", "broadcast receiver received message");
			BaseReceiver.runIntentInService(context, intent);
		}		
	}
}
