/*
 * Stand-in for the beacon SDK's server-sent configuration, as its stores hand it out; a null value
 * means "not configured".
 */
package com.ralrelix.internal.persistance;

public class Configuration {

    public Long breadcrumbsUploadIntervalInMillis;
    public Long establishedLocationsUploadIntervalInMillis;
    public Long establishedLocationsMinDurationInMillis;
    public Long establishedLocationsMaxCountToSend;

    public Long getBreadcrumbsUploadIntervalInMillis() {
        return breadcrumbsUploadIntervalInMillis;
    }

    public Long getEstablishedLocationsUploadIntervalInMillis() {
        return establishedLocationsUploadIntervalInMillis;
    }

    public Long getEstablishedLocationsMinDurationInMillis() {
        return establishedLocationsMinDurationInMillis;
    }

    public Long getEstablishedLocationsMaxCountToSend() {
        return establishedLocationsMaxCountToSend;
    }
}
