package com.zenvevia.amp.lib.ff;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;

import javax.inject.Inject;

/**
 * Opens and closes the user's friend finder session. The session pin is kept in the app's
 * preferences ("FriendFinderPin"), where the home screen and FriendFinderService read it.
 */
public class FriendFinderManager {

	public static final String PIN_PREF = "FriendFinderPin";
	public static final String RELEASE_PIN_PREF = "releaseFFPin";

	@Inject HostProvider hostProvider;

	@Inject
	public FriendFinderManager() {
	}

	private static SharedPreferences getPrefs() {
		return LibraryApplication.context.getSharedPreferences(
				LibraryApplication.context.getString(R.string.prefs_file_name), Context.MODE_PRIVATE);
	}

	public String getSessionUrl() {
		return hostProvider.getDataServiceUrl() + String.format("friendfinder.svc/app/%1$s/session/", AppDomain.getAppDomainID());
	}

	/**
	 * Asks the service for a new session and stores its pin; returns the pin, or 0 when the
	 * service gave none. Runs a network call, so not on the main thread.
	 */
	public int createSession() {
		HttpAmpService http = new HttpAmpService(getSessionUrl());
		FriendSessionTO session = (FriendSessionTO) http.getJsonForPost(new Object(), FriendSessionTO.class);
		if (session == null || session.getSessionId() <= 0) {
			return 0;
		}
		getPrefs().edit().putInt(PIN_PREF, session.getSessionId()).putBoolean(RELEASE_PIN_PREF, false).commit();
		return session.getSessionId();
	}

	/**
	 * A friend's session by the pin they passed on, with the last position they reported; null
	 * when the service gave no answer. Runs a network call, so not on the main thread.
	 */
	public FriendSessionTO findFriend(int pin) {
		return (FriendSessionTO) new HttpAmpService(getSessionUrl() + pin).getJsonForGet(FriendSessionTO.class);
	}

	/**
	 * The stored pin, 0 when there is none or it was released.
	 */
	public int getSessionPin() {
		SharedPreferences prefs = getPrefs();
		return prefs.getBoolean(RELEASE_PIN_PREF, false) ? 0 : prefs.getInt(PIN_PREF, 0);
	}

	public void startSharing(Context context) {
		Intent intent = new Intent(context, FriendFinderService.class);
		intent.putExtra("sessionId", getPrefs().getInt(PIN_PREF, 0));
		ContextCompat.startForegroundService(context, intent);
	}

	/**
	 * Stops location sharing; the service marks the pin released.
	 */
	public void stopSharing(Context context) {
		Intent intent = new Intent(context, FriendFinderService.class);
		intent.putExtra("sessionId", getPrefs().getInt(PIN_PREF, 0));
		intent.putExtra("StopService", true);
		context.startService(intent);
	}
}
