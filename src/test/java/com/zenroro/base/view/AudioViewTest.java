/*
 * Hosts each recording widget in a bare AppCompatActivity for a Formfield with only an id, giving
 * it a map that its result is written into under that id. The video test taps the no-camera
 * button, builds the RecordActivity it started, taps its 完成 view and expects the map to hold the
 * path of an existing file. The voice test long-presses the record button, moves the clock three
 * seconds, sends ACTION_UP and expects a path ending in .mp4.
 */
package com.zenroro.base.view;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.videorecord.RecordActivity;
import com.zenroro.R;
import com.zenroro.model.base.Formfield;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The form's recording fields: what is recorded becomes the field's value in the form. */
@RunWith(RobolectricTestRunner.class)
public class AudioViewTest {

    private static Formfield field(String id) {
        Formfield formfield = new Formfield();
        formfield.setId(id);
        return formfield;
    }

    @Test
    public void aRecordedVideoIsTheFieldsValue() {
        AppCompatActivity form = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HashMap<String, String> formParams = new HashMap<>();
        AudioView3.addView(form, field("ut_media"), formParams).findViewById(R.id.button_no_camera).performClick();
        Intent record = shadowOf(form).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class, record).setup().get();
        ArrayList<View> done = new ArrayList<>();
        // findViewsWithText collects views whose text contains 完成; the first match is clicked.
        recorder.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        // Idling delivers anything posted to the main thread, so the result reaches formParams
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The stored path is the failure message, so a failing run shows what was written.
        assertTrue(formParams.get("ut_media"), new File(formParams.get("ut_media")).isFile());
    }

    @Test
    public void aRecordedVoiceIsTheFieldsValue() {
        AppCompatActivity form = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HashMap<String, String> formParams = new HashMap<>();
        View button = AudioView.create(form, field("ut_xchd_yinpin"), formParams).findViewById(R.id.id_record_button);
        button.performLongClick();
        // Moves Robolectric's clock forward so three seconds pass between press and release
        // without a real wait.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // An ACTION_UP event at time 0 and point 0,0 ends the long press.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // String.valueOf turns a missing value into the text null, so the check fails with a
        // message instead of a NullPointerException.
        assertTrue(String.valueOf(formParams.get("ut_xchd_yinpin")), String.valueOf(formParams.get("ut_xchd_yinpin")).endsWith(".mp4"));
    }
}
