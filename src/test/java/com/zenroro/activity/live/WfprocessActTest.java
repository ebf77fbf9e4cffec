/*
 * Drives WfprocessAct through a record's whole handling. open() builds the screen for a processid
 * and waits until the second submit button exists; bar() takes the form's last child, the button
 * row. The first test creates a record and picks a person by feeding SelectPersonAct's result
 * straight back. It saves with 提交 and checks the stored person id and the text kept beside it. It
 * then reopens the record and reports it with 上报, which must close the screen and add exactly one
 * comment naming the action and the user. A third opening must show that comment in its list. The
 * second test calls ChuliService directly for a process that does not exist. It collects the
 * String events posted on the default EventBus while this test object is registered and expects
 * only 操作失败.
 */
package com.zenroro.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.base.Session;
import com.zenroro.org.activity.SelectPersonAct;
import com.zenroro.xchd.interfaces.ChuliService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 流程办理, started (as the workflow lists start it) with a held record's "processid": its person field, submit, report and comments. */
@RunWith(RobolectricTestRunner.class)
public class WfprocessActTest {
    /**
     * A copy-on-write list lets the waiting test thread read it while an event delivered on
     * another thread appends to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(String event) {
        // Each String posted on the default bus while this object is registered is kept, in
        // arrival order.
        events.add(event);
    }

    private static ViewGroup open(String processid) throws Exception {
        WfprocessAct act = Robolectric.buildActivity(WfprocessAct.class, new Intent().putExtra("processid", processid)).setup().get();
        // The second submit button is created only after the form has loaded, so its presence
        // means the fields are in place.
        StandIn.waitFor(() -> act.findViewById(R.id.base_submit_btn2) != null);
        return (ViewGroup) act.findViewById(R.id.base);
    }

    /** The bar of the two buttons, under the fields and the comments. */
    private static View bar(ViewGroup form) {
        // The button row is the form's last child, after the fields and the comment list.
        return form.getChildAt(form.getChildCount() - 1);
    }

    @Test
    public void aPickedPersonIsSavedIntoTheRecordWhichIsThenReportedWithItsFromIdClosingTheScreenAndShowsTheComment() throws Exception {
        Session.logIn("zhanghe");
        String text = "换届备案-" + System.nanoTime();
        String id = NewForm.record("ut_cundang", "ut_cundang_shijian", text);
        ViewGroup form = open(id);
        Activity act = (Activity) form.getContext();
        assertEquals("提交", ((TextView) bar(form).findViewById(R.id.base_submit_btn2)).getText().toString());
        assertEquals("上报", ((TextView) bar(form).findViewById(R.id.base_submit_btn)).getText().toString());
        // 提交 must occur once among all texts, which rules out a field or comment with the same
        // label beside the button.
        assertEquals(1, Collections.frequency(Arrays.asList(com.zenroro.xchd.Session.texts(form).split("\\|")), "提交"));
        NewForm.field(form, "上报人").performClick();
        // Tapping the person field starts SelectPersonAct for a result, with the field's id as
        // "formid".
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(SelectPersonAct.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("ut_cundang_shangbaoren", asked.intent.getStringExtra("formid"));
        // The picker is not run; its OK result with an id and a name is handed straight to the
        // form.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(SelectPersonAct.KEY_SELECTED, "u3").putExtra(SelectPersonAct.NAME_SELECTED, "王巡查"));
        assertEquals("王巡查", ((TextView) NewForm.field(form, "上报人").findViewById(R.id.base_field)).getText().toString());
        // 提交 saves the fields, so the record now holds the picked id, not the name shown.
        bar(form).findViewById(R.id.base_submit_btn2).performClick();
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray held = NewForm.records("processid=" + id);
        assertEquals(1, held.length());
        assertEquals("u3", held.getJSONObject(0).getString("ut_cundang_shangbaoren"));
        assertEquals(text, held.getJSONObject(0).getString("ut_cundang_shijian"));

        // Before the report the record has no comments, so the count of one below comes from the
        // report alone.
        assertEquals(0, NewForm.comments(id).length());
        // A fresh screen is opened for the report, since the submit above finished the first one.
        ViewGroup handling = open(id);
        bar(handling).findViewById(R.id.base_submit_btn).performClick();
        // The report closes the screen; its toast is read only after the activity is finishing.
        StandIn.waitFor(((Activity) handling.getContext())::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, NewForm.comments(id).length());
        JSONObject comment = NewForm.comments(id).getJSONObject(0);
        assertEquals("上报", comment.getString("YIJIAN"));
        assertEquals("张河长", comment.getString("RYNAME"));

        // A third opening loads the record again, so its comment list includes the comment the
        // report added.
        RecyclerView comments = (RecyclerView) open(id).findViewById(R.id.recycler_view);
        String shown = com.zenroro.xchd.Session.texts(comments);
        assertTrue(shown, shown.contains("上报|") && shown.contains("张河长|"));
    }

    /** ChuliService, as 上报 calls it, reads the answer: a report the server refuses (no such process) says 操作失败. */
    @Test
    public void aReportTheServerRefusesFails() throws Exception {
        Session.logIn("zhanghe");
        // Registering lets on() collect the outcome event; unregistering in finally keeps a failed
        // wait from leaving this object on the default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // The answer comes back as an EventBus event, not a return value, hence the wait on
            // events.
            ChuliService.chuli(RuntimeEnvironment.getApplication(), "report", "no-such-flow");
            StandIn.waitFor(() -> !events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event, the failure text, must have arrived.
        assertEquals(Collections.singletonList("操作失败"), events);
    }
}
