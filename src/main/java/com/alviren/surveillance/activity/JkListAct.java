/*
 * Shows one camera list page under a toolbar. A single ListJkFragment goes into a pager whose tab
 * strip stays hidden, so there is nothing to switch between.
 */
package com.alviren.surveillance.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;

import java.util.ArrayList;

public class JkListAct extends BaseAct {
    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;
    boolean iswalk=true;
    private Context mContext=this;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = {"我的","全部"};
    Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        // This runs after setContentView so tl2 and vp can be found in the inflated layout. Both
        // are used right below.
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        tl2.setVisibility(View.GONE);
        initToolbar("视频监控");
        tl2.addTab(tl2.newTab().setText("全部"));
        mFragments.add(ListJkFragment.getlist());
        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // The tabs are rebuilt here from the pager's adapter, which replaces the tab added above.
        tl2.setupWithViewPager(vp);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
