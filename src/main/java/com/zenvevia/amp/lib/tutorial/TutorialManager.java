package com.zenvevia.amp.lib.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevia.amp.lib.LibraryApplication;

/**
 * Remembers which tutorials the user has been through, so that the start-up tutorial is shown once.
 */
public class TutorialManager {

	private static final String PREFS_TUTORIALS_SEEN = "TutorialsSeen";

	private static SharedPreferences getPrefs() {
		return LibraryApplication.context.getSharedPreferences(PREFS_TUTORIALS_SEEN, Context.MODE_PRIVATE);
	}

	public static boolean haveSeenTutorial(int tutorialItemId) {
		return getPrefs().getBoolean(Integer.toString(tutorialItemId), false);
	}

	public static void setTutorialSeen(int tutorialItemId) {
		getPrefs().edit().putBoolean(Integer.toString(tutorialItemId), true).commit();
	}
}
