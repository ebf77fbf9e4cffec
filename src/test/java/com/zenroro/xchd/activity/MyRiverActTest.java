/*
 * Checks the river statistics screen for a user with two rivers: both rows appear in server order
 * with their counts, and tapping one starts the river's patrol view with that river's id. The test
 * waits for the adapter to hold two items before reading rows.
 */
package com.zenroro.xchd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 巡河统计 (MyRiverAct, started with no extras): the user's rivers with their counts; a row opens the river's patrols. */
@RunWith(RobolectricTestRunner.class)
public class MyRiverActTest {

    @Test
    public void theUsersRiversShowWithTheirCountsAndARowOpensItsPatrols() throws Exception {
        Session.logIn("zhanghe");
        MyRiverAct act = Robolectric.buildActivity(MyRiverAct.class).setup().get();
        final RecyclerView rivers = (RecyclerView) act.findViewById(R.id.rv_list);
        // The list fills asynchronously; waiting for exactly two items avoids reading a partial
        // list.
        StandIn.waitFor(() -> rivers.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("汉江(汉江汉台段)", "褒河(褒河汉台段)"), Session.rows(rivers, R.id.tv_title));
        // The second row's count field starts with the notice-board label.
        assertTrue(Session.rows(rivers, R.id.tv_photonum).get(1).startsWith("公示牌："));

        Session.tapRow(rivers, R.id.tv_title, "褒河(褒河汉台段)");
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MyRiverViewAct.class.getName(), next.getComponent().getClassName());
        // The second river, 褒河, carries id r2, passed on as the "rid" extra.
        assertEquals("r2", next.getStringExtra("rid"));
    }
}
