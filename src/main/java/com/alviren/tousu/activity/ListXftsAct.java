/*
 * Screen that lists complaints in a view pager with a hidden tab strip. onCreate binds the views,
 * then places one ListComplaintFragment in the pager. The add menu action swaps the pager contents
 * for two problem lists and sets iswalk to false.
 */
package com.alviren.tousu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valronex.ListProblemFragment;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;

import java.util.ArrayList;

public class ListXftsAct extends BaseAct {

    boolean iswalk = true;

    Menu menu;

    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;
    private Context mContext = this;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    String[] mTitles = {"全部投诉"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("投诉建议");
        // The tab strip stays hidden, even after the menu action adds tabs, so only the pager is
        // seen.
        tl2.setVisibility(View.GONE);


        tl2.addTab(tl2.newTab().setText("全部投诉"));

        // An empty objid is passed, so the list request carries objid as an empty string.
        mFragments.add(ListComplaintFragment.getlist(""));


        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));

        //将TabLayout和ViewPager关联起来
        tl2.setupWithViewPager(vp);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // mTitles is replaced and mFragments is cleared and refilled before the new adapter is
            // set. The pager then shows only the two problem lists, with each title matching its
            // fragment by position.
            case R.id.action_add:{
                mFragments.clear();
                initToolbar("巡河问题");
                mTitles = new String[]{"我的问题", "全部问题"};
                tl2.addTab(tl2.newTab().setText("我的问题"));
                mFragments.add(ListProblemFragment.mylist());
                tl2.addTab(tl2.newTab().setText("全部问题"));
                mFragments.add(ListProblemFragment.getlist());
                vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
                iswalk = false;
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
