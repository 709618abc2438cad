package com.tornerix.androidsdk.config;

/**
 * Configuration needed to call Krux Api
 */
public final class KruxConfig {

    /**
     * Publisher Id from Krux
     */
    public String publisherUuid;

    /**
     * Pixel Id pointing to which page tag is assigned
     */
    public String pixel;

    /**
     * Adress pointing to specific origin page url
     */
    public String site;

    public String clientId;

    /**
     * User data (names and values)
     */
    public String userData;

    public boolean debug = false;

    public boolean enabled = true;

    public KruxConfig(){
    }

    @Override
    public final String toString(){
        // Only the publisher, pixel, event, site and user data fields are listed here; clientId,
        // debug and enabled are left out.
        return "Krux Config [publisherUuid=" + publisherUuid
                + ", pixel=" + pixel
                + ", event=" + event
                + ", site=" + site
                + ", userData=" + userData +
                "]";
    }

    /**
     * Declared after toString but still a field; it is null until set and prints as "null".
     */
    public String event;
}
