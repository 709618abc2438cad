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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dortedex.bonnaroo.AppHost;
import com.google.gson.Gson;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.tour.TourTest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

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

    /** Opens the given form as the navigation manager hands it on. */
    private static DataCollectionActivity openForm(Item form) {
        return AppHost.open(DataCollectionActivity.class,
                LibraryApplication.getNavigationManager().loadActivityHelper(Robolectric.setupActivity(Activity.class), 0, form));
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
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(DataCollectionForm.SUBMITTED_FORMS_PREFS, Context.MODE_PRIVATE).getBoolean("2", false));
        assertEquals("fan@example.com", kept("Email"));
        assertEquals("Weekend", kept("Ticket"));
        assertEquals("River", kept("Stage"));
    }

    /** The e-mail answers of each submission of form 2 that the servers' stand-in received. */
    private static List<String> received() {
        Path file = AppHost.state.resolve("apps/295/datacollection/2.json");
        List<String> emails = new ArrayList<>();
        try {
            for (Map<?, ?> submission : Files.exists(file) ? new Gson().fromJson(new String(Files.readAllBytes(file)), Map[].class) : new Map[0]) {
                StringBuilder answers = new StringBuilder();
                for (Map<?, ?> value : (List<Map<?, ?>>) submission.get("Data")) {
                    answers.append("Email".equals(value.get("Key")) ? value.get("Value") + " " : "");
                }
                emails.add(answers.toString().trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return emails;
    }

    /** Filled twice without a network, the form is stored; the next start with a network sends each filling on its own, and the store is emptied. */
    @Test
    public void formStoredOfflineIsSentAtTheNextStart() throws Exception {
        AppHost.startSynced();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (String email : new String[] { "first@example.com", "second@example.com" }) {
            DataCollectionActivity activity = openForm();
            ((EditText) activity.findViewById(R.id.textView)).setText(email);
            activity.findViewById(R.id.continueButton).performClick();
            assertTrue(activity.isFinishing());
        }
        assertEquals("first@example.com", kept("Email"));
        SharedPreferences submitted = RuntimeEnvironment.getApplication().getSharedPreferences(DataCollectionForm.SUBMITTED_FORMS_PREFS, Context.MODE_PRIVATE);
        assertFalse(submitted.getBoolean("2", false));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppHost.startSynced();
        TourTest.idleUntil(() -> submitted.getBoolean("2", false));
        assertTrue(submitted.getBoolean("2", false));
        TourTest.idleUntil(() -> received().contains("second@example.com"));
        assertTrue(received().containsAll(Arrays.asList("first@example.com", "second@example.com")));
        assertNull(kept("Email"));
    }

    /** A required answer cleared after a refused Continue is asked for again, not sent with the text it had before. */
    @Test
    public void clearedRequiredAnswerIsAskedForAgain() throws Exception {
        AppHost.startSynced();
        Item form = TourTest.item(384001, "userdatacollection", "<p>Meet the crew</p>", "formfields", "{\"Fields\":[{\"Type\":\"text\",\"Required\":true,\"Name\":\"Email\",\"Label\":\"E-mail\"},"
                + "{\"Type\":\"text\",\"Required\":true,\"Name\":\"Crew\",\"Label\":\"Crew name\"}]}");
        DataCollectionActivity activity = openForm(form);
        ViewGroup fields = activity.findViewById(R.id.formContainer);
        List<EditText> texts = new ArrayList<>();
        for (int i = 0; i < fields.getChildCount(); i++) {
            EditText text = fields.getChildAt(i).findViewById(R.id.textView);
            if (text != null) {
                texts.add(text);
            }
        }
        texts.get(0).setText("crew@example.com");
        activity.findViewById(R.id.continueButton).performClick();
        assertTrue(alert().contains("Crew name"));

        texts.get(0).setText("");
        texts.get(1).setText("Stage hands");
        activity.findViewById(R.id.continueButton).performClick();
        assertTrue(alert().contains("E-mail"));
        assertFalse(activity.isFinishing());
    }

    /** A form with an HTML footer shows the footer's own content under the form, not the form's page. */
    @Test
    public void footerShowsItsOwnContent() throws Exception {
        AppHost.startSynced();
        Item form = TourTest.item(384002, "userdatacollection", "<p>Join the list</p>", "formfields", "{\"Fields\":[]}",
                "showhtmlfooter", "true", "htmlfootercontent", "<p>Gates open at noon</p>");
        DataCollectionActivity activity = openForm(form);
        WebView footer = activity.findViewById(R.id.webview_footer);
        TourTest.idleUntil(() -> shadowOf(footer).getLastLoadDataWithBaseURL() != null);
        String shown = shadowOf(footer).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("Gates open at noon"));
        assertFalse(shown.contains("Join the list"));
    }
}
