package com.zenvevia.amp.lib.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** A challenge over the synced Artists menu: instructions first, then its objectives, opening the first. */
    @Test
    public void instructionsThenObjectives() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(TourTest.item(5, "challenge", "<p>Find every artist</p>"));
        assertEquals(ChallengeInstructionsActivity.class.getName(), intent.getComponent().getClassName());
        ChallengeInstructionsActivity instructions = AppHost.open(ChallengeInstructionsActivity.class, intent);
        instructions.findViewById(R.id.challenge_instructions_btn).performClick();
        assertTrue(instructions.isFinishing());
        Intent list = AppHost.nextScreen(5000);
        assertEquals(ChallengeObjectiveTriviaListActivity.class.getName(), list.getComponent().getClassName());

        AppHost.open(ChallengeObjectiveTriviaListActivity.class, list);
        assertEquals("UNLOCKED", ChallengeObjectiveDBManager.getObjectiveStatusValue(13));
        assertEquals(3, ChallengeObjectiveManager.getTotalCount(5));
        Intent first = AppHost.nextScreen(5000);
        assertNotNull(first);
        assertEquals(11, first.getIntExtra("Id", -1));
        assertTrue(first.getBooleanExtra("fromList", false));
    }
}
