/*
 * Registers for Gimbal push with the GCM sender ID read from the app's string resources.
 */
package com.zenvevia.amp.gimbal_library.gimbal;

import com.zenvevia.amp.gimbal_library.R;
import com.zenvevia.amp.lib.LibraryApplication;
import com.ralrelix.android.Gimbal;

public class PushRegistrationHelper
{
	public static void registerForPush()
    {
        String gcmSenderId = LibraryApplication.context.getResources().getString(R.string.gcm_sender_id);  
        if(gcmSenderId != null)
        	Gimbal.registerForPush(gcmSenderId);
    }
}
