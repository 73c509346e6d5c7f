// Stand-in for the YouTube Android Player API's thumbnail loader (com.google.android.youtube.player),
// a Google service that can't be had here: a small replacement written from the app's calls.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId);

        void onThumbnailError(YouTubeThumbnailView thumbnailView, ErrorReason reason);
    }

    /** No load fails in this stand-in, so there are no reasons. */
    public enum ErrorReason {
    }

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    /**
     * Reports videoId as loaded on the main thread's next turn, to the listener set by then (the
     * app sets it right after this call).
     */
    public void setVideo(final String videoId) {
        // No image is set on the view, unlike the real loader, which draws the thumbnail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onThumbnailLoaded(view, videoId);
                }
            }
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    /** Ends the loader: a load still pending reports nothing. */
    public void release() {
        listener = null;
    }
}
