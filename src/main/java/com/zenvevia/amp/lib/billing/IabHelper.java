package com.zenvevia.amp.lib.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service: setup, owned products and the purchase flow, whose
 * result comes back through the activity's onActivityResult.
 */
public class IabHelper {

	private static final String TAG = "IabHelper";

	public static final int RESULT_OK = InAppBillingService.RESULT_OK;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_BILLING_UNAVAILABLE = InAppBillingService.RESULT_BILLING_UNAVAILABLE;
	public static final String EXTRA_PRODUCT_ID = "productId";

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(int result, Purchase purchase);
	}

	private final Context context;
	private InAppBillingService service;
	private boolean setupDone = false;

	private int pendingRequestCode = -1;
	private OnPurchaseFinishedListener pendingListener;

	public IabHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean startSetup() {
		service = InAppBillingService.bind(context);
		setupDone = service.isBillingSupported() == RESULT_OK;
		Log.d(TAG, "setup done=" + setupDone);
		return setupDone;
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	public List<Purchase> queryPurchases() {
		List<Purchase> purchases = new ArrayList<Purchase>();
		if (setupDone) {
			for (String sku : service.getOwnedProducts()) {
				purchases.add(new Purchase(sku));
			}
		}
		return purchases;
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
		int response = setupDone ? service.requestPurchase(sku) : RESULT_BILLING_UNAVAILABLE;
		if (response == InAppBillingService.RESULT_ITEM_ALREADY_OWNED) {
			listener.onPurchaseFinished(RESULT_OK, new Purchase(sku));
			return;
		}
		Intent buyIntent = setupDone ? service.getBuyIntent(sku) : null;
		if (buyIntent == null) {
			Log.d(TAG, "purchase of " + sku + " refused, response=" + response);
			listener.onPurchaseFinished(response, null);
			return;
		}
		pendingRequestCode = requestCode;
		pendingListener = listener;
		activity.startActivityForResult(buyIntent, requestCode);
	}

	/**
	 * Returns true when the result belongs to the purchase flow started here.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (pendingListener == null || requestCode != pendingRequestCode) {
			return false;
		}
		OnPurchaseFinishedListener listener = pendingListener;
		pendingListener = null;
		pendingRequestCode = -1;
		String sku = data != null ? data.getStringExtra(EXTRA_PRODUCT_ID) : null;
		if (resultCode == Activity.RESULT_OK && sku != null && service.getOwnedProducts().contains(sku)) {
			listener.onPurchaseFinished(RESULT_OK, new Purchase(sku));
		} else {
			listener.onPurchaseFinished(RESULT_USER_CANCELED, null);
		}
		return true;
	}
}
