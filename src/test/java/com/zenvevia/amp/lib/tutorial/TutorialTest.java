package com.zenvevia.amp.lib.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static TutorialActivity open(Intent intent) throws Exception {
        return (TutorialActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(TutorialActivity.class), intent).setup().get();
    }

    /** A three-page tutorial offers Skip until its last page, is remembered as seen, and then goes home. */
    @Test
    public void pagedTutorialSkipsUntilTheLastPageThenGoesHome() throws Exception {
        AppHost.startSynced();
        assertFalse(TutorialManager.haveSeenTutorial(501));
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(501);
        TutorialActivity tutorial = open(intent);
        ViewPager pager = tutorial.findViewById(R.id.pager);
        TextView button = tutorial.findViewById(R.id.tutorialButton);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.indicator).getVisibility());
        assertEquals(tutorial.getString(R.string.skip), button.getText().toString());
        assertTrue(TutorialManager.haveSeenTutorial(501));

        pager.setCurrentItem(2);
        assertEquals(tutorial.getString(R.string.start_now), button.getText().toString());
        button.performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("JustLaunched", false));
        assertTrue(tutorial.isFinishing());
    }

    /** A tutorial with no images passes straight on to home with the item it was to load. */
    @Test
    public void tutorialWithoutImagesGoesStraightHome() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(502).putExtra("ItemIdToLoad", 5);
        TutorialActivity tutorial = open(intent);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(5, home.getIntExtra("ItemIdToLoad", 0));
        assertTrue(tutorial.isFinishing());
        assertFalse(TutorialManager.haveSeenTutorial(502));
    }
}
