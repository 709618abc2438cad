package com.zenvevia.amp.lib.DropinButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DropinButtonTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static Button openButton(int itemId) throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(itemId);
        @SuppressWarnings("unchecked")
        Activity activity = AppHost.open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        TourTest.idleUntil(() -> activity.findViewById(R.id.dropin_button) != null);
        return activity.findViewById(R.id.dropin_button);
    }

    /** A button in a mixed menu shows its "buttontext" and, with no link, opens its first child. */
    @Test
    public void mixedMenuButtonOpensItsFirstChild() throws Exception {
        Button button = openButton(600);
        assertEquals("Meet the crew", button.getText().toString());
        button.performClick();
        Intent next = AppHost.nextScreen(5000);
        assertNotNull(next);
        assertEquals(602, next.getIntExtra("Id", -1));
    }

    /** A button item on its own screen, without "buttontext", shows its name and opens its web address. */
    @Test
    public void buttonScreenShowsItsNameAndOpensItsLink() throws Exception {
        Button button = openButton(610);
        assertEquals(DropinButtonActivity.class.getName(), LibraryApplication.getNavigationManager().getIntentForItemId(610).getComponent().getClassName());
        assertEquals("Tickets", button.getText().toString());
        button.performClick();
        Intent next = AppHost.nextScreen(2000);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://tickets.example/295", next.getDataString());
    }
}
