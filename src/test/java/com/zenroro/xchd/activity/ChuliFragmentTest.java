package com.zenroro.xchd.activity;

import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ChuliFragment.create(type, fromid) in a host: the handling ("自行处理") or report ("上报") records of the given id. */
@RunWith(RobolectricTestRunner.class)
public class ChuliFragmentTest {

    @Test
    public void bothKindsListTheRecordsOfTheGivenId() throws Exception {
        Session.logIn("zhanghe");
        for (String type : new String[]{"自行处理", "上报"}) {
            ChuliFragment list = Screens.host(ChuliFragment.create(type, "pb1"));
            RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.township_dynamics_list);
            StandIn.waitFor(() -> Session.rows(rows, R.id.tv_create_time).contains("2024-05-02 09:30:00"));
        }
    }
}
