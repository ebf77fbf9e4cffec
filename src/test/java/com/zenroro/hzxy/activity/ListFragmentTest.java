/*
 * Hosts a ListFragment built with a type filter and checks its rows and what a tap does. Type "t1"
 * lists one item without a link, and tapping it opens ViewHzxyAct with the item as "processid".
 * Type "t3" lists an item with a link; if the fragment is removed right after the tap, nothing may
 * crash and no activity may start.
 */
package com.zenroro.hzxy.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** hzxy ListFragment.create(filter) in a host: the study items of the filter; one without a link opens ViewHzxyAct. */
@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    /** The list of the study type, hosted, once its rows show. */
    private static ListFragment shown(String type) throws Exception {
        Session.logIn("zhanghe");
        HashMap<String, String> filter = new HashMap<>();
        // The filter map carries the study type under "tp". The helper returns only once the list
        // shows at least one row with a title.
        filter.put("tp", type);
        ListFragment list = Screens.host(ListFragment.create(filter));
        StandIn.waitFor(() -> !Session.rows((RecyclerView) list.getView().findViewById(R.id.rv_list), R.id.tv_title).isEmpty());
        return list;
    }

    @Test
    public void itListsTheItemsOfItsFilterAndOpensOne() throws Exception {
        ListFragment list = shown("t1");
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        assertEquals(Collections.singletonList("河长制工作条例解读"), Session.rows(rows, R.id.tv_title));
        Session.tapRow(rows, R.id.tv_title, "河长制工作条例解读");
        Hzxy.ResultBean item = Screens.next(list.getActivity(), ViewHzxyAct.class).getParcelableExtra("processid");
        assertEquals("h1", item.getId());
    }

    @Test
    public void anItemWithALinkLeftBeforeItsDetailArrivesOpensNothing() throws Exception {
        ListFragment list = shown("t3");
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        FragmentActivity screen = list.getActivity();
        // The tap and the removal both run in the block given to Screens.crashes, which must
        // report an empty list. commitNow removes the fragment at once, before the linked item's
        // detail can come back.
        assertEquals(Collections.emptyList(), Screens.crashes(() -> {
            Session.tapRow(rows, R.id.tv_title, "巡河工作规范");
            screen.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        }));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
