package com.zenvevia.amp.lib.score;

/**
 * The scoring server's answer about a contest: whether its window is open and which round takes
 * scores. Read by Gson with upper camel case names ("Open", "RoundId").
 */
public class ScoreStatusTO {
	private boolean open;
	private String roundId;

	public boolean isOpen() {
		return open;
	}

	public String getRoundId() {
		return roundId;
	}
}
