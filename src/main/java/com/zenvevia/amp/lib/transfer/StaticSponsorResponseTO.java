package com.zenvevia.amp.lib.transfer;

/**
 * A page of the StaticSponsor table.
 */
public class StaticSponsorResponseTO extends AbstractResponseTO<StaticSponsorResponseTO.StaticSponsorTO> {

	public static class StaticSponsorTO extends ObjectTO {
		private int itemId;
		private int sponsorId;
	}
}
