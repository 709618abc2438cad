package com.zenvevia.amp.lib.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.tour.TourTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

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

    /** The colour in the corner of each page the pager holds, in page order (0 while a page has no picture). */
    private static List<Integer> pageColors(ViewPager pager) {
        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        pages.sort(Comparator.comparingInt(View::getLeft));
        List<Integer> colors = new ArrayList<Integer>();
        for (View page : pages) {
            Drawable picture = ((ImageView) page).getDrawable();
            colors.add(picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getPixel(2, 2) : 0);
        }
        return colors;
    }

    /** A three-page tutorial shows each page's own picture, offers Skip until its last page, is remembered as seen, and then goes home. */
    @Test
    public void pagedTutorialSkipsUntilTheLastPageThenGoesHome() throws Exception {
        AppHost.startSynced();
        assertFalse(TutorialManager.haveSeenTutorial(501));
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(501);
        TutorialActivity tutorial = open(intent);
        ViewPager pager = tutorial.findViewById(R.id.pager);
        TextView button = tutorial.findViewById(R.id.tutorialButton);
        assertEquals(3, pager.getAdapter().getCount());
        List<Integer> firstPages = Arrays.asList(0xff2e7d32, 0xff6a1b9a);
        TourTest.idleUntil(() -> pageColors(pager).equals(firstPages));
        assertEquals(firstPages, pageColors(pager));
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.indicator).getVisibility());
        assertEquals(tutorial.getString(R.string.skip), button.getText().toString());
        assertTrue(TutorialManager.haveSeenTutorial(501));

        pager.setCurrentItem(2);
        TourTest.idleUntil(() -> pageColors(pager).get(pageColors(pager).size() - 1) == 0xffef6c00);
        assertEquals(0xffef6c00, (int) pageColors(pager).get(pageColors(pager).size() - 1));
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
