/*
 * Posts a 巡河 form with a river and a unique problem text through Session.http, then takes the
 * processid out of the returned page. It starts SpViewAct with that id and waits until the texts
 * shown include both the problem text and the river's name.
 */
package com.zenroro.activity.live;

import android.content.Intent;
import android.view.View;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** 审批详情: SpViewAct started with a process's id as "processid" shows that process read-only. */
@RunWith(RobolectricTestRunner.class)
public class SpViewActTest {

    @Test
    public void itShowsTheProcessItIsGiven() throws Exception {
        Session.logIn("zhanghe");
        String text = "堤岸垮塌-" + System.nanoTime();
        String form = Session.http("formdata.do?map=baidu", "ut_xchd_hdmc", "r1", "ut_xchd_qtwt", text);
        // (?s) lets .* run across newlines, so the whole page is replaced by the value attribute
        // of the input named processid.
        String processid = form.replaceAll("(?s).*name=\"processid\" value=\"([^\"]*)\".*", "$1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpViewAct.class).putExtra("processid", processid);
        SpViewAct act = Robolectric.buildActivity(SpViewAct.class, intent).setup().get();
        View shown = act.findViewById(R.id.base);
        StandIn.waitFor(() -> Session.texts(shown).contains(text));
        // The message argument prints all shown texts if the river name is missing.
        assertTrue(Session.texts(shown), Session.texts(shown).contains("汉江|"));
    }
}
