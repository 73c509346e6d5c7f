// Stand-in for the multi-thread download library's DownloadRequest (com.aspsine.multithreaddownload),
// which no registry serves: a small replacement written from the app's calls.
package com.aspsine.multithreaddownload;

import java.io.File;

/** What to fetch (uri) and where to put it (folder/name). */
public class DownloadRequest {

    final String name;
    final String uri;
    final File folder;

    private DownloadRequest(String name, String uri, File folder) {
        this.name = name;
        this.uri = uri;
        this.folder = folder;
    }

    public static class Builder {
        private String name;
        private String uri;
        private File folder;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(name, uri, folder);
        }
    }
}
