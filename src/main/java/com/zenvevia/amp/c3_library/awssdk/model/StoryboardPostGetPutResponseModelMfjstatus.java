/*
 * The video job status in a storyboard response: its state ("COMPLETE" once the video is made)
 * and a detail text; each stays null when its key is absent.
 */
package com.zenvevia.amp.c3_library.awssdk.model;

import com.google.gson.annotations.SerializedName;

public class StoryboardPostGetPutResponseModelMfjstatus {
    @SerializedName("state")
    private String state = null;
    @SerializedName("detail")
    private String detail = null;

    public String getState() {
        return state;
    }

    public String getDetail() {
        return detail;
    }
}
