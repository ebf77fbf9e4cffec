/*
 * Posts a problem with a unique description, opens ListXCHDAct's problem tabs through its menu,
 * and waits for the problem's row in the paged lists. One test checks the row texts on both tabs
 * and the detail screen the row opens. Two tests drive the org filter dialog of the 全部问题 tab: its
 * 清空 button, drilling into orgs and keyword searches, watching whether the problem's row comes and
 * goes.
 */
package com.valronex;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valronex.model.ProblemList;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.activity.ListXCHDAct;
import com.zenroro.xchd.activity.ViewXCHDActBak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.valronex.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The problem lists that ListXCHDAct's 巡河问题 menu shows, their detail and the org filter's 清空. */
@RunWith(RobolectricTestRunner.class)
public class ListProblemFragmentTest {

    private static ListXCHDAct problems() {
        ListXCHDAct act = Robolectric.buildActivity(ListXCHDAct.class).setup().get();
        // Clicking action_add switches the activity to the problem tabs and the 巡河问题 title.
        shadowOf(act).clickMenuItem(R.id.action_add);
        return act;
    }

    @Test
    public void myAndAllProblemsShowAReportedProblemAndItsRowOpensTheDetail() throws Exception {
        Fixture.logIn("wangxc");
        // The nanoTime suffix makes the description unique, so the row match finds only this run's
        // problem.
        final String tag = "问题列表 " + System.nanoTime();
        // An empty walkid posts a problem that belongs to no walk.
        Fixture.newProblem(tag, "");
        ListXCHDAct act = problems();
        assertEquals("我的问题 全部问题", Fixture.titles(act));
        assertEquals("巡河问题", act.getSupportActionBar().getTitle());
        View row = null;
        // Tab 0 (我的问题) and tab 1 (全部问题) must both list the problem.
        for (int tab = 0; tab < 2; tab++) {
            row = Fixture.waitForRow(Fixture.list(Fixture.page(act, tab)),
                    (ProblemList.ResultBean p) -> tag.equals(p.getDescription()));
            assertEquals("濂水河", text(row, R.id.tv_title2));
            assertEquals("漂浮垃圾", text(row, R.id.tv_title));
            assertEquals("已处理", text(row, R.id.tv_create_time));
            assertEquals("王巡查", text(row, R.id.tv_area));
        }
        // The row clicked is the one from the last tab checked, 全部问题.
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ViewXCHDActBak.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the started intent, as a real start would build it.
        ViewXCHDActBak detail = Robolectric.buildActivity(ViewXCHDActBak.class, next).setup().get();
        View info = Fixture.page(detail, 0).getView();
        // The detail shows the river name with its section in brackets.
        assertNotNull(Fixture.withText(info, "濂水河(濂水河南郑段)"));
        assertNotNull(Fixture.withText(info, tag));
        assertNotNull(Fixture.withText(info, "自行处理"));
    }

    /** 清空 tapped before the top level has come fetches it again as the top level (0), not as level 1. */
    @Test
    public void clearBeforeTheTopLevelHasComeFetchesItAsTheTopLevel() throws Exception {
        Fixture.logIn("wangxc");
        final String tag = "清空 " + System.nanoTime();
        Fixture.newProblem(tag, "");
        // the menu builds the problem tabs at once; their replies wait on the main looper, which runs on idling only
        ListXCHDAct act = problems();
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp);
        // Item 1 is the 全部问题 tab.
        ListProblemFragment all = (ListProblemFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        View search = all.getView().findViewById(R.id.rl_top_search);
        search.performClick();
        final View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty first level shows the top-level org has not arrived yet.
        assertEquals("", text(tree, R.id.base_dialog_data_1));
        tree.findViewById(R.id.tv_clear).performClick();
        // After 清空 the first level fills with 汉中, the top level.
        StandIn.waitFor(() -> "汉中".equals(text(tree, R.id.base_dialog_data_1)));
        Fixture.waitForRow(Fixture.list(all), (ProblemList.ResultBean p) -> tag.equals(p.getDescription()));
        search.performClick();
        Fixture.tap(tree, "南郑区");
        StandIn.waitFor(() -> Fixture.withText(tree, "南郑区镇级河长") != null);
        // 南郑区 landing in the second level shows that 清空 stored the top level as level 0; had it
        // been stored as level 1, the pick would shift.
        assertEquals("南郑区", text(tree, R.id.base_dialog_data_2));
    }

    /** 清空 forgets the picked org (汉台区, which the problem's river is not under): a keyword search covers the root again. */
    @Test
    public void aSearchAfterClearCoversTheRootAgain() throws Exception {
        Fixture.logIn("wangxc");
        final String tag = "清空后 " + System.nanoTime();
        Fixture.newProblem(tag, "");
        ListProblemFragment all = (ListProblemFragment) Fixture.page(problems(), 1);
        final RecyclerView list = Fixture.list(all);
        final Fixture.Match<ProblemList.ResultBean> mine = p -> tag.equals(p.getDescription());
        View search = all.getView().findViewById(R.id.rl_top_search);
        Fixture.waitForRow(list, mine);
        search.performClick();
        final View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The problem's river r3 is not under 汉台区, so this pick should hide the row.
        Fixture.tap(tree, "汉台区");
        StandIn.waitFor(() -> Fixture.withText(tree, "龙江街道") != null);
        // tv_take_photo applies the picked org as the list's filter.
        tree.findViewById(R.id.tv_take_photo).performClick();
        StandIn.waitFor(() -> Fixture.indexOf(list, mine) < 0);
        search.performClick();
        // 清空 drops the 汉台区 filter, and the row comes back.
        tree.findViewById(R.id.tv_clear).performClick();
        Fixture.waitForRow(list, mine);
        Fixture.search(search, tree, "汉江");
        // The keyword 汉江 matches nothing about this problem, so the row goes away again.
        StandIn.waitFor(() -> Fixture.indexOf(list, mine) < 0);
        Fixture.search(search, tree, "濂水");
        // The bar shows the root org 汉中 with the keyword, proving the search covers the root
        // rather than 汉台区.
        assertEquals("搜索  汉中 - 濂水", text(search, R.id.tv_search));
        Fixture.waitForRow(list, mine);
    }
}
