/*
 * Starts RankListAct directly with an org id under "id" after logging in. It waits until the
 * ranking RecyclerView shows rows, then compares the name, rank number and score of each row,
 * column by column, through Session.rows.
 */
package com.zenroro.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** 积分排行, started (as nothing in the app starts it) with the org to rank in "id". */
@RunWith(RobolectricTestRunner.class)
public class RankListActTest {

    @Test
    public void thePeopleUnderTheOrgAreRankedByScore() throws Exception {
        Session.logIn("zhanghe");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankListAct.class).putExtra("id", "o_ht");
        RankListAct act = Robolectric.buildActivity(RankListAct.class, intent).setup().get();
        RecyclerView list = (RecyclerView) act.findViewById(R.id.list_rank);
        // The rows come from an asynchronous request, so reading them straight after setup would
        // find an empty list.
        StandIn.waitFor(() -> !Session.rows(list, R.id.rank_name).isEmpty());
        // Rows are ordered by score, highest first: 95 gets rank 1 and 92 gets rank 2. Each name
        // is an org and a person joined by three spaces.
        assertEquals(asList("龙江街道   王巡查", "汉台区   张河长"), Session.rows(list, R.id.rank_name));
        assertEquals(asList("1", "2"), Session.rows(list, R.id.um_text));
        assertEquals(asList("95分", "92分"), Session.rows(list, R.id.rank_s));
    }
}
