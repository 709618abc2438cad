/*
 * Tells which push service the build is set up for by reading the push_message_type string
 * resource. It compares that value, ignoring case, with each service's own resource string. Every
 * check reads resources through LibraryApplication.context, which must be set before any of these
 * is called.
 */
package com.zenvevia.amp.lib.util;

import android.content.res.Resources;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

public class PushUtils{

    public static String getPushType(Resources res){

        return res.getString(R.string.push_message_type);
    }

    public static boolean isStandardPushType(){

        Resources res = LibraryApplication.context.getResources();
        return (PushUtils.getPushType(res).equalsIgnoreCase(res.getString(R.string.push_message_type_standard)));
    }

    public static boolean isPinpointPushType(){

        Resources res = LibraryApplication.context.getResources();
        return (PushUtils.getPushType(res).equalsIgnoreCase(res.getString(R.string.push_message_type_aws_pinpoint)));
    }

    public static boolean isPinpointPushTypeAndEnabled(){

        Resources res = LibraryApplication.context.getResources();
        // Answers from the configured push type alone, with the same comparison as
        // isPinpointPushType.
        return (PushUtils.getPushType(res).equalsIgnoreCase(res.getString(R.string.push_message_type_aws_pinpoint)));
    }

    public static boolean isUrbanAirshipPushType(){

        Resources res = LibraryApplication.context.getResources();
        return (PushUtils.getPushType(res).equalsIgnoreCase(res.getString(R.string.push_message_type_urban_airship)));
    }
}
