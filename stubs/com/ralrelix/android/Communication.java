/*
 * Stand-in for the beacon SDK's communication (a message tied to a place or a push; not served).
 */
package com.ralrelix.android;

public class Communication {

	private final String identifier;
	private final String title;
	private final String description;
	private final String url;
	private final Attributes attributes;

	public Communication(String identifier, String title, String description, String url, Attributes attributes) {
		this.identifier = identifier;
		this.title = title;
		this.description = description;
		this.url = url;
		this.attributes = attributes;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getURL() {
		return url;
	}

	public Attributes getAttributes() {
		return attributes;
	}
}
