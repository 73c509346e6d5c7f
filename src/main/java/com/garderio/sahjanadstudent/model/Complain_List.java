/*
 * One complaint with its text, DOC, image, attachment type and size, and an isViewedStudent flag.
 * Beside these it keeps a download status, a progress value and a size text. status and progress
 * each have a getter and a setter, while downloadPerSize has only a setter and is readable only
 * within the package.
 */
package com.garderio.sahjanadstudent.model;

public class Complain_List {
    public String Id;
    public String Complain;
    public String DOC;
    public String Image;
    public String File_Type;
    public long File_size;
    public boolean isViewedStudent;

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
