/*
 * A long press starts MediaRecorder writing to a new randomly named file in the app's audio
 * directory, and a lift or a cancelled touch ends it. startRecording and finishRecording share the
 * start time, the recorder and the recording flag; the flag makes finish run once per start. On a
 * lift the file goes to the listener with its length. On a cancel, a failed stop or a take that is
 * too short, the file is deleted.
 */
package com.zenroro.audio.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.socks.library.KLog;
import com.zenroro.base.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Hold to record, release to finish: the recording (AAC in an .mp4 file, so a form sends it as a
 * file) goes to the listener with its length. Recordings under a second are dropped.
 */
public class AudioRecordButton extends AppCompatButton {
    /**
     * Shortest recording that is kept, in seconds.
     */
    private static final float MIN_SECONDS = 1f;

    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean mRecording;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startRecording();
                return true;
            }
        });
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only a lift keeps the take; a cancel discards it, and with no recording under way
        // nothing happens.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mRecording) {
            finishRecording(action == MotionEvent.ACTION_UP);
        }
        return super.onTouchEvent(event);
    }

    private void startRecording() {
        File dir = getContext().getExternalFilesDir("audio");
        // Without external storage the recording goes to an audio folder in internal files.
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), "audio");
        }
        dir.mkdirs();
        mFilePath = new File(dir, UUID.randomUUID().toString() + ".mp4").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            KLog.d("AudioRecordButton", "record failed: " + e);
            mRecorder.release();
            mRecorder = null;
            ToastUtil.with(getContext()).show("录音失败，请检查录音权限");
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mRecording = true;
        setText("松开 结束");
    }

    private void finishRecording(boolean keep) {
        mRecording = false;
        setText("按住 说话");
        // Measured from start() to the lift: a hold ending 1.6 s after start gives 1.6 seconds.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no valid data was recorded, so such a take is discarded without a
            // toast.
            keep = false;
        }
        mRecorder.release();
        mRecorder = null;
        // A kept take of 0.7 s is deleted with the 录音时间过短 toast; a cancelled take is deleted with
        // no toast.
        if (!keep || seconds < MIN_SECONDS) {
            new File(mFilePath).delete();
            if (keep) {
                ToastUtil.with(getContext()).show("录音时间过短");
            }
            return;
        }
        if (mListener != null) {
            mListener.onFinish(seconds, mFilePath);
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }
}
