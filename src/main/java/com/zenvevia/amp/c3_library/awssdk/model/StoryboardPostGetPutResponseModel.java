/*
 * Holds one storyboard response as a plain Gson-mapped object. Each private field is bound by
 * @SerializedName to a lowercase JSON key, so Gson reads and writes these keys by name no matter
 * what the Java fields are called. Every field starts as null and stays null when its key is
 * absent from the JSON. stories nests a list of item objects and mfjstatus a nested object, and
 * the getters and setters pass these references through as they are, with no copying or checks.
 */
package com.zenvevia.amp.c3_library.awssdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public  class StoryboardPostGetPutResponseModel {
    @SerializedName("id")
    private String id = null;
    @SerializedName("appid")
    private String appid = null;
    @SerializedName("deviceid")
    private String deviceid = null;
    /**
     * day and starttime are kept as raw strings, and nothing here parses or checks their format.
     */
    @SerializedName("day")
    private String day = null;
    /**
     * A missing or null "stories" key leaves this null rather than an empty list, so callers that
     * loop over it must check for null first.
     */
    @SerializedName("stories")
    private List<StoryboardPostGetPutResponseModelStoriesItem> stories = null;
    @SerializedName("arn")
    private String arn = null;
    @SerializedName("mfjstatus")
    private StoryboardPostGetPutResponseModelMfjstatus mfjstatus = null;
    @SerializedName("journeyvideo")
    private String journeyvideo = null;
    @SerializedName("journeypage")
    private String journeypage = null;
    @SerializedName("starttime")
    private String starttime = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Returns the very list the model holds, so changes made through it change this model too.
     */
    public List<StoryboardPostGetPutResponseModelStoriesItem> getStories() {
        return stories;
    }

    public void setStories(List<StoryboardPostGetPutResponseModelStoriesItem> stories) {
        this.stories = stories;
    }

    public String getArn() {
        return arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public StoryboardPostGetPutResponseModelMfjstatus getMfjstatus() {
        return mfjstatus;
    }

    public void setMfjstatus(StoryboardPostGetPutResponseModelMfjstatus mfjstatus) {
        this.mfjstatus = mfjstatus;
    }

    public String getJourneyvideo() {
        return journeyvideo;
    }

    public void setJourneyvideo(String journeyvideo) {
        this.journeyvideo = journeyvideo;
    }

    public String getJourneypage() {
        return journeypage;
    }

    public void setJourneypage(String journeypage) {
        this.journeypage = journeypage;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
