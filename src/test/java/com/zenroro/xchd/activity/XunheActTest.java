/*
 * Checks the patrol screen with its location service: the server hands out a walk id, which starts
 * BaiduService, and fixes injected into that service become track points. A walk's first fix gives
 * a "start" point, later fixes give points with an empty type, and after the user confirms stop
 * the next fix gives "end" and finishes the screen. Step-counter readings travel with points as
 * the step difference. Helpers wait for the service start, read point types back from the server,
 * and press stop through its confirmation dialog.
 */
package com.zenroro.xchd.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.baidu.location.BDLocation;
import com.baidu.location.service.BaiduService;
import com.valronex.NewWentiAct;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.home.NewgspAct;
import com.zenroro.activity.home.TodoListAct;
import com.zenroro.photo.PickerActivity;
import com.zenroro.xchd.Session;
import com.zenroro.xchd.model.MyRiver2;
import com.zenroro.xchd.model.RiverCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The river patrol as HomeFragment5's "开始巡河" starts it (XunheAct, no extras), with BaiduService feeding it fixes. */
@RunWith(RobolectricTestRunner.class)
public class XunheActTest {

    /** The BaiduService the screen starts once the server gave it a walk id, run as the system would. */
    private static ServiceController<BaiduService> service() throws Exception {
        // Started services are drained one by one until one carries a walk id ("objid"); earlier
        // starts without it are skipped.
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] started = new Intent[1];
        StandIn.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getStringExtra("objid") != null) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // The service is created and given one start command (flags 0, start id 1), as the system
        // would run it.
        return Robolectric.buildService(BaiduService.class, started[0]).create().startCommand(0, 1);
    }

    private static String walkOf(ServiceController<BaiduService> service) {
        return service.getIntent().getStringExtra("objid");
    }

    /** The types of the walk's track points on the server, in time order. */
    private static List<String> points(String walk) throws Exception {
        // The track list is read as raw text and each "type" value is collected in the order the
        // server returned it.
        Matcher type = Pattern.compile("\"type\":\"([^\"]*)\"")
                .matcher(Session.http("track.do?action=getlist&objid=" + walk));
        List<String> types = new ArrayList<>();
        while (type.find()) {
            types.add(type.group(1));
        }
        return types;
    }

    /** Waits for the server to hold these points, then lets the screen take the answer to the last post. */
    private static void awaitPoints(String walk, String... types) throws Exception {
        // The waitFor passes once the server's types equal this list exactly; the short sleep lets
        // the reply to the last post arrive, and idling the main looper runs the screen's handling
        // of it.
        StandIn.waitFor(() -> points(walk).equals(asList(types)));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(XunheAct act) {
        return String.valueOf(((Toolbar) act.findViewById(R.id.toolbar)).getTitle());
    }

    private static void stop(XunheAct act) {
        act.findViewById(R.id.tv_run_stop).performClick();
        // Stop asks for confirmation; pressing the positive button only marks the walk as ending,
        // it does not finish the screen.
        assertEquals("是否结束巡河?", Session.dialog().getContentView().getText().toString());
        Session.press(DialogAction.POSITIVE);
    }

    @Test
    public void fixesBecomeTrackPointsWithTheirStepsAndTheWalkEndsOnTheFixAfterStop() throws Exception {
        Session.logIn("wangxc");
        // Ending any walk left open on r1 makes this screen start a new walk.
        Session.endOpenWalk("r1");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The step counter is registered before the screen is built so the screen can find and
        // listen to it.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        XunheAct act = Robolectric.buildActivity(XunheAct.class).setup().get();
        String walk = walkOf(service());
        assertEquals("巡河-汉江(汉江汉台段)", title(act));

        // The first fix of a new walk is stored as the "start" point.
        Session.fix(33.0700, 107.0200);
        awaitPoints(walk, "start");
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1000}).build());
        // Counter readings of 1000 and then 1030 give 30 steps since the first point.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1030}).build());
        Session.fix(33.0710, 107.0210);
        awaitPoints(walk, "start", "");
        // The start point carries 0 steps and the next point the 30 counted since.
        assertTrue("the counter's 30 steps go with the point", Session.http("track.do?action=getlist&objid=" + walk)
                .matches(".*\"step\":\"0\".*\"step\":\"30\".*"));
        stop(act);
        // After confirming stop the screen stays open until the next fix arrives, which becomes
        // the "end" point.
        assertFalse(act.isFinishing());
        Session.fix(33.0720, 107.0220);
        assertTrue(act.isFinishing());
        awaitPoints(walk, "start", "", "end");

        ListXCHDAct list = Robolectric.buildActivity(ListXCHDAct.class).setup().get();
        RecyclerView mine = (RecyclerView) list.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> !Session.rows(mine, R.id.tv_author).isEmpty());
        assertEquals("王巡查 - 汉江", Session.rows(mine, R.id.tv_author).get(0));
        // A walk only a few seconds long is listed as too short.
        assertEquals("时长不足", Session.rows(mine, R.id.tv_area).get(0));
        assertTrue(Session.rows(mine, R.id.tv_endtime).get(0).matches("结束:\\d{4}-.*"));
    }

    @Test
    public void aWalkLeftOpenIsResumedWithoutASecondStartPoint() throws Exception {
        Session.logIn("zhanghe");
        Session.endOpenWalk("r2");
        ActivityController<XunheAct> first = Robolectric.buildActivity(XunheAct.class).setup();
        // This user has more than one river, so the screen first asks which river to patrol; index
        // 1 is the second.
        StandIn.waitFor(() -> "河流选择".equals(Session.dialog().getTitleView().getText().toString()));
        Session.pick(1);
        assertEquals("巡河-褒河(褒河汉台段)", title(first.get()));
        ServiceController<BaiduService> service = service();
        String walk = walkOf(service);
        Session.fix(33.1000, 107.0000);
        awaitPoints(walk, "start");
        // Destroying the screen and service without pressing stop leaves the walk open on the
        // server.
        first.pause().stop().destroy();
        service.destroy();

        XunheAct again = Robolectric.buildActivity(XunheAct.class).setup().get();
        StandIn.waitFor(() -> "河流选择".equals(Session.dialog().getTitleView().getText().toString()));
        Session.pick(1);
        // Choosing the same river again resumes the open walk: the service gets the same walk id.
        assertEquals(walk, walkOf(service()));
        Session.fix(33.1010, 107.0010);
        Session.fix(33.1020, 107.0020);
        // The list must become exactly "start" then one plain point: resuming adds no second
        // start.
        awaitPoints(walk, "start", "");
        stop(again);
        Session.fix(33.1030, 107.0030);
        // The fix after stop ends the resumed walk as usual.
        awaitPoints(walk, "start", "", "end");
    }

    @Test
    public void reportsNeedAFixThenCarryTheWalkTheRiverAndThePlaceAsDoPhotosBoardsAndToDos() throws Exception {
        Session.logIn("licz");
        Session.endOpenWalk("r3");
        XunheAct act = Robolectric.buildActivity(XunheAct.class).setup().get();
        String walk = walkOf(service());

        // Reporting before any fix shows a dialog asking for location permission; its positive
        // button opens the app's settings page.
        act.findViewById(R.id.tv_run_countinue).performClick();
        assertEquals("尚未获取到定位，请在应用设置中授予定位权限后重试。",
                ((TextView) Session.dialog().getCustomView()).getText().toString());
        Session.press(DialogAction.POSITIVE);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(act).getNextStartedActivity().getAction());
        // With no fix there is nothing to end, so stop alone does not finish the screen.
        stop(act);
        assertFalse("no fix yet: nothing to end", act.isFinishing());

        Session.fix(32.9500, 106.9500);
        awaitPoints(walk, "start");
        // Once a fix exists the report starts the problem form with the walk id, the river and
        // that fix's location.
        act.findViewById(R.id.tv_run_countinue).performClick();
        Intent report = shadowOf(act).getNextStartedActivity();
        assertEquals(NewWentiAct.class.getName(), report.getComponent().getClassName());
        assertEquals(walk, report.getStringExtra("objectid"));
        assertEquals("r3", ((MyRiver2.ResultBean) report.getParcelableExtra("river")).getId());
        assertEquals(32.95, ((BDLocation) report.getParcelableExtra("culocation")).getLatitude(), 1e-9);
        NewWentiAct form = Robolectric.buildActivity(NewWentiAct.class, report).setup().get();
        // The problem form shows the river name it received.
        assertEquals("濂水河", ((TextView) form.findViewById(R.id.base_field_rivername)).getText().toString());

        shadowOf(act).clickMenuItem(R.id.action_add2);
        Intent board = shadowOf(act).getNextStartedActivity();
        assertEquals(NewgspAct.class.getName(), board.getComponent().getClassName());
        // The notice-board screen receives the river under the "processid" extra.
        assertEquals("濂水河", ((RiverCount.ResultBean) board.getParcelableExtra("processid")).getRivername());

        act.findViewById(R.id.tv_run_mei).performClick();
        Intent photos = shadowOf(act).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), photos.getComponent().getClassName());
        // The photo picker is started for the patrol's photo field.
        assertEquals("ut_xchd_zhaopian", photos.getStringExtra("formid"));
        shadowOf(act).clickMenuItem(R.id.action_add);
        assertEquals(TodoListAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        stop(act);
        Session.fix(32.9510, 106.9510);
        assertTrue(act.isFinishing());
        // No plain point was posted between the two fixes, so the walk holds only start and end.
        awaitPoints(walk, "start", "end");
    }

    @Test
    public void aUserWithoutRiversIsToldSoAndThePatrolCloses() throws Exception {
        // This user has no rivers; the screen explains so and closes after the dialog is
        // confirmed.
        Session.logIn("zhouzg");
        XunheAct act = Robolectric.buildActivity(XunheAct.class).setup().get();
        StandIn.waitFor(() -> Session.dialog() != null && Session.dialog().getContentView() != null
                && "您没有相关河道信息，请联系管理员。".equals(Session.dialog().getContentView().getText().toString()));
        Session.press(DialogAction.POSITIVE);
        assertTrue(act.isFinishing());
    }
}
