/*
 * Checks that the all-walks list shows a walk started by a different user, with its river, author
 * and in-progress state. Tapping that row must start the detail screen, which loads the walk's
 * record and, on its third page, the track. The walk is created under one login and the list is
 * read under another, so the row cannot come from the viewer's own walks.
 */
package com.zenroro.xchd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;
import com.zenroro.zhxc.Zhxc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 河长巡查 as ListAllFragment.create() lists it in a host: every river chief's walks, a row opening the walk's record and track. */
@RunWith(RobolectricTestRunner.class)
public class ListAllFragmentTest {

    @Test
    public void anotherChiefsWalkIsListedAndOpensAsItsRecordWithItsTrack() throws Exception {
        Session.logIn("licz");
        // Ending any walk still open on r3 first makes the next call start a new walk instead of
        // reusing one.
        Session.endOpenWalk("r3");
        String walk = Session.walk("r3");
        Session.point(walk, "start");
        // Switching users after creating the walk proves the list includes other users' walks.
        Session.logIn("zhanghe");
        ListAllFragment list = Screens.host(ListAllFragment.create());
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        StandIn.waitFor(() -> Session.rows(rows, R.id.tv_title).contains("濂水河"));
        // Looking up the row index once ties the author and state checks to the same row as the
        // river title.
        int row = Session.rows(rows, R.id.tv_title).indexOf("濂水河");
        assertEquals("李村长", Session.rows(rows, R.id.tv_author).get(row));
        // No end point was posted, so the walk is still in progress.
        assertEquals("进行中", Session.rows(rows, R.id.tv_area).get(row));

        Session.tapRow(rows, R.id.tv_title, "濂水河");
        Intent detail = Screens.next(list.getActivity(), ViewXCHDActBak.class);
        ViewXCHDActBak view = Robolectric.buildActivity(ViewXCHDActBak.class, Screens.delivered(detail)).setup().get();
        StandIn.waitFor(() -> Session.texts(view.findViewById(R.id.base)).contains("濂水河|"));
        assertTrue(Session.texts(view.findViewById(R.id.base)).contains("李村长|"));
        Screens.page(view, 2);
        // Exactly one point ("start") was posted for this walk, hence a count of one.
        StandIn.waitFor(() -> "共1个轨迹点".equals(Zhxc.text(view, R.id.tv_track_info)));
    }
}
