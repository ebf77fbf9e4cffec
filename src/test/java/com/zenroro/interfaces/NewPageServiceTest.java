/*
 * Tests NewPageService and NewPageService2. Each load is posted on the event bus as a PageEvent
 * carrying its type (FIRST, MORE or NODATA) and the parsed page. The test object registers before
 * each test and unregisters after it, keeps only events tagged with its own which, and reads them
 * in order of arrival. The last test shows that a second list's init under another which leaves
 * the first list's paging where it was.
 */
package com.zenroro.interfaces;

import com.zenroro.StandIn;
import com.zenroro.base.Session;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.events.PageEvent;
import com.zenroro.gg.model.Gonggao;
import com.zenroro.xchd.model.Xchd;
import com.zenroro.xchd.model.Xchd2;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paging as the list fragments use it: each page arrives as a PageEvent tagged with the list's which. */
@RunWith(RobolectricTestRunner.class)
public class NewPageServiceTest {
    private static final String NOTICES = "4029c48754f07c890156073168297881";
    private static final String MY_RECORDS = "4029c4875455b1d001545b9a1c2d03a1";
    private static final int WHICH = 90417;
    /**
     * A copy-on-write list lets the subscriber add events while the test reads the list.
     */
    private final List<PageEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(PageEvent event) {
        // Events of other lists carry another which and are dropped here, including those of the
        // second service in the last test.
        if (event.getWhich() == WHICH) {
            events.add(event);
        }
    }

    @Before
    public void listen() {
        EventUtil.register(this);
    }

    @After
    public void stop() {
        EventUtil.unregister(this);
    }

    /**
     * Returns the count-th event once exactly count events have arrived. If more have arrived by
     * the time the condition is checked, the equality never holds.
     */
    private PageEvent next(int count) throws Exception {
        StandIn.waitFor(() -> events.size() == count);
        return events.get(count - 1);
    }

    @Test
    public void aReportsFirstPageThenAnEmptyNextPageArriveAsFirstAndMore() throws Exception {
        Session.logIn("zhanghe");
        NewPageService page = new NewPageService(new HashMap<String, String>(), NOTICES, Gonggao.class, WHICH);
        page.init();
        PageEvent first = next(1);
        assertEquals(PageEvent.FIRST, first.getType());
        assertEquals("关于开展汛前河道巡查的通知", ((Gonggao) first.getListRank()).getResult().get(0).getBiaoti());

        page.more();
        PageEvent more = next(2);
        assertEquals(PageEvent.MORE, more.getType());
        assertTrue(((Gonggao) more.getListRank()).getResult().isEmpty());
    }

    @Test
    public void theWalkListPagesArriveAsFirstAndMore() throws Exception {
        Session.logIn("zhanghe");
        // An empty report id is passed, and the walk-list pages must still arrive parsed as Xchd2.
        NewPageService2 page = new NewPageService2(new HashMap<String, String>(), "", Xchd2.class, WHICH);
        page.init();
        assertEquals(PageEvent.FIRST, next(1).getType());
        assertTrue(next(1).getListRank() instanceof Xchd2);
        page.more();
        assertEquals(PageEvent.MORE, next(2).getType());
        assertTrue(next(2).getListRank() instanceof Xchd2);
    }

    @Test
    public void aPageThatCannotBeReadArrivesAsNoDataWithoutRows() throws Exception {
        // With the session expired, the first page cannot be read. It must arrive as NODATA and
        // carry no page.
        StandIn.startServer();
        Session.expire();
        new NewPageService(new HashMap<String, String>(), NOTICES, Gonggao.class, WHICH).init();
        PageEvent event = next(1);
        assertEquals(PageEvent.NODATA, event.getType());
        assertNull(event.getListRank());
    }

    @Test
    public void anotherListsRefreshDoesNotMoveThisListsPage() throws Exception {
        Session.logIn("zhouzg");
        String tag = "分页 " + System.nanoTime();
        // Saves 21 records tagged with a text made unique by nanoTime. The filtered list then
        // holds a full first page of 20 and one row on the second page: 21 = 20 + 1.
        for (int i = 0; i < 21; i++) {
            com.zenroro.xchd.Session.http("formdata.do?map=baidu", "formid", "ut_xchd", "ut_xchd_qtwt", tag + " " + i);
        }
        HashMap<String, String> query = new HashMap<>();
        query.put("qtwt", tag);
        NewPageService list = new NewPageService(query, MY_RECORDS, Xchd.class, WHICH);
        list.init();
        assertEquals(20, ((Xchd) next(1).getListRank()).getResult().size());
        list.more();
        assertEquals(1, ((Xchd) next(2).getListRank()).getResult().size());
        // A second service with which WHICH + 1 loads its own first page. Its events are ignored,
        // and list.more() must still move on to the empty third page rather than give one row
        // again.
        new NewPageService(query, MY_RECORDS, Xchd.class, WHICH + 1).init();
        list.more();
        assertTrue(((Xchd) next(3).getListRank()).getResult().isEmpty());
    }
}
