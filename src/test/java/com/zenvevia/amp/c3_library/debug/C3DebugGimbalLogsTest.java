package com.zenvevia.amp.c3_library.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class C3DebugGimbalLogsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void showsAndSharesTheStoredLog() {
        Application app = RuntimeEnvironment.getApplication();
        C3DebugGimbalSharedPrefUtil util = C3DebugGimbalSharedPrefUtil.getInstance();
        ArrayList<C3DebugGimbalSharedPrefUtil.C3DebugGimbalClass> log = util.getInfo(app);
        String[] events = {C3DebugGimbalLogsActivity.ENTERING_PLACE, C3DebugGimbalLogsActivity.EXITING_PLACE};
        for (String event : events) {
            C3DebugGimbalSharedPrefUtil.C3DebugGimbalClass entry = util.new C3DebugGimbalClass();
            entry.event = event;
            entry.placeName = "Main Stage";
            entry.dwellTimerValue = 300;
            entry.timeStamp = System.currentTimeMillis();
            log.add(entry);
        }
        util.saveInfo(app, log);

        C3DebugGimbalLogsActivity screen = Robolectric.buildActivity(C3DebugGimbalLogsActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) ((ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        String second = ((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getText().toString();
        assertTrue(second, second.startsWith("Exiting Place\n<Place Name> Main Stage\n<Dwell Timer Value> 300"));

        screen.onOptionsItemSelected(new RoboMenuItem(1101));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Entering Place\n<Place Name> Main Stage") && shared.contains("Exiting Place"));
    }
}
