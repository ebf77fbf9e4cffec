/*
 * Checks the patrol-record screen as opened with no extras: two tabs (mine and all) over walk
 * lists, and a menu that swaps both tabs to problem lists and back. Helpers post a problem, read
 * tab titles from both the tab bar and the pager adapter, and pick out the fragments currently on
 * screen. The first test builds 21 finished walks so the "mine" list must load a second page; the
 * second posts a problem and follows the menu swaps and a problem's detail.
 */
package com.zenroro.xchd.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valronex.ListProblemFragment;
import com.valronex.ListWalkFragment;
import com.valronex.ViewXCHDAct;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 巡河记录 as HomeFragment5's grid and the 我的 tab open it (no extras): walk and problem lists, and their details. */
@RunWith(RobolectricTestRunner.class)
public class ListXCHDActTest {

    /** A problem of the user on the walk, handled by the user, with a description no other row has. */
    private static String problem(String walk) throws Exception {
        // The nanosecond suffix makes the description unique, so later assertions can find this
        // problem alone.
        String description = "测试问题" + System.nanoTime();
        // Parameters go as name/value pairs; the walk id links the problem to that walk on river
        // r3.
        Session.http("ext/Problem?action=create&map=baidu", "walkid", walk, "riverid", "r3",
                "orgid", "4029c4874d4accfe014d4b0f2b8e00d8", "xcry", "李村长", "problem", "op6",
                "description", description, "promode", "402890195b7a8302015b7ba6c50201cd", "lat", "32.95", "lng", "106.95");
        return description;
    }

    /**
     * Tab-bar titles come first, then adapter page titles, so when both agree each title appears
     * twice in the result.
     */
    private static String tabs(ListXCHDAct act) {
        TabLayout tabs = (TabLayout) act.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        return titles.toString().trim();
    }

    /** The lists the screen shows now. */
    private static List<Fragment> shown(ListXCHDAct act) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            // Fragments that are added but whose view is not attached to a parent are off screen
            // and are skipped, so index 0 and 1 are the visible "mine" and "all" lists.
            if (fragment.isAdded() && fragment.getView() != null && fragment.getView().getParent() != null) {
                shown.add(fragment);
            }
        }
        return shown;
    }

    private static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.rv_list);
    }

    @Test
    public void myWalksPageByTwentyAllWalksListThemAndAWalkOpensWithItsTrackAndProblems() throws Exception {
        Session.logIn("licz");
        Session.endOpenWalk("r3");
        String walk = null;
        // 21 walks, each with a start and an end point, is one more than a first page of 20 rows.
        for (int i = 0; i < 21; i++) {
            walk = Session.walk("r3");
            Session.point(walk, "start");
            Session.point(walk, "end");
        }
        // The problem goes on the last walk created, which is the one the detail screen later
        // lists problems for.
        problem(walk);

        ListXCHDAct act = Robolectric.buildActivity(ListXCHDAct.class).setup().get();
        assertEquals("我的巡河 全部巡河 我的巡河 全部巡河", tabs(act));
        RecyclerView mine = list(shown(act).get(0));
        StandIn.waitFor(() -> !Session.rows(mine, R.id.tv_author).isEmpty());
        List<String> first = Session.rows(mine, R.id.tv_author);
        // The first load stops at 20 rows even though 21 walks exist.
        assertEquals(20, first.size());
        assertTrue(first.stream().allMatch("李村长 - 濂水河"::equals));
        // More than 20 rows later means the next page was loaded and appended.
        StandIn.waitFor(() -> Session.rows(mine, R.id.tv_author).size() > 20);

        RecyclerView all = list(shown(act).get(1));
        // Only the all-walks list shows the search bar.
        assertEquals(View.VISIBLE, shown(act).get(1).getView().findViewById(R.id.rl_top_search).getVisibility());
        StandIn.waitFor(() -> Session.rows(all, R.id.tv_author).contains("李村长 - 濂水河"));

        Session.tapRow(mine, R.id.tv_author, "李村长 - 濂水河");
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(ViewXCHDAct.class.getName(), open.getComponent().getClassName());
        ViewXCHDAct view = Robolectric.buildActivity(ViewXCHDAct.class, open).setup().get();
        ViewPager pages = (ViewPager) view.findViewById(R.id.vp);
        assertEquals("巡查轨迹", pages.getAdapter().getPageTitle(1));
        // The track info sits on page 2; idling the main looper lets the pager build that page
        // before the view is looked up.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView track = (TextView) pages.findViewById(R.id.tv_track_info);
        // Each walk got a start and an end point, hence two.
        StandIn.waitFor(() -> "共2个轨迹点".equals(track.getText().toString()));
        RecyclerView problems = list(view.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListProblemFragment).findFirst().get());
        // The problem list is found among the detail's fragments by type, and must show the
        // problem posted on this walk.
        StandIn.waitFor(() -> Session.rows(problems, R.id.tv_title).contains("违章建筑"));
    }

    @Test
    public void theMenuSwapsToMyAndAllProblemsAndBackToWalks() throws Exception {
        Session.logIn("licz");
        // The problem is posted while the walk is still open; the walk is ended afterwards.
        String walk = Session.walk("r3");
        String description = problem(walk);
        Session.point(walk, "end");

        ListXCHDAct act = Robolectric.buildActivity(ListXCHDAct.class).setup().get();
        // The add menu item swaps the whole screen to problems: new title, new tab titles, and
        // only problem fragments on screen.
        shadowOf(act).clickMenuItem(R.id.action_add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("巡河问题", act.getSupportActionBar().getTitle());
        assertEquals("我的问题 全部问题 我的问题 全部问题", tabs(act));
        assertTrue(shown(act).stream().allMatch(f -> f instanceof ListProblemFragment));
        RecyclerView mine = list(shown(act).get(0));
        StandIn.waitFor(() -> !Session.rows(mine, R.id.tv_area).isEmpty());
        // Every row of "my problems" shows the logged-in user in its area field.
        assertTrue(Session.rows(mine, R.id.tv_area).stream().allMatch("李村长"::equals));

        mine.getChildAt(0).performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        // Problems open the older detail activity, unlike walks, which open ViewXCHDAct.
        assertEquals(ViewXCHDActBak.class.getName(), open.getComponent().getClassName());
        ViewXCHDActBak view = Robolectric.buildActivity(ViewXCHDActBak.class, open).setup().get();
        assertTrue(Session.texts(view.findViewById(R.id.vp)).contains(description));

        // The second menu item restores the walk lists, and the user's walk appears again in
        // "mine".
        shadowOf(act).clickMenuItem(R.id.action_add2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("巡河记录", act.getSupportActionBar().getTitle());
        assertEquals("我的巡河 全部巡河 我的巡河 全部巡河", tabs(act));
        assertTrue(shown(act).stream().allMatch(f -> f instanceof ListWalkFragment));
        StandIn.waitFor(() -> Session.rows(list(shown(act).get(0)), R.id.tv_author).contains("李村长 - 濂水河"));
    }
}
