/*
 * Shows four paged views of one record taken from the launching intent. These are the ViewFragment
 * details, ShuiziFragment, and two list fragments keyed by the record's id. Each tab and its
 * fragment are added in the same order as mTitles. A pager adapter built from the fragments and
 * titles is then attached, and the tab strip is linked to the pager.
 */
package com.zenroro.hdzl.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alviren.todo.ui.ListGspFragment;
import com.alviren.todo.ui.ListYhycFragment;
import com.socks.library.KLog;
import com.valronex.BaseAct;
import com.zenroro.R;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.hdzl.model.Hdzl;

import java.util.ArrayList;

public class ViewZiLiaoAct extends BaseAct {
    private Context mContext = this;

    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Titles are matched to mFragments by index, so both must keep the same order and length.
     */
    String[] mTitles = new String[]{"基本信息", "河道水质", "公示牌", "一河一策"};
    String id;
    private Hdzl.ResultBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        // The record must be present under "processid", because bean.getId() is dereferenced
        // below.
        bean = getIntent().getParcelableExtra("processid");
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("河道资料");
        // The tab strip is still built and linked but is hidden, so only swiping the pager moves
        // between pages.
        tl2.setVisibility(View.GONE);

        ViewFragment viewFragment = ViewFragment.getInstance(bean);
        tl2.addTab(tl2.newTab().setText("基本信息"));
        mFragments.add(viewFragment);

        ShuiziFragment shuiziFragment = ShuiziFragment.create(bean);
        tl2.addTab(tl2.newTab().setText("河道水质"));
        mFragments.add(shuiziFragment);

        ListGspFragment zhaopianFragment = ListGspFragment.newInstance(bean.getId());
        tl2.addTab(tl2.newTab().setText("公示牌"));
        mFragments.add(zhaopianFragment);

        ListYhycFragment listYhycFragment = ListYhycFragment.newInstance(bean.getId());
        tl2.addTab(tl2.newTab().setText("一河一策"));
        mFragments.add(listYhycFragment);

        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // setupWithViewPager rebuilds the tabs from the pager adapter, replacing the tabs added
        // above.
        tl2.setupWithViewPager(vp);
    }


    @Override
    public void onDestroy() {
        KLog.d("pagelist", "取消监听 ");
        super.onDestroy();
    }
}
