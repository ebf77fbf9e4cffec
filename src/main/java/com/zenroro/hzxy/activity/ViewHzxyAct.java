/*
 * Shows one Hzxy.ResultBean, received as the Parcelable extra processid, as a single
 * ViewHzxyFragment page of a ViewPager under the 河长学院 toolbar, with the tab strip hidden.
 */
package com.zenroro.hzxy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.valronex.BaseAct;
import com.zenroro.R;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.hzxy.model.Hzxy;

import java.util.ArrayList;

public class ViewHzxyAct extends BaseAct {

    private Context mContext = this;
    private Hzxy.ResultBean bean;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * One title per fragment in mFragments; index 0 labels the only page.
     */
    String[] mTitles = {"基础信息"};
    String id;

    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        bean = getIntent().getParcelableExtra("processid");
        // Binding must follow setContentView so that tl2 and vp resolve; the next lines use both.
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl2.setVisibility(View.GONE);
        initToolbar("河长学院");
        ViewHzxyFragment viewFragment = ViewHzxyFragment.getInstance(bean);
        tl2.addTab(tl2.newTab().setText(mTitles[0]));
        mFragments.add(viewFragment);
        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles.
        tl2.setupWithViewPager(vp);
    }


    @Override
    public void onDestroy() {
        KLog.d("pagelist", "取消监听 ");
        super.onDestroy();
    }


}
