package com.zenvevia.amp.lib.sn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The synced Profile item opens the profile form; what the user saves (trimmed) is shown when it opens again. */
    @Test
    public void profileIsSavedAndShownAgain() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(605);
        assertEquals(PbnProfileActivity.class.getName(), intent.getComponent().getClassName());
        PbnProfileActivity activity = AppHost.open(PbnProfileActivity.class, intent);
        ((EditText) activity.findViewById(R.id.profile_name)).setText(" Sam Reed ");
        ((EditText) activity.findViewById(R.id.profile_email)).setText("sam@example.org");
        activity.findViewById(R.id.profile_save).performClick();
        PbnProfileActivity again = AppHost.open(PbnProfileActivity.class, intent);
        assertEquals("Sam Reed", ((EditText) again.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("sam@example.org", ((EditText) again.findViewById(R.id.profile_email)).getText().toString());
    }
}
