// Stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player), a Google service that can't be had here: a small replacement
// written from the app's calls. Initialization never fails in this stand-in, so there are no results.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
