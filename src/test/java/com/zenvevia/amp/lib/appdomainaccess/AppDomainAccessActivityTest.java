package com.zenvevia.amp.lib.appdomainaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivityTest;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.item.ItemManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppDomainAccessActivityTest {

    @After
    public void backToParent() {
        AppDomain.setAppDomainID(AppDomain.getParentAppDomainID());
    }

    @Test
    public void childAppItemAsksThenRestartsInTheChildDomain() throws Exception {
        Activity home = AppHost.open(HomeActivity.class, LoadingActivityTest.start());
        LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity(home, 0, ItemManager.getItemForId(40));
        Intent access = AppHost.nextScreen(10000);
        assertEquals(AppDomainAccessActivity.class.getName(), access.getComponent().getClassName());
        AppDomainAccessActivity activity = AppHost.open(AppDomainAccessActivity.class, access);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open the Kids Corner app?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("296", AppDomain.getAppDomainID());
        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals(((LibraryApplication) LibraryApplication.context).getLoadingActivityClass().getName(), loading.getComponent().getClassName());
        assertTrue(loading.getBooleanExtra("ForceSync", false));
        assertTrue(activity.isFinishing());
    }
}
