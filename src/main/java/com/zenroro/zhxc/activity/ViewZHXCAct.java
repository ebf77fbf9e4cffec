/*
 * Activity showing one patrol walk in three pages: basic info, its track and its problem records.
 * The PatrolWalkList bean comes from the intent's "processid" extra. Its id keys the track page
 * and the patrolid filter of the problem list, and getProblem() decides which fragment fills the
 * third page. The pages go through a TabFragmentAdapter with mTitles, the tabs follow the pager,
 * and String events from the default EventBus arrive between onCreate and onDestroy.
 */
package com.zenroro.zhxc.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.zhxc.model.PatrolWalkList;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewZHXCAct extends BaseAct {
    private Context mContext = this;
    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    String[] mTitles = {
            "基本信息", "巡查轨迹", "问题记录"
    };
    private String moduleid;

    /**
     * onCreate overwrites this with the intent extra, which is null if the extra is absent.
     */
    PatrolWalkList.ResultBean bean = new PatrolWalkList.ResultBean();

    PatrolWalkList.ResultBean been = new PatrolWalkList.ResultBean();

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.page_work);

        ButterKnife.bind(this);

        // The extra must be present, because getId, getModuleid and getProblem are called on it
        // below.
        bean = getIntent().getParcelableExtra("processid");

        tl2.setTabMode(TabLayout.MODE_FIXED);

        initToolbar("巡查详情");

        PatrolWalkInfoViewFragment info = PatrolWalkInfoViewFragment.getInstance(bean);

        tl2.addTab(tl2.newTab().setText("基本信息"));
        mFragments.add(info);

        TrackZHXCFragment finishFragment = TrackZHXCFragment.create(bean.getId());
        tl2.addTab(tl2.newTab().setText("巡查轨迹"));
        mFragments.add(finishFragment);

        // Holds a single filter for the problem list: patrolid set to this walk's id. The module
        // id is passed alongside from the bean.
        Map<String, String> formParams = new ArrayMap<String, String>();

        formParams.put("patrolid", bean.getId());
        ListPatrolProblemFragment myFragment = ListPatrolProblemFragment.list(formParams, bean.getModuleid());

        //问题记录
        tl2.addTab(tl2.newTab().setText("问题记录"));
        // Both fragments are built, but only one becomes a page. A getProblem() of 0 shows
        // NoProblemFragment, and any other value, such as 3, shows the filtered list. Either way
        // there are three pages, one for each title.
        NoProblemFragment noProblemFragment = NoProblemFragment.create(bean.getId());
        if (bean.getProblem() == 0) {
            mFragments.add(noProblemFragment);
        } else {
            mFragments.add(myFragment);
        }

        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments,
                mTitles));

        // With an adapter set, the tabs are rebuilt from the pager's page titles, replacing the
        // ones added above.
        tl2.setupWithViewPager(vp);
        EventBus.getDefault().register(this);

    }


    /**
     * 消息接收
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        ToastUtil.with(this).show(data);
        // Every String event is shown as a toast. Only the exact text "操作成功" also closes the
        // screen.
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
