package com.zenvevia.amp.lib.billing;

/**
 * A product the store reports as bought.
 */
public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase sku=" + sku;
	}
}
