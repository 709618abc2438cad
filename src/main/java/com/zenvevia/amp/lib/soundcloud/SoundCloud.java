package com.zenvevia.amp.lib.soundcloud;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import retrofit.RestAdapter;

/**
 * Builds the SoundCloud API client once, for the address in the soundcloud_api_url string.
 */
public class SoundCloud {

	private static SCService service;

	public static synchronized SCService getService() {
		if (service == null) {
			RestAdapter restAdapter = new RestAdapter.Builder()
					.setEndpoint(LibraryApplication.context.getString(R.string.soundcloud_api_url))
					.build();
			service = restAdapter.create(SCService.class);
		}
		return service;
	}
}
