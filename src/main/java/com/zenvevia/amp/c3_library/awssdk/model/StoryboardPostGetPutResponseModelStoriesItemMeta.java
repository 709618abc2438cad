/*
 * The meta of one story in a storyboard response, under the same JSON keys as the request meta;
 * each field stays null when its key is absent.
 */
package com.zenvevia.amp.c3_library.awssdk.model;

import com.google.gson.annotations.SerializedName;

public class StoryboardPostGetPutResponseModelStoriesItemMeta {
    @SerializedName("key")
    private String key = null;
    @SerializedName("lengthms")
    private String lengthms = null;
    @SerializedName("img")
    private String img = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("stage")
    private String stage = null;
    @SerializedName("starttime")
    private String starttime = null;
    @SerializedName("endtime")
    private String endtime = null;
    @SerializedName("url")
    private String url = null;
    @SerializedName("spotifyid")
    private String spotifyid = null;

    public String getKey() {
        return key;
    }

    public String getLengthms() {
        return lengthms;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getStage() {
        return stage;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getUrl() {
        return url;
    }

    public String getSpotifyid() {
        return spotifyid;
    }
}
