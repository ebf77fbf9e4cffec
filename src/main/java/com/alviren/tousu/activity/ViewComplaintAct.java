/*
 * Detail screen for one complaint. It reads the bean passed under processid and shows it in a
 * single ViewComplaintFragment inside a pager, with the tab strip hidden. It listens on the
 * default EventBus for String events and closes itself when the success message arrives.
 */
package com.alviren.tousu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alviren.tousu.model.Complaint;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.base.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewComplaintAct extends BaseAct {


    Complaint.ResultBean bean;

    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;
    private Context mContext = this;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    String[] mTitles = {"基本信息"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        bean = getIntent().getParcelableExtra("processid");

        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("投诉详情");
        tl2.setVisibility(View.GONE);

        ViewComplaintFragment viewFragment = ViewComplaintFragment.getInstance(bean);
        tl2.addTab(tl2.newTab().setText("基本信息"));
        mFragments.add(viewFragment);
        //将TabLayout和ViewPager关联起来
        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl2.setupWithViewPager(vp);
        // Registration is paired with unregister in onDestroy; without that, the bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this);

    }


    @Override
    public void onDestroy() {
        KLog.d("pagelist", "取消监听 ");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every String posted to the default bus, on the main thread. Each one is shown as a
     * toast, and only the exact string compared below finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        ToastUtil.with(this).show(data);
        if ("操作成功".equals(data)) {
            this.finish();
        }
    }
}
