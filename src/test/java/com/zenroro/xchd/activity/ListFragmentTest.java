/*
 * Checks the user's own patrol-record list: a newly posted form appears as a pending row and opens
 * its record. Pressing the row's report button then changes the row's state, adds one comment, and
 * adds a report entry to the record's handling page. The open helper is shared with the
 * problem-form test, which reopens records the same way.
 */
package com.zenroro.xchd.activity;

import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.NewForm;
import com.zenroro.xchd.Session;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 巡河记录 (the woxuncha report) as ListFragment.create() lists it, shown in a screen as nothing in the app shows it; a row's 上报 and its record. */
@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    /** Taps the first row and opens the detail it starts; waits for the record's own text in its first tab. */
    static ViewXCHDActBak open(ListFragment list, RecyclerView rows, String text) throws Exception {
        // Clearing earlier started activities makes Screens.next return the intent from this
        // click, not one left over from a previous open.
        shadowOf(list.getActivity()).clearNextStartedActivities();
        rows.getChildAt(0).performClick();
        ViewXCHDActBak view = Robolectric.buildActivity(ViewXCHDActBak.class,
                Screens.delivered(Screens.next(list.getActivity(), ViewXCHDActBak.class))).setup().get();
        // Waiting on the record's own text ensures the detail has loaded this record before
        // callers read its fields.
        StandIn.waitFor(() -> Session.texts(view.findViewById(R.id.base)).contains(text + "|"));
        return view;
    }

    @Test
    public void myNewPatrolFormIsListedAndItsReportShowsInTheRowAndTheRecord() throws Exception {
        Session.logIn("wangxc");
        String text = "河面有油污 " + System.nanoTime();
        // Field ids and values alternate: river r1, patroller name, and the unique problem text.
        String id = NewForm.record("ut_xchd", "ut_xchd_hdmc", "r1", "ut_xchd_xcry", "王巡查", "ut_xchd_qtwt", text);
        ListFragment list = Screens.host(ListFragment.create());
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        StandIn.waitFor(() -> !Session.rows(rows, R.id.tv_title).isEmpty());
        assertEquals("汉江", Session.rows(rows, R.id.tv_title).get(0));
        assertEquals("王巡查", Session.rows(rows, R.id.tv_author).get(0));
        // Before any action the new record is pending, which is what the report button later
        // changes.
        assertEquals("待处理", Session.rows(rows, R.id.tv_area).get(0));
        assertTrue(Session.texts(open(list, rows, text).findViewById(R.id.base)).contains("汉江|"));

        // Resetting toasts makes the success check below refer to this tap only.
        ShadowToast.reset();
        rows.getChildAt(0).findViewById(R.id.shangbao).performClick();
        // The toast and the row's new state both have to appear, because the list refreshes
        // separately from the action's reply.
        StandIn.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && "上报".equals(Session.rows(rows, R.id.tv_area).get(0)));
        JSONArray comments = NewForm.comments(id);
        // A single comment shows the report was recorded once, under the reporting user's name.
        assertEquals(1, comments.length());
        assertEquals("王巡查", comments.getJSONObject(0).getString("RYNAME"));

        // The record is reopened after the report so its handling page is loaded fresh.
        ViewXCHDActBak record = open(list, rows, text);
        // Page 1 of the detail holds the handling list.
        RecyclerView handled = (RecyclerView) Screens.page(record, 1).getView().findViewById(R.id.township_dynamics_list);
        StandIn.waitFor(() -> Session.rows(handled, R.id.tv_author).contains("王巡查"));
        assertEquals("上报", Session.rows(handled, R.id.tv_title).get(0));
    }
}
