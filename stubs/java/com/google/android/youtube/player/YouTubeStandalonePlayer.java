package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the YouTube Android Player API (never published to Maven): the player intent becomes a VIEW intent on
 * the video's watch URL, which any browser or the YouTube app can open.
 */
public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {}

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
                                           boolean autoplay, boolean lightboxMode) {
        Uri uri = Uri.parse("https://www.youtube.com/watch").buildUpon()
            .appendQueryParameter("v", videoId)
            .appendQueryParameter("t", (timeMillis / 1000) + "s")
            .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
