package com.zenvevia.amp.c3_library.agegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.util.C3LibraryUtils;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.ItemManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void continueAnswersTheGateAndOpensHome() throws Exception {
        AppHost.startSynced();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(C3LibraryUtils.showAgeGatePrompt());
        Intent intent = new Intent(app, AgeGateActivity.class).putExtra("Id", 1).putExtra("Item", ItemManager.getItemForId(1))
                .putExtra("ItemIdToLoad", 3);
        AgeGateActivity gate = AppHost.open(AgeGateActivity.class, intent);

        gate.findViewById(R.id.age_gate_continue_button).performClick();

        assertFalse(C3LibraryUtils.showAgeGatePrompt());
        Intent next = AppHost.nextScreen(10000);
        assertEquals(((LibraryApplication) app).getHomeActivity().getComponent(), next.getComponent());
        assertEquals(3, next.getIntExtra("ItemIdToLoad", 0));
        assertTrue(gate.isFinishing());
    }
}
