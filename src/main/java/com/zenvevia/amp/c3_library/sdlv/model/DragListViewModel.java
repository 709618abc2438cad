/*
 * Holds the data for one row of a list: a name, content and time text, a drawable resource id and
 * a delete flag, plus optional upload, media, festival, event and link details. Content, time,
 * drawable and the delete flag are fixed at construction, while the name and every other field can
 * be changed through setters. Fields never set keep Java defaults: false, zero or null.
 */
package com.zenvevia.amp.c3_library.sdlv.model;

import com.zenvevia.amp.lib.schedule.Event;

public class DragListViewModel {

    /**
     * The only constructor argument that stays mutable, through setName.
     */
    private String name;
    
    private final String content;
    private final String time;
    private final int drawableRes;
    private final boolean showDelete;

    //UGC fields
    private boolean isUploadComplete;
    /**
     * These content-kind flags are independent booleans with no check between them, so a row can
     * be marked both user content and artist at once.
     */
    private boolean isUgc;
    private boolean isArtist;
    
    /**
     * Set separately from isUgc; nothing here stops both image and video from being true together.
     */
    private boolean ugcImage;
    private boolean ugcVideo;

    private boolean isArtistAddedFromMySchedule;
    private boolean isFestivalContent;
    private boolean isGimbalContent;

    /**
     * Upload state is kept in separate fields, so isUploading and isUploadComplete can both be
     * true unless callers keep them apart.
     */
    private boolean isUploading;
    private String  mediaPath;
    /**
     * Stored exactly as given with no range check, so its scale is whatever the caller uses.
     */
    private float   uploadPercentageComplete;
    private String videoObjectID;
    private long videoDuration;
    
    //Festival
    private String festivalKey;
    private String festivalImg;
    /**
     * Held as a String rather than a number, so any arithmetic needs the caller to parse it first.
     */
    private String festivalLengthMS;
    private String festivalUrl;
    private boolean festivalRequired;
    
    /**
     * Stays 0 until setTimeInMillis is called.
     */
    private long timeInMillis;
    
    /**
     * Keeps the Event reference passed to setEvent, so changes made to that object elsewhere show
     * through here.
     */
    private Event event;
    private String spotifyUrl;
    
    /**
     * Delegates with showDelete false, so rows built this way always report no delete option.
     */
    public DragListViewModel(String name, String content, String time, int drawableRes) {
        this(name, content, time, drawableRes, false);
    }

    public DragListViewModel(String name, String content, String time, int drawableRes, boolean showDelete) {
        this.name = name;
        this.content = content;
        this.time = time;
        this.drawableRes = drawableRes;
        this.showDelete = showDelete;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    /**
     * Reads the same field as isShowDelete, so the two accessors always agree.
     */
    public boolean showDelete() {
        return showDelete;
    }

	public boolean isUploadComplete() {
		return isUploadComplete;
	}

	public void setUploadComplete(boolean isUploadComplete) {
		this.isUploadComplete = isUploadComplete;
	}

	public boolean isUgc() {
		return isUgc;
	}

	public void setUgc(boolean isUgc) {
		this.isUgc = isUgc;
	}

	public boolean isArtist() {
		return isArtist;
	}

	public void setArtist(boolean isArtist) {
		this.isArtist = isArtist;
	}

	public boolean isArtistAddedFromMySchedule() {
		return isArtistAddedFromMySchedule;
	}

	public void setArtistAddedFromMySchedule(final boolean isArtistAddedFromMySchedule) {
		this.isArtistAddedFromMySchedule = isArtistAddedFromMySchedule;
	}

	public boolean isFestivalContent() {
		return isFestivalContent;
	}

	public void setFestivalContent(final boolean festivalContent) {
		this.isFestivalContent = festivalContent;
	}

	public boolean isGimbalContent() {
		return isGimbalContent;
	}

	public void setGimbalContent(final boolean isGimbalContent) {
		this.isGimbalContent = isGimbalContent;
	}

	public boolean isUploading() {
		return isUploading;
	}

	public boolean isUgcImage() {
		return ugcImage;
	}

	public void setUgcImage(boolean ugcImage) {
		this.ugcImage = ugcImage;
	}

	public boolean isUgcVideo() {
		return ugcVideo;
	}

	public void setUgcVideo(boolean ugcVideo) {
		this.ugcVideo = ugcVideo;
	}

	/**
	 * Only sets the flag; isUploadComplete and uploadPercentageComplete are left as they were.
	 */
	public void setUploading(boolean isUploading) {
		this.isUploading = isUploading;
	}

	public String getMediaPath() {
		return mediaPath;
	}

	public void setMediaPath(String mediaURI) {
		this.mediaPath = mediaURI;
	}

	public float getUploadPercentageComplete() {
		return uploadPercentageComplete;
	}

	public void setUploadPercentageComplete(float uploadPercentageComplete) {
		this.uploadPercentageComplete = uploadPercentageComplete;
	}

	public String getVideoObjectID() {
		return videoObjectID;
	}

	public void setVideoObjectID(String videoObjectID) {
		this.videoObjectID = videoObjectID;
	}

	public boolean isShowDelete() {
		return showDelete;
	}

	public long getVideoDuration() {
		return videoDuration;
	}

	public void setVideoDuration(long videoDuration) {
		this.videoDuration = videoDuration;
	}

	public String getFestivalKey() {
		return festivalKey;
	}

	public void setFestivalKey(String festivalKey) {
		this.festivalKey = festivalKey;
	}

	public String getFestivalImg() {
		return festivalImg;
	}

	public void setFestivalImg(final String festivalImg) {
		this.festivalImg = festivalImg;
	}

	public String getFestivalLengthMS() {
		return festivalLengthMS;
	}

	public void setFestivalLengthMS(final String festivalLengthMS) {
		this.festivalLengthMS = festivalLengthMS;
	}

	public String getFestivalUrl() {
		return festivalUrl;
	}

	public void setFestivalUrl(final String festivalUrl) {
		this.festivalUrl = festivalUrl;
	}

	public boolean isFestivalRequired() {
		return festivalRequired;
	}

	public void setFestivalRequired(final boolean festivalRequired) {
		this.festivalRequired = festivalRequired;
	}

	public long getTimeInMillis() {
		return timeInMillis;
	}

	public void setTimeInMillis(final long timeInMillis) {
		this.timeInMillis = timeInMillis;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(final Event event) {
		this.event = event;
	}

	public String getSpotifyUrl() {
		return spotifyUrl;
	}

	public void setSpotifyUrl(final String spotifyUrl) {
		this.spotifyUrl = spotifyUrl;
	}
	
}
