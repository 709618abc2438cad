package com.zenvevia.amp.lib.auth;

/**
 * Told whether the member sign-in that an item needs was granted.
 */
public interface AuthHandler {

	void onAuthSuccess();

	void onAuthFailed();
}
