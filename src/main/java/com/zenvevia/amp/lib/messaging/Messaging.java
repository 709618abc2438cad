/*
 * Gathers the app's push-messaging plumbing around one SharedPreferences file named by
 * MESSAGING_PREFERENCE. It builds the registration intent aimed at MessageReceiver and starts it.
 * It reads and writes the registration id, device id, stored app version and retry backoff kept in
 * that file. It also turns a received notification's fields into the Intent to open. Every helper
 * except getBackoff, setBackoff, clearRegistrationId and getCurrentVersionNumber goes through the
 * static LibraryApplication.context, so that context must be set before any of them run.
 */
package com.zenvevia.amp.lib.messaging;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.mobile.PinPointWebViewActivity;
import com.zenvevia.amp.lib.util.Utils;

import java.util.UUID;

public class Messaging {
	public static final String SENDER_ID_C2DM = "push-sender@mail.example";
	public static final String REQUEST_REGISTRATION_C2DM_INTENT = "com.google.android.c2dm.intent.REGISTER";
	public static final String REQUEST_UNREGISTRATION_C2DM_INTENT = "com.google.android.c2dm.intent.UNREGISTER";
	public static final String REGISTRATION_ID = "GcmRegistration";
	public static final String REGISTRATION_ID_WITH_IMEI = "dm_registration";
	public static final String MESSAGING_DEVICE_ID = "DeviceId";
	public static final String MESSAGING_PREFERENCE = "com.google.android.c2dm";
	public static final String LAST_REGISTRATION_CHANGE = "last_registration_change";
	public static final String BACKOFF = "backoff";
	public static final String GSF_PACKAGE = "com.google.android.gsf";
	/**
	 * Returned by getBackoff when no backoff has been stored yet.
	 */
	private static final long DEFAULT_BACKOFF = 30000; // 30 seconds in milliseconds
	
	/**
	 * Extra keys attached to the registration request built by registerGCM.
	 */
	public static final String EXTRA_APPLICATION_PENDING_INTENT = "app";
	public static final String EXTRA_SENDER = "sender";
	
	public static final String APP_VERSION_NUMBER = "AppVersionNumber";
    /**
     * Extra keys written by getNotificationIntent and read back by
     * NotificationLandingActivity.onCreate; both sides must use these same constants.
     */
    public static final String EXTRA_URL = "NotificationURL";
    public static final String EXTRA_TITLE = "NotificationTitle";
    public static final String EXTRA_MESSAGE = "NotificationMessage";
    public static final String EXTRA_TARGETPATH = "NotificationTargetPath";
    public static final String EXTRA_IMAGE_URL = "NotificationImageURL";
    public static final String EXTRA_TIMESTAMP = "NotificationTimestamp";
    public static final String EXTRA_FORCE_SYNC = "NotificationForceSync";
    
	/**
	 * Builds a registration request carrying the stored registration id and the sender id from the
	 * gcm_sender_id string resource, then starts it as a foreground service. The explicit
	 * component set below sends it only to MessageReceiver, whatever action the intent carries.
	 */
	public static void registerGCM(Context context)
	{
		Intent registrationIntent = new Intent(Messaging.REQUEST_REGISTRATION_C2DM_INTENT);
		// The app extra is a broadcast PendingIntent wrapping an empty Intent with request code 0,
		// sent along with the registration request.
		registrationIntent.putExtra(Messaging.EXTRA_APPLICATION_PENDING_INTENT, PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		registrationIntent.setAction("com.google.android.c2dm.intent.REGISTRATION");
		// Empty when no registration id has been saved yet, as getRegistrationId returns.
		registrationIntent.putExtra("registration_id", Messaging.getRegistrationId());
		String senderIdFromResources = LibraryApplication.context.getString(R.string.gcm_sender_id);
		Log.d("C2DM", "sender id is:" + senderIdFromResources);
		registrationIntent.putExtra(Messaging.EXTRA_SENDER, senderIdFromResources);
		Log.d("C2DM", "Starting registration intent gcm");
		ComponentName comp = new ComponentName(context, MessageReceiver.class);
		registrationIntent.setComponent(comp);
		ContextCompat.startForegroundService(context, registrationIntent);

	}
	
	/**
	 * Same as the single-argument form, except that the sender extra joins the resource sender id
	 * and pushSenderId with a comma, e.g. resource "A" and argument "B" give "A,B".
	 */
	public static void registerGCM(Context context, String pushSenderId) {
		Intent registrationIntent = new Intent(Messaging.REQUEST_REGISTRATION_C2DM_INTENT);
		registrationIntent.putExtra(Messaging.EXTRA_APPLICATION_PENDING_INTENT, PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		registrationIntent.setAction("com.google.android.c2dm.intent.REGISTRATION");
		registrationIntent.putExtra("registration_id", Messaging.getRegistrationId());
		String senderIdFromResources = LibraryApplication.context.getString(R.string.gcm_sender_id);		
		senderIdFromResources += "," + pushSenderId;	
		Log.d("C2DM", "sender id is:" + senderIdFromResources);
		registrationIntent.putExtra(Messaging.EXTRA_SENDER, senderIdFromResources);
		Log.d("C2DM", "Starting registration intent gcm");
		ComponentName comp = new ComponentName(context, MessageReceiver.class);
		registrationIntent.setComponent(comp);
		ContextCompat.startForegroundService(context, registrationIntent);
	}
	
	/**
	 * Returns the id stored under GcmRegistration, or an empty string when that key is absent.
	 */
	public static String getRegistrationId()
	{
		SharedPreferences settings = LibraryApplication.context.getSharedPreferences(MESSAGING_PREFERENCE, Context.MODE_PRIVATE);
		return settings.getString(Messaging.REGISTRATION_ID, "");
	}
	
	/**
	 * Resolves a device id in a fixed order: the DeviceId key wins, the older dm_registration key
	 * comes next, and only a null or empty value leads to generation from ANDROID_ID or, failing that,
	 * a random UUID. A newly generated id is saved under DeviceId, so later calls return the same
	 * value instead of generating again.
	 */
	public static String getGcmDeviceId()
	{
		String deviceId = null;
		SharedPreferences settings = LibraryApplication.context.getSharedPreferences(MESSAGING_PREFERENCE, Context.MODE_PRIVATE);
	
		//Check shared preferences for the device id. This was previously saved in two locations and now just one
		if (settings.contains(MESSAGING_DEVICE_ID))
		{
			Log.d("C2DM","The device id is being set by shared prefs from MESSAGING_DEVICE_ID");
			//Get the device id from shared preferences
			deviceId = settings.getString(Messaging.MESSAGING_DEVICE_ID, null);
		}
		else if(settings.contains(REGISTRATION_ID_WITH_IMEI))
		{
			Log.d("C2DM","The device id is being set by shared prefs from REGISTRATION_ID_WITH_IMEI");
			// An id found here is not copied to DeviceId, so this lookup repeats on every call. An
			// empty string stored here, as clearRegistrationId writes, counts as absent and leads
			// to generation below.
			deviceId = settings.getString(Messaging.REGISTRATION_ID_WITH_IMEI, null);
		}
		
		//If the device id is still null, the app needs to generate a device id from
		//settings.secure.android_id
		if (Utils.isNullOrEmpty(deviceId))
		{
			Log.d("C2DM","The device id was null from shared prefs so it is being generated from Settings.Secure.ANDROID_ID");
			
			deviceId = Settings.Secure.getString(LibraryApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID);
			Log.d("C2DM","The device id was null from shared prefs so it is being randomly generated.");
			
			//If the device id is still null the app must generate a random guid to use as a device id
			if(deviceId == null)
			{
				deviceId = UUID.randomUUID().toString();			
			}
			Log.d("C2DM","The device id is being saved to shared prefs. deviceId=" + deviceId);
			// commit writes synchronously, so the id is on disk before it is returned.
			settings.edit().putString(Messaging.MESSAGING_DEVICE_ID, deviceId).commit(); 
		}
		
		return deviceId;
	}
	
	/**
	 * Reads versionCode of the running package. A NameNotFoundException is rethrown unchecked, so
	 * callers get either a number or a RuntimeException.
	 */
	public static int getCurrentVersionNumber(Context context)
	{
		try {
		    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		    return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		    throw new RuntimeException("Could not get package name: " + e);
		}		
	}
	
	public static int getStoredVersionNumber()
	{
		SharedPreferences settings = LibraryApplication.context.getSharedPreferences(MESSAGING_PREFERENCE, Context.MODE_PRIVATE);
		// 0 when no version number has been stored yet.
		return settings.getInt(Messaging.APP_VERSION_NUMBER, 0);
	}
	
	/**
	 * Backoff in milliseconds, 30000 until setBackoff stores another value.
	 */
	static long getBackoff(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MESSAGING_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getLong(BACKOFF, DEFAULT_BACKOFF);
    }

    static void setBackoff(Context context, long backoff) {
        final SharedPreferences prefs = context.getSharedPreferences(MESSAGING_PREFERENCE, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(BACKOFF, backoff);
        editor.commit();
    }

    /**
     * Blanks the dm_registration entry and records the time of the change, in epoch milliseconds,
     * under last_registration_change. The GcmRegistration entry read by getRegistrationId is not
     * changed here.
     */
    static void clearRegistrationId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(MESSAGING_PREFERENCE, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REGISTRATION_ID_WITH_IMEI, "");
        editor.putLong(LAST_REGISTRATION_CHANGE, System.currentTimeMillis());
        editor.commit();
    }
    
    /**
     * Picks what a tapped notification opens. When navManager is given and
     * DisableIntermediatePushScreen is true, it resolves a direct target: a settings link, a
     * forced-sync reload, an item screen or a web view, with the loading activity as fallback.
     * Otherwise it returns an Intent for NotificationLandingActivity that carries every field as
     * extras, and that screen decides later.
     */
    public static Intent getNotificationIntent(NavigationManager navManager, String timestamp, String title, String message, String targetPath, String url, String imageUrl, boolean forceSync){
    	Intent result = null;
    	if (navManager != null && LibraryApplication.getAppDomainSettingBoolean("DisableIntermediatePushScreen", false))
    	{
			
        	if (!Utils.isNullOrEmpty(targetPath)){
        		// Checked before the generic "://" tests because a settings link also contains
        		// "://" and would otherwise be parsed as an item number.
        		if(targetPath.contains("settings://")){
        			result = navManager.getSettingsLinkIntent(LibraryApplication.context, targetPath);
        		}
        		else if (targetPath.contains("://") && forceSync){
        			int startSlash = targetPath.indexOf("://");
        			if (startSlash != -1){
        				targetPath = targetPath.substring(startSlash + 3);
        			}
        			
        			if (targetPath.endsWith("/")) {
        				targetPath = targetPath.substring(0, targetPath.length()-1);
        			}
        			LibraryApplication baseApp = (LibraryApplication)LibraryApplication.context;
        			// Restarts the loading activity in a cleared task with ForceSync and
        			// ForceVideo set, so the app reloads before it shows ItemIdToLoad.
        			result = new Intent(LibraryApplication.context, baseApp.getLoadingActivityClass());
        			if (result != null)
        			{	
        				try{
        					int itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(targetPath));
        					result.putExtra("ItemIdToLoad", itemId);
        				}catch (NumberFormatException e) {
        				    e.printStackTrace();
        				    result.putExtra("ItemIdToLoad", 0);
        				}
        				result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        				result.putExtra("ForceSync", true);
        				result.putExtra("ForceVideo", true);
        				// Returns here, so this intent skips the shared flag and SHOW_VIDEO_EXTRA
        				// step below.
        				return result;
        			}
        		}
        		else if (targetPath.contains("://"))
        		{
        			int startSlash = targetPath.indexOf("://");
        			if (startSlash != -1){
        				targetPath = targetPath.substring(startSlash + 3);
        			}
        			
        			if (targetPath.endsWith("/")) {
        				targetPath = targetPath.substring(0, targetPath.length()-1);
        			}
        			
        			//This is a simple target path like an item display target path
        			try{
    					// A non-numeric path leaves result null, and the fallback below turns that
    					// into the loading activity.
    					int itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(targetPath));
    					result = LibraryApplication.getNavigationManager().getIntentForItemId(itemId);
    				}catch (NumberFormatException e) {
    				    e.printStackTrace();    				    
    				}        			
        		}
        		
        	}
        	else if(!Utils.isNullOrEmpty(url))
        	{
        		// Reached only when targetPath is null or empty and url is not.
        		result = new Intent(LibraryApplication.context, PinPointWebViewActivity.class);
        		result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        	}
        	// Every direct-target path ends here. A null result becomes the loading activity, and
        	// any result gets CLEAR_TOP and NEW_TASK plus SHOW_VIDEO_EXTRA false. NEW_TASK lets
        	// the intent start from the application context, which is not an activity.
        	if (result == null)
			 {
				 Log.d("getMessageIntent", "intent = null");
				LibraryApplication baseApp = (LibraryApplication)LibraryApplication.context;
				result = new Intent(baseApp, baseApp.getLoadingActivityClass());
				result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	    		result.putExtra("SHOW_VIDEO_EXTRA", false);
			}
			else
			{
	    		result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	    		result.putExtra("SHOW_VIDEO_EXTRA", false);
			}
    	}
    	else
    	{	
	    	// Fields go through unchanged, nulls included, and the title is stored under both Name
	    	// and NotificationTitle.
	    	result = new Intent(LibraryApplication.context, NotificationLandingActivity.class);
	        result.putExtra(Messaging.EXTRA_TIMESTAMP, timestamp);
	        result.putExtra("Name", title);
	        result.putExtra(Messaging.EXTRA_TITLE, title);
	        result.putExtra(Messaging.EXTRA_MESSAGE, message);
	        result.putExtra(Messaging.EXTRA_TARGETPATH, targetPath);
	        result.putExtra(Messaging.EXTRA_URL, url);
	        result.putExtra(Messaging.EXTRA_IMAGE_URL, imageUrl);
	        result.putExtra(Messaging.EXTRA_FORCE_SYNC, forceSync);
    	}
        return result;
    }
}
