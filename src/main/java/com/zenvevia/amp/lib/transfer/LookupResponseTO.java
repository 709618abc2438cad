package com.zenvevia.amp.lib.transfer;

/**
 * A page of the lookup table.
 */
public class LookupResponseTO extends AbstractResponseTO<LookupResponseTO.LookupTO> {

	public static class LookupTO extends ObjectTO {

		@Override
		protected boolean hasRevisionColumn() {
			return false;
		}
	}
}
