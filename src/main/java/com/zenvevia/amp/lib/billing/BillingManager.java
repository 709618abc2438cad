package com.zenvevia.amp.lib.billing;

import android.app.Activity;
import android.util.Log;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Keeps the products the store reports as bought and gates items that carry an
 * "AndroidProductId" until that product is bought. The state is shared, since each injection may
 * build a new manager.
 */
public class BillingManager {

	private static final String TAG = "BillingManager";
	private static final String PRODUCT_ID_IEP = "AndroidProductId";
	private static final int PURCHASE_REQUEST_CODE = 10001;

	private static IabHelper billingHelper;
	private static final Set<String> purchased = new HashSet<String>();
	private static OnPurchaseListener purchaseListener;

	public interface OnPurchaseListener {
		void onPurchaseComplete(Purchase purchase);
	}

	@Inject
	public BillingManager() {
	}

	public void setupBilling() {
		IabHelper helper = new IabHelper(LibraryApplication.context);
		if (helper.startSetup()) {
			synchronized (purchased) {
				purchased.clear();
				for (Purchase purchase : helper.queryPurchases()) {
					purchased.add(purchase.getSku());
				}
			}
			billingHelper = helper;
		}
		Log.d(TAG, "setupBilling purchased=" + purchased);
	}

	public IabHelper getBillingHelper() {
		return billingHelper;
	}

	public void setPurchaseListener(OnPurchaseListener listener) {
		purchaseListener = listener;
	}

	public boolean isPurchased(String productId) {
		synchronized (purchased) {
			return purchased.contains(productId);
		}
	}

	public boolean requirePurchase(Item item) {
		String productId = item.getItemExtraProperty(PRODUCT_ID_IEP);
		return productId != null && !isPurchased(productId);
	}

	/**
	 * Starts the store's purchase flow for the item's product; once bought, the item opens.
	 */
	public void handlePurchaseRequired(final Activity ctx, final int mapId, final Item item) {
		String productId = item.getItemExtraProperty(PRODUCT_ID_IEP);
		if (billingHelper == null) {
			showPurchaseFailed(ctx);
			return;
		}
		billingHelper.launchPurchaseFlow(ctx, productId, PURCHASE_REQUEST_CODE, new IabHelper.OnPurchaseFinishedListener() {
			@Override
			public void onPurchaseFinished(int result, Purchase purchase) {
				Log.d(TAG, "onPurchaseFinished result=" + result + " purchase=" + purchase);
				if (result == IabHelper.RESULT_OK && purchase != null) {
					synchronized (purchased) {
						purchased.add(purchase.getSku());
					}
					if (purchaseListener != null) {
						purchaseListener.onPurchaseComplete(purchase);
					}
					NavigationManager navManager = LibraryApplication.getNavigationManager();
					if (navManager != null) {
						navManager.handleItemClickAndLoadActivity(ctx, mapId, item);
					}
				} else if (result != IabHelper.RESULT_USER_CANCELED) {
					showPurchaseFailed(ctx);
				}
			}
		});
	}

	private void showPurchaseFailed(Activity ctx) {
		AlertService.presentAlert(ctx, ctx.getString(R.string.purchase_unavailable_title), ctx.getString(R.string.purchase_unavailable_message));
	}
}
