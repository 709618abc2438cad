package com.zenvevia.amp.lib.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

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

    /** The value the user database keeps for a field of form 2, or null. */
    private static String kept(String field) {
        DatabaseService db = DatabaseManager.getUserDatabase();
        db.lock();
        Cursor c = db.rawQuery("SELECT FieldValue FROM DataCollectionCache WHERE FormId=? AND FieldName=?", "2", field);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.unlock();
        return value;
    }

    /** Opens form 2: a required e-mail, a switch and a list. */
    private static DataCollectionActivity openForm() {
        Item form = TourTest.item(2, "userdatacollection", "<p>Join the list</p>", "formfields", "{\"Fields\":[{\"Type\":\"text\",\"Required\":true,\"Name\":\"Email\",\"Label\":\"E-mail\","
                + "\"Validators\":[{\"Type\":\"EmailValidator\"}]},{\"Type\":\"switch\",\"Name\":\"Ticket\",\"Label\":\"Ticket\",\"Values\":\"Day,Weekend\"},"
                + "{\"Type\":\"list\",\"Name\":\"Stage\",\"Label\":\"Stage\",\"Values\":\"Main,River\"}]}");
        Intent intent = LibraryApplication.getNavigationManager().loadActivityHelper(Robolectric.setupActivity(Activity.class), 0, form);
        assertEquals(2, intent.getIntExtra("EXTRA_FORM_ID", 0));
        return AppHost.open(DataCollectionActivity.class, intent);
    }

    /** A form built from its properties: a blank required field and a bad e-mail are refused, a good one is sent and kept with the switch and list answers. */
    @Test
    public void formValidatesThenSubmits() throws Exception {
        AppHost.startSynced();
        DataCollectionActivity activity = openForm();
        EditText email = activity.findViewById(R.id.textView);
        assertEquals("E-mail", email.getHint().toString());

        activity.findViewById(R.id.continueButton).performClick();
        assertTrue(alert().contains("E-mail"));
        email.setText("not-an-address");
        activity.findViewById(R.id.continueButton).performClick();
        assertTrue(alert().contains("not-an-address"));
        assertFalse(activity.isFinishing());

        email.setText("fan@example.com");
        activity.findViewById(R.id.toggleWidget2).performClick();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.continueButton).performClick();
        TourTest.idleUntil(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(DataCollectionForm.SUBMITTED_FORMS_PREFS, 0).getBoolean("2", false));
        assertEquals("fan@example.com", kept("Email"));
        assertEquals("Weekend", kept("Ticket"));
        assertEquals("River", kept("Stage"));
    }

    /** Sent without a network, the form is stored; the next start with a network sends it, and the store is emptied. */
    @Test
    public void formStoredOfflineIsSentAtTheNextStart() throws Exception {
        AppHost.startSynced();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DataCollectionActivity activity = openForm();
        ((EditText) activity.findViewById(R.id.textView)).setText("fan@example.com");
        activity.findViewById(R.id.continueButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("fan@example.com", kept("Email"));
        SharedPreferences submitted = RuntimeEnvironment.getApplication().getSharedPreferences(DataCollectionForm.SUBMITTED_FORMS_PREFS, 0);
        assertFalse(submitted.getBoolean("2", false));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppHost.startSynced();
        TourTest.idleUntil(() -> submitted.getBoolean("2", false));
        assertTrue(submitted.getBoolean("2", false));
        assertNull(kept("Email"));
    }
}
