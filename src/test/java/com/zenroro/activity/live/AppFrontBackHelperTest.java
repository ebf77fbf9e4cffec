/*
 * Starts two plain activities, then stops them one after the other. Stopping the first leaves the
 * second started, so no toast may appear. Stopping the second leaves no started activity, and the
 * application's front/back helper must then show the background toast.
 */
package com.zenroro.activity.live;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** App registers the helper; its listener tells the user when the app leaves the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppFrontBackHelperTest {

    @Test
    public void onlyTheLastScreenStoppingToastsThatTheAppRunsInTheBackground() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // The toast is posted to the main looper, so it must be idled before asserting that none
        // appeared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        second.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("河长制已切换到后台运行", ShadowToast.getTextOfLatestToast());
    }
}
