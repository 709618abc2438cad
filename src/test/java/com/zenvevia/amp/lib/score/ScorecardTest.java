package com.zenvevia.amp.lib.score;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScorecardTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Contest 1 has an open round on the scoring service: a score out of range is refused, a valid one is posted. */
    @Test
    public void scoreIsCheckedThenPostedToTheOpenRound() throws Exception {
        AppHost.startSynced();
        ScorecardActivity activity = AppHost.open(ScorecardActivity.class, LibraryApplication.getNavigationManager()
                .getIntentForItem(TourTest.item(1, "ScoreCard", null)));
        EditText score = activity.findViewById(R.id.scorecard_score);
        score.setText("-3");
        activity.findViewById(R.id.scorecard_button).performClick();
        assertEquals(activity.getString(R.string.invalid_score), ShadowToast.getTextOfLatestToast());
        score.setText("7");
        activity.findViewById(R.id.scorecard_button).performClick();
        TourTest.idleUntil(() -> score.length() == 0);
        assertEquals(activity.getString(R.string.score_submitted, 7.0), ShadowToast.getTextOfLatestToast());
    }

    /** "NaN" parses as a double but is no score: it is refused, not posted. */
    @Test
    public void notANumberIsRefused() throws Exception {
        AppHost.startSynced();
        ScorecardActivity activity = AppHost.open(ScorecardActivity.class, LibraryApplication.getNavigationManager()
                .getIntentForItem(TourTest.item(1, "ScoreCard", null)));
        ((EditText) activity.findViewById(R.id.scorecard_score)).setText("NaN");
        activity.findViewById(R.id.scorecard_button).performClick();
        assertEquals(activity.getString(R.string.invalid_score), ShadowToast.getTextOfLatestToast());
    }
}
