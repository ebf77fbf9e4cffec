/*
 * Base fragment for paged lists backed by a NewPageService and a BaseQuickAdapter. Its settings
 * come through the constructor or a subclass and are saved in onSaveInstanceState and read back in
 * onCreate, so a fragment rebuilt through the empty constructor gets the same values. A subclass
 * must assign both mQuickAdapter and page in initAdapter, since onCreateView uses them right after
 * that call and then starts the first load with page.init. Swipe-to-refresh calls page.init again
 * and reaching the end of the list calls page.more; results come back through rload, where the
 * event code chooses between replacing the data and appending it.
 */
package com.zenroro.activity.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.activity.live.SpViewAct;
import com.zenroro.adapter.ListPageAdapter;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.NewPageService;
import com.zenroro.xchd.activity.ViewXCHDActBak;

import java.util.HashMap;
import java.util.List;

/**
 * Lint's ValidFragment check is silenced because of the constructor with arguments; restoring
 * state through onCreate covers a fragment recreated with the empty one.
 */
@SuppressLint("ValidFragment")
public class BaseListFragment<T> extends RxFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    protected RecyclerView mRecyclerView;
    protected NewPageService page = null;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected BaseQuickAdapter<T> mQuickAdapter;
    private String mTitle;
    /**
     * 需要显示的数据库列
     */
    protected String[] showData = {"shijian", "riqi", "shangbaoren", "suozhucun", "processid"};
    /**
     * 表单和视图的id
     */
    protected String reportid = "4029c4874d6b679b014d9d3ae97c1383";
    /**
     * 列表名称
     */
    protected String title = "";
    /**
     * 表单的附加参数
     */
    protected HashMap<String, String> formParams = new HashMap<String, String>();
    /**
     * 第几个表单，预留字段
     */
    protected int which;

    public BaseListFragment() {
    }

    /**
     * Values passed here, or set by a subclass's factory, are held in fields, which
     * onSaveInstanceState keeps for a recreated fragment.
     */
    public BaseListFragment(String title, String[] showData, String reportid, HashMap<String, String> formParams, int which) {
        this.title = title;
        this.showData = showData;
        this.reportid = reportid;
        this.formParams = formParams;
        this.which = which;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a saved state; a new one keeps the values set by the
        // constructor or the field defaults.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            showData = savedInstanceState.getStringArray("showData");
            reportid = savedInstanceState.getString("reportid");
            formParams = (HashMap<String, String>) savedInstanceState.getSerializable("formParams");
            which = savedInstanceState.getInt("which");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putStringArray("showData", showData);
        outState.putString("reportid", reportid);
        outState.putSerializable("formParams", formParams);
        outState.putInt("which", which);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listpage, null);
        mRecyclerView = v.findViewById(R.id.rv_list);
        // Adds a divider between rows, built with the grey background colour.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 16, getResources().getColor(R.color.bg_grey)));
        mSwipeRefreshLayout = v.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must set mQuickAdapter and page; both are used in the next lines, and page starts as
        // null.
        initAdapter();
        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this);
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);
        // Load-more is triggered by NewPageService.pageSize.
        mQuickAdapter.openLoadMore(NewPageService.pageSize, true);
        inflater.inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Starts the first load as soon as the view exists.
        page.init();
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * 初始化adapter
     */
    public void initAdapter() {
    }


    /**
     * The clicked row's processid goes to SpViewAct for one specific report id and to
     * ViewXCHDActBak for every other one. The cast assumes the adapter is a ListPageAdapter.
     */
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        String processid = ((ListPageAdapter) mQuickAdapter).getItem(position).getProcessid();
        if (reportid.equals("4029c4874df64003014dfb53d2430299")) {
            Intent intent = new Intent(getActivity(), SpViewAct.class);
            intent.putExtra("processid", processid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ViewXCHDActBak.class);
            intent.putExtra("processid", processid);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView, since the view is being torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        page.init();
    }

    @Override
    public void onLoadMoreRequested() {
        page.more();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Shows the clicked item's toString as a toast.
        ToastUtil.with(getActivity()).show(mQuickAdapter.getItem(position).toString());
    }

    /**
     * @param event 刷新的状态
     * @param items 刷新的数据
     */
    public void rload(int event, List<T> items) {
        // Event 1 replaces all rows with items; event 2 appends them, and an empty list tells the
        // adapter there is nothing more to load, e.g. a last page of 0 items stops further
        // load-more requests. Other event codes change no data.
        switch (event) {
            // 刷新
            case 1:
                mQuickAdapter.setNewData(items);
                break;
            // 加载更多
            case 2:
                if (items.size() == 0) {
                    mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mQuickAdapter.notifyDataChangedAfterLoadMore(items, true);
                }
                break;
        }
        // Turns off the swipe indicator after every event.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
