/*
 * Activity showing a patrol problem in three pages. The first is its basic info, the second a
 * to-do list of handling records keyed by the problem id, and the third the patrol track keyed by
 * its patrolid. The bean comes from the launching intent's "processid" extra. The pages go to a
 * TabFragmentAdapter with mTitles, setupWithViewPager ties the tabs to the pager, and String
 * events from the default EventBus arrive between onCreate and onDestroy.
 */
package com.zenroro.zhxc.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alviren.todo.ui.ListToDoFragment;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.zhxc.model.PatrolProblemList;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewZHWTAct extends BaseAct {
    private Context mContext = this;
    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * Page i of mFragments is shown under mTitles[i], so both must keep the same order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    String[] mTitles = {
            "基本信息", "处理记录", "巡查轨迹"
    };

    PatrolProblemList.ResultBean bean;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.page_work);

        // The extra must be present, because getId and getPatrolid are called on it below.
        bean = getIntent().getParcelableExtra("processid");

        // Must follow setContentView so R.id.tabs and R.id.vp can be found.
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);

        initToolbar("巡查问题详情");

        ViewProblemFragment viewFragment = ViewProblemFragment.getInstance(bean);

        // With an adapter set, setupWithViewPager rebuilds the tabs from the pager's page titles.
        // The tabs added here are therefore replaced.
        tl2.addTab(tl2.newTab().setText("基本信息"));
        mFragments.add(viewFragment);

        ListToDoFragment myFragment = ListToDoFragment.newInstance(bean.getId());

        tl2.addTab(tl2.newTab().setText("处理记录"));
        mFragments.add(myFragment);

        TrackZHXCFragment finishFragment = TrackZHXCFragment.create(bean.getPatrolid());

        tl2.addTab(tl2.newTab().setText("巡查轨迹"));
        mFragments.add(finishFragment);

        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments,
                mTitles));

        tl2.setupWithViewPager(vp);
        // Registered after the pages are set up; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }


    /**
     * 消息接收
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        // Every String event is shown as a toast. Only the exact text "操作成功" also closes the
        // screen.
        ToastUtil.with(this).show(data);
        if ("操作成功".equals(data)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        KLog.d("pagelist", "取消监听 ");
        // Unregistering before super.onDestroy stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
