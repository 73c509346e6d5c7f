// Stand-in for the hosted-video player API's YouTubeInitializationResult
// (com.google.android.youtube.player), a vendor service: a small replacement written from the app's
// calls. Initialization never fails in this stand-in, so there are no results.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
