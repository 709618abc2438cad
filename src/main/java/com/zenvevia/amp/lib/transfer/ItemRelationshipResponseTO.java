package com.zenvevia.amp.lib.transfer;

/**
 * A page of the ItemSubItem table.
 */
public class ItemRelationshipResponseTO extends AbstractResponseTO<ItemRelationshipResponseTO.ItemRelationshipTO> {

	public static class ItemRelationshipTO extends ObjectTO {
		private int childId;
		private int parentId;
		private int rank;
		private String path;
	}
}
