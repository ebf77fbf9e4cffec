// Stand-in for shuyu videorecord (com.shuyu.videorecord.CameraEvent): the EventBus event that
// carries the path of a finished recording ("" when none was made).
package com.shuyu.videorecord;

public class CameraEvent {

    private final String VIDEO_URI;

    public CameraEvent(String videoUri) {
        this.VIDEO_URI = videoUri;
    }

    public String getVIDEO_URI() {
        return VIDEO_URI;
    }
}
