package com.zenvevia.amp.lib.transfer;

/**
 * A table's current revision on the data service ("Key" is the table, "Value" the revision).
 */
public class MaxRevisionTO {

	private String key;
	private int value;

	public String getKey() {
		return key;
	}

	public int getValue() {
		return value;
	}
}
