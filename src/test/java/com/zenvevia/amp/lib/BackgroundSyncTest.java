package com.zenvevia.amp.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    @Test
    public void laterStartSyncsInTheBackgroundAndTellsTheScreens() throws Exception {
        Intent home = LoadingActivityTest.start();
        Application app = RuntimeEnvironment.getApplication();
        AppHost.launch();
        assertEquals(home.getComponent(), AppHost.nextScreen(30000).getComponent());
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(BackgroundSyncService.class.getName()));
        assertEquals(3, service.getIntExtra("action", 0));

        // A content-changed push asks for a forced sync, and the service runs it.
        int action = Utils.syncSettingIntervals(new Intent().putExtra("ForceSync", true), false);
        service = new Intent(app, BackgroundSyncService.class).putExtra("action", action);

        final boolean[] done = new boolean[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        }, new IntentFilter(AbstractHomeActivity.BACKGROUND_SYNC_COMPLETE_ACTION));
        Robolectric.buildService(BackgroundSyncService.class, service).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        assertTrue(app.getSharedPreferences("LaunchPrefs", 0).getLong("LastSync", 0) > 0);
    }
}
