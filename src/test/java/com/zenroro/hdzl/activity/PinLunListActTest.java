/*
 * Opens PinLunListAct the way a river list does: it fetches the river list for one id through the
 * app's HTTP session, passes the first row as the parcelable "processid" extra, and checks the
 * page the pager shows.
 */
package com.zenroro.hdzl.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.hdzl.model.Hdzl;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** PinLunListAct started with a river row (Hdzl.ResultBean) as "processid": the river's data and its outfalls. */
@RunWith(RobolectricTestRunner.class)
public class PinLunListActTest {

    @Test
    public void itShowsTheRiverItIsGiven() throws Exception {
        Session.logIn("zhanghe");
        Hdzl rivers = new Gson().fromJson(Session.http("ext/River?action=getlist&id=r1"), Hdzl.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinLunListAct.class)
                .putExtra("processid", rivers.getResult().get(0));
        PinLunListAct act = Robolectric.buildActivity(PinLunListAct.class, intent).setup().get();
        View page = act.findViewById(R.id.vp);
        // Session.texts joins the text of every TextView under the pager and puts a "|" after each
        // one. The check therefore waits until an outfall name appears, and each asserted value
        // must end some view's text.
        StandIn.waitFor(() -> Session.texts(page).contains("龙江1号排污口"));
        String shown = Session.texts(page);
        assertTrue(shown, shown.contains("汉江|") && shown.contains("张河长|") && shown.contains("25.6|"));
    }
}
