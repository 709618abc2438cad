/*
 * Parses a target path into a destination: an internal tree item id with an optional selected
 * location id, a YouTube video id, or a plain URL. The string constructor sorts a path into one of
 * these three, while the item constructor reads the "targetpath" extra property and fills only the
 * internal ids. Callers test the outcome through the has-methods.
 */
package com.zenvevia.amp.lib.iep;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.util.Utils;

public class TargetPath {
	public String selectedLocationItemId;
    public String treeItemId;
    public String youTubeVideoId;
    /**
     * Starts empty, so hasPlainOldUrl stays false unless the string constructor's URL branch runs.
     */
    public String plainOldUrl = "";

    public TargetPath(String targetPathString){
    	if(targetPathString != null && !targetPathString.trim().equals("")){	
			if(targetPathString.contains("internal")){
				// Tokens count from the first split piece, and consecutive separators such as
				// "://" add empty tokens. So "internal/page/item/57/selectedlocation/8" gives the
				// tree id "57" at index 3 and the location "8" at index 5.
				String[] targetStringArray = targetPathString.split("\\W");
				if(targetStringArray.length > 3){
					this.treeItemId = targetStringArray[3];
					
					if(targetStringArray.length > 5 && targetStringArray[4].equalsIgnoreCase("selectedlocation")) {
						this.selectedLocationItemId = targetStringArray[5];
					}
				}
			} else {
				this.youTubeVideoId = null;

				if (targetPathString.contains("youtube") || targetPathString.contains("youtu.be")) {
					String[] targetStringArray = targetPathString.split("\\W");
					this.youTubeVideoId = targetStringArray[targetStringArray.length - 1];
				} else {
					this.plainOldUrl = targetPathString;
				}
			}
    	}
    }
    
    public TargetPath(Item item){
		String targetPathString = item.getItemExtraProperty("targetpath");
		if(targetPathString != null && !targetPathString.trim().equals("")){	
			if(targetPathString.contains("internal")){
				String[] targetStringArray = targetPathString.split("\\W");
				if(targetStringArray.length > 3){
					this.treeItemId = targetStringArray[3];
					
					if(targetStringArray.length > 5 && targetStringArray[4].equalsIgnoreCase("selectedlocation")) {
						this.selectedLocationItemId = targetStringArray[5];
					}
				}
			} else {
				this.youTubeVideoId = null;

				if(targetPathString.contains("youtube")) {
					targetPathString.split("\\W");
				}
			}
    	}
    }

	public Boolean hasTreeItemId() {
		return this.treeItemId != null;
	}
	
	public Boolean hasLocationItemId() {
		return this.selectedLocationItemId != null;
	}

	public Boolean hasYouTubeVideoId(){ return this.youTubeVideoId != null && !this.youTubeVideoId.isEmpty();}

	public Boolean hasPlainOldUrl(){ return !Utils.isNullOrEmpty (this.plainOldUrl);}
}
