/*
 * Covers the 视频监控 camera grid. Tapping a camera with a stream starts IjkFullscreenActivity with
 * the stream address in "urladdr", and building that activity from the same intent shows the
 * camera's title and hands the address to its VideoView. Tapping a camera with no stream shows the
 * server's message in a toast and starts nothing.
 */
package com.alviren.surveillance.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.alviren.Screens;
import com.zenroro.StandIn;
import com.zenroro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 视频监控: the camera grid, and a camera played full screen from the address the server gives, or refused. */
@RunWith(RobolectricTestRunner.class)
public class JkListActTest {

    @Test
    public void aCameraOfTheGridPlaysItsStream() throws Exception {
        Screens.logIn("zhanghe");
        JkListAct list = Robolectric.buildActivity(JkListAct.class).setup().get();
        Screens.tap(list, "褒河大桥");
        Intent play = Screens.next(list, IjkFullscreenActivity.class);
        // The address comes from the server's camera data and is passed on unchanged.
        assertEquals("rtmp://127.0.0.1/live/cam2", play.getStringExtra("urladdr"));

        // The recorded intent is reused as it is, so the player gets exactly the extras the list
        // sent.
        IjkFullscreenActivity player = Robolectric.buildActivity(IjkFullscreenActivity.class, play).setup().get();
        assertEquals("褒河大桥", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
        // The shadow VideoView records the URI given to it, which must be the same address.
        assertEquals("rtmp://127.0.0.1/live/cam2", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void aCameraWithoutAStreamIsRefusedWithTheServersMessage() throws Exception {
        Screens.logIn("zhanghe");
        JkListAct list = Robolectric.buildActivity(JkListAct.class).setup().get();
        // Clears intents recorded during setup, so the null check below concerns only this tap.
        shadowOf(list).clearNextStartedActivities();
        Screens.tap(list, "濂水河入汉口");
        // The toast is 请求失败： followed by the server's message; the wait covers the asynchronous
        // request.
        StandIn.waitFor(() -> "请求失败：该摄像头暂无视频信号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
