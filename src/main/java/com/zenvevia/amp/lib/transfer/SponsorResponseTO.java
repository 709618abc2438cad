package com.zenvevia.amp.lib.transfer;

/**
 * A page of the Sponsor table.
 */
public class SponsorResponseTO extends AbstractResponseTO<SponsorResponseTO.SponsorTO> {

	public static class SponsorTO extends ObjectTO {
		private String sponsorName;
		private String imageUrl;
		private String linkUrl;
		private String sponsorType;
	}
}
