/*
 * Logs in, hosts GgListFragment.create() and waits for two known titles in rv_list, then checks
 * the author and area of one row by its index. Tapping that row is expected to start ViewAct with
 * processid zl2; ViewAct is built from that intent and its texts are checked. The second test
 * recreates the fragment once its list holds the known title and waits for the new one to hold it
 * too.
 */
package com.zenroro.gg.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.ViewAct;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The list GgListFragment.create() makes, shown in a screen (as nothing in the app shows it): its report's rows naming their org, a row opening its record in ViewAct. */
@RunWith(RobolectricTestRunner.class)
public class GgListFragmentTest {

    @Test
    public void theReportsRowsAreListedAndATappedOneOpensItsRecord() throws Exception {
        Session.logIn("zhanghe");
        GgListFragment list = Screens.host(GgListFragment.create());
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        StandIn.waitFor(() -> Session.rows(rows, R.id.tv_title).containsAll(asList("汉江汉台段河道基本情况", "濂水河南郑段一河一档")));
        // Titles, authors and areas are read as separate lists, so one index ties a title to its
        // author and area; indexOf gives -1 if the title is missing, and get(-1) would throw.
        int row = Session.rows(rows, R.id.tv_title).indexOf("濂水河南郑段一河一档");
        assertEquals("南郑区河长办", Session.rows(rows, R.id.tv_author).get(row));
        assertEquals("南郑区", Session.rows(rows, R.id.tv_area).get(row));

        Session.tapRow(rows, R.id.tv_title, "濂水河南郑段一河一档");
        Intent open = Screens.next(list.getActivity(), ViewAct.class);
        assertEquals("zl2", open.getStringExtra("processid"));
        ViewAct notice = Robolectric.buildActivity(ViewAct.class, open).setup().get();
        // The body text is waited for before the author check, which reads the same texts.
        StandIn.waitFor(() -> Session.texts(notice.findViewById(R.id.base)).contains("濂水河南郑段长三十二公里，沿河设二十一个管护点。|"));
        assertTrue(Session.texts(notice.findViewById(R.id.base)).contains("南郑区河长办|"));
    }

    @Test
    public void aRecreatedListStillListsItsReport() throws Exception {
        Session.logIn("zhanghe");
        GgListFragment first = GgListFragment.create();
        GgListFragment list = (GgListFragment) Screens.recreated(first, () -> listed(first));
        StandIn.waitFor(() -> listed(list));
    }

    private static boolean listed(GgListFragment list) {
        // Looks for one known title rather than for any row at all.
        return Session.rows((RecyclerView) list.getView().findViewById(R.id.rv_list), R.id.tv_title).contains("濂水河南郑段一河一档");
    }
}
