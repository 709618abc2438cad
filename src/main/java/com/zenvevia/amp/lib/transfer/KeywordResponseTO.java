package com.zenvevia.amp.lib.transfer;

/**
 * A page of the Keywords table.
 */
public class KeywordResponseTO extends AbstractResponseTO<KeywordResponseTO.KeywordTO> {

	public static class KeywordTO extends ObjectTO {
		private String keyword;

		/**
		 * Keywords are stored lower-cased.
		 */
		@Override
		public void canonicalize() {
			if (keyword != null) {
				keyword = keyword.toLowerCase();
			}
		}
	}
}
