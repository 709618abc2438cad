package com.zenvevia.amp.lib.transfer;

/**
 * A page of the ItemExtraProperties table.
 */
public class ItemExtraPropertyResponseTO extends AbstractResponseTO<ItemExtraPropertyResponseTO.ItemExtraPropertyTO> {

	public static class ItemExtraPropertyTO extends ObjectTO {
		private int itemId;
		private String propertyName;
		private String value;

		/**
		 * Property names are stored lower-cased.
		 */
		@Override
		public void canonicalize() {
			if (propertyName != null) {
				propertyName = propertyName.toLowerCase();
			}
		}
	}
}
