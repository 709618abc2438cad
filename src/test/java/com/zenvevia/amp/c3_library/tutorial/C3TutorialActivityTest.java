package com.zenvevia.amp.c3_library.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.c3_library.agegate.AgeGateActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class C3TutorialActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void firstLaunchTutorialLeadsToTheAgeGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startSynced();
        Intent tutorial = LibraryApplication.getNavigationManager().getIntentForItemId(47);
        assertEquals(C3TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        LibraryApplication.getAppDomainSettings().put("agegatingtemplateid", "48");

        C3TutorialActivity screen = AppHost.open(C3TutorialActivity.class, tutorial);
        screen.findViewById(R.id.tutorialButton).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AgeGateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(48, next.getIntExtra("Id", 0));
    }

    @Test
    public void anAgeGateThatIsNotThereLeadsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startSynced();
        Intent tutorial = LibraryApplication.getNavigationManager().getIntentForItemId(47);
        LibraryApplication.getAppDomainSettings().put("agegatingtemplateid", "382001");

        C3TutorialActivity screen = AppHost.open(C3TutorialActivity.class, tutorial);
        screen.findViewById(R.id.tutorialButton).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(((LibraryApplication) app).getHomeActivity().getComponent(), next.getComponent());
        assertTrue(screen.isFinishing());
    }
}
