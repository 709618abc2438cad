package com.zenvevia.amp.lib.auth;

import android.app.Activity;
import android.util.Log;

import standin.signin.SignInService;

/**
 * Answers whether the member is signed in for an opened item.
 */
public class LoginScreenHelper {

	private static final String TAG = "LoginScreenHelper";

	public static void handleAuthorization(Activity ctx, int itemId, AuthHandler handler) {
		boolean signedIn = SignInService.isSignedIn();
		Log.d(TAG, "itemId=" + itemId + " signedIn=" + signedIn);
		if (signedIn) {
			handler.onAuthSuccess();
		} else {
			handler.onAuthFailed();
		}
	}
}
