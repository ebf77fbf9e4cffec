/*
 * Builds a full-screen vertical RecyclerView in code and fills its UnicomListAdp with one
 * GovernOrVillagesVo for each sub-organization of the stored user. A tap posts a SelectUmEvent
 * carrying that row's id. The list is built once, in onCreateView, from the user's two parallel
 * arrays of ids and names, and it does not refresh while the view lives.
 */
package com.zenroro.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.adapter.UnicomListAdp;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.Storage;
import com.zenroro.events.SelectUmEvent;
import com.zenroro.model.GovernOrVillagesVo;
import com.zenroro.model.base.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 村（党组织）选择：列出当前用户的下级组织，点击后发送 SelectUmEvent，由宿主界面切换到对应内容。
 */
public class UmFragment extends Fragment implements BGAOnRVItemClickListener {
    private UnicomListAdp mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2,
                getResources().getColor(R.color.bg_grey)));
        // Kept in a field so the click handler can look up the tapped row.
        mAdapter = new UnicomListAdp(recyclerView);
        mAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDatas(getUms());
        return recyclerView;
    }

    private List<GovernOrVillagesVo> getUms() {
        List<GovernOrVillagesVo> list = new ArrayList<>();
        User user = Storage.getUserInfo();
        String[] ids = user.getSuborgs();
        String[] names = user.getSuborgsName();
        // If either array is missing, the list is empty rather than a crash.
        if (ids == null || names == null) {
            return list;
        }
        // Pairs ids and names by index and stops at the shorter array: 3 ids with 2 names give 2
        // rows, and the third id is dropped.
        for (int i = 0; i < ids.length && i < names.length; i++) {
            GovernOrVillagesVo vo = new GovernOrVillagesVo();
            vo.setId(ids[i]);
            vo.setText(names[i]);
            list.add(vo);
        }
        return list;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position indexes the adapter's data, which is the list getUms built.
        EventUtil.sendEvent(new SelectUmEvent(mAdapter.getItem(position).getId()));
    }
}
