package com.zenvevia.amp.lib.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The synced Quick Poll: its question lists, the chosen answer is sent and then shown under it. */
    @Test
    public void answerIsSentAndRemembered() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(ItemManager.getItemForId(8));
        SurveyActivity activity = AppHost.open(SurveyActivity.class, intent);
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Which stage do you like best?", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        SharedPreferences answers = RuntimeEnvironment.getApplication().getSharedPreferences(SurveyFragment.SURVEY_PREFS, Context.MODE_PRIVATE);
        TourTest.idleUntil(() -> answers.contains("1"));
        assertEquals(2, answers.getInt("1", 0));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("River Stage", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }
}
