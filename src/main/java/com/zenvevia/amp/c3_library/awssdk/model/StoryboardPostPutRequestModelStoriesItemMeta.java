/*
 * What one requested story shows: its media key and image, length in milliseconds, and for an
 * artist its name, stage, start and end times, web page and Spotify id. Unset fields stay null and
 * are left out of the JSON.
 */
package com.zenvevia.amp.c3_library.awssdk.model;

import com.google.gson.annotations.SerializedName;

public class StoryboardPostPutRequestModelStoriesItemMeta {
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setLengthms(String lengthms) {
        this.lengthms = lengthms;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSpotifyid(String spotifyid) {
        this.spotifyid = spotifyid;
    }
}
