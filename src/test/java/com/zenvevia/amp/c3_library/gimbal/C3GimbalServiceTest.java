package com.zenvevia.amp.c3_library.gimbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.dortedex.bonnaroo.AppHost;
import com.ralrelix.android.Attributes;
import com.ralrelix.android.Communication;
import com.ralrelix.android.CommunicationManager;
import com.ralrelix.android.Place;
import com.ralrelix.android.Visit;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.home.HomeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class C3GimbalServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void communicationBecomesANotificationThatOpensItsItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = AppHost.startSynced();
        LibraryApplication.getAppDomainSettings().put("gimbalintegrationenabled", "true");
        LibraryApplication.getAppDomainSettings().put("gimbalandroidapikey", "key-295");
        AppHost.open(HomeActivity.class, home);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
                if (service.getComponent().getClassName().equals(C3GimbalService.class.getName())) {
                    started = service;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(started);
        Robolectric.buildService(C3GimbalService.class, started).create().startCommand(0, 1);

        Communication welcome = new Communication("c1", "Welcome", "Doors open at noon", "internal://3", null);
        Communication members = new Communication("c2", "Members", "Lounge open", "internal://2",
                new Attributes(Collections.singletonMap("TopicID", "999")));
        Visit visit = new Visit(new Place("p1", "Main Gate", null), System.currentTimeMillis());
        List<Communication> shown = CommunicationManager.getInstance().deliver(Arrays.asList(welcome, members), visit);
        assertEquals(Collections.singletonList(welcome), shown);

        List<Notification.Builder> notifications = CommunicationManager.getInstance().getNotifications();
        Notification notification = notifications.get(notifications.size() - 1).build();
        assertEquals(3, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("ItemIdToLoad", 0));

        CommunicationManager.getInstance().notificationClicked(Collections.singletonList(welcome));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LibraryApplication.getNavigationManager().getIntentForItemId(3).getComponent(), opened.getComponent());
    }
}
