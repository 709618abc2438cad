/*
 * Stand-in for the beacon SDK's communication listener (not served). By default every
 * communication is presented and no notification is built.
 */
package com.ralrelix.android;

import android.app.Notification;

import java.util.Collection;
import java.util.List;

public abstract class CommunicationListener {

	/**
	 * Returns the communications of a visit that are to be shown; null shows none.
	 */
	public Collection<Communication> presentNotificationForCommunications(Collection<Communication> communications, Visit visit) {
		return communications;
	}

	/**
	 * Returns the communications of a push that are to be shown; null shows none.
	 */
	public Collection<Communication> presentNotificationForCommunications(Collection<Communication> communications, Push push) {
		return communications;
	}

	public void onNotificationClicked(List<Communication> communications) {
	}

	/**
	 * Builds the notification for one communication; null leaves it unshown.
	 */
	public Notification.Builder prepareCommunicationForDisplay(Communication communication, Visit visit, int notificationId) {
		return null;
	}
}
