package com.zenvevia.amp.lib.ff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendFinderTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static ServiceController<FriendFinderService> runService(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.48);
        here.setLongitude(-86.05);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return Robolectric.buildService(FriendFinderService.class, intent).create().startCommand(0, 1);
    }

    /** Sharing opens a session on the service, shows its pin and runs the reporting service; stopping releases the pin. */
    @Test
    public void shareShowsPinAndRunsTheReportingService() throws Exception {
        AppHost.startSynced();
        Application app = RuntimeEnvironment.getApplication();
        final FriendFinderActivity activity = AppHost.open(FriendFinderActivity.class,
                LibraryApplication.getNavigationManager().getIntentForItem(TourTest.item(2, "FriendFinder", null)));
        while (shadowOf(app).getNextStartedService() != null) { }
        activity.findViewById(R.id.ff_share_button).performClick();
        final Intent[] start = new Intent[1];
        TourTest.idleUntil(() -> (start[0] = shadowOf(app).getNextStartedService()) != null);
        int pin = start[0].getIntExtra("sessionId", 0);
        assertTrue(pin >= 1000);
        assertTrue(((TextView) activity.findViewById(R.id.ff_pin)).getText().toString().contains(Integer.toString(pin)));

        ServiceController<FriendFinderService> service = runService(start[0]);
        assertTrue(FriendFinderService.isRunning);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(32));

        activity.findViewById(R.id.ff_share_button).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertTrue(stop.getBooleanExtra("StopService", false));
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(FriendFinderService.isRunning);
        assertNull(shadowOf(notifications).getNotification(32));
        assertEquals(activity.getString(R.string.ff_not_sharing), ((TextView) activity.findViewById(R.id.ff_pin)).getText().toString());
    }

    /** A PIN too long to be a session is answered as an unknown friend. */
    @Test
    public void longPinIsAnUnknownFriend() throws Exception {
        AppHost.startSynced();
        FriendFinderActivity activity = AppHost.open(FriendFinderActivity.class,
                LibraryApplication.getNavigationManager().getIntentForItem(TourTest.item(2, "FriendFinder", null, "mapid", "4")));
        ((EditText) activity.findViewById(R.id.ff_friend_pin)).setText("12345678901");
        activity.findViewById(R.id.ff_find_button).performClick();
        assertEquals(activity.getString(R.string.ff_friend_not_found), ShadowToast.getTextOfLatestToast());
    }

    /** A session the service no longer knows is reported as expired to the user. */
    @Test
    public void expiredSessionIsToldToTheUser() throws Exception {
        AppHost.startSynced();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), FriendFinderActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FriendFinderService.class).putExtra("sessionId", 1);
        ServiceController<FriendFinderService> service = runService(start);
        TourTest.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(service.get().getString(R.string.ff_expiration_message), ShadowToast.getTextOfLatestToast());
        service.destroy();
    }

    /** A session that expires while the user is in another app is not toasted over it: the app's process is out of the
     * foreground then, though current Android still lists the app's own task to it. */
    @Test
    public void expiredSessionIsNotToastedOverAnotherApp() throws Exception {
        AppHost.startSynced();
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, FriendFinderActivity.class);
        shadowOf(manager).setTasks(Collections.singletonList(task));
        AppHost.setProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE);
        ServiceController<FriendFinderService> service = runService(new Intent(app, FriendFinderService.class).putExtra("sessionId", 1));
        // The service's round with the stand-in, which ends in a toast within this time when the app is on top.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(ShadowToast.getLatestToast());
        service.destroy();
    }
}
