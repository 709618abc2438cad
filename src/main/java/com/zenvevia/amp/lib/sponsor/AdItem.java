package com.zenvevia.amp.lib.sponsor;

/**
 * One sponsor ad as read from the Sponsor table: what it shows, where a tap leads and how it is
 * shown (in the sponsor bar or full screen).
 */
public class AdItem {

	public enum AdType {
		BANNER, FULL_SCREEN
	}

	private int id;
	private String adName;
	private String imageUrl;
	private String navigateUrl;
	private AdType adType;

	public AdItem(int id, String adName, String imageUrl, String navigateUrl, AdType adType) {
		this.id = id;
		this.adName = adName;
		this.imageUrl = imageUrl;
		this.navigateUrl = navigateUrl;
		this.adType = adType;
	}

	public int getId() {
		return id;
	}

	public String getAdName() {
		return adName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getNavigateUrl() {
		return navigateUrl;
	}

	public AdType getAdType() {
		return adType;
	}
}
