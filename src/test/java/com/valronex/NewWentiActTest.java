/*
 * Exercises NewWentiAct, opened with a walk id (or null), a river parsed from Fixture.RIVER and a
 * BDLocation fix. The helpers build on each other: open records every controller so that the
 * @After method can tear it down, click taps and then idles the main looper, photos fakes the
 * PickerActivity result, types opens the problem-type dialog, filled prepares a report up to
 * submission, and modes presses submit and returns the handling-mode items. Saved reports are read
 * back from the server with Fixture.myProblem, matched by a description made unique with
 * System.nanoTime. The tests cover a full self-handled submission, photo deletion through the
 * pager, assignment through an EventBus event, and a second account's upward report.
 */
package com.valronex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.events.SelectPersonEvent;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shuyu.videorecord.PlayActivity;
import com.shuyu.videorecord.RecordActivity;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.photo.PagerActivity;
import com.zenroro.photo.PickerActivity;
import com.zenroro.xchd.model.MyRiver2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.valronex.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a problem (问题上报), opened by XunheAct with the walk id, the river and the last fix. */
@RunWith(RobolectricTestRunner.class)
public class NewWentiActTest {
    /**
     * Every controller built by open is kept here so that close can destroy it after the test.
     */
    private final List<ActivityController<NewWentiAct>> opened = new ArrayList<>();

    @After
    public void close() {
        // unregisters them from the EventBus, which outlives a test
        for (ActivityController<NewWentiAct> controller : opened) {
            // The controller is driven through pause and stop before destroy, so the activity runs
            // its full teardown lifecycle.
            controller.pause().stop().destroy();
        }
    }

    /**
     * objectid is put into the intent as given; tests that need no walk pass null.
     */
    private NewWentiAct open(String objectid) {
        Application app = RuntimeEnvironment.getApplication();
        // Camera, storage and audio permissions are granted up front, so the photo and video paths
        // run without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        BDLocation fix = new BDLocation();
        // This longitude comes back as lng "107.1" in the saved report.
        fix.setLongitude(107.1);
        fix.setLatitude(33.1);
        Bundle extras = new Bundle();
        // The river parsed from Fixture.RIVER is the one shown as "濂水河" in the form.
        extras.putParcelable("river", new Gson().fromJson(Fixture.RIVER, MyRiver2.ResultBean.class));
        extras.putParcelable("culocation", fix);
        Intent intent = new Intent(app, NewWentiAct.class).putExtra("objectid", objectid).putExtras(extras);
        ActivityController<NewWentiAct> controller = Robolectric.buildActivity(NewWentiAct.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A tap, then the frame passes (ButterKnife takes one tap a frame). */
    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks photos as PickerActivity hands them back. */
    private static void photos(NewWentiAct act, String... paths) {
        // button_no_camera starts PickerActivity for a result.
        click(act, R.id.button_no_camera);
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is asked to allow at most 6 photos.
        assertEquals(6, picker.intent.getIntExtra("MAX_COUNT", 0));
        // The activity reads the chosen paths from "SELECTED_PHOTOS" in the result intent.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    private static View types(NewWentiAct act) throws Exception {
        // The current dialog is remembered so that the wait accepts only a newly shown dialog, not
        // one left by an earlier step.
        final Dialog before = ShadowDialog.getLatestDialog();
        click(act, R.id.base_lablename2);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A report filled up to its handling mode: type 漂浮垃圾, one photo and the description. */
    private NewWentiAct filled(String description) throws Exception {
        NewWentiAct act = open(null);
        View types = types(act);
        Fixture.tap(types, "漂浮垃圾");
        // "确定" confirms the type choice and closes the dialog.
        Fixture.tap(types, "确定");
        photos(act, Fixture.photo("one.jpg"));
        ((EditText) act.findViewById(R.id.base_field_description)).setText(description);
        return act;
    }

    private static List<CharSequence> modes(NewWentiAct act) {
        // With every field valid, submit shows a MaterialDialog whose items are the handling
        // modes.
        click(act, R.id.base_submit_btn);
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems();
    }

    @Test
    public void aReportWithTypesPhotosAndVideoIsPostedOnTheWalkAndListed() throws Exception {
        Fixture.logIn("wangxc");
        String walkid = Fixture.newWalk().getId();
        // The nanoTime suffix makes the description unique, so myProblem finds this report and no
        // other.
        final String tag = "上报 " + System.nanoTime();
        final NewWentiAct act = open(walkid);
        assertEquals("濂水河", text(act.getWindow().getDecorView(), R.id.base_field_rivername));
        assertEquals("王巡查", text(act.getWindow().getDecorView(), R.id.base_field));

        View types = types(act);
        Fixture.tap(types, "排污口");
        Fixture.tap(types, "漂浮垃圾");
        Fixture.tap(types, "违法排污");
        Fixture.tap(types, "违法排污");
        // After these taps the field shows only 漂浮垃圾: 违法排污, tapped twice, ends unselected, and 排污口
        // does not appear.
        assertEquals("漂浮垃圾", text(act.getWindow().getDecorView(), R.id.base_field_problemname));
        Fixture.tap(types, "确定");
        click(act, R.id.base_submit_btn);
        // Submitting without a photo shows the toast "请选择照片" instead of the mode dialog.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());

        photos(act, Fixture.photo("a.jpg"), Fixture.photo("b.jpg"));
        // Two picked paths give two tiles.
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // button_no_camera2 starts RecordActivity without asking for a result.
        click(act, R.id.button_no_camera2);
        Intent record = shadowOf(act).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class, record).setup().get();
        Fixture.tap(recorder.getWindow().getDecorView(), "完成");
        // After the recorder's "完成", the form's play button opens PlayActivity with an .mp4 URL,
        // so the video reached the form.
        click(act, R.id.play_img);
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("URL").endsWith(".mp4"));

        ((EditText) act.findViewById(R.id.base_field_description)).setText(tag);
        // For this account the modes are "自行处理" and "指派/移交".
        assertEquals(Arrays.asList("自行处理", "指派/移交"), modes(act));
        Fixture.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自行处理");
        // The activity finishes once the report is saved.
        StandIn.waitFor(act::isFinishing);

        JsonObject saved = Fixture.myProblem(tag);
        assertEquals("漂浮垃圾", saved.get("problem").getAsString());
        assertEquals("自行处理", saved.get("promode").getAsString());
        assertEquals(walkid, saved.get("walkid").getAsString());
        assertEquals("107.1", saved.get("lng").getAsString());
        assertEquals("王巡查", saved.get("xcry").getAsString());
        // photoinfo is a JSON array held as a string, with one entry for each of the two photos.
        assertEquals(2, new Gson().fromJson(saved.get("photoinfo").getAsString(), List.class).size());
        assertFalse(saved.get("media").getAsString().isEmpty());
    }

    @Test
    public void aPhotoTileOpensThePagerWhoseDeletionComesBack() throws Exception {
        Fixture.logIn("wangxc");
        NewWentiAct act = open(null);
        String a = Fixture.photo("a.jpg");
        photos(act, a, Fixture.photo("b.jpg"));
        RecyclerView tiles = (RecyclerView) act.findViewById(R.id.recycler_view);
        // This taps the second tile, index 1.
        Fixture.row(tiles, 1).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult pv = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(PagerActivity.class.getName(), pv.intent.getComponent().getClassName());
        // The pager is started for a result with request code 2, and current_item matches the
        // tapped index.
        assertEquals(2, pv.requestCode);
        assertEquals(1, pv.intent.getIntExtra("current_item", 0));

        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, pv.intent).setup().get();
        // Menu item 1 and then home end the pager; its result code and intent are relayed back to
        // the form, which then holds one tile instead of two.
        shadowOf(pager).clickMenuItem(1);
        shadowOf(pager).clickMenuItem(android.R.id.home);
        shadowOf(act).receiveResult(pv.intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        Fixture.layout(tiles);
        assertEquals(1, tiles.getAdapter().getItemCount());
    }

    @Test
    public void assignSendsThePickedPeopleAndTheSpecialOrgsReportUpward() throws Exception {
        Fixture.logIn("wangxc");
        String assigned = "指派 " + System.nanoTime();
        NewWentiAct act = filled(assigned);
        // The mode items are not checked here; only the dialog is needed.
        modes(act);
        Fixture.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "指派/移交");
        assertEquals(SelectPersonAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Choosing "指派/移交" starts SelectPersonAct and keeps the form open until people are picked.
        assertFalse(act.isFinishing());
        Map<String, String> picked = new HashMap<>();
        picked.put(SelectPersonAct.PERSON_SELECTED, "u1");
        picked.put(SelectPersonAct.DEPT_SELECTED, "");
        // The picked person ("u1", no department) comes back as a SelectPersonEvent posted on
        // EventBus, not as an activity result.
        EventBus.getDefault().post(new SelectPersonEvent(picked));
        StandIn.waitFor(act::isFinishing);
        // The saved promode is "指派移交", which differs from the dialog label "指派/移交".
        assertEquals("指派移交", Fixture.myProblem(assigned).get("promode").getAsString());

        Fixture.logIn("licz");
        String reported = "上报上级 " + System.nanoTime();
        NewWentiAct village = filled(reported);
        // For the second account the second mode is "上报" instead of "指派/移交".
        assertEquals(Arrays.asList("自行处理", "上报"), modes(village));
        Fixture.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上报");
        StandIn.waitFor(village::isFinishing);
        assertEquals("上报", Fixture.myProblem(reported).get("promode").getAsString());
    }
}
