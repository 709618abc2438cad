package com.zenvevia.amp.lib.messaging;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.IOException;

/**
 * Push service base: takes the registration answers and the received messages started at it and
 * hands them to onRegistered, onError and onMessage. A registration that failed because the push
 * service was unavailable is retried later, each time waiting twice as long.
 */
public abstract class BaseReceiver extends IntentService {

	private static final String TAG = "BaseReceiver";

	public static final String REGISTRATION_CALLBACK_INTENT = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String RECEIVE_INTENT = "com.google.android.c2dm.intent.RECEIVE";
	public static final String RETRY_INTENT = "com.google.android.c2dm.intent.RETRY";
	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_UNREGISTERED = "unregistered";
	public static final String EXTRA_ERROR = "error";
	public static final String ERR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	private final String senderId;

	public BaseReceiver(String senderId) {
		super(senderId);
		this.senderId = senderId;
	}

	/**
	 * Passes a push broadcast on to the app's receiver service, which handles it off the main
	 * thread.
	 */
	public static void runIntentInService(Context context, Intent intent) {
		intent.setComponent(new ComponentName(context, MessageReceiver.class));
		ContextCompat.startForegroundService(context, intent);
	}

	protected abstract void onMessage(Context context, Intent intent);

	public abstract void onError(Context context, String errorId);

	public void onRegistered(Context context, String registrationId) throws IOException {
	}

	public void onUnregistered(Context context) {
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		Log.d(TAG, "action=" + action + " sender=" + senderId);
		if (REGISTRATION_CALLBACK_INTENT.equals(action)) {
			handleRegistration(intent);
		} else if (RECEIVE_INTENT.equals(action)) {
			onMessage(this, intent);
		} else if (RETRY_INTENT.equals(action)) {
			Messaging.registerGCM(this);
		}
	}

	private void handleRegistration(Intent intent) {
		String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
		String error = intent.getStringExtra(EXTRA_ERROR);
		String removed = intent.getStringExtra(EXTRA_UNREGISTERED);

		if (removed != null) {
			Messaging.clearRegistrationId(this);
			onUnregistered(this);
		} else if (error != null) {
			Log.e(TAG, "registration error " + error);
			onError(this, error);
			if (ERR_SERVICE_NOT_AVAILABLE.equals(error)) {
				scheduleRetry();
			}
		} else if (registrationId != null && registrationId.length() > 0) {
			try {
				onRegistered(this, registrationId);
			} catch (IOException e) {
				Log.e(TAG, "registration failed", e);
				onError(this, ERR_SERVICE_NOT_AVAILABLE);
				scheduleRetry();
			}
		}
	}

	private void scheduleRetry() {
		long backoff = Messaging.getBackoff(this);
		Log.d(TAG, "retrying registration in " + backoff + " ms");
		Intent retryIntent = new Intent(RETRY_INTENT);
		retryIntent.setClass(this, getClass());
		PendingIntent retryPIntent = PendingIntent.getService(this, 0, retryIntent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + backoff, retryPIntent);
		Messaging.setBackoff(this, backoff * 2);
	}
}
