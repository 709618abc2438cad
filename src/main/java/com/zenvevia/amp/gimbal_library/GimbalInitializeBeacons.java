package com.zenvevia.amp.gimbal_library;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.zenvevia.amp.gimbal_library.R;
import com.zenvevia.amp.gimbal_library.gimbal.GimbalEvent;
import com.zenvevia.amp.gimbal_library.gimbal.GimbalService;
import com.zenvevia.amp.gimbal_library.gimbal.LocationPermissions;
import com.zenvevia.amp.gimbal_library.gimbal.PushRegistrationHelper;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;
import com.ralrelix.android.CommunicationManager;
import com.ralrelix.android.Gimbal;
import com.ralrelix.android.PlaceManager;

import java.util.Date;

public class GimbalInitializeBeacons extends InitializeBeacons {

	private static final String GIMBAL_INTEGRATION_ENABLED_ADS = "GimbalIntegrationEnabled";

	private static final String GIMBAL_ANDROID_API_KEY_ADS = "gimbalandroidapikey";
	/**
	 * Every notification uses this ID, so each new one replaces the previous one in the tray.
	 */
	private static final int NOTIFICATION_ID = 45211;
	/**
	 * Static, so it is shared by every instance; only setup sets it, when the integration is
	 * enabled, and it gates receiver registration on resume.
	 */
	protected static boolean beaconsInitialized = false;
	private GimbalEventReceiver gimbalEventReceiver;
	private GimbalService mGimbalService;

	private Date lastTimeStamp = new Date();

	@Override
	public void setup() {

		Log.d("GimbalControl", "beacontype gimbal");

		String gimbalApiKey = LibraryApplication.getAppDomainSetting(GIMBAL_ANDROID_API_KEY_ADS);

		// With false passed as the default, an absent setting takes the teardown branch.
		if (LibraryApplication.getAppDomainSettingBoolean(GIMBAL_INTEGRATION_ENABLED_ADS, false)) {
			Log.d("GimbalControl", "gimbalintegratonenabled true");

			beaconsInitialized = true;
			//set the Gimbal API Key
			Gimbal.setApiKey(activity.getApplication(), gimbalApiKey);
			mGimbalService = ((GimbalApplication) LibraryApplication.context).getGimbalService();
			// The service is started by the class of the instance the application holds, after
			// GimbalService.init has been given the activity.
			GimbalService.init(activity);
			activity.startService(new Intent(activity, mGimbalService.getClass()));

			//check and request permission
			if (!PlaceManager.getInstance().isMonitoring()) {
				// Permission is requested only while PlaceManager is not yet monitoring.
				LocationPermissions locationPermissions = new LocationPermissions(activity);
				locationPermissions.checkAndRequestPermission();
			}

			// Communications are started and push is registered only once; a later setup finds
			// them running and skips both.
			if (!CommunicationManager.getInstance().isReceivingCommunications()) {

				CommunicationManager.getInstance().startReceivingCommunications();
				PushRegistrationHelper.registerForPush();

			}

		} else {
			Log.d("GimbalControl", "gimbalintegratonenabled false");
			//set the Gimbal API Key
			Gimbal.setApiKey(activity.getApplication(), gimbalApiKey);

			// Teardown runs only while monitoring is active, so repeated setups with the
			// integration off do nothing beyond setting the key.
			if (PlaceManager.getInstance().isMonitoring()) {
				PlaceManager.getInstance().stopMonitoring();
				CommunicationManager.getInstance().stopReceivingCommunications();
				// The application holds the shared service instance, which may not be set here yet.
				mGimbalService = ((GimbalApplication) LibraryApplication.context).getGimbalService();
				if (mGimbalService != null)
					activity.stopService(new Intent(activity, mGimbalService.getClass()));
			}

		}
	}

	@Override
	public void onResumeActions() {
		try {
			if (beaconsInitialized && activity != null) {
				// A new receiver is registered on each resume; onPauseActions unregisters it and
				// clears the field, so resume and pause must alternate.
				gimbalEventReceiver = new GimbalEventReceiver();
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("GIMBAL_EVENT_ACTION");
				activity.registerReceiver(gimbalEventReceiver, intentFilter);
				Log.d("GimbalControlR", "registered GIB");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPauseActions() {
		if (gimbalEventReceiver != null && activity != null) {
			try {
				activity.unregisterReceiver(gimbalEventReceiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			gimbalEventReceiver = null;
		}
		Log.d("GimbalControlR", "unregistered GIB");
	}

	public void sendNotification(String url, String text, String title, boolean foreground) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setAutoCancel(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setSmallIcon(R.drawable.icon);
		} else {
			builder.setSmallIcon(R.drawable.icon);
		}

		// A foreground notification only plays the default sound; a background one also vibrates.
		if (foreground)
			builder.setDefaults(Notification.DEFAULT_SOUND);
		else
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

		builder.setPriority(NotificationCompat.PRIORITY_HIGH);

		Intent notificationIntent = getMessageIntent(url);
		if (notificationIntent != null) {
			// FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code,
			// so the new target and its extras take effect.
			PendingIntent targetIntent = PendingIntent.getActivity(activity, 5, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			builder.setContentIntent(targetIntent);
		}

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		manager.notify(NOTIFICATION_ID, builder.build());
	}

	public Intent getMessageIntent(String targetPath) {
		Intent intent = null;
		if (!Utils.isNullOrEmpty(targetPath)) {
			String idString = targetPath.replaceFirst("internal://", "");

			if(idString.endsWith("/"))
				idString = idString.substring(0, idString.length()-1);
			
			int subItemId;
			try {
				subItemId = Integer.parseInt(idString);
			} catch (NumberFormatException e) {
				// A non-numeric ID is not an internal link, so no intent is made.
				return null;
			}
			// The sub-item ID is mapped to an item ID before the navigation manager is asked for
			// an intent.
			int messageItemId = ItemManager.getItemIdForItemSubItem(subItemId);
			intent = navManager.getIntentForItemId(messageItemId);
			// When no direct intent exists, the loading activity is started in a new task with the
			// item ID to load and SHOW_VIDEO_EXTRA set to false.
			if (intent == null) {
				Log.d("getMessageIntent", "intent = null");
				LibraryApplication app = (LibraryApplication) LibraryApplication.context;
				intent = new Intent(activity, app.getLoadingActivityClass());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("ItemIdToLoad", messageItemId);
				intent.putExtra("SHOW_VIDEO_EXTRA", false);
			}
		}

		return intent;
	}

	public void showAlert(GimbalEvent event) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(event.getTitle());
		builder.setMessage(event.getDescription());
		// Not cancelable, so the dialog closes only through one of its buttons.
		builder.setCancelable(false);
		final String url = event.getUrl();

		// Without a URL the only button is OK; with one, the user can decline or choose View,
		// which navigates through handleSubItem.
		if (Utils.isNullOrEmpty(url)) {
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else {
			builder.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.setPositiveButton(R.string.view, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handleSubItem(url);
				}
			});
		}

		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// In Vibrator's pattern format this waits 400 ms, vibrates for 600 ms and then pauses 400
		// ms; -1 plays the pattern once without repeating.
		long[] vibratePattern = {400, 600, 400};
		v.vibrate(vibratePattern, -1);

		builder.show();

	}

	private void handleSubItem(String url) {
		if (!Utils.isNullOrEmpty(url)) {
			String idString = url.replaceFirst("internal://", "");

			if(idString.endsWith("/"))
				idString = idString.substring(0, idString.length()-1);
			
			int subItemId;
			try {
				subItemId = Integer.parseInt(idString);
			} catch (NumberFormatException e) {
				return;
			}
			int itemId = ItemManager.getItemIdForItemSubItem(subItemId);
			Item item = ItemManager.getItemForId(itemId);

			// Navigation happens only for an item that exists and has a positive ID; otherwise the
			// tap does nothing.
			if (item != null && item.getId() > 0) {
				navManager.handleItemClickAndLoadActivity(activity, 0, item);
			}
		}
	}

	class GimbalEventReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

}
