/*
 * Drives the person picker on its two pages, persons (page 0) and departments (page 1), each a
 * RecyclerView of ticked rows under an org grid. It also covers the cart opened from
 * layout_person_info, the selection counter and the 确定 button, which posts a SelectPersonEvent.
 * Each test logs in, builds the activity and waits for the ViewPager adapter, then registers this
 * class on the default EventBus so the posted event lands in posted. After each test the main
 * looper is idled and the subscriber unregistered before the activity is torn down.
 */
package com.alviren.person.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.alviren.Screens;
import com.alviren.person.events.SelectPersonEvent;
import com.zenroro.R;
import com.zenroro.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person picker as 转办 opens it: persons by org or name, departments, the cart and 确定. */
@RunWith(RobolectricTestRunner.class)
public class SelectPersonActTest {
    /**
     * Kept so close can pause, stop and destroy the same activity the test used.
     */
    private ActivityController<SelectPersonAct> controller;
    private SelectPersonAct picker;
    /**
     * The last event received, or null if 确定 never posted.
     */
    private SelectPersonEvent posted;

    /**
     * EventBus calls this for each SelectPersonEvent while the test is registered; only the latest
     * event is kept.
     */
    @Subscribe
    public void on(SelectPersonEvent event) {
        posted = event;
    }

    @Before
    public void open() throws Exception {
        Screens.logIn("zhanghe");
        controller = Robolectric.buildActivity(SelectPersonAct.class).setup();
        picker = controller.get();
        // The pages exist only once the ViewPager has its adapter, so every test starts after that
        // point.
        StandIn.waitFor(() -> ((ViewPager) picker.findViewById(R.id.vp)).getAdapter() != null);
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        // lets ButterKnife's click debouncer take clicks again, as the looper would
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        // Unregistering first means no event posted during teardown can reach this object.
        controller.pause().stop().destroy();
    }

    /** The list row (not the org grid above it) that shows the text. */
    private static View row(View page, String text) {
        // Only children currently laid out by the RecyclerView are scanned, so a row scrolled out
        // of view reads as null.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Requiring the selected marker skips the search header and the org grid, which have
            // none; the first matching row wins.
            if (row.findViewById(R.id.selected) != null && Screens.texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean ticked(View page, String text) {
        // Expects the row to exist: a missing row throws a NullPointerException rather than
        // returning false.
        return row(page, text).findViewById(R.id.selected).getVisibility() == View.VISIBLE;
    }

    /**
     * Text of the selection counter, for example 已选1个人员, or 未选择办理人员 when nothing is picked.
     */
    private String count() {
        return ((TextView) picker.findViewById(R.id.txt_selected_count)).getText().toString();
    }

    @Test
    public void aPersonFoundByNameGoesToTheCartAndConfirmPostsHisId() throws Exception {
        View persons = Screens.page(picker, 0).getView();
        // The first child of the person list is the header that holds the search view.
        View header = ((RecyclerView) persons.findViewById(R.id.rv_list)).getChildAt(0);
        ((SearchView) header.findViewById(R.id.sh)).setQuery("王", true);
        StandIn.waitFor(() -> row(persons, "王巡查") != null);
        row(persons, "王巡查").performClick();
        assertTrue(ticked(persons, "王巡查"));
        assertEquals("已选1个人员", count());

        // layout_person_info opens the cart; selectR_person exists only while it is open, hence
        // the null check in the wait.
        picker.findViewById(R.id.layout_person_info).performClick();
        StandIn.waitFor(() -> picker.findViewById(R.id.selectR_person) != null
                && Screens.texts(picker.findViewById(R.id.selectR_person)).contains("王巡查"));

        picker.findViewById(R.id.btn_confirm).performClick();
        // The picked person's id comes back under PERSON_SELECTED, and picking closes the picker.
        assertEquals("u3", posted.getStringMap().get(SelectPersonAct.PERSON_SELECTED));
        assertEquals("", posted.getStringMap().get(SelectPersonAct.DEPT_SELECTED));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aDepartmentUntickedInTheListOrRemovedFromTheCartLeavesTheSelection() throws Exception {
        View depts = Screens.page(picker, 1).getView();
        StandIn.waitFor(() -> row(depts, "汉台区") != null && row(depts, "南郑区") != null);
        row(depts, "汉台区").performClick();
        row(depts, "南郑区").performClick();
        // The counter says 人员 even when departments are picked, so two departments read as 已选2个人员.
        assertEquals("已选2个人员", count());
        View cartButton = picker.findViewById(R.id.layout_person_info);
        cartButton.performClick();
        RecyclerView cart = (RecyclerView) picker.findViewById(R.id.selectR_dept);
        StandIn.waitFor(() -> cart.getChildCount() == 2);
        // A second click on the same button closes the cart again before the list is used.
        cartButton.performClick();
        row(depts, "汉台区").performClick();
        assertFalse(ticked(depts, "汉台区"));
        assertEquals("已选1个人员", count());

        // Idling the looper between two clicks on the same button lets the click debouncer accept
        // the reopen, as in close.
        shadowOf(Looper.getMainLooper()).idle();
        cartButton.performClick();
        StandIn.waitFor(() -> cart.getChildCount() == 1);
        assertEquals("南郑区", ((TextView) cart.getChildAt(0).findViewById(R.id.cart_name)).getText().toString());

        // Removing the last entry empties the selection: the counter falls back, 确定 is disabled
        // and the cart view goes away.
        cart.getChildAt(0).findViewById(R.id.cart_remove).performClick();
        assertEquals("未选择办理人员", count());
        assertFalse(picker.findViewById(R.id.btn_confirm).isEnabled());
        assertTrue(picker.findViewById(R.id.selectR_dept) == null);
        // The list tick clears only after the removal reaches the list, so it is waited for.
        StandIn.waitFor(() -> !ticked(depts, "南郑区"));

        // A click on the disabled 确定 must leave the picker open.
        picker.findViewById(R.id.btn_confirm).performClick();
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aDepartmentWhoseSubOrgIsPickedShowsUntickedAndCanBePickedToo() throws Exception {
        View depts = Screens.page(picker, 1).getView();
        StandIn.waitFor(() -> row(depts, "汉台区") != null);
        View grid = depts.findViewById(R.id.recycler_view);
        // Tapping 汉台区 in the grid descends into its sub-orgs, which lists 龙江街道 as a row.
        Screens.tap(grid, "汉台区");
        StandIn.waitFor(() -> row(depts, "龙江街道") != null);
        row(depts, "龙江街道").performClick();
        Screens.tap(grid, "返回上级");
        StandIn.waitFor(() -> row(depts, "汉台区") != null);
        // Picking a sub-org must not tick its parent when the list returns to the upper level.
        assertFalse(ticked(depts, "汉台区"));

        row(depts, "汉台区").performClick();
        assertTrue(ticked(depts, "汉台区"));
        // The parent and its sub-org count as two separate picks.
        assertEquals("已选2个人员", count());
    }

    @Test
    public void theBackEntryOfTheOrgGridReturnsToTheUpperOrg() throws Exception {
        View persons = Screens.page(picker, 0).getView();
        // On the persons page, tapping an org in the grid lists that org's persons.
        Screens.tap(persons, "汉台区");
        StandIn.waitFor(() -> row(persons, "张河长") != null);
        Screens.tap(persons, "返回上级");
        // Back must drop the sub-org's persons and show the upper level again, where 南郑区 appears.
        StandIn.waitFor(() -> row(persons, "张河长") == null && Screens.find(persons, "南郑区") != null);
        // The back entry must be answered by navigation, not by the 请稍后 toast.
        assertNotEquals("请稍后", ShadowToast.getTextOfLatestToast());
    }
}
