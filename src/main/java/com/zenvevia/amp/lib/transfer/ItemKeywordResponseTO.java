package com.zenvevia.amp.lib.transfer;

import com.google.gson.annotations.SerializedName;

/**
 * A page of the ItemKeywords table.
 */
public class ItemKeywordResponseTO extends AbstractResponseTO<ItemKeywordResponseTO.ItemKeywordTO> {

	public static class ItemKeywordTO extends ObjectTO {
		private int itemId;
		private int keywordId;

		/**
		 * This service spells the ids "ID", "ItemID" and "KeywordID".
		 */
		@SerializedName("ItemID")
		private int itemIdUpper;
		@SerializedName("KeywordID")
		private int keywordIdUpper;
		@SerializedName("ID")
		private int idUpper;

		@Override
		public void canonicalize() {
			if (id == 0) {
				id = idUpper;
			}
			if (itemId == 0) {
				itemId = itemIdUpper;
			}
			if (keywordId == 0) {
				keywordId = keywordIdUpper;
			}
		}

		@Override
		protected String getColumnName(String fieldName) {
			return fieldName.endsWith("Upper") ? null : super.getColumnName(fieldName);
		}
	}
}
