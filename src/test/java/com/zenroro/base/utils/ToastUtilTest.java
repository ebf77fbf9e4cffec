/*
 * Asks ToastUtil for a toast from a separate thread, then idles the main looper and expects the
 * toast's text to be the latest one.
 */
package com.zenroro.base.utils;

import android.os.Looper;

import com.zenroro.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void aToastAskedForOnAnIoThreadShowsOnTheMainThread() throws Exception {
        Thread io = new Thread(() -> ToastUtil.with(App.getInstance()).show("提交成功"));
        io.start();
        // join makes sure the request has been made before the main looper is idled.
        io.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
