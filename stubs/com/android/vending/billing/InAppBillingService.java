/*
 * Stand-in for the app store's in-app billing service, which these machines do not have. It
 * answers as a store where nothing has been paid for: no product is owned and every purchase
 * request is refused. Only test code (in this package) may record a product as owned.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class InAppBillingService {

	public static final int RESULT_OK = 0;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;
	public static final int RESULT_ITEM_ALREADY_OWNED = 7;

	/** Products the store counts as paid; left empty outside tests. */
	static final Set<String> ownedProducts = new LinkedHashSet<String>();

	private final String packageName;

	private InAppBillingService(String packageName) {
		this.packageName = packageName;
	}

	public static InAppBillingService bind(Context context) {
		return new InAppBillingService(context.getPackageName());
	}

	public String getPackageName() {
		return packageName;
	}

	public int isBillingSupported() {
		return RESULT_OK;
	}

	public List<String> getOwnedProducts() {
		synchronized (ownedProducts) {
			return new ArrayList<String>(ownedProducts);
		}
	}

	/**
	 * Answers the response code for a purchase request; no buy screen exists here, so a product not
	 * already owned can't be bought.
	 */
	public int requestPurchase(String productId) {
		synchronized (ownedProducts) {
			return ownedProducts.contains(productId) ? RESULT_ITEM_ALREADY_OWNED : RESULT_BILLING_UNAVAILABLE;
		}
	}

	/** The store's buy screen; there is none, so there is no intent to start. */
	public Intent getBuyIntent(String productId) {
		return null;
	}
}
