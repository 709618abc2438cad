package com.zenvevia.amp.lib.transfer;

/**
 * A page of the Image table.
 */
public class ImageResponseTO extends AbstractResponseTO<ImageResponseTO.ImageTO> {

	public static class ImageTO extends ObjectTO {
		private String url;
		private String location;

		@Override
		protected boolean hasRevisionColumn() {
			return false;
		}
	}
}
