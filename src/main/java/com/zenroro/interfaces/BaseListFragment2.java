/*
 * Base fragment for a pull-to-refresh list with load-more, whose pages come from a NewPageService3
 * and go to the Rx observer b加载页面. Subclasses must set page and b加载页面 before onStart, and must
 * create mQuickAdapter in initAdapter, because onCreateView and onRefresh use them directly.
 * Refresh and load-more record in pageevent which kind of request was last sent. rload uses that
 * flag to replace or append rows and then hides both progress indicators. Subscriptions end with
 * the fragment lifecycle through bindToLifecycle.
 */
package com.zenroro.interfaces;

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

import rx.Observer;

/**
 * The lint suppression allows the constructor with arguments; if the system recreates the fragment
 * it uses the empty constructor, so title and formParams return to their defaults.
 */
@SuppressLint("ValidFragment")
public class BaseListFragment2<T> extends RxFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    protected BaseQuickAdapter<T> mQuickAdapter;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected NewPageService3 page = null;

    @Bind(R.id.loading)
    ProgressBar loading;

    private String mTitle;//fragment的标题

    protected Observer b加载页面;

    public BaseListFragment2() {
    }

    /**
     * 1 means the last request was a refresh and 2 a load-more; rload reads it to decide how to
     * apply data.
     */
    private int pageevent = 1;

    protected String title = "";

    protected HashMap<String, String> formParams = new HashMap<>();

    public BaseListFragment2(String title, HashMap<String, String> formParams) {
        this.title = title;
        this.formParams = formParams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listpage2, null);
        mRecyclerView = v.findViewById(R.id.rv_list);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.bg_grey)));
        mSwipeRefreshLayout = v.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initAdapter();

        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this);
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);
        // Load-more uses NewPageService3.pageSize, the same size each page request asks for.
        mQuickAdapter.openLoadMore(NewPageService3.pageSize, true);

        // The loading view is bound only after initAdapter has run, so initAdapter must not use
        // loading.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start, including a return from another screen, reloads from the first page.
        onRefresh();
    }

    public void initAdapter() {

    }

    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {

    }

    @Override
    public void onRefresh() {
        pageevent = 1;
        // page must already be set here; if it is null, the first onStart throws.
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
        // Shows the clicked item's toString in a toast.
        ToastUtil.with(getContext()).show(mQuickAdapter.getItem(i).toString());
    }

    /**
     * With pageevent 2, an empty list tells the adapter there is no more to load and leaves the
     * rows unchanged, while a non-empty list is appended and load-more stays enabled.
     */
    public void rload(List<T> data) {
        switch (pageevent) {
            case 1:
                mQuickAdapter.setNewData(data);
                break;
            case 2:
                if (data.size() == 0) {
                    mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mQuickAdapter.notifyDataChangedAfterLoadMore(data, true);
                }
                break;
        }

        loading.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
