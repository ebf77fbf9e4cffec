/*
 * Generic paged list screen: a RecyclerView inside a swipe-to-refresh layout that pulls pages from
 * a NewXcPageService. Refresh and load-more both subscribe the same observer, b加载页面, to page.init
 * or page.more, bound to the fragment lifecycle. pageevent records which request is in flight so
 * rload either replaces or appends the data. page and b加载页面 must be assigned, and initAdapter must
 * set mQuickAdapter, before the view is created and started.
 */
package com.alviren.xcobject.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@SuppressLint("ValidFragment")
public  class XcBaseListFragment<T> extends RxFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    protected NewXcPageService page = null;
    /**
     * Receives both refresh and load-more results; it must be set before onStart.
     */
    protected Observer b加载页面;
    @Bind(R.id.loading)
    ProgressBar loading;

    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T> mQuickAdapter;
    /**
     * Lets rload decide between replacing and appending, because both requests share one observer.
     */
    private int pageevent = 1;//事件记录 1-刷新 2-加载更多
    protected String title = "";
    protected Map<String, String> formParams = new HashMap<>();
    protected Map<String, String> xcformParams = new HashMap<>();

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private String mTitle;

    public XcBaseListFragment() {
    }

    /**
     * The maps are kept by reference; the no-arg constructor leaves title empty and both maps
     * empty.
     */
    public XcBaseListFragment(String title, HashMap<String, String> formParams, HashMap<String, String> xcformParams) {
        this.title = title;
        this.formParams = formParams;
        this.xcformParams = xcformParams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listpage2, null);
        mRecyclerView = v.findViewById(R.id.rv_list);
        mRecyclerView.addItemDecoration(
                new RecycleViewDivider(
                        getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        4,
                        getResources().getColor(R.color.bg_grey)));
        mSwipeRefreshLayout = v.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //Adapter
        initAdapter();
        mRecyclerView.setAdapter(mQuickAdapter);
        //Listener
        mQuickAdapter.setOnLoadMoreListener(this);
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);
        // Load-more uses the service's page size of 20 rows.
        mQuickAdapter.openLoadMore(NewXcPageService.pageSize, true);
        // Binds loading after inflation; onDestroyView clears it again.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 0 on every start, so returning to the fragment replaces any pages
        // appended earlier.
        onRefresh();
    }

    public void initAdapter() {
    }

    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {


    }

    @Override
    public void onRefresh() {
        pageevent = 1;
        // bindToLifecycle ends the subscription at the lifecycle event opposite the one where it
        // was made.
        page.init()
                .compose(bindToLifecycle())
                .subscribe(b加载页面);
    }

    @Override
    public void onLoadMoreRequested() {
        pageevent = 2;
        page.more()
                .compose(bindToLifecycle())
                .subscribe(b加载页面);
    }

    @Override
    public void onItemClick(View view, int i) {
        ToastUtil.with(getContext()).show(mQuickAdapter.getItem(i).toString());
    }

    /**
     * Applies a loaded page according to pageevent, then stops both progress indicators.
     */
    public void rload(List<T> list) {
        switch (pageevent) {
            case 1://刷新
                mQuickAdapter.setNewData(list);
                break;
            case 2://加载更多
                // Only an empty page ends load-more; a non-empty page shorter than 20 rows still
                // keeps it enabled.
                if (list.size() == 0) {
                    mQuickAdapter.notifyDataChangedAfterLoadMore(
                            false);
                } else {
                    mQuickAdapter.notifyDataChangedAfterLoadMore(
                            list, true);
                }
                break;

        }
        // Runs after either branch; loading must still be bound at this point.
        loading.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
