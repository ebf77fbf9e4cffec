package com.zenroro.audio.model;

/**
 * One finished recording: its length in seconds and its file.
 */
public class RecorderData {
    private float seconds;
    private String filePath;

    public RecorderData(float seconds, String filePath) {
        this.seconds = seconds;
        this.filePath = filePath;
    }

    public float getSeconds() {
        return seconds;
    }

    public String getFilePath() {
        return filePath;
    }
}
