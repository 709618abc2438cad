package com.zenvevia.amp.lib.datacollection;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevia.amp.lib.LibraryApplication;

/**
 * Decides whether a data collection form is offered: a form already submitted is not shown again.
 * Each offer is recorded, so a show-once prompt can tell it has been seen.
 */
public class DataCollectionFormManager {

	/**
	 * True when the form has not been submitted yet; records that it was offered.
	 */
	public static boolean showForm(int formId) {
		String key = Integer.toString(formId);
		boolean submitted = getPrefs(DataCollectionForm.SUBMITTED_FORMS_PREFS).getBoolean(key, false);
		if (!submitted) {
			getPrefs(DataCollectionForm.DISPLAYED_FORMS_PREFS).edit().putBoolean(key, true).commit();
		}
		return !submitted;
	}

	/**
	 * True once the form has been offered before.
	 */
	public static boolean showOnceAndAlreadyShown(int formId) {
		return getPrefs(DataCollectionForm.DISPLAYED_FORMS_PREFS).getBoolean(Integer.toString(formId), false);
	}

	private static SharedPreferences getPrefs(String name) {
		return LibraryApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
