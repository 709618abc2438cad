/*
 * Reads the item's "LocationSelectionBehavior" setting and derives a tree item id and an optional
 * filter from it. A value containing "schedule" is parsed, while "page" looks up the item's
 * location. An id of -1 or 0 counts as absent.
 */
package com.zenvevia.amp.lib.iep;

import android.text.Html;

import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.LocationInfoManager;

public class LocationSelectionBehavior {
	
	public int treeItemId = -1;
	public String filter;
	
	public LocationSelectionBehavior (Item item){
		String iepString = SettingsManager.getStringSetting(item.getId(), "LocationSelectionBehavior", "location");
		if(iepString != null && !iepString.trim().equals("")){
			if(iepString.toLowerCase().contains("schedule")){	
				String mweText = Html.fromHtml(iepString).toString();
				mweText = mweText.replace(" ", "");
				// "\\W" splits on every non-word character, so "schedule(item:42,filter:abc)"
				// gives schedule, item, 42, filter, abc. The id is index 2 and the filter is index
				// 4, and index 2 must be digits or parseInt throws.
				String[] splitText = mweText.split("\\W");
				if(splitText.length > 2){
					treeItemId = Integer.parseInt(splitText[2]);
					if(splitText.length > 4 && splitText[3].equalsIgnoreCase("filter")){
						this.filter = splitText[4];
					}
				}
			} else {
				if(iepString.toLowerCase().equalsIgnoreCase("page")){
					treeItemId = LocationInfoManager.getItemIdForLocation(item.getId());
				}
			}
		}
	}

	public Boolean hasTreeItemId() {
		return this.treeItemId != -1 && this.treeItemId != 0;
	}
	
	public Boolean hasFilter() {
		return this.filter != null;
	}
}
