/*
 * Creates 25 problems that share a unique description tag, then pages through them with two
 * NewPageService3 instances built from the same list and query. The counts show a page size of 20,
 * and show that each instance keeps its own position: resetting one instance leaves the other
 * where it was.
 */
package com.valronex.list;

import com.valronex.Fixture;
import com.valronex.ListProblemFragment;
import com.valronex.model.ProblemList;
import com.zenroro.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** The paging of NewPageService3: each list (tab) keeps its own page. */
@RunWith(RobolectricTestRunner.class)
public class NewPageService3Test {

    @SuppressWarnings("unchecked")
    private static int rows(Observable page) throws Exception {
        final List<ProblemList> got = new ArrayList<>();
        page.subscribe(list -> got.add((ProblemList) list));
        StandIn.waitFor(() -> !got.isEmpty());
        return got.get(0).getResult().size();
    }

    @Test
    public void twoListsOfOneQueryPageIndependently() throws Exception {
        Fixture.logIn("wangxc");
        String tag = "分页 " + System.nanoTime();
        // 25 problems make one full page of 20 plus a second page of 5.
        for (int i = 0; i < 25; i++) {
            Fixture.newProblem(tag + " " + i, "");
        }
        Map<String, String> query = new HashMap<>();
        query.put("description", tag);
        NewPageService3<ProblemList> mine = new NewPageService3<>(ListProblemFragment.MYLIST, query, ProblemList.class);
        NewPageService3<ProblemList> other = new NewPageService3<>(ListProblemFragment.MYLIST, query, ProblemList.class);
        assertEquals(20, rows(mine.init()));
        assertEquals(20, rows(other.init()));
        assertEquals(5, rows(mine.more()));
        assertEquals(5, rows(other.more()));
        // init starts mine over at the first page (20 rows), while other stays past its second
        // page and has nothing left (0 rows).
        assertEquals(20, rows(mine.init()));
        assertEquals(0, rows(other.more()));
    }
}
