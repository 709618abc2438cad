package com.zenvevia.amp.lib.appdomainaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivityTest;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.slider.SlideMenuTest;
import com.zenvevia.amp.lib.subscriptions.SubscribeActivity;
import com.zenvevia.amp.lib.tour.TourTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** The child app (880, slider style) opened from its entry item, and its first screen shown. */
    private static AmpFragmentActivity camp() throws Exception {
        Intent first = SlideMenuTest.openChildApp(870);
        return AppHost.open(Class.forName(first.getComponent().getClassName()).asSubclass(AmpFragmentActivity.class), first);
    }

    /** Opens the switch screen the intent names; a downloaded app starts at once, without the download dialog. */
    private static Intent switchesAtOnce(Intent access, String appDomainId) {
        Activity activity = AppHost.open(AppDomainAccessActivity.class, access);
        assertEquals(appDomainId, AppDomain.getAppDomainID());
        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals(((LibraryApplication) LibraryApplication.context).getLoadingActivityClass().getName(), loading.getComponent().getClassName());
        return loading;
    }

    @Test
    public void aDownloadedAppOpensWithoutDownloadingAgain() throws Exception {
        AmpFragmentActivity camp = camp();
        ListView drawer = camp.getSupportFragmentManager().findFragmentById(R.id.drawer).getView().findViewById(android.R.id.list);
        TourTest.idleUntil(() -> drawer.getAdapter() != null && drawer.getChildCount() == 3);
        shadowOf(drawer).performItemClick(2); // Back to the Festival
        Intent loading = switchesAtOnce(shadowOf(camp).getNextStartedActivity(), "295");

        AppHost.open(((LibraryApplication) LibraryApplication.context).getLoadingActivityClass(), loading);
        HomeActivity home = AppHost.open(HomeActivity.class, AppHost.nextScreen(60000));
        LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity(home, 0, ItemManager.getItemForId(870));
        switchesAtOnce(AppHost.nextScreen(10000), "880");
    }

    @Test
    public void deleteAppInTheChildRemovesItsDatabasesThenOpensTheParent() throws Exception {
        AmpFragmentActivity camp = camp();
        camp.getSupportFragmentManager().findFragmentById(R.id.drawer).getView().findViewById(R.id.slidermenu_settings_layout).performClick();
        SubscribeActivity settings = AppHost.open(SubscribeActivity.class, shadowOf(camp).getNextStartedActivity());
        ListView general = settings.findViewById(R.id.mlist);
        assertEquals("Delete App", general.getItemAtPosition(general.getCount() - 1));
        shadowOf(general).performItemClick(general.getCount() - 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowToast.getTextOfLatestToast());
        for (String name : new String[] {"amp880", "temp_amp880", "user_amp880", "temp_user_amp880"}) {
            assertFalse(name, LibraryApplication.context.getDatabasePath(name).exists());
        }
        assertEquals("295", AppDomain.getAppDomainID());
        assertEquals(((LibraryApplication) LibraryApplication.context).getLoadingActivityClass().getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
