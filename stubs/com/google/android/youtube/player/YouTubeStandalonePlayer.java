/*
 * Stand-in for the YouTube Android player API (not served by a registry). Hands the video to the
 * YouTube app with a VIEW intent.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Context context, String developerKey, String videoId) {
        Intent intent = YouTubeIntents.createPlayVideoIntent(context, videoId);
        intent.setPackage(YouTubeIntents.YOUTUBE_PACKAGE);
        return intent;
    }
}
