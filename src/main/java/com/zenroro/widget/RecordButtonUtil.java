/*
 * Plays the audio at the path last set, keeping at most one MediaPlayer in a field. Each start
 * releases the previous player, and completion or a failed setup releases the current one.
 */
package com.zenroro.widget;

import android.media.MediaPlayer;

import com.socks.library.KLog;

import java.io.IOException;

/**
 * Plays one recorded audio (or video sound) file; playing again restarts it.
 */
public class RecordButtonUtil {
    private String mAudioPath;
    private MediaPlayer mPlayer;

    public void setAudioPath(String path) {
        this.mAudioPath = path;
    }

    public void startPlay() {
        // Releasing first stops a second call from leaving the old player alive and still playing.
        stopPlay();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mAudioPath);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | IllegalStateException e) {
            KLog.d("RecordButtonUtil", "play failed: " + e);
            stopPlay();
        }
    }

    /**
     * Does nothing when there is no player. Clearing the field makes repeated calls from
     * completion, failure or restart harmless.
     */
    private void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
