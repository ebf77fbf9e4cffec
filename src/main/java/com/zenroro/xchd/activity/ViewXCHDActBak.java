package com.zenroro.xchd.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alviren.todo.ui.ListToDoFragment;
import com.socks.library.KLog;
import com.valronex.model.ProblemList;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.xchd.model.Xchd;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Patrol problem detail with three tabs: basic info, handling records and the walk's track. The
 * problem arrives as the Parcelable extra "processid". A patrol form row (Xchd.ResultBean, from the
 * 巡河记录 lists) is shown as the record of its processid: its form, the handling or report records
 * that its promode names (ChuliFragment) and the track kept under that id (a walk's).
 */
public class ViewXCHDActBak extends BaseAct {
    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = {"基本信息", "处理记录", "巡河轨迹"};
    ProblemList.ResultBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        bean = getIntent().getParcelableExtra("processid");
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("巡河问题详情");

        mFragments.add(ViewFragment.getInstance(bean));
        if (bean instanceof Xchd.ResultBean) {
            String processid = ((Xchd.ResultBean) bean).getProcessid();
            mFragments.add(ChuliFragment.create(bean.getPromode(), processid));
            mFragments.add(TrackFragment.create(processid));
        } else {
            // Handling records are looked up by the problem id, the track by the walk id.
            mFragments.add(ListToDoFragment.newInstance(bean.getId()));
            mFragments.add(TrackFragment.create(bean.getWalkid()));
        }

        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl2.setupWithViewPager(vp);
        EventUtil.register(this);
    }

    /**
     * Every String event is shown; "操作成功" also closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        ToastUtil.with(this).show(data);
        if ("操作成功".equals(data)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        KLog.d("pagelist", "取消监听 ");
        EventUtil.unregister(this);
        super.onDestroy();
    }
}
