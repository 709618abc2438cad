package com.zenvevia.amp.lib.transfer;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a table from the data service: the rows added or updated since a revision, and
 * the ids deleted.
 */
public abstract class AbstractResponseTO<T extends ObjectTO> {

	private List<T> addedOrUpdated = new ArrayList<T>();
	private List<Integer> deleted = new ArrayList<Integer>();

	public List<T> getAddedOrUpdated() {
		return addedOrUpdated;
	}

	public void setAddedOrUpdated(List<T> addedOrUpdated) {
		this.addedOrUpdated = addedOrUpdated;
	}

	public List<Integer> getDeleted() {
		return deleted;
	}

	public void setDeleted(List<Integer> deleted) {
		this.deleted = deleted;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [addedOrUpdated=" + addedOrUpdated.size()
				+ ", deleted=" + deleted.size() + "]";
	}
}
