/*
 * Stand-in for the YouTube Android player API (not served by a registry). Whether the YouTube
 * service this device has can play videos.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
