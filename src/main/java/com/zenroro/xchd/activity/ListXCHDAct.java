/*
 * Shows patrol records in two tabs, my walks and all walks, each a ListWalkFragment for a
 * different server action. The menu switches the pager between walk lists and problem lists. It
 * clears mFragments, adds new fragments and titles, and sets a fresh TabFragmentAdapter. iswalk
 * records which set is showing. tl2 and vp are filled by ButterKnife.bind, so they can only be
 * used after it runs in onCreate.
 */
package com.zenroro.xchd.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.valronex.ListProblemFragment;
import com.valronex.ListWalkFragment;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * 巡查记录
 */
public class ListXCHDAct extends BaseAct {

    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;//这个是用来显示界面的
    private Context mContext = this;

    boolean iswalk = true;

    private ArrayList<Fragment> mFragments = new ArrayList<android.support.v4.app.Fragment>();
    String[] mTitles = new String[]{"我的巡河", "全部巡河"};
    Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("巡河记录");
        tl2.addTab(tl2.newTab().setText("我的巡河"));
        mFragments.add(ListWalkFragment.create("/walk.do?action=mylist"));
        tl2.addTab(tl2.newTab().setText("全部巡查"));
        mFragments.add(ListWalkFragment.create("/walk.do?action=getlist"));

        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Linking the tab layout to the pager keeps tab selection and page swiping in step.
        tl2.setupWithViewPager(vp);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates the menu whose action_add and action_add2 items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.list_xhwenti, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // mFragments is cleared and refilled in place, then handed to a new adapter, so
                // the pager holds only the two problem lists.
                mFragments.clear();
                initToolbar("巡河问题");
                // Titles are replaced before the adapter is built, because the adapter receives
                // the array when it is constructed.
                mTitles = new String[]{"我的问题", "全部问题"};
                tl2.addTab(tl2.newTab().setText("我的问题"));
                mFragments.add(ListProblemFragment.mylist());
                tl2.addTab(tl2.newTab().setText("全部问题"));
                mFragments.add(ListProblemFragment.getlist());
                vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
                // false marks the problem lists as the set now showing.
                iswalk = false;
                break;

            case R.id.action_add2:

                initToolbar("巡河记录");
                // Restores the same two walk-list fragments that onCreate sets up.
                mFragments.clear();
                mTitles = new String[]{"我的巡河", "全部巡河"};
                tl2.addTab(tl2.newTab().setText("我的巡河"));
                mFragments.add(ListWalkFragment.create("/walk.do?action=mylist"));
                tl2.addTab(tl2.newTab().setText("全部巡河"));
                mFragments.add(ListWalkFragment.create("/walk.do?action=getlist"));
                vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
                iswalk = true;
                break;
            default:
                break;
        }

        // Both handled actions still go on to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        KLog.d(menu);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
