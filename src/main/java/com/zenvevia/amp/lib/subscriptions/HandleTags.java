package com.zenvevia.amp.lib.subscriptions;

import android.util.Log;

/**
 * Hands a topic's subscription change to the push service as a tag. The app library has no tag
 * service of its own; an app layer that has one returns its subclass from
 * LibraryApplication.getHandleTagsClass().
 */
public class HandleTags {

	private static final String TAG = "HandleTags";

	public HandleTags() {
	}

	public void sendSubscribe(Topic topic) {
		Log.d(TAG, "subscribe tag " + getTag(topic));
	}

	public void sendCancel(Topic topic) {
		Log.d(TAG, "cancel tag " + getTag(topic));
	}

	/** Topic names are used without spaces, as the subscription screen stores them. */
	protected String getTag(Topic topic) {
		return topic.getName().replace(" ", "").trim();
	}
}
