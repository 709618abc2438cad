/*
 * Request-side twin of the response stories item, with the same "type" and "meta" JSON keys, but
 * meta uses the request meta class, so items must be converted to move between request and
 * response lists.
 */
package com.zenvevia.amp.c3_library.awssdk.model;

import com.google.gson.annotations.SerializedName;

public class StoryboardPostPutRequestModelStoriesItem {
    @SerializedName("type")
    private String type = null;
    @SerializedName("meta")
    private StoryboardPostPutRequestModelStoriesItemMeta meta = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StoryboardPostPutRequestModelStoriesItemMeta getMeta() {
        return meta;
    }

    public void setMeta(StoryboardPostPutRequestModelStoriesItemMeta meta) {
        this.meta = meta;
    }
}
