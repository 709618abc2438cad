/*
 * Of all the lifecycle hooks, only resume, pause and destroy do work, and all of it is for the
 * location-sending service. resumeServices reads the user's sharing preference and an app domain
 * setting, starts the service in the foreground and keeps its Intent. pauseServices and
 * destroyServices stop the service through that stored Intent. shareLocation is set only in
 * resumeServices, so a pause before any resume does nothing.
 */
package com.zenvevia.amp.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;

import com.zenvevia.amp.lib.locations.SendLocationService;

import javax.inject.Inject;

/**
 * Starts and stops the app's background services along with the activity lifecycle.
 */
public class ServiceManager {

    private static final String TAG = "ServiceManger";
    private SharedPreferences launchPrefs;
    private boolean shareLocation;
    private Intent sendLocationService;

    @Inject
    public ServiceManager (){
        // LibraryApplication.context must already be set when this object is built, or reading the
        // preferences fails.
        this.launchPrefs = LibraryApplication.context.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
    }

	public void startServices(){

	}

	public void stopServices() {
		
	}

	public void destroyServices(Activity activity){
		if(sendLocationService != null){
			activity.stopService(sendLocationService);
		}
	}

	public void pauseServices(Activity activity) {
        // The service is stopped on pause unless the app domain setting asks for background
        // location sending, in which case it keeps running.
        if (shareLocation && LibraryApplication.getAppDomainSettingBoolean("SendLocationAtStartup", false)) {
            if (sendLocationService != null) {
                boolean sendBackgroundLocation = LibraryApplication.getAppDomainSettingBoolean("SendBackgroundLocationOnFrequency", false);
                if (!sendBackgroundLocation) {
                    activity.stopService(sendLocationService);
                }
            }
        }
	}

	public void resumeServices(Activity activity) {
        // When the preference has never been stored, sharing counts as on.
        shareLocation = launchPrefs.getBoolean("SendLocationData", true);
        if (shareLocation && LibraryApplication.getAppDomainSettingBoolean("SendLocationAtStartup", false)) {
            // The Intent is kept in a field so that pause and destroy can stop the same service
            // later.
            sendLocationService = new Intent(activity, SendLocationService.class);
            ContextCompat.startForegroundService(activity, sendLocationService);
        } else if (!shareLocation && sendLocationService != null) {
            activity.stopService(sendLocationService);
        }
    }

	public void bindServices(Activity activity){

	}

	public void unbindServices(Activity activity){

	}

}
