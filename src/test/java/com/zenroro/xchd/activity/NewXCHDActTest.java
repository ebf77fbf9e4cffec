/*
 * Checks the server-built problem form: submitting it with the required field empty is refused and
 * creates no workflow process. Filling it in, attaching a photo and choosing a common problem,
 * then submitting, opens a handling dialog. Choosing the first option there closes the process and
 * finishes the screen. The record then heads the user's list with the creation day, its common
 * problem, and a map image centred on the location passed in.
 */
package com.zenroro.xchd.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alviren.Screens;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.NewForm;
import com.zenroro.xchd.Session;
import com.zenroro.xchd.model.MyRiver2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server-made problem form (NewXCHDAct with "directoryid", "river", "culocation"): refused while empty, posted, handled oneself, then listed and shown with the day it was made. */
@RunWith(RobolectricTestRunner.class)
public class NewXCHDActTest {

    private static String openProcesses() throws Exception {
        // Lists up to 100 open workflow processes; comparing its output before and after a submit
        // shows whether a process was created or closed.
        return Session.http("ext/com.cinsea.mobile.ext.WfprocessAction?action=getwfprocesslist&page=1&start=0&limit=100");
    }

    /** The address the record's map image is asked for: Glide's request, kept on the image, holds it. */
    private static String mapAddress(View record) throws Exception {
        Object request = record.findViewById(R.id.bmapViewImage).getTag();
        // The request kept as the image's tag holds the requested address in its private "model"
        // field, read here by reflection.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(request);
    }

    @Test
    public void aFormWithAPhotoIsPostedAndHandledOneselfWhichClosesIt() throws Exception {
        Session.logIn("zhanghe");
        MyRiver2 rivers = new Gson().fromJson(Session.http("ext/River?action=getlist&id=r1"), MyRiver2.class);
        BDLocation here = new BDLocation();
        here.setLatitude(33.07);
        here.setLongitude(107.02);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewXCHDAct.class).putExtra("directoryid", "ut_xchd")
                .putExtra("river", rivers.getResult().get(0)).putExtra("culocation", here);
        NewXCHDAct act = Robolectric.buildActivity(NewXCHDAct.class, intent).setup().get();
        // The form's fields come from the server, so the submit button exists only after they
        // load.
        StandIn.waitFor(() -> act.findViewById(R.id.base_submit_btn) != null);
        View photos = NewForm.field(act, "照片");
        photos.findViewById(R.id.button_no_camera).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        // The picker is simulated by returning a result that carries the same formid and one image
        // path, as a real pick would.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("formid", pick.intent.getStringExtra("formid"))
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(Screens.png().getPath()))));
        SimpleDateFormat days = new SimpleDateFormat("yyyy-MM-dd");
        // The day is captured before submitting, so a run that crosses midnight is still accepted
        // below.
        String before = openProcesses(), today = days.format(new Date());
        act.findViewById(R.id.base_submit_btn).performClick();
        assertEquals("请输入必填内容", ShadowToast.getTextOfLatestToast());
        // The refused submit must leave the open-process list unchanged.
        assertEquals(before, openProcesses());

        String text = "堤岸垮塌-" + System.nanoTime();
        ((EditText) NewForm.field(act, "*河道问题").findViewById(R.id.base_field)).setText(text);
        ViewGroup common = (ViewGroup) NewForm.field(act, "常见问题").findViewById(R.id.base_items);
        common.getChildAt(0).performClick();
        act.findViewById(R.id.base_submit_btn).performClick();
        // After a successful post the handling dialog appears and the new process is open.
        StandIn.waitFor(() -> Session.dialog() != null && "处理".equals(Session.dialog().getTitleView().getText().toString()));
        assertTrue(openProcesses().contains(text));
        // The first option handles the record oneself, which closes the process and finishes the
        // form.
        Session.pick(0);
        StandIn.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(act.isFinishing());
        assertFalse(openProcesses().contains(text));

        ListFragment list = Screens.host(ListFragment.create());
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        StandIn.waitFor(() -> !Session.rows(rows, R.id.tv_title).isEmpty());
        assertEquals("汉江", Session.rows(rows, R.id.tv_title).get(0));
        String day = Session.rows(rows, R.id.tv_create_time).get(0);
        // The creation day matches either the day before submitting or the current day.
        assertTrue(day.equals(today) || day.equals(days.format(new Date())));
        View record = ListFragmentTest.open(list, rows, text).findViewById(R.id.base);
        // The chosen common problem appears in the record followed by a comma, together with the
        // river and the creation day.
        assertTrue(Session.texts(record).contains("汉江|") && Session.texts(record).contains("河面漂浮物,|") && Session.texts(record).contains(day + "|"));
        // The map centre is longitude first, then latitude, taken from the location passed to the
        // form.
        assertTrue(mapAddress(record).contains("center=107.02,33.07&"));
    }
}
