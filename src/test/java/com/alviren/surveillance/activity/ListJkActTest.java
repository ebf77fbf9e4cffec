package com.alviren.surveillance.activity;

import android.content.Intent;

import com.alviren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The camera module grid (ListJkAct, no extras, hosting ListMyFragment): a tapped camera plays as in the camera list. */
@RunWith(RobolectricTestRunner.class)
public class ListJkActTest {

    @Test
    public void aTappedCameraPlaysItsStream() throws Exception {
        Screens.logIn("zhanghe");
        ListJkAct grid = Robolectric.buildActivity(ListJkAct.class).setup().get();
        Screens.tap(grid, "褒河大桥");
        Intent play = Screens.next(grid, IjkFullscreenActivity.class);
        assertEquals("褒河大桥", play.getStringExtra("title"));
        assertEquals("rtmp://127.0.0.1/live/cam2", play.getStringExtra("urladdr"));
    }
}
