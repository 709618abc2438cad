/*
 * After the base resume actions, asks the C3 Gimbal service for the current place names. It does
 * this only when beacons are initialized, an activity is set and HomeActivity.checkForonPause is
 * false. Pausing only runs the base actions and logs.
 */
package com.zenvevia.amp.c3_library;

import android.util.Log;

import com.zenvevia.amp.c3_library.gimbal.C3GimbalService;
import com.zenvevia.amp.gimbal_library.GimbalInitializeBeacons;
import com.zenvevia.amp.lib.HomeActivity;
import com.zenvevia.amp.lib.LibraryApplication;

public class C3GimbalInitializeBeacons extends GimbalInitializeBeacons {
    private static final String TAG = C3GimbalInitializeBeacons.class.getName() ;

    @Override
    public void onResumeActions() {
        super.onResumeActions();
        Log.d(TAG, "onResumeActions called beaconsInitialized=" + beaconsInitialized + "----checkForonPause=" + HomeActivity.checkForonPause);
        try {
            if(beaconsInitialized && activity!= null
                    && !HomeActivity.checkForonPause) {
                // The casts rely on C3Application returning a C3GimbalService. A failed cast is a
                // RuntimeException and is caught below, where it is only printed.
                C3Application app = (C3Application) LibraryApplication.context;
                C3GimbalService c3GimbalService = (C3GimbalService) app.getGimbalService();
                c3GimbalService.getCurrentPlaceNamesCalledOutside();
            }
        }catch (RuntimeException exp){
            exp.printStackTrace();
        }
    }

    @Override
    public void onPauseActions() {
        super.onPauseActions();
        Log.d(TAG, "onPauseActions called");
    }
}
