/*
 * Answer to a stream request for one camera: a success flag, the stream url and a message, with a
 * toString that prints all three.
 */
package com.alviren.surveillance.model;

/**
 * Stream address of one camera (ext/ZxCamera).
 */
public class Camera {
    /**
     * Primitive, so it stays false unless it is set.
     */
    private boolean success;
    private String url;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Camera{" +
                "success=" + success +
                ", url='" + url + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
