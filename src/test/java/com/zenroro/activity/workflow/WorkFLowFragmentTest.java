/*
 * Tests WorkFLowFragment built from a process-list URL and type 0. The first test creates a
 * process with a unique text, taps the first row, checks that the started intent targets
 * WfprocessAct with that processid, then builds WfprocessAct from that intent and expects its form
 * to show the text. The second test recreates the fragment and uses listed as the loaded condition
 * both before and after.
 */
package com.zenroro.activity.workflow;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.WfprocessAct;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WorkFLowFragment (url, type) over the user's open processes, the list TodoFragment shows: a row opens its process. */
@RunWith(RobolectricTestRunner.class)
public class WorkFLowFragmentTest {

    @Test
    public void aRowOpensWfprocessActWithItsProcessAndItsFormLoads() throws Exception {
        Session.logIn("zhanghe");
        final String text = "流程行" + System.nanoTime();
        String form = Session.http("formdata.do?map=baidu", "formid", "ut_xchd", "ut_xchd_qtwt", text);
        // [^\"]+ needs at least one character, so an empty value attribute leaves form unchanged
        // and the processid assertion fails.
        String processid = form.replaceAll("(?s).*name=\"processid\" value=\"([^\"]+)\".*", "$1");
        FragmentActivity host = Screens.host(WorkFLowFragment.getInstance(
                "http://server.example:18089/ext/com.cinsea.mobile.ext.WfprocessAction?action=getwfprocesslist", 0)).getActivity();
        // PullLoadMoreRecyclerView wraps a RecyclerView; the adapter and the row views belong to
        // the inner one.
        final RecyclerView list = ((PullLoadMoreRecyclerView) host.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);

        Session.layOut(list);
        // Drops intents started during setup, so getNextStartedActivity returns the one started by
        // the tap.
        shadowOf(host).clearNextStartedActivities();
        // getChildAt(0) is the first attached row; the processid assertion only passes if the new
        // process is the one shown there.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WfprocessAct.class.getName(), next.getComponent().getClassName());
        assertEquals(processid, next.getStringExtra("processid"));
        // setup() takes the activity through create, start and resume with the tapped row's intent
        // as its launch intent.
        final WfprocessAct act = Robolectric.buildActivity(WfprocessAct.class, next).setup().get();
        // The submit button's presence is the condition for treating the form as built before its
        // texts are read.
        StandIn.waitFor(() -> act.findViewById(R.id.base_submit_btn2) != null);
        assertTrue(Session.texts(act.findViewById(R.id.base)).contains(text));
    }

    @Test
    public void aRecreatedListStillLoadsTheProcessesOfItsUrl() throws Exception {
        Session.logIn("zhanghe");
        Session.http("formdata.do?map=baidu", "formid", "ut_xchd", "ut_xchd_qtwt", "流程行" + System.nanoTime());
        WorkFLowFragment first = WorkFLowFragment.getInstance(
                "http://server.example:18089/ext/com.cinsea.mobile.ext.WfprocessAction?action=getwfprocesslist", 0);
        // listed(first) is the condition the original fragment has to meet; the fragment
        // Screens.recreated returns is then checked with the same condition.
        WorkFLowFragment list = (WorkFLowFragment) Screens.recreated(first, () -> listed(first));
        StandIn.waitFor(() -> listed(list));
    }

    /**
     * True once the inner adapter holds at least one row; Fragment.getView() is null before the
     * view exists, so it is only called on a hosted fragment.
     */
    private static boolean listed(WorkFLowFragment list) {
        return ((PullLoadMoreRecyclerView) list.getView().findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView().getAdapter().getItemCount() > 0;
    }
}
