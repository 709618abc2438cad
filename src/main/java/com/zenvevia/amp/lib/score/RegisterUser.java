package com.zenvevia.amp.lib.score;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;

import javax.inject.Inject;

/**
 * Registers the user with the scoring service and keeps the registration id that every submitted
 * score carries. Network calls must run off the main thread.
 */
public class RegisterUser {

	private static final String REGISTRATION_ID_PREF = "ScoringRegistrationId";

	@Inject HostProvider hostProvider;

	@Inject
	public RegisterUser() {
	}

	private static SharedPreferences getPrefs() {
		return LibraryApplication.context.getSharedPreferences(
				LibraryApplication.context.getString(R.string.prefs_file_name), Context.MODE_PRIVATE);
	}

	/**
	 * The stored registration id, or null before the user has registered.
	 */
	public static String getRegistrationId() {
		return getPrefs().getString(REGISTRATION_ID_PREF, null);
	}

	public boolean isRegistered() {
		return getRegistrationId() != null;
	}

	/**
	 * Posts the user's name and email and stores the id the server answers with. Returns false
	 * when the server gave no id.
	 */
	public boolean register(String name, String email) {
		String url = hostProvider.getScoringServiceUrl() + "api/app/" + AppDomain.getAppDomainID() + "/users";
		HttpAmpService service = new HttpAmpService(url);
		RegistrationTO response = (RegistrationTO) service.getJsonForPost(new RegistrationTO(name, email), RegistrationTO.class);
		if (response == null || response.registrationId == null) {
			return false;
		}
		getPrefs().edit().putString(REGISTRATION_ID_PREF, response.registrationId).commit();
		return true;
	}

	/**
	 * Sent as {"Name", "Email"}; the answer carries "RegistrationId".
	 */
	static class RegistrationTO {
		String name;
		String email;
		String registrationId;

		RegistrationTO(String name, String email) {
			this.name = name;
			this.email = email;
		}
	}
}
