/*
 * Full-screen activity that keeps the screen on and plays a stream address taken from its intent
 * in a VideoView, with a preview image and a progress bar on top until playback is prepared. With
 * a blank stream address it hides the progress bar, shows a message and never sets up the player.
 * When playback is prepared, it hides both overlays and starts. On an error it hides the progress
 * bar, shows the cover again and reports the failure. Playback pauses in onPause and stops in
 * onDestroy.
 */
package com.alviren.surveillance.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.base.utils.ToastUtil;

import org.jsoup.helper.StringUtil;

/**
 * Plays one camera's live stream full screen. Extras: title, urladdr (stream), imgaddr (preview
 * shown until the stream starts) and id.
 */
public class IjkFullscreenActivity extends AppCompatActivity {

    private VideoView videoView;
    private ImageView cover;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window flags before setContentView, so the layout is first drawn full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_ijk_fullscreen);

        String title = getIntent().getStringExtra("title");
        String urladdr = getIntent().getStringExtra("urladdr");
        String imgaddr = getIntent().getStringExtra("imgaddr");
        KLog.d("播放 " + getIntent().getStringExtra("id") + " " + urladdr);

        videoView = findViewById(R.id.video_view);
        cover = findViewById(R.id.video_cover);
        loading = findViewById(R.id.video_loading);
        ((TextView) findViewById(R.id.video_title)).setText(title);
        findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!StringUtil.isBlank(imgaddr)) {
            String img = imgaddr.indexOf("http://") > -1 || imgaddr.indexOf("https://") > -1 ? imgaddr : "http://images.example:18089/" + imgaddr;
            // black_bg is shown while the image loads and stays in place if loading fails.
            Glide.with(this).load(img).placeholder(R.drawable.black_bg).error(R.drawable.black_bg).into(cover);
        }

        // A null, empty or whitespace-only address stops here, before any listener or URI is set.
        if (StringUtil.isBlank(urladdr)) {
            loading.setVisibility(View.GONE);
            ToastUtil.with(this).show("无法获取视频地址");
            return;
        }
        // Both listeners are registered before setVideoURI, so they are in place before loading
        // starts.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loading.setVisibility(View.GONE);
                cover.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loading.setVisibility(View.GONE);
                cover.setVisibility(View.VISIBLE);
                ToastUtil.with(IjkFullscreenActivity.this).show("视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call a completion listener.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(urladdr));
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the media player before the base class tears the activity down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
