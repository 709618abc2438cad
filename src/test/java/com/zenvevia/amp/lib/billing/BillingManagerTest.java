package com.zenvevia.amp.lib.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivityTest;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.home.HomeActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.web.PageActivity;

import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private static Set<String> owned() {
        return ReflectionHelpers.getStaticField(InAppBillingService.class, "ownedProducts");
    }

    @After
    public void unpaid() {
        owned().clear();
        new BillingManager().setupBilling();
    }

    private static Item paidPage(Activity home) throws Exception {
        Item item = ItemManager.getItemForId(2);
        item.putItemExtraProperty("AndroidProductId", "vip_pass");
        LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity(home, 0, item);
        return item;
    }

    @Test
    public void unpaidItemIsNotOpened() throws Exception {
        Activity home = AppHost.open(HomeActivity.class, LoadingActivityTest.start());
        paidPage(home);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.purchase_unavailable_title), shadowOf(alert).getTitle().toString());
        assertNull(AppHost.nextScreen(2000));
    }

    @Test
    public void boughtItemOpens() throws Exception {
        Activity home = AppHost.open(HomeActivity.class, LoadingActivityTest.start());
        owned().add("vip_pass");
        new BillingManager().setupBilling();
        paidPage(home);
        assertEquals(PageActivity.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
