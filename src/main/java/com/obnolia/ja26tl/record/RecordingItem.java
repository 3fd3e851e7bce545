/*
 * Serializable holder passed to PlaybackDialogFragment: a file path, and a length that the dialog
 * divides by 1000 as milliseconds.
 */
package com.obnolia.ja26tl.record;

import java.io.Serializable;

public class RecordingItem implements Serializable {
    private String filePath;
    private int length;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
