// Stand-in for shuyu videorecord (com.shuyu.videorecord.RecordActivity). The real screen records
// video with the device camera; a camera is a device, so this plain stand-in records nothing: "完成"
// creates an empty video file in the app's movie folder and posts its path as a CameraEvent on the
// default EventBus, "取消" (or back) posts a CameraEvent with an empty path. Either closes the screen.
package com.shuyu.videorecord;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordActivity extends Activity {

    private boolean posted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(this);
        hint.setText("录像（本机无摄像头，仅生成空视频文件）");
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(createVideoFile());
            }
        });
        root.addView(done);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith("");
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private String createVideoFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), "movies");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        File file = new File(dir, name);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }

    private void finishWith(String path) {
        if (!posted) {
            posted = true;
            EventBus.getDefault().post(new CameraEvent(path));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWith("");
    }
}
