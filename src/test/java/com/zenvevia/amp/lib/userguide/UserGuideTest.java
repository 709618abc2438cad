package com.zenvevia.amp.lib.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** The synced map names no guide of its own, so the generic guide opens, titled and without the sponsor bar. */
    @Test
    public void mapWithoutItsOwnGuideOpensTheGenericGuide() throws Exception {
        AppHost.startSynced();
        Intent intent = UserGuideManager.getUserGuideIntent(RuntimeEnvironment.getApplication());
        assertEquals(UserGuideActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("hidesponsor", false));
        UserGuideActivity guide = AppHost.open(UserGuideActivity.class, intent);
        assertEquals(guide.getString(R.string.user_guide), guide.getTitle().toString());
        assertTrue(shows(guide.getWindow().getDecorView(), guide.getString(R.string.user_guide_text)));
    }
}
