package com.zenvevia.amp.lib.transfer;

/**
 * A page of the ItemLocation table.
 */
public class ItemLocationResponseTO extends AbstractResponseTO<ItemLocationResponseTO.ItemLocationTO> {

	public static class ItemLocationTO extends ObjectTO {
		private int itemId;
		private int locationId;
		private int revisionNumber;
	}
}
