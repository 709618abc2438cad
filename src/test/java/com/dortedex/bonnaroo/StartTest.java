package com.dortedex.bonnaroo;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.zenvevia.amp.c3_library.C3LoadingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void launcherSyncsAndOpensTheFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppHost.grantPermissions();
        AppHost.open(C3LoadingActivity.class, launch);
        Intent next = AppHost.nextScreen(60000);
        System.out.println("next: " + next);
        assertNotNull(next);
    }
}
