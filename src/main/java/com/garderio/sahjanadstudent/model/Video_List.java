/*
 * Same shape as Image_List: an Image path and File_Size, plus a download status, progress and size
 * text. As a Serializable it can travel in a Bundle. Java serialization drops the three transient
 * fields, so after a round trip they read as 0 and null.
 */
package com.garderio.sahjanadstudent.model;

import java.io.Serializable;

public class Video_List implements Serializable {
    public String Image;
    public long File_Size;

    // client-only download state, not part of the JSON
    transient int status;
    transient int progress;
    transient String downloadPerSize;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }
}
