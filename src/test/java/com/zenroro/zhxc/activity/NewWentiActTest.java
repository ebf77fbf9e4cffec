/*
 * Tests NewWentiAct both as ZhxcAct starts it during a live patrol and as built directly from the
 * extras ZhxcAct passes (objectid, patrolid, zhxcobject, culocation). The helpers fill the form as
 * a user would: tickOption picks a problem option in its dialog, photo feeds back a real PNG as
 * the picker's result. Submitting checks the option first, then the photo, and then asks how to
 * handle the problem: item 1 sends at once, item 2 opens SelectPersonAct and sends only when a
 * SelectPersonEvent arrives. problem finds what was sent on the server by its unique description.
 */
package com.zenroro.zhxc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.events.SelectPersonEvent;
import com.alviren.xcobject.model.XcObject;
import com.baidu.location.BDLocation;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.photo.PickerActivity;
import com.zenroro.xchd.Session;
import com.zenroro.zhxc.Zhxc;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A problem reported during a patrol (NewWentiAct as ZhxcAct opens it), the checks before it is sent, and the options its module offers. */
@RunWith(RobolectricTestRunner.class)
public class NewWentiActTest {

    /** Ticks the option in the option dialog the problem label opens, and closes the dialog. */
    private static void tickOption(NewWentiAct form, String header, String option) throws Exception {
        // base_lablename2 opens the dialog of the module's problem options.
        Zhxc.click(form, R.id.base_lablename2);
        // Each null check guards the next call, so the poll waits until the dialog, its list and
        // the wanted option row all exist.
        StandIn.waitFor(() -> Session.dialog() != null && Session.dialog().getCustomView() != null && Session.dialog().getCustomView().findViewById(R.id.rv_list) != null
                && Session.rows((RecyclerView) Session.dialog().getCustomView().findViewById(R.id.rv_list), R.id.item_tv).contains(option));
        RecyclerView options = (RecyclerView) Session.dialog().getCustomView().findViewById(R.id.rv_list);
        // The option list's header names the object's module.
        assertTrue(Session.rows(options, R.id.header).contains(header));
        Zhxc.tapRow(options, R.id.item_tv, option);
        // dlg_submit closes the dialog and writes the ticked option into the form.
        Session.dialog().getCustomView().findViewById(R.id.dlg_submit).performClick();
    }

    /** Takes a photo as the picker would hand it back. */
    private static void photo(NewWentiAct form) throws Exception {
        // button_no_camera starts PickerActivity; the test answers it instead of running it.
        Zhxc.click(form, R.id.button_no_camera);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        File file = File.createTempFile("problem", ".png");
        // A real 64x48 PNG is written, so whatever reads the picked path finds an image file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(asList(file.getPath()))));
    }

    private static JSONObject problem(String description) throws Exception {
        // The description is unique per run, so exactly one problem must match; the list is then
        // fetched again to read it.
        StandIn.waitFor(() -> Zhxc.http("patrolproblem.do?action=getlist&description=" + description).getInt("totalCount") == 1);
        return Zhxc.http("patrolproblem.do?action=getlist&description=" + description).getJSONArray("result").getJSONObject(0);
    }

    @Test
    public void aProblemReportedAfterAFixIsSentWithItsOptionPhotoAndPatrol() throws Exception {
        Zhxc.logIn("wangxc");
        // Ends m2's open patrol of ob3 so the screen's start makes a new patrol.
        Zhxc.endOpenPatrol("m2", "ob3");
        ZhxcAct patrol = ZhxcActTest.startFromModuleList().get();
        // Runs the BaiduService starts ZhxcAct made and stores their patrol id in Zhxc.patrolid.
        Zhxc.service();
        // No GPS fix has come yet, so reporting shows a dialog instead of opening the form.
        Zhxc.click(patrol, R.id.tv_run_countinue);
        assertEquals("尚未获取到定位，请在应用设置中授予定位权限后重试。", ((TextView) Session.dialog().getCustomView()).getText().toString());
        Session.dialog().dismiss();
        // After one fix the same click starts NewWentiAct.
        Zhxc.fix(33.0712, 107.0234);
        Zhxc.click(patrol, R.id.tv_run_countinue);
        Intent report = shadowOf(patrol).getNextStartedActivity();
        assertEquals(NewWentiAct.class.getName(), report.getComponent().getClassName());

        NewWentiAct form = Robolectric.buildActivity(NewWentiAct.class, report).setup().get();
        assertEquals("石门水库", Zhxc.text(form, R.id.base_field_rivername));
        assertEquals("王巡查", Zhxc.text(form, R.id.base_field));
        tickOption(form, "水利工程", "工程设施损坏");
        assertEquals("工程设施损坏", Zhxc.text(form, R.id.base_field_problemname));
        photo(form);
        String description = "闸门漏水" + System.nanoTime();
        ((EditText) form.findViewById(R.id.base_field_description)).setText(description);
        Zhxc.click(form, R.id.base_submit_btn);
        // Submit with option and photo asks for the handling mode; item 1 sends at once, stored as
        // 自行处理.
        assertEquals("选择", Session.dialog().getTitleView().getText().toString());
        Session.pick(1);
        StandIn.waitFor(form::isFinishing);

        JSONObject sent = problem(description);
        // The problem belongs to the patrol the service was started with.
        assertEquals(Zhxc.patrolid, sent.getString("patrolid"));
        assertEquals("工程设施损坏", sent.getString("problems"));
        assertEquals("自行处理", sent.getString("promode"));
        // The latitude is that of the fix, kept as text.
        assertEquals("33.0712", sent.getString("lat"));
        assertEquals("王巡查", sent.getString("xcry"));
        // A downUrl in photoinfo shows the photo was uploaded with the problem.
        assertTrue(sent.getString("photoinfo").contains("downUrl"));
    }

    @Test
    public void submitNeedsAnOptionAndAPhotoAndAHandOverWaitsForThePickedPerson() throws Exception {
        Zhxc.logIn("wangxc");
        // The form is built here as ZhxcAct would start it, without a running patrol screen.
        XcObject.ResultBean object = Zhxc.object("ob1", "龙江1号排污口", "m1", "o_ht_lj");
        BDLocation here = new BDLocation();
        here.setLatitude(33.05);
        here.setLongitude(107.01);
        // Zhxc.patrol opens ob1's patrol or reuses the one still open.
        Intent report = new Intent().putExtra("objectid", "ob1").putExtra("patrolid", Zhxc.patrol("m1", "ob1", "龙江1号排污口"))
                .putExtra("zhxcobject", object).putExtra("culocation", here);
        NewWentiAct form = Robolectric.buildActivity(NewWentiAct.class, report).setup().get();

        Zhxc.click(form, R.id.base_submit_btn);
        // An empty form fails on the option first; with the option ticked it then fails on the
        // photo.
        assertEquals("请选择问题", ShadowToast.getTextOfLatestToast());
        tickOption(form, "入河排污口", "标识牌缺失");
        Zhxc.click(form, R.id.base_submit_btn);
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        photo(form);
        String description = "移交" + System.nanoTime();
        ((EditText) form.findViewById(R.id.base_field_description)).setText(description);
        Zhxc.click(form, R.id.base_submit_btn);
        // Item 2 opens SelectPersonAct and keeps the form open until a person is picked.
        Session.pick(2);
        assertEquals(SelectPersonAct.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertFalse(form.isFinishing());

        Map<String, String> picked = new ArrayMap<>();
        picked.put(SelectPersonAct.PERSON_SELECTED, "u1");
        // Picking is simulated by posting the event SelectPersonAct would send with user u1.
        EventUtil.sendEvent(new SelectPersonEvent(picked));
        StandIn.waitFor(form::isFinishing);
        JSONObject sent = problem(description);
        // The handover is stored as 指派/移交 with the picked user.
        assertEquals("指派/移交", sent.getString("promode"));
        assertEquals("u1", sent.getString("touserid"));
        assertEquals("标识牌缺失", sent.getString("problems"));
        assertEquals("龙江1号排污口", sent.getString("objname"));
    }

    @Test
    public void aManagementPointsProblemOffersItsModulesOptions() throws Exception {
        Zhxc.logIn("zhouzg");
        XcObject.ResultBean object = Zhxc.object("ob5", "濂水河1号管护点", "m4", "4029c4874d4accfe014d4b0f2b8e00d8");
        String patrol = Zhxc.patrol("m4", "ob5", "濂水河1号管护点");
        Intent report = new Intent().putExtra("objectid", "ob5").putExtra("patrolid", patrol).putExtra("zhxcobject", object)
                .putExtra("culocation", new BDLocation());
        NewWentiAct form = Robolectric.buildActivity(NewWentiAct.class, report).setup().get();
        // m4's options come under the header 河道管护点.
        tickOption(form, "河道管护点", "管护点设施损坏");
        assertEquals("管护点设施损坏", Zhxc.text(form, R.id.base_field_problemname));
        // Ends the patrol so no open patrol of ob5 remains for later runs.
        Zhxc.point(patrol, "end", 33.05, 107.01);
    }
}
