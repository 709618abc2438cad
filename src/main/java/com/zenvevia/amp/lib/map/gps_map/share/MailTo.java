package com.zenvevia.amp.lib.map.gps_map.share;

/**
 * The parts of a mailto: link, as read by the platform's parser.
 */
public class MailTo {
	private final android.net.MailTo mailTo;

	private MailTo(android.net.MailTo mailTo) {
		this.mailTo = mailTo;
	}

	/**
	 * Throws android.net.ParseException when url is not a mailto: link.
	 */
	public static MailTo parse(String url) {
		return new MailTo(android.net.MailTo.parse(url));
	}

	public String getTo() {
		return mailTo.getTo();
	}

	public String getCc() {
		return mailTo.getCc();
	}

	public String getSubject() {
		return mailTo.getSubject();
	}

	public String getBody() {
		return mailTo.getBody();
	}
}
