// Stand-in for the YouTube Android Player API's standalone player (com.google.android.youtube.player),
// a Google service that can't be had here: a small replacement written from the app's calls. Its
// intent opens the video's web address in whatever handles it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String apiKey, String videoId) {
        // apiKey is ignored, unlike the real API.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }
}
