/*
 * Checks handling a record from its view screen: the self-handling button completes the action
 * with a success toast and closes the screen. Reopening the same process then shows no such
 * button. A form is posted directly over HTTP and its process id is read from the returned page.
 */
package com.zenroro.xchd.interfaces;

import android.content.Intent;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.ViewAct;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Handling a record from its form: ViewAct (as PageListAct opens it, "processid") shows BaseLayout's buttons, then their outcome. */
@RunWith(RobolectricTestRunner.class)
public class ChuliServiceTest {
    /**
     * Waits for a field label of the patrol form, so callers read a fully loaded record.
     */
    private static ViewAct open(String processid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAct.class).putExtra("processid", processid);
        ViewAct view = Robolectric.buildActivity(ViewAct.class, intent).setup().get();
        StandIn.waitFor(() -> Session.texts(view.findViewById(R.id.base)).contains("巡河人员"));
        return view;
    }

    @Test
    public void handlingItOneselfShowsTheOutcomeAndClosesTheRecordSoItsFormHasNoButtonsAfter() throws Exception {
        Session.logIn("zhanghe");
        // The form is posted as name/value pairs with a unique text, so this record is new on
        // every run.
        String form = Session.http("formdata.do?map=baidu", "formid", "ut_xchd", "ut_xchd_xcry", "张河长",
                "ut_xchd_qtwt", "待处理" + System.nanoTime());
        // The process id is taken from the hidden "processid" input in the reply; (?s) lets the
        // pattern span line breaks, and without a match the whole reply is returned unchanged.
        String processid = form.replaceAll("(?s).*name=\"processid\" value=\"([^\"]+)\".*", "$1");

        ViewAct view = open(processid);
        view.findViewById(R.id.base_zixing_btn).performClick();
        // The screen finishes once the server has accepted the action.
        StandIn.waitFor(view::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A handled record is closed, so its reopened form has no self-handling button.
        assertNull(open(processid).findViewById(R.id.base_zixing_btn));
    }
}
