/*
 * Hosts a StudyListFragment with an empty filter, so all three study items are listed. It checks
 * that tapping one opens ViewHzxyAct with that item as the "processid" parcelable.
 */
package com.zenroro.hzxy.activity;

import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** StudyListFragment.create(filter) in a host: the study items, a tapped one opened in ViewHzxyAct. */
@RunWith(RobolectricTestRunner.class)
public class StudyListFragmentTest {

    @Test
    public void itListsTheStudyItemsAndOpensOne() throws Exception {
        Session.logIn("zhanghe");
        StudyListFragment list = Screens.host(StudyListFragment.create(new HashMap<String, String>()));
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        // Session.rows lays the list out 40000 pixels tall, so every row binds. The count of three
        // is therefore all the items, not only those on a first screen.
        StandIn.waitFor(() -> Session.rows(rows, R.id.tv_title).size() == 3);
        assertTrue(Session.rows(rows, R.id.tv_title).contains("巡河工作规范"));
        Session.tapRow(rows, R.id.tv_title, "汉台区开展清河行动");
        Hzxy.ResultBean item = Screens.next(list.getActivity(), ViewHzxyAct.class).getParcelableExtra("processid");
        assertEquals("h2", item.getId());
    }
}
