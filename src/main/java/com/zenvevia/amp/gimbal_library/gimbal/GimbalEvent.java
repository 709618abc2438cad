package com.zenvevia.amp.gimbal_library.gimbal;

import java.util.Date;

/**
 * One entry of the beacon event history that GimbalService keeps and GimbalDAO stores.
 */
public class GimbalEvent {

	public enum TYPE {
		COMMUNICATION_PRESENTED,
		NOTIFICATION_CLICKED
	}

	private TYPE type;
	private String title;
	private Date date;
	private String description;
	private String url;

	public GimbalEvent(TYPE type, String title, Date date) {
		this(type, title, date, null, null);
	}

	public GimbalEvent(TYPE type, String title, Date date, String description, String url) {
		this.type = type;
		this.title = title;
		this.date = date;
		this.description = description;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
