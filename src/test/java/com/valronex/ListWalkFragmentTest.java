/*
 * Drives ListXCHDAct under Robolectric against the backend that the tests log in to: each test
 * logs in, creates a walk through Fixture, builds the activity and then polls its tab pages with
 * StandIn.waitFor, which runs the main looper until a condition holds. The first test finds the
 * new walk in both tabs, checks its row fields and follows the row's click to ViewXCHDAct. The
 * second drives the search dialog of the second tab through org levels and a keyword, returns to
 * the top level through the breadcrumb, and clears the search.
 */
package com.valronex;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valronex.model.WalkList;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.activity.ListXCHDAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.valronex.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The walk lists of ListXCHDAct (巡河记录, which the home grid opens with no extras) and their org filter. */
@RunWith(RobolectricTestRunner.class)
public class ListWalkFragmentTest {

    @Test
    public void myAndAllWalksShowTheNewWalkAndItsRowOpensTheDetail() throws Exception {
        Fixture.logIn("wangxc");
        // The walk is found by its id, not by its position, because other walks can be listed too.
        final WalkList.ResultBean walk = Fixture.newWalk();
        ListXCHDAct act = Robolectric.buildActivity(ListXCHDAct.class).setup().get();
        // The expected string is the two tab titles in order: tab 0 is my walks and tab 1 is all
        // walks.
        assertEquals("我的巡河 全部巡河", Fixture.titles(act));
        View row = null;
        // Both tabs must list the walk; the row kept after the loop is the one from tab 1, and
        // that is the row clicked below.
        for (int tab = 0; tab < 2; tab++) {
            // Rows load asynchronously, so waitForRow polls until an item matching the predicate
            // has a row.
            row = Fixture.waitForRow(Fixture.list(Fixture.page(act, tab)),
                    (WalkList.ResultBean w) -> w.getId().equals(walk.getId()));
            assertEquals("王巡查 - 濂水河", text(row, R.id.tv_author));
            // The same 10-minute duration appears as "10:00" here and as "00:10:00" on the detail
            // page.
            assertEquals("本次巡河:1000.8米", text(row, R.id.tv_content));
            assertEquals("用时:10:00", text(row, R.id.tv_zt));
            assertEquals("已完成", text(row, R.id.tv_area));
        }
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ViewXCHDAct.class.getName(), next.getComponent().getClassName());
        // The detail gets the whole walk as a Parcelable under "processid", so it is compared by
        // id rather than as the same object.
        assertEquals(walk.getId(), next.<WalkList.ResultBean>getParcelableExtra("processid").getId());
    }

    @Test
    public void orgLevelsAndKeywordFilterAllWalksAndClearResetsThem() throws Exception {
        Fixture.logIn("wangxc");
        final WalkList.ResultBean walk = Fixture.newWalk();
        ListXCHDAct act = Robolectric.buildActivity(ListXCHDAct.class).setup().get();
        // Tab index 1 is the all-walks page, a ListWalkFragment.
        ListWalkFragment all = (ListWalkFragment) Fixture.page(act, 1);
        final RecyclerView list = Fixture.list(all);
        final Fixture.Match<WalkList.ResultBean> mine = w -> w.getId().equals(walk.getId());
        View search = all.getView().findViewById(R.id.rl_top_search);
        // Only the all-walks page shows the search bar; the my-walks page keeps it GONE.
        assertTrue(search.isShown());
        assertEquals(View.GONE, Fixture.page(act, 0).getView().findViewById(R.id.rl_top_search).getVisibility());

        search.performClick();
        final Dialog dialog = Fixture.dialog();
        // The dialog opens before the root org has loaded, so the test waits for "汉中" in
        // breadcrumb level 1.
        StandIn.waitFor(() -> "汉中".equals(text(dialog.getWindow().getDecorView(), R.id.base_dialog_data_1)));
        View tree = dialog.getWindow().getDecorView();
        Fixture.tap(tree, "南郑区");
        // Tapping a district loads its children; the test waits for one of them before it reads
        // the breadcrumb.
        StandIn.waitFor(() -> Fixture.withText(tree, "南郑区村级河长") != null);
        assertEquals("南郑区", text(tree, R.id.base_dialog_data_2));
        Fixture.tap(tree, "南郑区村级河长");
        // Once the chosen org's child list comes back, tv_nopage is shown and the org fills
        // breadcrumb level 3.
        StandIn.waitFor(() -> tree.findViewById(R.id.tv_nopage).isShown());
        assertEquals("南郑区村级河长", text(tree, R.id.base_dialog_data_3));
        ((EditText) tree.findViewById(R.id.et_base_sel)).setText("濂水");
        // tv_take_photo is the dialog's confirm button; pressing it applies the search and closes
        // the dialog.
        tree.findViewById(R.id.tv_take_photo).performClick();
        assertFalse(dialog.isShowing());
        // The label is "搜索  ", then the breadcrumb joined by "/", then " - " and the keyword.
        assertEquals("搜索  汉中/南郑区/南郑区村级河长 - 濂水", text(search, R.id.tv_search));
        // Both filters must hold at once: the walk is listed, and every listed walk has the
        // keyword in its river name and the chosen org name.
        StandIn.waitFor(() -> Fixture.indexOf(list, mine) >= 0 && Fixture.<WalkList.ResultBean>items(list).stream()
                .allMatch(w -> w.getRivername().contains("濂水") && w.getOrgname().equals("南郑区村级河长")));

        // back to the top level through the breadcrumb, then 汉台区, which the walk's river is not under
        search.performClick();
        // Tapping level 1 returns to the root, so level 2 is hidden again.
        tree.findViewById(R.id.base_dialog_data_1).performClick();
        assertFalse(tree.findViewById(R.id.base_dialog_data_2).isShown());
        Fixture.tap(tree, "汉台区");
        StandIn.waitFor(() -> Fixture.withText(tree, "龙江街道") != null);
        // Confirming at district level keeps the earlier keyword, giving "汉中/汉台区 - 濂水".
        tree.findViewById(R.id.tv_take_photo).performClick();
        assertEquals("搜索  汉中/汉台区 - 濂水", text(search, R.id.tv_search));
        // The walk's river is not under 汉台区, so its row leaves the list.
        StandIn.waitFor(() -> Fixture.indexOf(list, mine) < 0);

        search.performClick();
        // tv_clear empties the label to "搜索  ", clears the keyword field and hides the deeper
        // breadcrumb levels.
        tree.findViewById(R.id.tv_clear).performClick();
        assertEquals("搜索  ", text(search, R.id.tv_search));
        assertEquals("", text(tree, R.id.et_base_sel));
        assertFalse(tree.findViewById(R.id.base_dialog_data_2).isShown());
        // With no filter, the walk is listed again.
        Fixture.waitForRow(list, mine);
        // the cleared org (汉台区) is forgotten: a keyword search covers the root again
        Fixture.search(search, tree, "汉江");
        // The river name does not contain "汉江", so the walk drops out.
        StandIn.waitFor(() -> Fixture.indexOf(list, mine) < 0);
        Fixture.search(search, tree, "濂水");
        // The label shows only the root, which proves the cleared district was not carried into
        // the new search.
        assertEquals("搜索  汉中 - 濂水", text(search, R.id.tv_search));
        Fixture.waitForRow(list, mine);
        search.performClick();
        // An org directly under the root fills breadcrumb level 2 as soon as it is tapped.
        Fixture.tap(tree, "视频监控中心");
        assertEquals("视频监控中心", text(tree, R.id.base_dialog_data_2));
    }
}
