package com.zenvevia.amp.lib.mobilesyncsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.c3_library.C3LoadingActivity;
import com.zenvevia.amp.lib.BackgroundSyncService;
import com.zenvevia.amp.lib.LoadingActivityTest;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.ItemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MobileSyncSettingsFragmentTest {

    private static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Picks the interval at the given spinner position, then starts the app (the last sync that long ago, if given) and returns the sync action of that start. */
    private static int syncActionOfNextStart(int interval, long lastSyncAgoMillis) throws Exception {
        LoadingActivityTest.start();
        MobileSyncSettingsActivity settings = AppHost.open(MobileSyncSettingsActivity.class, new Intent());
        ((Spinner) settings.findViewById(R.id.mobilesync_app_update_settings_spinner)).setSelection(interval);
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        if (lastSyncAgoMillis > 0) {
            app.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE).edit().putLong("LastSync", System.currentTimeMillis() - lastSyncAgoMillis).commit();
        }
        AppHost.open(C3LoadingActivity.class, launch());
        AppHost.nextScreen(30000);
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(BackgroundSyncService.class.getName()));
        return service.getIntExtra("action", 0);
    }

    @Test
    public void everyTimeIntervalMakesTheNextStartSync() throws Exception {
        assertEquals(1, syncActionOfNextStart(1, 0));
    }

    /** Every Hour, with the last sync 24 hours and 30 minutes ago. */
    @Test
    public void everyHourIntervalSyncsAStartADayAfterTheLastSync() throws Exception {
        assertEquals(1, syncActionOfNextStart(2, (24 * 60 + 30) * 60000L));
    }

    @Test
    public void resetDataDeletesTheContentAndSyncsItAgain() throws Exception {
        LoadingActivityTest.start();
        MobileSyncSettingsActivity settings = AppHost.open(MobileSyncSettingsActivity.class, new Intent());
        settings.findViewById(R.id.mobilesync_reset_app_data_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent loading = AppHost.nextScreen(5000);
        assertTrue(loading.getBooleanExtra("ResetDatabase", false));
        assertEquals(0, ItemManager.getRootItems().size());

        AppHost.open(Class.forName(loading.getComponent().getClassName()).asSubclass(Activity.class), loading);
        AppHost.nextScreen(60000);
        assertEquals(7, ItemManager.getRootItems().size());
    }
}
