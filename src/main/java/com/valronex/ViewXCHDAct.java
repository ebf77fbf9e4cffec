/*
 * Shows one patrol record on three tabs. onCreate reads the record passed under the processid
 * extra and binds the views. It then builds a basic-info fragment, a track fragment keyed by the
 * record id and a problem-list fragment filtered by walkid, and hands all three to a pager. The
 * activity listens on EventBus for String events between onCreate and onDestroy.
 */
package com.valronex;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.valronex.model.WalkList;
import com.zenroro.R;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.xchd.activity.TrackFragment;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewXCHDAct extends com.zenroro.activity.base.BaseAct {
    @Bind(R.id.tabs)
    TabLayout tl2;

    @Bind(R.id.vp)
    ViewPager vp;

    private Context mContext    = this;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The index of each title must match the position of its fragment in mFragments, because the
     * adapter receives both lists.
     */
    String[] mTitles = {"基本信息", "巡查轨迹","问题记录"};
    WalkList.ResultBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);

        bean = getIntent().getParcelableExtra("processid");
        // Binding comes after setContentView so that tl2 and vp can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        Log.d("22222222222222:!:",bean.getId());

        initToolbar("巡河详情");
        //详情
        WalkInfoViewFragment info = WalkInfoViewFragment.getInstance(bean);
        tl2.addTab(tl2.newTab().setText(mTitles[0]));
        mFragments.add(info);
        //轨迹
        TrackFragment finishFragment = TrackFragment.create(bean.getId());
        tl2.addTab(tl2.newTab().setText(mTitles[1]));
        mFragments.add(finishFragment);

        //问题列表
        Map<String, String> formParams = new ArrayMap<>();
        formParams.put("walkid",bean.getId());
        ListProblemFragment myFragment = ListProblemFragment.list(formParams);
        tl2.addTab(tl2.newTab().setText(mTitles[2]));
        mFragments.add(myFragment);

        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl2.setupWithViewPager(vp);
        // Paired with the unregister in onDestroy, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        KLog.d("pagelist", "取消监听 ");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread and shows any posted string as a toast. The screen closes only when
     * the string equals the exact success text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String string){

        ToastUtil.with(this).show(string);
        if("操作成功".equals(string))
            finish();
    }
}
