package com.zenvevia.amp.lib;

/**
 * A table (as the revision service names it, lower-cased) and its revision number.
 */
public class TableRevision {

	private final String tableName;
	private final int revisionNumber;

	public TableRevision(String tableName, int revisionNumber) {
		this.tableName = tableName;
		this.revisionNumber = revisionNumber;
	}

	public String getTableName() {
		return tableName;
	}

	public int getRevisionNumber() {
		return revisionNumber;
	}

	@Override
	public String toString() {
		return tableName + "=" + revisionNumber;
	}
}
