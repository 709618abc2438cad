package com.zenvevia.amp.lib.transfer;

/**
 * A page of the ItemLocation table.
 */
public class ItemLocationResponseTO extends AbstractResponseTO<ItemLocationResponseTO.ItemLocationTO> {

	public static class ItemLocationTO extends ObjectTO {
		private int itemId;
		private int locationId;
		private int revisionNumber;

		/**
		 * This service keeps the revision in RevisionNumber.
		 */
		@Override
		public int getRevision() {
			return revisionNumber;
		}

		@Override
		protected boolean hasRevisionColumn() {
			return false;
		}
	}
}
