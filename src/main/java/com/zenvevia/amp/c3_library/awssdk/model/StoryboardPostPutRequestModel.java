/*
 * The body of a storyboard POST or PUT: the day, the push endpoint ARN and the ordered stories,
 * written by Gson under these lowercase JSON keys.
 */
package com.zenvevia.amp.c3_library.awssdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryboardPostPutRequestModel {
    @SerializedName("day")
    private String day = null;
    @SerializedName("arn")
    private String arn = null;
    @SerializedName("stories")
    private List<StoryboardPostPutRequestModelStoriesItem> stories = null;

    public void setDay(String day) {
        this.day = day;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public void setStories(List<StoryboardPostPutRequestModelStoriesItem> stories) {
        this.stories = stories;
    }
}
