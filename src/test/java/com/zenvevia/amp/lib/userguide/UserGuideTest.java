package com.zenvevia.amp.lib.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** From the GPS map's options: the synced map names no guide of its own, so the generic guide opens, titled and without the sponsor bar. */
    @Test
    public void mapWithoutItsOwnGuideOpensTheGenericGuide() throws Exception {
        AppHost.startSynced();
        Intent map = LibraryApplication.getNavigationManager().getIntentForItemId(4);
        Activity mapScreen = AppHost.open(Class.forName(map.getComponent().getClassName()).asSubclass(Activity.class), map);
        assertTrue(shadowOf(mapScreen).clickMenuItem(R.id.menu_map_user_guide));
        Intent intent = AppHost.nextScreen(5000);
        assertEquals(UserGuideActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("hidesponsor", false));
        UserGuideActivity guide = AppHost.open(UserGuideActivity.class, intent);
        assertEquals(guide.getString(R.string.user_guide), guide.getTitle().toString());
        assertTrue(shows(guide.getWindow().getDecorView(), guide.getString(R.string.user_guide_text)));
    }
}
