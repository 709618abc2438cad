package com.zenvevia.amp.lib.mobile.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationDetails;
import com.zenvevia.amp.lib.BackgroundSyncService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.messaging.MessageManager;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.Utils;
import com.google.android.gms.gcm.GcmListenerService;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives GCM messages, hands Pinpoint campaigns to the Pinpoint SDK, and shows and stores the
 * resulting notifications.
 */
public class PushListenerService extends GcmListenerService {

    private static final String LOG_TAG = PushListenerService.class.getSimpleName();
    private static final int NOTIFICATION_ID = 45211;

    @Inject
    protected MessageManager messageManager;

    @Inject
    protected NavigationManager navManager;

    /**
     * Injection happens in the constructor, so LibraryApplication.context must already be set and
     * must implement HasApplicationComponent before the system creates this service.
     */
    public PushListenerService() {
        super();

        ((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
    }

    /**
     * A "default" key takes precedence over "message", even when its value is null; if neither key
     * is present the result is "".
     */
    public static String getMessage(Bundle data) {
        String message;
        if (data.containsKey("default")) {
            message = data.getString("default");
        } else {
            message = data.getString("message", "");
        }
        return message;
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {

        // Messages carrying a Urban Airship push ID are ignored entirely here.
        if (!data.containsKey("com.urbanairship.push.PUSH_ID")) {

            String message = getMessage(data);
            Log.d(LOG_TAG, "From: " + from);
            Log.d(LOG_TAG, "Message: " + message);
            Log.d(LOG_TAG, "data: " + data);
            // A missing "fromPinpoint" key counts as true; only the string "false" in any case
            // opts out.
            String fromPinpoint = data.getString("fromPinpoint", "true");
            Log.d(LOG_TAG, "fromPinpoint: " + fromPinpoint );
            if(!fromPinpoint.equalsIgnoreCase("false") && PushUtils.isPinpointPushTypeAndEnabled()) {

                AWSMobileClient.initializeMobileClientIfNecessary(this.getApplicationContext());

                String targetPath = "";
                String action = null;
                try {
                    // A missing, empty or malformed JSON body, or one without "action", leaves
                    // action null, so the message is shown as a normal notification.
                    if(!Utils.isNullOrEmpty(data.getString("pinpoint.jsonBody"))) {
                        JSONObject jsonBody = new JSONObject(data.getString("pinpoint.jsonBody"));
                        action = jsonBody.getString("action");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(!Utils.isNullOrEmpty(action) && action.equalsIgnoreCase("contentchanged")){
                    //Content changed: start a forced background sync instead of displaying a notification
                    Intent forceSyncIntent = new Intent();
                    forceSyncIntent.putExtra("ForceSync", true);
                    // The intent is built only to compute the sync interval value; it is never
                    // started.
                    int syncIntervals = Utils.syncSettingIntervals(forceSyncIntent, false);

                    Intent backgroundIntent = new Intent(this, BackgroundSyncService.class);
                    backgroundIntent.putExtra("action", syncIntervals);
                    backgroundIntent.putExtra("includeEvents", false);
                    ContextCompat.startForegroundService(this, backgroundIntent);
                } else {

                    String title = data.getString("pinpoint.notification.title");
                    String text = data.getString("pinpoint.notification.body");
                    String imageUrl = data.getString("pinpoint.notification.imageUrl");
                    String imageIconUrl = data.getString("pinpoint.notification.imageIconUrl");
                    String messageId = data.getString("google.message_id");
                    String url = data.getString("pinpoint.url");

                    String deeplink = data.getString("pinpoint.deeplink");
                    boolean forceSync = false;

                    String pushDateString = "";
                    SimpleDateFormat sdf = new SimpleDateFormat("M/d/yy h:mm a");

                    // A missing "google.sent_time" reads as 0, so the date formats as the epoch in
                    // the device time zone.
                    pushDateString = sdf.format(data.getLong("google.sent_time"));

                    if(!Utils.isNullOrEmpty(deeplink)) {
                        // The "forcesync" check runs before the "-forcesync" suffix is stripped;
                        // everything from "-pp" onward is then cut. For example,
                        // "app/page-forcesync-pp5" gives "app/page" with forceSync true.
                        forceSync = deeplink.contains("forcesync");
                        deeplink = deeplink.replace("-forcesync", "");

                        int ppIndex = deeplink.indexOf("-pp");
                        if(ppIndex == -1)
                            ppIndex = deeplink.length();
                        deeplink = deeplink.substring(0, ppIndex);

                        if (!deeplink.equalsIgnoreCase("test://test")) {
                            targetPath = deeplink;
                        }
                    }
                    NotificationClient notificationClient = AWSMobileClient.defaultMobileClient().getPinpointManager().getNotificationClient();

                    NotificationDetails notificationDetails = NotificationDetails.builder()
                            .from(from)
                            .bundle(data)
                            .serviceClass(getClass())
                            .notificationChannelId(NotificationChannelHelper.getChannelID( getApplicationContext() ))
                            .intentAction("com.google.android.c2dm.intent.RECEIVE")
                            .build();

                    NotificationClient.CampaignPushResult pushResult = notificationClient.handleCampaignPush(notificationDetails);

                    // When the notification is opened, the app is launched directly and the
                    // message is then also saved below.
                    if (NotificationClient.CampaignPushResult.NOTIFICATION_OPENED.equals(pushResult)) {
                        //called when user clicks on a notification and has been taken to the app
                        Intent intent = Messaging.getNotificationIntent(navManager, pushDateString, title, text, targetPath, url, imageUrl, forceSync);
                        if (intent != null) {
                            intent.putExtra("url", url);
                            intent.putExtra("appBackground", !Utils.foreground( this ) );
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LibraryApplication.context.startActivity(intent);
                        }

                    }
                    else if(!NotificationClient.CampaignPushResult.NOT_HANDLED.equals( pushResult )) {
                        //called when from this clients perspective, this push is part of Pinpoint and is being handled
                        Log.d(LOG_TAG, "NOT_HANDLED");
                        // Pinpoint does not display foreground pushes itself, so the notification
                        // is built here; other handled results return without saving anything.
                        if (NotificationClient.CampaignPushResult.APP_IN_FOREGROUND.equals(pushResult)) {
                            //called when from this clients perspective, its apart of Pinpoint and the app is running in the foreground
                            Log.d(LOG_TAG, "APP_IN_FOREGROUND");

                            sendNotification(pushDateString, targetPath, messageId, text, title, imageUrl, imageIconUrl, url, false, forceSync);

                        }

                        return;
                    }

                    //ensure targetPath does not start or end with /
                    if (targetPath != null && targetPath.length() > 0) {
                        // Only one leading and one trailing slash are removed; a path of "/"
                        // becomes "" and is not indexed again.
                        if (targetPath.charAt(0) == '/') {
                            targetPath = targetPath.substring(1);
                        }

                        if (targetPath.length() > 0 && targetPath.charAt(targetPath.length() - 1) == '/') {
                            targetPath = targetPath.substring(0, targetPath.length() - 1);
                        }
                    }

                    messageManager.addMessage(text);

                    // With an empty target path, the Pinpoint URL is stored as the message target
                    // instead.
                    String fullTarget = !Utils.isNullOrEmpty(targetPath) ? targetPath : url;
                    messageManager.saveMessageToDb(messageId, title, text, fullTarget, new Date(), null, null, imageUrl);
                }

                Log.d(LOG_TAG, "non Amazon Pinpoint GCM messages");
            }
        }

    }

    /**
     * Create a notification to inform the user that server has sent a message.
     */
    public void sendNotification(String messageSendDate, String targetPath, String messageId, String text, String title, String imageUrl, String imageIconUrl, String url, boolean foreground, boolean forceSync) {
        // The channel must exist before posting on API 26+, or the notification is dropped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannelHelper.createChannels(LibraryApplication.context);
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext(), NotificationChannelHelper.getChannelID( getApplicationContext() ));

        builder.setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);

        if(foreground){
            builder.setDefaults(Notification.DEFAULT_SOUND);
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }

        builder.setPriority( Notification.PRIORITY_HIGH );

        Intent intent = Messaging.getNotificationIntent(navManager, messageSendDate, title, text, targetPath, url, imageUrl, forceSync);
        if(intent != null) {
            intent.putExtra("url", url);
            intent.putExtra( "appBackground", !Utils.foreground( this ) );
            Log.d( LOG_TAG , "appBackground=" + !Utils.foreground( this ));
            // FLAG_CANCEL_CURRENT with fixed request code 5 replaces any earlier pending intent,
            // so only the newest notification carries current extras.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 5, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(contentIntent);
        }
        builder.setSmallIcon(getNotificationIconResourceId());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));

        /*
        Now that we have the notification setup pretty much how we want it, we are going to actually
        display it to the user.  However, there are two different methods to show the notification
        depending on if it's just text only or if a picture is included in the notification
        */
        boolean showDoubleNotification = false;
        // When any image URL is set, nothing is posted until an image loads; if every load fails
        // or returns null, no notification appears at all.
        if(!Utils.isNullOrEmpty(imageIconUrl) || !Utils.isNullOrEmpty(imageUrl)){
            showDoubleNotification = true;
        }


        if(!showDoubleNotification) {
            //if no image urls are set, we just fall back on the standard text body notification as it was set up above, and send it to the notification manager
            NotificationManager notificationManager = (NotificationManager) LibraryApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // All message notifications share NOTIFICATION_ID, so each new push replaces the
            // previous one.
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }

        if(!Utils.isNullOrEmpty(imageIconUrl)) {
            // The builder is captured by the callbacks, so a large icon set here also appears in
            // the big-picture notification if that one is posted later.
            ImageFinder.getDrawable(imageIconUrl, new ImageFinder.DrawableLoadedListener() {
                @Override
                public void onDrawableLoaded(Drawable drawable) {
                    if (drawable != null) {

                        //if a large icon was returned, we set it in the non expanded part of the notification
                        builder.setLargeIcon(Utils.convertDrawableToBitmap(drawable));

                        /*
                        if only the icon image is set, we can set the standard notification, since this
                        callback will happen after the image returns, rather than before in the code above. This
                        will cause the first notification, over time, to be overwritten by this notification. This matters because
                        we may have set the second portion of the notification to be a center image in a tray icon, so we
                        want to make sure the old standard notification is overwritten given how getting the image is an asynchronous process.
                        However, if an image is set, we will do this inside of the final call back rather than doing it in here.
                        */
                        if(Utils.isNullOrEmpty(imageUrl)) {
                            NotificationManager notificationManager = (NotificationManager) LibraryApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.notify(NOTIFICATION_ID, builder.build());
                        }
                    }
                }
            });
        }


        /*
        If an image is set, we have to make a second notification, this is because even though
        the standard notification above will and can be shown quickly, the picture will always be
        the one thing that takes the longest to load.  That's why we have to make a second notification.
        Remember that when we overwrote the standard notification, we took an extra step to not set it
        if the image isn't null, meaning the only notification will be in the final callback version
         */
        if(!Utils.isNullOrEmpty(imageUrl)) {
            ImageFinder.getDrawable(imageUrl, new ImageFinder.DrawableLoadedListener() {
                @Override
                public void onDrawableLoaded(Drawable drawable) {
                    if (drawable != null) {
                        NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle().bigPicture(Utils.convertDrawableToBitmap(drawable));

                        //ensuring summary text overwrites default summary text which is just set to text for subtitle to standard notification
                        bigPicture.setSummaryText(text);

                        //Allows you to override the currently set style
                        builder.setStyle(bigPicture);
                        NotificationManager notificationManager = (NotificationManager) LibraryApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // If this callback runs before the icon callback, the notification is
                        // posted without the large icon, because the icon callback only posts when
                        // imageUrl is empty.
                        notificationManager.notify(NOTIFICATION_ID, builder.build());
                    }
                }
            });
        }


        //ensure targetPath does not start or end with /
        if(targetPath != null && targetPath.length() > 0) {
            if (targetPath.charAt(0) == '/') {
                targetPath = targetPath.substring(1);
            }

            if (targetPath.length() > 0 && targetPath.charAt(targetPath.length() - 1) == '/') {
                targetPath = targetPath.substring(0, targetPath.length() - 1);
            }
        }
        // Storing happens right away, without waiting for the image callbacks.
        messageManager.addMessage(text);

        String fullTarget = !Utils.isNullOrEmpty(targetPath) ? targetPath : url;

        messageManager.saveMessageToDb(messageId, title, text, fullTarget, new Date(), null, null, imageUrl);

    }

    /**
     * Records and submits a fixed sample event with a random metric; the method is private and is
     * not called from this class.
     */
    private void generateCustomEvent(){
        AnalyticsClient analyticsClient = AWSMobileClient.defaultMobileClient().getPinpointManager().getAnalyticsClient();

        final AnalyticsEvent event = analyticsClient.createEvent("DemoCustomEventAndroid")
                .withAttribute("DemoAttribute1", "DemoAttributeValue1")
                .withAttribute("DemoAttribute2", "DemoAttributeValue2")
                .withMetric("DemoMetric1", Math.random());

        analyticsClient.recordEvent(event);
        analyticsClient.submitEvents();
    }

    public int getNotificationIconResourceId() {
        int defaultIconId = 0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            defaultIconId = R.drawable.new_message;
        }

        // The fallback covers API levels below Lollipop, where defaultIconId stays 0.
        if (defaultIconId == 0) {
            defaultIconId = R.drawable.icon;
        }
        return defaultIconId;
    }


}
