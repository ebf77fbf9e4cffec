/*
 * Shows two pages, "mine" and "all", in a ViewPager with a fixed TabLayout. onCreate starts with
 * two ListPatrolFragment pages built on the mylist and getlist endpoints. Two menu actions swap
 * both pages for walk lists or problem lists by refilling mFragments and setting a new
 * TabFragmentAdapter. mFragments and mTitles line up by position, so each set holds exactly two
 * fragments.
 */
package com.alviren.patrolmodule.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alviren.patrolmodule.ListPatrolFragment;
import com.socks.library.KLog;
import com.valronex.ListProblemFragment;
import com.valronex.ListWalkFragment;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;

import java.util.ArrayList;

public class PatrolListAct extends BaseAct {


    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;
    Menu menu;
    /**
     * Set to true by the walk action and false by the problem action.
     */
    boolean iswalk = true;
    private Context mContext = this;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Matched by index to mFragments; both need two entries.
     */
    String[] mTitles = {"我的", "全部"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        // Must come before any use of tl2 or vp, which are null until bound.
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("综合巡查");
        tl2.addTab(tl2.newTab().setText("我的"));
        mFragments.add(ListPatrolFragment.create("/patrolmodule.do?action=mylist&version=1"));
        tl2.addTab(tl2.newTab().setText("全部"));
        mFragments.add(ListPatrolFragment.create("/patrolmodule.do?action=getlist&version=1"));
        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so the tabs shown follow
        // the adapter's pages.
        tl2.setupWithViewPager(vp);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.list_wenti, menu);

        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add2:
                // Clearing first keeps exactly two fragments, matching mTitles, before the new
                // adapter is set.
                mFragments.clear();
                mFragments.add(ListWalkFragment.create("/walk.do?action=mylist&status=2"));
                mFragments.add(ListWalkFragment.create("/walk.do?action=getlist&status=2"));
                vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
                iswalk = true;
                break;
            case R.id.action_add:
                mFragments.clear();
                mFragments.add(ListProblemFragment.mylist());
                mFragments.add(ListProblemFragment.getlist());
                vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
                iswalk = false;
                break;
        }
        // Every item, including the two handled here, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        KLog.d(menu);
        super.onPrepareOptionsMenu(menu);
        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
