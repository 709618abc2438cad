package com.zenvevia.amp.lib.base;

import com.flurry.android.FlurryAgent;
import com.zenvevia.amp.lib.item.Item;

/**
 * Follows the screen on show for the analytics session. An app's Application can hand out a
 * subclass (LibraryApplication.getAnalyticsHolderClass) that reports more.
 */
public class AnalyticsHolder {

	private String screenName;

	/**
	 * How long the app may stay in the background before the analytics session ends.
	 */
	public void setFlurryTimeout(long millis) {
		FlurryAgent.setContinueSessionMillis(millis);
	}

	public void onCreateActivity(String name) {
		screenName = name;
	}

	public void onCreateActivity(Item item) {
		onCreateActivity(item != null ? item.getName() : null);
	}

	/**
	 * Times the screen's visit as an event named after it, from resume to pause.
	 */
	public void onResumeActivity() {
		if (screenName != null) {
			FlurryAgent.logEvent(screenName, true);
		}
	}

	public void onPauseActivity() {
		if (screenName != null) {
			FlurryAgent.endTimedEvent(screenName);
		}
	}
}
