/*
 * Robolectric tests that run ZhxcAct through whole patrols by feeding it step-counter readings and
 * location fixes through Zhxc, then checking the points stored for the patrol. Each test first
 * logs in as "wangxc"; the first two also call endOpenPatrol for module m2 and object ob3 before
 * the activity opens. The patrol id is read from Zhxc.patrolid only after Zhxc.service() has run.
 * startFromModuleList replays the intent the module list's start button fires, and stop taps the
 * stop button, checks the dialog's question and confirms it.
 */
package com.zenroro.zhxc.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.alviren.xcobject.model.XcObject;
import com.baidu.location.service.BaiduService;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;
import com.zenroro.zhxc.Zhxc;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supervised patrol: started from a module's patrol records (ListZHXCAct), tracked through BaiduService's fixes, ended. */
@RunWith(RobolectricTestRunner.class)
public class ZhxcActTest {

    /** The patrol ListZHXCAct's start button begins for the module's one object ("水利工程": 石门水库). */
    static ActivityController<ZhxcAct> startFromModuleList() throws Exception {
        final ListZHXCAct module = ListZHXCActTest.open("m2");
        // Clearing the queue makes the intent taken below the one fired by this click, not one
        // left over from opening the list.
        shadowOf(module).clearNextStartedActivities();
        Zhxc.click(module, R.id.txt_xc_start);
        // The intent may not be queued straight after the click, so poll until it appears.
        StandIn.waitFor(() -> shadowOf(module).peekNextStartedActivity() != null);
        Intent start = shadowOf(module).getNextStartedActivity();
        assertEquals(ZhxcAct.class.getName(), start.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the module list's
        // extras.
        return Robolectric.buildActivity(ZhxcAct.class, start).setup();
    }

    private static void stop(ZhxcAct act, String question) {
        Zhxc.click(act, R.id.tv_run_stop);
        // Checking the question text shows which stop branch the activity took before the dialog
        // is confirmed.
        assertEquals(question, Session.dialog().getContentView().getText().toString());
        Session.dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aModulesPatrolSendsItsFixesAndStepsAsTrackPointsAndEndsOnTheFixAfterStop() throws Exception {
        Zhxc.logIn("wangxc");
        Zhxc.endOpenPatrol("m2", "ob3");
        Sensor counter = Zhxc.stepCounter();
        ActivityController<ZhxcAct> controller = startFromModuleList();
        ZhxcAct act = controller.get();
        assertEquals("综合巡查-石门水库", ((Toolbar) act.findViewById(R.id.toolbar)).getTitle().toString());
        Zhxc.service();
        String patrol = Zhxc.patrolid;

        // Steps are counted from the first reading: 1012 - 1000 gives "12" on the start point, and
        // 1030 later gives "30", not the 18 since that point.
        Zhxc.steps(counter, 1000);
        Zhxc.steps(counter, 1012);
        Zhxc.fix(33.0700, 107.0200);
        Zhxc.awaitPoints(patrol, "[start]");
        // Five fixes send nothing; the sixth fix after the start, at 33.08 / 107.03, becomes the
        // second point.
        for (int i = 1; i < 6; i++) {
            Zhxc.fix(33.0700 + i * 0.001, 107.0200);
        }
        Zhxc.steps(counter, 1030);
        Zhxc.fix(33.0800, 107.0300);
        Zhxc.awaitPoints(patrol, "[start][]");
        JSONArray points = Zhxc.points(patrol);
        assertEquals("12", points.getJSONObject(0).getString("step"));
        assertEquals("33.07", points.getJSONObject(0).getString("lat"));
        assertEquals("30", points.getJSONObject(1).getString("step"));
        assertEquals("107.03", points.getJSONObject(1).getString("lng"));
        BaiduMap map = ((MapView) act.findViewById(R.id.bmapView)).getMap();
        // After seven fixes the map holds a single overlay, a marker at the last sent position.
        assertEquals(1, map.getOverlays().size());
        assertEquals(33.08, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-9);

        // The run lasts well under two minutes, so the dialog asks whether to end a patrol shorter
        // than 2 minutes.
        stop(act, "本次巡查未达2分钟,是否确认结束?");
        // Confirming does not close the activity; the next fix becomes the end point and only then
        // does it finish.
        assertFalse(act.isFinishing());
        Zhxc.fix(33.0810, 107.0310);
        assertTrue(act.isFinishing());
        Zhxc.awaitPoints(patrol, "[start][][end]");
        controller.pause().stop().destroy();
        // Destroying the activity stops BaiduService.
        assertEquals(BaiduService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aPatrolLeftOpenIsResumedWithoutAStartPointAndSendsEverySixthFix() throws Exception {
        Zhxc.logIn("wangxc");
        Zhxc.endOpenPatrol("m2", "ob3");
        // A stored open patrol with a start point makes the activity resume it rather than send a
        // new start point.
        String open = Zhxc.patrol("m2", "ob3", "石门水库");
        Zhxc.point(open, "start", 33.0, 107.0);
        ZhxcAct act = startFromModuleList().get();
        Zhxc.service();
        assertEquals(open, Zhxc.patrolid);

        // 24 fixes give four track points, one for every sixth fix (i = 5, 11, 17, 23).
        for (int i = 0; i < 24; i++) {
            Zhxc.fix(33.1 + i * 0.001, 107.1);
        }
        Zhxc.awaitPoints(open, "[start][][][][]");
        stop(act, "是否结束巡查?");
        Zhxc.fix(33.2, 107.2);
        Zhxc.awaitPoints(open, "[start][][][][][end]");
        assertTrue(act.isFinishing());
    }

    @Test
    public void aPatrolTheServerCannotStartClosesWithAMessage() throws Exception {
        Zhxc.logIn("wangxc");
        // An unknown module id makes starting the patrol fail; the activity is opened directly
        // with the "objid" extra, bypassing the module list.
        XcObject.ResultBean object = Zhxc.object("ob1", "龙江1号排污口", "no-such-module", null);
        ZhxcAct act = Robolectric.buildActivity(ZhxcAct.class, new Intent().putExtra("objid", object)).setup().get();
        // Finishing happens after the failed start, so poll until it does.
        StandIn.waitFor(act::isFinishing);
        assertEquals("获取巡查记录信息失败", ShadowToast.getTextOfLatestToast());
    }
}
