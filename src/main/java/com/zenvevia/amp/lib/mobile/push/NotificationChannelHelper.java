/*
 * Manages one high-importance notification channel whose ID is the app's package name plus
 * ".push", and uses that channel for a blank foreground notification. createChannels makes the
 * channel only if the system has none with that ID yet. startForegroundWorkaround only passes the
 * channel ID to its builder; it does nothing below API 26.
 */
package com.zenvevia.amp.lib.mobile.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

public class NotificationChannelHelper extends ContextWrapper {

    private NotificationChannelHelper(Context context) {
        super(context);
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    public static void createChannels(@NonNull Context context) {
        // Checking for the channel first makes repeated calls cheap: later calls find the channel
        // and return without building a new one.
        if (getManager(context).getNotificationChannel(getChannelID(context)) == null) {

            // create android channel
            NotificationChannel androidChannel = new NotificationChannel(getChannelID(context),
                    getChannelName(), NotificationManager.IMPORTANCE_HIGH);

            androidChannel.setShowBadge(false);
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            getManager(context).createNotificationChannel(androidChannel);
        }
    }

    // The channel ID is derived from the app's package name
    public static String getChannelID(@NonNull Context context) {
        // For a package "com.example.app" this gives "com.example.app.push".
        return context.getPackageName() + ".push";
    }

    protected static String getChannelName() {
        return "Notifications";
    }

    private static NotificationManager getManager(@NonNull Context context) {
        return (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
    }

    // On API 26+, puts the service in the foreground with an empty notification on the push channel
    public static void startForegroundWorkaround(@NonNull Service serviceInstance, @NonNull Context context) {
        // Below API 26 no foreground notification is posted at all.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, getChannelID(context));

            builder.setContentTitle("");
            builder.setContentText("");
            // Android rejects an ID of 0 in startForeground, so 1 is used.
            serviceInstance.startForeground(1, builder.build());
        }
    }
}
