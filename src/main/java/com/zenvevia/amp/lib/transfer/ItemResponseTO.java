package com.zenvevia.amp.lib.transfer;

/**
 * A page of the Item table.
 */
public class ItemResponseTO extends AbstractResponseTO<ItemResponseTO.ItemTO> {

	public static class ItemTO extends ObjectTO {
		private int imageId;
		private String imageFileName;
		private String imageFolderName;
		private String imageUrl;
		private String itemType;
		private String name;
		private String content;

		/**
		 * Item types are stored lower-cased.
		 */
		@Override
		public void canonicalize() {
			if (itemType != null) {
				itemType = itemType.toLowerCase();
			}
		}
	}
}
