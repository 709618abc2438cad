/*
 * Stand-in for the beacon SDK's communication manager (not served): while receiving, the
 * communications of a visit or a push are handed to the registered listeners, which choose the
 * ones to show and build their notifications; the notifications built are kept until clicked.
 */
package com.ralrelix.android;

import android.app.Notification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CommunicationManager {

	private static final CommunicationManager INSTANCE = new CommunicationManager();

	private final List<CommunicationListener> listeners = new CopyOnWriteArrayList<CommunicationListener>();
	private final List<Notification.Builder> notifications = new CopyOnWriteArrayList<Notification.Builder>();
	private boolean receiving;

	private CommunicationManager() {
	}

	public static CommunicationManager getInstance() {
		return INSTANCE;
	}

	public void addListener(CommunicationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(CommunicationListener listener) {
		listeners.remove(listener);
	}

	public boolean isReceivingCommunications() {
		return receiving;
	}

	public void startReceivingCommunications() {
		receiving = true;
	}

	public void stopReceivingCommunications() {
		receiving = false;
	}

	/**
	 * The notifications built for the communications shown so far.
	 */
	public List<Notification.Builder> getNotifications() {
		return Collections.unmodifiableList(notifications);
	}

	/**
	 * Hands the communications of a visit to the listeners; returns the ones shown.
	 */
	public List<Communication> deliver(Collection<Communication> communications, Visit visit) {
		List<Communication> shown = new ArrayList<Communication>();
		if (!receiving) {
			return shown;
		}
		for (CommunicationListener listener : listeners) {
			Collection<Communication> chosen = listener.presentNotificationForCommunications(communications, visit);
			if (chosen == null) {
				continue;
			}
			for (Communication communication : chosen) {
				Notification.Builder builder = listener.prepareCommunicationForDisplay(communication, visit, communication.hashCode());
				if (builder != null) {
					notifications.add(builder);
				}
				shown.add(communication);
			}
		}
		return shown;
	}

	/**
	 * Hands the communications of a push to the listeners; returns the ones shown.
	 */
	public List<Communication> deliver(Collection<Communication> communications, Push push) {
		List<Communication> shown = new ArrayList<Communication>();
		if (!receiving) {
			return shown;
		}
		for (CommunicationListener listener : listeners) {
			Collection<Communication> chosen = listener.presentNotificationForCommunications(communications, push);
			if (chosen != null) {
				shown.addAll(chosen);
			}
		}
		return shown;
	}

	/**
	 * Reports a click on the notification of these communications to the listeners.
	 */
	public void notificationClicked(List<Communication> communications) {
		for (CommunicationListener listener : listeners) {
			listener.onNotificationClicked(communications);
		}
	}
}
