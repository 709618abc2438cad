package com.zenvevia.amp.lib.transfer;

/**
 * A page of the SponsorOrder table.
 */
public class SponsorOrderResponseTO extends AbstractResponseTO<SponsorOrderResponseTO.SponsorOrderTO> {

	public static class SponsorOrderTO extends ObjectTO {
		private int sponsorId;
		private int rank;
	}
}
