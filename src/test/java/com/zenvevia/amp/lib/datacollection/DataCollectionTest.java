package com.zenvevia.amp.lib.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = dialog == null ? null : shadowOf(dialog).getMessage().toString();
        ShadowAlertDialog.reset();
        return message;
    }

    /** A form built from its properties: a blank required field and a bad e-mail are refused, a good one is sent and kept. */
    @Test
    public void formValidatesThenSubmits() throws Exception {
        AppHost.startSynced();
        Item form = TourTest.item(2, "userdatacollection", "<p>Join the list</p>", "formfields", "{\"Fields\":[{\"Type\":\"text\",\"Required\":true,\"Name\":\"Email\",\"Label\":\"E-mail\","
                + "\"Validators\":[{\"Type\":\"EmailValidator\"}]}]}");
        Intent intent = LibraryApplication.getNavigationManager().loadActivityHelper(Robolectric.setupActivity(Activity.class), 0, form);
        assertEquals(2, intent.getIntExtra("EXTRA_FORM_ID", 0));
        DataCollectionActivity activity = AppHost.open(DataCollectionActivity.class, intent);
        EditText email = activity.findViewById(R.id.textView);
        assertEquals("E-mail", email.getHint().toString());

        activity.findViewById(R.id.continueButton).performClick();
        assertTrue(alert().contains("E-mail"));
        email.setText("not-an-address");
        activity.findViewById(R.id.continueButton).performClick();
        assertTrue(alert().contains("not-an-address"));
        assertFalse(activity.isFinishing());

        email.setText("fan@example.com");
        activity.findViewById(R.id.continueButton).performClick();
        TourTest.idleUntil(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(DataCollectionForm.SUBMITTED_FORMS_PREFS, 0).getBoolean("2", false));
        DatabaseService db = DatabaseManager.getUserDatabase();
        db.lock();
        Cursor c = db.rawQuery("SELECT FieldValue FROM DataCollectionCache WHERE FormId=? AND FieldName=?", "2", "Email");
        assertTrue(c.moveToFirst());
        assertEquals("fan@example.com", c.getString(0));
        c.close();
        db.unlock();
    }
}
