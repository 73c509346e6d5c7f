// Stand-in for the YouTube Android Player API's thumbnail view (com.google.android.youtube.player), a
// Google service that can't be had here: a small replacement written from the app's calls. It
// initializes at once and hands out a loader that reports each video id it is given as loaded.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String apiKey, OnInitializedListener listener) {
        // Success is reported before initialize returns, unlike the real view, which reports it
        // later.
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader(this));
    }
}
