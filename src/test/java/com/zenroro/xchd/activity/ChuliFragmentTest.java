/*
 * Checks that the handling-records list, hosted for one record and one action kind, shows exactly
 * one row naming the acting user and that kind. A fresh record gets one self-handling and one
 * report action over HTTP, then the list is hosted once per kind and read after its asynchronous
 * load.
 */
package com.zenroro.xchd.activity;

import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.NewForm;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** ChuliFragment.create(type, fromid) in a host: the handling ("自行处理") or report ("上报") records of the given record. */
@RunWith(RobolectricTestRunner.class)
public class ChuliFragmentTest {

    @Test
    public void eachKindListsWhoHandledTheRecordSo() throws Exception {
        Session.logIn("zhanghe");
        // The nanosecond suffix keeps this record's text apart from records left by earlier runs.
        String id = NewForm.record("ut_xchd", "ut_xchd_qtwt", "处理记录 " + System.nanoTime());
        // Both actions are posted before any list is hosted, so each kind's list must filter out
        // the other kind's row.
        Session.http("ext/HandAction?action=chuli&fromid=" + id);
        Session.http("ext/HandAction?action=report&fromid=" + id);
        for (String type : new String[]{"自行处理", "上报"}) {
            ChuliFragment list = Screens.host(ChuliFragment.create(type, id));
            RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.township_dynamics_list);
            // Rows come from the server asynchronously; reading them before one author appears
            // would compare an empty list.
            StandIn.waitFor(() -> !Session.rows(rows, R.id.tv_author).isEmpty());
            assertEquals(Collections.singletonList("张河长"), Session.rows(rows, R.id.tv_author));
            assertEquals(Collections.singletonList(type), Session.rows(rows, R.id.tv_title));
        }
    }
}
