/*
 * Holds beacon state for a HomeActivity. init stores the activity and has the application's Dagger
 * component inject navManager, so it must run before that field is read. setup and the resume and
 * pause hooks do nothing here. The static helper records in the given preferences whether the
 * Bluetooth dialog was shown.
 */
package com.zenvevia.amp.lib.beacon;

import android.content.SharedPreferences;

import com.zenvevia.amp.lib.HomeActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.di.HasApplicationComponent;

import javax.inject.Inject;

public class InitializeBeacons {

	static int REQUEST_ENABLE_BT = 4325;
	private static final String TAG="InitializeBeacons";
	
	public HomeActivity activity;
	
	private static final String BASIC_BEACON_ENABLED_ADS = "BasicBeaconIntegrationEnabled";
    private static final String BLUETOOTH_DIALOG_PREFS = "BLUETOOTH_DIALOG_PREFS";
    private static final String BLUETOOTH_DIALOG_ALREADY_SHOWN_PREF = "BLUETOOTH_DIALOG_ALREADY_SHOWN_PREF";
	
	private static final int DEFAULT_TIME_BETWEEN_BEACON_EVENTS_IN_SECONDS = 30;

	@Inject protected NavigationManager navManager;

	public void init(HomeActivity activity) {
		// The cast that follows requires LibraryApplication.context to implement
		// HasApplicationComponent; otherwise it throws ClassCastException.
		this.activity = activity;

		// Inject Dagger dependencies.
		((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
	}
	
	public void setup() {}
	public void onResumeActions() {}
	public void onPauseActions() {}
	
	public static void setBluetoothDialogAlreadyShownPref(SharedPreferences sharedPreferences, boolean value){
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(BLUETOOTH_DIALOG_ALREADY_SHOWN_PREF, value);
		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}
}
