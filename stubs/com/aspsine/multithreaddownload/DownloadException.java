// Stand-in for the multi-thread download library's DownloadException (com.aspsine.multithreaddownload),
// which no registry serves: a small replacement written from the app's calls.
package com.aspsine.multithreaddownload;

public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
