/*
 * Builds a form field that records a video in RecordActivity and stores the resulting video path
 * in formParams under the field id. Tapping the camera image puts a new Recording subscriber on
 * the event bus and then opens the recorder. The CameraEvent that comes back is handled by that
 * subscriber, which writes the path. The play image only logs the value that is stored.
 */
package com.zenroro.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.videorecord.CameraEvent;
import com.shuyu.videorecord.RecordActivity;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.model.base.Formfield;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频录制
 */

public class AudioView3 {

    public static View addView(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_file_shiping, null);
        ViewUtil.setLabel(formfield, fujianlayout);
        ImageView imageView = fujianlayout.findViewById(R.id.button_no_camera);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscriber is registered before the activity starts so that it already
                // exists when the CameraEvent is posted. Each tap registers a separate Recording
                // object.
                EventUtil.register(new Recording(formfield.getId(), formParams));
                Intent intent = new Intent(context, RecordActivity.class);
                ((Activity) context).startActivity(intent);
            }
        });
        ImageView play = fujianlayout.findViewById(R.id.play_img);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs null if no video has been recorded for this field yet.
                KLog.d(formParams.get(formfield.getId()));
            }
        });
        return fujianlayout;
    }

    /**
     * The recording comes back as a CameraEvent; its path becomes the field's value.
     */
    public static class Recording {
        private final String id;
        /**
         * This is the same map the caller passed to addView, so a path written here is visible to
         * the whole form.
         */
        private final Map<String, String> formParams;

        Recording(String id, Map<String, String> formParams) {
            this.id = id;
            this.formParams = formParams;
        }

        /**
         * ThreadMode.MAIN delivers the event on the Android main thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void camera(CameraEvent event) {
            // The subscriber unregisters itself before storing the path, so each Recording handles
            // at most one event.
            EventUtil.unregister(this);
            formParams.put(id, event.getVIDEO_URI());
        }
    }
}
