package com.zenvevia.amp.lib.transfer;

/**
 * A page of the Location table.
 */
public class LocationResponseTO extends AbstractResponseTO<LocationResponseTO.LocationTO> {

	public static class LocationTO extends ObjectTO {
		private double longitude;
		private double latitude;
		private int itemId;
		private String name;
		private String description;

		@Override
		protected boolean hasRevisionColumn() {
			return false;
		}
	}
}
