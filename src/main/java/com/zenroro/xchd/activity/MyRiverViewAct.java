/*
 * Builds two tabs for one river id: walks fetched from a walk.do list URL that carries the id, and
 * problems filtered by the same id sent as a form field. The tabs then mirror the pager's pages.
 */
package com.zenroro.xchd.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valronex.ListProblemFragment;
import com.valronex.ListWalkFragment;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * The patrols of one river, whose id arrives as the extra "rid": its walks and its problems.
 */
public class MyRiverViewAct extends BaseAct {
    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = {"巡河记录", "巡河问题"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        // Binding has to follow setContentView, because the views are looked up in that layout.
        // tl2 and vp stay null before it.
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("巡河统计");
        // A missing extra leaves rid null, and the walk URL then ends in riverid=null.
        String rid = getIntent().getStringExtra("rid");

        mFragments.add(ListWalkFragment.create("/walk.do?action=getlist&riverid=" + rid));
        Map<String, String> formParams = new ArrayMap<>();
        formParams.put("riverid", rid);
        mFragments.add(ListProblemFragment.list(formParams));

        // mTitles names walks before problems, the same order in which the fragments are added, so
        // each tab gets the matching title.
        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // The tabs are built from the adapter already set on the pager.
        tl2.setupWithViewPager(vp);
    }
}
