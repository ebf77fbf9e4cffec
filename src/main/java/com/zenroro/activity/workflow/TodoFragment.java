/*
 * Shows pending workflow entries in a list and opens one on tap. Each time the fragment resumes,
 * it empties the adapter. If the network is up, it then fetches entries through getTodoWorkFlow,
 * keeps those with status "0", appends them and updates a count badge on the hosting MainAct. A
 * row click reads that row's processid and starts WfprocessAct with it. The adapter is created in
 * onCreateView, and onResume and the response callback both rely on it.
 */
package com.zenroro.activity.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.activity.home.MainAct;
import com.zenroro.activity.live.WfprocessAct;
import com.zenroro.adapter.WorkListAdapter;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.model.Wfprocess;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodoFragment extends Fragment implements BGAOnRVItemClickListener {
    @Bind(R.id.work_list)
    RecyclerView mRecyclerView;
    WorkListAdapter mRecyclerViewAdapter;

    public static TodoFragment create() {
        return new TodoFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.workflowlist, null);
        // Binding has to come before the RecyclerView is used below, because it is what assigns
        // mRecyclerView.
        ButterKnife.bind(this, v);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置成每隔一个有分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_grey)));
        // The adapter is built around the RecyclerView it fills, and this fragment is registered
        // for row clicks so onRVItemClick receives taps.
        mRecyclerViewAdapter = new WorkListAdapter(mRecyclerView);
        mRecyclerViewAdapter.setOnRVItemClickListener(this);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first matters because the response handler appends with addMoreDatas rather
        // than replacing, so resuming twice without it would list each pending item twice.
        mRecyclerViewAdapter.getDatas().clear();
        initView();
    }

    public void initView() {
        // Without a connection nothing is requested, so the list stays empty after the clear in
        // onResume and the badge keeps its previous state.
        boolean isConnect = App.isConnectNet(getContext());
        if (isConnect) {
            Call<Wfprocess> call = ApiService.create(GsonConverterFactory.create()).getTodoWorkFlow();
            call.enqueue(new Callback<Wfprocess>() {
                @Override
                public void onResponse(Call<Wfprocess> call, Response<Wfprocess> response) {
                    Wfprocess body = response.body();
                    // A missing body is handled like an empty result, and the list ends up empty.
                    List<Wfprocess.ResultEntity> tempdata = body != null ? body.getResult() : null;
                    List<Wfprocess.ResultEntity> data = new ArrayList<>();
                    if (tempdata != null && !tempdata.isEmpty()) {
                        // 只保留状态为"0"（未处理）的流程
                        for (Wfprocess.ResultEntity entity : tempdata
                                ) {

                            // Null entries are skipped and only a status of exactly "0" is kept;
                            // for example, of entries with status "0", "1" and "0", two rows are
                            // added.
                            if (entity != null && entity.getStatus().equals("0")) {

                                data.add(entity);

                            }
                        }
                    }
                    // An empty data list adds nothing, and the list is still redrawn.
                    mRecyclerViewAdapter.addMoreDatas(data);
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    // The callback can arrive when the fragment is detached or hosted by something
                    // other than MainAct, and the catch keeps either case from escaping; the rows
                    // still show.
                    try {
                        KLog.d("未处理", data.size());
                        // Badge slot 1 shows the number of kept entries (2 in the example above)
                        // or is hidden when there are none.
                        if (data.size() > 0) {
                            ((MainAct) getActivity()).tl2.showMsg(1, data.size());
                        } else {
                            ((MainAct) getActivity()).tl2.hideMsg(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Wfprocess> call, Throwable t) {

                    // On a request or conversion failure the adapter is left as it is, which after
                    // onResume's clear means empty, and only a toast appears.
                    ToastUtil.with(getContext()).show("获取数据失败，请稍后");
                }
            });

        }
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        // i is the tapped row's adapter position; its processid travels under the "processid"
        // extra key.
        String processid = mRecyclerViewAdapter.getItem(i).getProcessid();
        Intent intent = new Intent(getContext(), WfprocessAct.class);
        intent.putExtra("processid", processid);
        startActivity(intent);
    }
}
