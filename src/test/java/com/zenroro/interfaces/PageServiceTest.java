/*
 * Tests the static init and more of PageService. Each hands one page of the notices report to a
 * listener as ListItem rows filled from the given columns in order. The asserts show biaoti
 * becoming the title, faburen the author, fujian the area and processid the id.
 */
package com.zenroro.interfaces;

import com.zenroro.StandIn;
import com.zenroro.base.Session;
import com.zenroro.model.base.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report pages of the list screens (BaseListAct, the person picker) as rows of the shown columns. */
@RunWith(RobolectricTestRunner.class)
public class PageServiceTest {
    private static final String NOTICES = "4029c48754f07c890156073168297881";
    private static final String[] COLUMNS = {"biaoti", "riqi", "faburen", "fujian", "processid"};

    private static List<ListItem> load(boolean more) throws Exception {
        // The listener stores the delivered rows in an AtomicReference. The load counts as done
        // once that reference is set.
        final AtomicReference<List<ListItem>> rows = new AtomicReference<>();
        OnLoadCompleteListener<List<ListItem>> listener = rows::set;
        if (more) {
            PageService.more(new HashMap<String, String>(), NOTICES, COLUMNS, listener);
        } else {
            PageService.init(new HashMap<String, String>(), NOTICES, COLUMNS, listener);
        }
        StandIn.waitFor(() -> rows.get() != null);
        return rows.get();
    }

    @Test
    public void theFirstPageGivesRowsOfTheColumnsAsTextAndMoreGivesTheNextPage() throws Exception {
        Session.logIn("zhanghe");
        ListItem notice = load(false).get(0);
        assertEquals("关于开展汛前河道巡查的通知", notice.getTilte());
        assertEquals("市河长办", notice.getAuthor());
        assertEquals("汉江一河一策.pdf", notice.getArea());
        assertEquals("n1", notice.getProcessid());

        // After the one-row first page, more gives an empty page. A later init starts over at the
        // first page, with n1 again.
        assertTrue(load(true).isEmpty());
        assertEquals("n1", load(false).get(0).getProcessid());
    }
}
