// Stand-in for the multi-thread download library's CallBack (com.aspsine.multithreaddownload), which
// no registry serves: a small replacement written from the app's calls. Every method is called on
// the main thread.
package com.aspsine.multithreaddownload;

public interface CallBack {

    void onStarted();

    void onConnecting();

    void onConnected(long total, boolean isRangeSupport);

    void onProgress(long finished, long total, int progress);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}
