package com.zenroro.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.videorecord.RecordActivity;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.model.base.Formfield;

import java.util.Map;

/**
 * 视频录制
 */

public class AudioView3 {

    /**
     * Video recording field. The context must be an Activity, or the cast in the click handler
     * throws ClassCastException.
     */
    public static View addView(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_file_shiping, null);
        ViewUtil.setLabel(formfield, fujianlayout);
        ImageView imageView = fujianlayout.findViewById(R.id.button_no_camera);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecordActivity.class);
                ((Activity) context).startActivity(intent);
            }
        });
        ImageView play = fujianlayout.findViewById(R.id.play_img);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play icon only logs the value stored in formParams under this field's id.
                KLog.d(formParams.get(formfield.getId()));
            }
        });
        return fujianlayout;
    }
}
