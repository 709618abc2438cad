/*
 * Handles push registration and incoming push messages. On registration, it posts the device
 * token, app domain id, device type and device id as JSON to the data service and, if a response
 * comes back, saves the token and app version code to shared preferences. On a message, it takes
 * the text, path and message id from the intent extras and derives an item id from the path. It
 * then builds a high-priority notification (an inbox list when earlier messages are pending, big
 * text otherwise), records the message in MessageManager and its database, and posts it under a
 * single fixed ID.
 */
package com.zenvevia.amp.lib.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.ImageView;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.mobile.push.NotificationChannelHelper;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BaseReceiver {

	/**
	 * This is appended straight after getDataServiceUrl() with no separator, so that base URL has
	 * to end in a slash to form a valid path.
	 */
	public final String REGISTER_URL = "content.svc/push/register";

	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Every notification uses this one ID, so each notify replaces the previous notification. That
	 * is why the inbox style re-lists earlier messages.
	 */
	public static final int NOTIFICATION_ID = 1;

	private static String TAG = "MessageReceiver";

	@Inject protected MessageManager messageManager;
	@Inject protected HostProvider hostProvider;

	/**
	 * Fields are injected here, not by the framework. LibraryApplication.context must already
	 * implement HasApplicationComponent, or the cast throws ClassCastException.
	 */
	public MessageReceiver() {
		super("dummy@google.com");
		((HasApplicationComponent)LibraryApplication.context).getComponent().inject(this);
	}

	@Override
	public void onRegistered(Context context, String string) throws IOException {
		Log.e("C2DM", "Registration ID arrived: Fantastic!!!");
		handleRegistration(context, string);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.d(TAG, "Message: More Fantastic!!!");
		Bundle extras = intent.getExtras();
		Log.d(TAG + "-onMessage():", "extras=" + extras);
		Log.d(TAG + "-onMessage():","from=" + extras.getString("from"));
		Log.d(TAG + "-onMessage():","mess=" + extras.getString("message"));
		Log.d(TAG + "-onMessage():","fromPinpoint=" + extras.getString("fromPinpoint"));
			// Bundle.getString returns null for a missing key, and showMessage does nothing when
			// "message" is null.
			showMessage(context, extras.getString("message"), extras.getString("path"), extras.getString("message_id"));

	}

	protected void showMessage(Context ctx, String rawMessage,
			String path, String messageId) {

		if (rawMessage != null) {

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				NotificationChannelHelper.createChannels(LibraryApplication.context);
			}

			// An itemId of 0 means "no item". For example, "/news/42/" is trimmed to "news/42" and
			// yields 42, while "/news/abc" keeps 0.
			int itemId = 0;
			String pathToItem = path;
			// Same last-segment parsing as Message.getItemId. A path that is only "/" has no
			// itemId.
			if (pathToItem != null && pathToItem.length() > 0) {

				if (pathToItem.charAt(0) == '/') {
					pathToItem = pathToItem.substring(1);
				}
				if (pathToItem.length() > 0 && pathToItem.charAt(pathToItem.length() - 1) == '/') {
					pathToItem = pathToItem.substring(0, pathToItem.length() - 1);
				}
				String[] parts = pathToItem.split("/");

				try {
					// Non-numeric or out-of-int-range segments throw NumberFormatException, which
					// leaves itemId at 0.
					int value = Integer.valueOf(parts[parts.length - 1]);
					itemId = value;
				} catch (NumberFormatException nfe) {
					// ignore does not have an itemId
				}
			}

			String message = rawMessage;

			// Read before addMessage increments it, so the count excludes this message. With 2
			// already pending, the text reads "3 new messages".
			int numNewMessages = messageManager.getMessageCount();

			// On Android O and above, a notification needs an existing channel, which is why the
			// channels are created first.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this, NotificationChannelHelper.getChannelID(getApplicationContext()));
			mBuilder.setContentTitle(ctx.getString(R.string.app_name));

			mBuilder.setSmallIcon(getNotificationIconResourceId());

			// The large icon comes from loading R.drawable.icon into a throwaway ImageView. The
			// cast requires that resource to be a bitmap drawable.
			ImageView im = new ImageView(this);
			im.setImageResource(R.drawable.icon);
			Bitmap icon = ((BitmapDrawable) im.getDrawable()).getBitmap();
			mBuilder.setLargeIcon(icon);

			mBuilder.setAutoCancel(true);
			mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
			mBuilder.setPriority(Notification.PRIORITY_HIGH);

			// With 2 messages pending, the count reads 3 and the inbox shows this message followed
			// by the earlier ones.
			if (numNewMessages > 0) {
				mBuilder.setContentText((numNewMessages + 1) + " new messages");
				mBuilder.setNumber(numNewMessages + 1);

				NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

				List<String> messages = messageManager.getLastMessages();

				// The new message is added first; the earlier lines follow in whatever order
				// getLastMessages returns them.
				style.addLine(message);

				for (String previousMessage : messages) {
					style.addLine(previousMessage);
				}
				
				mBuilder.setStyle(style);

			} else {

				mBuilder.setContentText(message);
				mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

			}

			// The tap opens NotificationActivity with the parsed itemId and this message text.
			PendingIntent contentIntent = getMessageIntent(itemId, message);
			mBuilder.setContentIntent(contentIntent);
			// This increments the pending count only after it was read above, so the next push
			// sees this one as pending.
			messageManager.addMessage(message);

			// Only id, text, path and the current time are stored; the remaining fields are left
			// null.
			messageManager.saveMessageToDb(messageId,null, message, path, new Date(), null, null, null);


			NotificationManager notifyManager = (NotificationManager) 
					getSystemService(Context.NOTIFICATION_SERVICE);
			notifyManager.notify(NOTIFICATION_ID, mBuilder.build());

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				// On O and above, the same notification also promotes the service to the
				// foreground.
				startForeground(NOTIFICATION_ID, mBuilder.build());
			}
		}
	}

	@Override
	public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
		// This runs on every start command, before the base class handles the intent.
		NotificationChannelHelper.startForegroundWorkaround(this, this);

		return super.onStartCommand(intent, flags, startId);
	}

	private PendingIntent getMessageIntent(int itemId, String message) {
		Intent notificationIntent = new Intent(this, NotificationActivity.class);
		notificationIntent.putExtra("ItemIdToLoad", itemId);
		notificationIntent.putExtra("NotificationMessage", message);
		
		
		// Request code 0 together with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
		// NotificationActivity, so its extras always hold the latest message.
		PendingIntent contentIntent = PendingIntent.getActivity(
				this, 
				0, 
				notificationIntent, 
				PendingIntent.FLAG_CANCEL_CURRENT
				);


		return contentIntent;
	}


	/**
	 * Builds the registration payload and posts it synchronously. The token is saved locally only
	 * after a non-null response, so a failed post leaves no record and a later registration posts
	 * again.
	 */
	public void handleRegistration(final Context context, final String deviceToken) {

		String postUrl = hostProvider.getDataServiceUrl() + REGISTER_URL;
		Log.d("C2DM","registering c2dm with server:" + postUrl);
		JSONObject obj = new JSONObject();
		boolean hasMult = context.getResources().getBoolean(R.bool.has_multiple_domains);
		String myID = AppDomain.getAppDomainID();
		String theAppID = "";
		if(hasMult) {
			theAppID = myID;
		} else {
			theAppID = AppDomain.getAppDomainID();
		}
		
		String deviceId = Messaging.getGcmDeviceId();
		// The version code is read before the post but is persisted only if the post succeeds.
		int versionCode = Messaging.getCurrentVersionNumber(context);				
	
		try {
			obj.put("AppDomainId", theAppID);
			obj.put("DeviceToken", deviceToken);
			obj.put("DeviceType", "AndroidGcm");
			obj.put("UDID", deviceId);
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d("C2DM","registering");
		Log.d("C2DM","Post object:" + obj.toString());
		HttpAmpService poster = new HttpAmpService(postUrl);
		JSONObject jsonObject = poster.getJsonForPost(obj.toString());

		// A null response from getJsonForPost skips saving entirely.
		if (jsonObject != null) {
			Log.d("C2DM","response:" + (jsonObject!=null?jsonObject.toString():"null"));
			saveRegistrationInfo(deviceToken, versionCode);
		}

	}

	private void saveRegistrationInfo(String deviceToken, int versionCode) {
		Log.d("C2DM","saveRegistrationInfo() is saving registrationId and versionCode");
		// The token and version code go into the "com.google.android.c2dm" preferences file;
		// apply() writes them asynchronously.
		SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("GcmRegistration", deviceToken);
		editor.putInt("AppVersionNumber", versionCode);
		editor.apply();
	}

	@Override
	public void onError(Context ctx, String str) {
		Log.e("C2DM", "Error occured!!!");
	}

	/**
	 * On Lollipop and above this returns new_message; below that, resId stays 0 and falls back to
	 * R.drawable.icon.
	 */
	public int getNotificationIconResourceId() {

		int resId = 0;

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			resId = R.drawable.new_message;
		}

		if (resId == 0) {
			resId = R.drawable.icon;
		}

		Log.d(TAG, "notificationImageResourceId=" + resId);

		return resId;
	}

}
