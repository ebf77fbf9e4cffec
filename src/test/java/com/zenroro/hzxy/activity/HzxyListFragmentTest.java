/*
 * Hosts the study tab fragment and checks that it has three tabs, one per study type, that tab 1
 * carries its type's label, and that the list behind tab 1 shows only the single item of that
 * type. The pager's adapter stays null until the tabs are built, so every read of tabs or pages
 * waits for it first.
 */
package com.zenroro.hzxy.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** HzxyListFragment.create() in a host: a tab of each study type, each listing the items of its type. */
@RunWith(RobolectricTestRunner.class)
public class HzxyListFragmentTest {

    @Test
    public void eachTypeHasATabListingItsItems() throws Exception {
        Session.logIn("zhanghe");
        HzxyListFragment tabs = Screens.host(HzxyListFragment.create());
        ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.vp_hzxy);
        StandIn.waitFor(() -> pager.getAdapter() != null);
        TabLayout strip = (TabLayout) tabs.getView().findViewById(R.id.tabs);
        assertEquals(3, strip.getTabCount());
        assertEquals("工作动态", strip.getTabAt(1).getText().toString());
        pager.setCurrentItem(1);
        // getItem(1) on the TabFragmentAdapter gives the fragment behind the second tab. Its rows
        // are read after setCurrentItem(1) has selected that tab.
        RecyclerView rows = (RecyclerView) ((TabFragmentAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_list);
        StandIn.waitFor(() -> !Session.rows(rows, R.id.tv_title).isEmpty());
        assertEquals(Collections.singletonList("汉台区开展清河行动"), Session.rows(rows, R.id.tv_title));
    }
}
