package com.zenvevia.amp.lib.score;

/**
 * One score posted to the scoring server, sent as {"Score": ..., "RegistrationId": ...}.
 */
public class SendScoreTO {
	private double score;
	private String registrationId;

	public SendScoreTO(double score, String registrationId) {
		this.score = score;
		this.registrationId = registrationId;
	}

	public double getScore() {
		return score;
	}

	public String getRegistrationId() {
		return registrationId;
	}
}
