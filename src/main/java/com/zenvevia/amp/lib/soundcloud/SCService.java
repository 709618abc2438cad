package com.zenvevia.amp.lib.soundcloud;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The SoundCloud API calls the app makes.
 */
public interface SCService {

	@GET("/tracks/{id}")
	void getTrack(@Path("id") int trackId, @Query("client_id") String clientId, Callback<Track> callback);
}
