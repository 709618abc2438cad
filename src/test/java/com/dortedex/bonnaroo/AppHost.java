package com.dortedex.bonnaroo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.zenvevia.amp.c3_library.C3LoadingActivity;

import standin.server.Main;

/**
 * Test helper: the servers' stand-in on its shipped data (started once per test JVM), and the host's
 * part of a start: open an activity, then run the main looper until the app starts its next screen.
 */
public final class AppHost {

    private static Main server;
    /** The stand-in's state folder: a file written there hides the data folder's file of the same path. */
    public static Path state;

    private AppHost() {
    }

    public static synchronized void startServer() throws Exception {
        if (server == null) {
            Path data = Paths.get(System.getProperty("standin.data"));
            state = Files.createTempDirectory("standin");
            server = Main.start(data, Paths.get(System.getProperty("standin.dir")), state, 443, 80);
        }
    }

    /** The stand-in serves app {@code app}'s settings with one more row; returns the state file that holds them. */
    public static Path addSetting(int app, int id, String name, String value) throws Exception {
        startServer();
        String table = "apps/" + app + "/tables/AppDomainSettings.json";
        Path settings = state.resolve(table);
        Files.createDirectories(settings.getParent());
        String shipped = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data"), table)), UTF_8);
        Files.write(settings, shipped.replaceFirst("\\[", "[{\"Id\": " + id + ", \"Name\": \"" + name + "\", \"Value\": \"" + value + "\", \"Revision\": 1},").getBytes(UTF_8));
        return settings;
    }

    /** The user's part: grants what the app asks for. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.POST_NOTIFICATIONS);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user's Home press and return: as current Android tells it (its task list shows an app only its own
     * tasks), the app's process leaves the foreground while the screen stops, then the screen is back. */
    public static void pressHomeAndReturn(ActivityController<?> screen) {
        setProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        screen.pause().stop();
        setProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        screen.restart().start().resume();
    }

    /** The app's process as the system then tells it to the app, with the given importance. */
    public static void setProcessImportance(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The host's start: the permissions granted, the launcher opened with the app's launch intent. */
    public static C3LoadingActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        grantPermissions();
        return open(C3LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app and gives the screen that its loading flow opens once synced from the stand-in. */
    public static Intent startSynced() throws Exception {
        launch();
        Intent next = nextScreen(60000);
        assertNotNull(next);
        return next;
    }

    /** Runs the main looper until the app starts another activity, and gives that activity's intent (or null). */
    public static Intent nextScreen(long timeoutMillis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }
}
