/*
 * Sets up the list screen and shows a non-cancelable progress dialog, then fills the adapter from
 * one asynchronous request. The dialog is dismissed in both the response and the failure callback,
 * so the screen is not left blocked. A null body and a network failure show the same toast and
 * leave the list empty.
 */
package com.zenroro.xchd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.interfaces.ApiService;
import com.zenroro.xchd.adapter.MyRiverCountAdapter;
import com.zenroro.xchd.model.RiverCount;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the user's rivers with their counts from getMyRiverCount, the rows MyRiverCountAdapter
 * shows. Tapping a row opens MyRiverViewAct with that river's id.
 */
public class MyRiverAct extends BaseAct implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    protected BaseQuickAdapter mQuickAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myrivelistcout);
        // Binding has to follow setContentView and come before mRecyclerView is used below, or the
        // field is still null.
        ButterKnife.bind(this);
        initToolbar("巡河统计");
        mQuickAdapter = new MyRiverCountAdapter(getBaseContext());
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getBaseContext(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_grey)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
                .content("提交中...")
                .progress(true, 0)
                .cancelable(false)
                .show();
        Call<RiverCount> call = ApiService.create(GsonConverterFactory.create()).getMyRiverCount();
        call.enqueue(new retrofit2.Callback<RiverCount>() {
            @Override
            public void onResponse(Call<RiverCount> call, Response<RiverCount> response) {
                loadingDialog.dismiss();
                // Retrofit gives a null body for unsuccessful responses, so those end here with
                // nothing added.
                if (response.body() == null) {
                    Toast.makeText(getBaseContext(), "获取河流信息失败 ", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<RiverCount.ResultBean> been = response.body().getResult();
                // addData appends to the adapter's list; the request runs once per onCreate, so a
                // recreated activity starts from a new, empty adapter.
                mQuickAdapter.addData(been);
            }

            @Override
            public void onFailure(Call<RiverCount> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(getBaseContext(), "获取河流信息失败 ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(getBaseContext(), MyRiverViewAct.class);
        // The cast holds because onCreate always sets mQuickAdapter to a MyRiverCountAdapter; i
        // indexes that adapter's data.
        intent.putExtra("rid", ((MyRiverCountAdapter) mQuickAdapter).getItem(i).getId());
        startActivity(intent);
    }

}
