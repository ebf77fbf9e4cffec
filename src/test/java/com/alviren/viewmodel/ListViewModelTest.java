/*
 * Tests ListViewModel's paging commands with loadList stubbed to record the start offset of each
 * request instead of fetching.
 */
package com.alviren.viewmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The paging rule of the binding lists (to-dos, handling records, boards, plans). */
@RunWith(RobolectricTestRunner.class)
public class ListViewModelTest {

    @Test
    public void loadMoreAsksForMoreRowsOnlyWhileFewerThanTheServerTotalShowAndRefreshStartsAgain() {
        final List<Integer> asked = new ArrayList<>();
        ListViewModel model = new ListViewModel() {
            @Override
            public void loadList(int start) {
                asked.add(start);
            }
        };
        // count is the server's total: 45 rows.
        model.count = 45;
        // 20 rows shown is below 45, so the model asks for more rows starting at 20.
        model.onLoadMoreCommand.execute(20);
        // 45 shown equals the total, so nothing is asked.
        model.onLoadMoreCommand.execute(45);
        // A refresh asks again from offset 0, which is why the list ends with 0.
        model.onRefreshCommand.execute();
        assertEquals(Arrays.asList(20, 0), asked);
    }
}
