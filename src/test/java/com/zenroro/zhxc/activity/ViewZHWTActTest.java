/*
 * Tests ViewZHWTAct as a row of ListZHXCAct's problem list opens it. The problem is created on the
 * server with a hand-over to u3, then reached through the list, so the detail gets the list's own
 * extras. Its three tabs are read through ViewZHXCActTest.tab; strings posted on EventBus then
 * decide whether the screen stays open.
 */
package com.zenroro.zhxc.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;
import com.zenroro.zhxc.Zhxc;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A patrol problem's detail (ViewZHWTAct as a row of the problem list opens it): info, handling and the patrol's track. */
@RunWith(RobolectricTestRunner.class)
public class ViewZHWTActTest {

    @Test
    public void aProblemShowsItsInfoItsHandlingAndItsPatrolsTrackAndClosesWhenHandled() throws Exception {
        Zhxc.logIn("zhanghe");
        String name = "铺镇排污口" + System.nanoTime();
        String patrol = Zhxc.trip("m1", "ob2", name, null);
        // handlemode 2 with touserid u3 makes a handed-over problem, unlike trip's own one.
        Zhxc.http("patrolproblem.do?action=create", "patrolid", patrol, "problems", "po1", "description", "异味" + name,
                "handlemode", "2", "touserid", "u3", "lat", "33.075", "lng", "107.025", "map", "baidu");
        ListZHXCAct list = ListZHXCActTest.open("m1");
        shadowOf(list).clickMenuItem(R.id.action_add);
        // The problem row is found by tv_title2, which equals the trip's name, not the
        // description.
        Zhxc.tapRow(ListZHXCActTest.page(list, 0), R.id.tv_title2, name);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewZHWTAct.class.getName(), detail.getComponent().getClassName());
        ViewZHWTAct act = Robolectric.buildActivity(ViewZHWTAct.class, detail).setup().get();

        String info = Session.texts(ViewZHXCActTest.tab(act, 0));
        assertTrue(info, info.contains("|" + name + "|") && info.contains("|排污口有异味|") && info.contains("|异味" + name + "|"));
        View handling = ViewZHXCActTest.tab(act, 1);
        // The handling tab loads later, so it is polled: pending, with the assignee's name.
        StandIn.waitFor(() -> Session.texts(handling).contains("|待处理|王巡查|"));
        View track = ViewZHXCActTest.tab(act, 2);
        // trip posted two track points.
        StandIn.waitFor(() -> "共2个轨迹点".equals(Zhxc.text(track, R.id.tv_track_info)));

        // 提交成功 only shows as a toast; the screen closes on 操作成功 alone.
        EventBus.getDefault().post("提交成功");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        EventBus.getDefault().post("操作成功");
        assertTrue(act.isFinishing());
    }
}
