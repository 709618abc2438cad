package com.zenvevia.amp.lib.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.Button;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push registration with the data service, and a push → notification → landing screen → item. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The push service's part: a broadcast to the manifest's receiver, whose service the system then runs. */
    static void deliver(Intent broadcast) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        new MessagingBroadcastReceiver().onReceive(app, broadcast);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessageReceiver.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MessageReceiver.class, started).create().get().onHandleIntent(started);
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** Once synced, delivers a push with the given text, path and id, checks that the notification shown holds the text, and returns it. */
    private static Notification pushShown(String message, String path, String id) throws Exception {
        AppHost.startSynced();
        deliver(new Intent(BaseReceiver.RECEIVE_INTENT).putExtra("message", message).putExtra("path", path).putExtra("message_id", id));
        Notification shown = shadowOf(notifications()).getNotification(MessageReceiver.NOTIFICATION_ID);
        assertEquals(message, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return shown;
    }

    @Test
    public void registrationIdIsPostedAndKeptOnceTheDataServiceAnswers() throws Exception {
        AppHost.startSynced();
        deliver(new Intent(BaseReceiver.REGISTRATION_CALLBACK_INTENT).putExtra(BaseReceiver.EXTRA_REGISTRATION_ID, "token-1"));
        assertEquals("token-1", Messaging.getRegistrationId());
    }

    @Test
    public void pushShowsANotificationThatLandsOnTheMessageAndOpensItsItem() throws Exception {
        Notification shown = pushShown("Meet the artists at noon.", "/1/5", "p1");
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());

        NotificationActivity landing = AppHost.open(NotificationActivity.class, tap);
        Button action = landing.findViewById(R.id.notification_action_button);
        assertEquals("Artists", action.getText().toString());
        action.performClick();
        Intent next = AppHost.nextScreen(5000);
        assertEquals(LibraryApplication.getNavigationManager().getIntentForItemId(5).getComponent(), next.getComponent());
    }

    @Test
    public void pushWithoutTextIsIgnored() throws Exception {
        deliver(new Intent(BaseReceiver.RECEIVE_INTENT).putExtra("path", "/5").putExtra("message_id", "p2"));
        assertNull(shadowOf(notifications()).getNotification(MessageReceiver.NOTIFICATION_ID));
    }

    @Test
    public void pushWithARootPathIsShown() throws Exception {
        pushShown("Gates open at ten.", "/", "387002");
    }
}
