/*
 * Maps one element of a storyboard response's stories list: Gson fills type and meta from the JSON
 * keys "type" and "meta", and each stays null when its key is absent.
 */
package com.zenvevia.amp.c3_library.awssdk.model;

import com.google.gson.annotations.SerializedName;

public  class StoryboardPostGetPutResponseModelStoriesItem {
    @SerializedName("type")
    private String type = null;

    @SerializedName("meta")
    private StoryboardPostGetPutResponseModelStoriesItemMeta meta = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StoryboardPostGetPutResponseModelStoriesItemMeta getMeta() {
        return meta;
    }

    public void setMeta(StoryboardPostGetPutResponseModelStoriesItemMeta meta) {
        this.meta = meta;
    }
}
