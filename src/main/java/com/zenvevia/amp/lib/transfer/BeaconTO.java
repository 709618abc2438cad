package com.zenvevia.amp.lib.transfer;

/**
 * One beacon notification. The service sends them as a bare array without ids; the syncer
 * numbers them in xid, which is the row's id.
 */
public class BeaconTO extends ObjectTO {

	public int xid;

	@Override
	protected String getColumnName(String fieldName) {
		if (fieldName.equals("id")) {
			return null;
		}
		if (fieldName.equals("xid")) {
			return "_id";
		}
		return super.getColumnName(fieldName);
	}

	@Override
	protected boolean hasRevisionColumn() {
		return false;
	}
}
