/*
 * Shows a ranked list of scores. onCreate sets up a linear RecyclerView with a RankListAdapter,
 * registers for events, then asks UserService.getRankList for the id passed in the intent extra
 * "id". The list arrives as a RankEvent on the main thread, and rload replaces the adapter's data
 * with it. The activity unregisters from events in onDestroy.
 */
package com.zenroro.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.RankListAdapter;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.events.RankEvent;
import com.zenroro.interfaces.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankListAct extends BaseAct {

    @Bind(R.id.list_rank)
    RecyclerView listRank;
    /**
     * Held as the base adapter type so rload can call setDatas and notify.
     */
    BGARecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        ButterKnife.bind(this);
        initToolbar("积分排行");
        listRank.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAdapter = new RankListAdapter(listRank);
        listRank.setAdapter(mRecyclerViewAdapter);
        // Registration comes before the request so a RankEvent posted in reply has a live
        // subscriber.
        EventUtil.register(this);
        String id = getIntent().getStringExtra("id");
        // A missing "id" extra passes null to getRankList.
        UserService.getRankList(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(RankEvent event) {
        // Each event replaces the whole list rather than appending.
        mRecyclerViewAdapter.setDatas(event.getListRank());
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // 解除事件订阅
        EventUtil.unregister(this);
        // Unregistering before super stops later RankEvents from reaching a destroyed activity.
        super.onDestroy();
    }
}
