/*
 * Shows a paged, pull-to-refresh list whose rows come from the subclass. A subclass must create
 * mQuickAdapter in initAdapter and assign page and b加载页面, because refresh, query and load-more all
 * subscribe that observer to page.init() or page.more(). pageevent records which kind of request
 * is running. Results are expected back through rload, which replaces or appends rows according to
 * pageevent.
 */
package com.alviren.person.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.person.viewmodel.Dept;
import com.alviren.person.viewmodel.Person;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.valronex.list.NewPageService3;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 通用列表页面 ： 查询，
 */

@SuppressLint("ValidFragment")
public class PersonListFragment<T> extends RxFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    protected BaseQuickAdapter<T> mQuickAdapter;
    protected TextView menu_deal;
    protected Button menu_do;

    /**
     * Receives every page request's results; it is subscribed with bindToLifecycle, so delivery
     * stops when the fragment's lifecycle ends.
     */
    protected Observer b加载页面;

    @Bind(R.id.loading)
    ProgressBar loading;

    protected NewPageService3 page = null;
    /**
     * 1 means the next rload replaces all rows, 2 means it appends them.
     */
    private int pageevent = 1;
    protected String title = "";
    protected Map<String, String> formParams = new HashMap<>();
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    private String mTitle;

    /**
     * Selection lists for subclasses; these are the kind of list the person and org adapters check
     * rows against.
     */
    protected List<Person.ResultBean> personMap = new ArrayList<>();
    protected List<Dept.ResultBean> deptMap = new ArrayList<>();
    protected String orgName = "";

    public PersonListFragment() {

    }


    public PersonListFragment(String title, HashMap<String, String> params) {
        this.title = title;
        this.formParams = params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listpage2, null);

        //recyclerView
        mRecyclerView = v.findViewById(R.id.rv_list);
        // Draws a 4-pixel divider in the bg_grey colour between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.bg_grey)));
        //swiprefresh
        mSwipeRefreshLayout = v.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Must assign mQuickAdapter, or the calls below fail on null.
        initAdapter();

        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this);
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);

        // Load-more uses NewPageService3.pageSize as the page size.
        mQuickAdapter.openLoadMore(NewPageService3.pageSize, true);

        // Binding happens after the adapter is set up; rload needs loading to be bound.
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Every onStart reloads the first page, so returning to the fragment refreshes the list.
        onRefresh();
    }

    public void initAdapter() {
    }

    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {

    }

    //查询
    public void onQuery() {
        pageevent = 1;
        // Same request as onRefresh, used when query filters change.
        page.init().compose(bindToLifecycle()).subscribe(b加载页面);

    }

    @Override
    public void onRefresh() {
        pageevent = 1;
        page.init().compose(bindToLifecycle()).subscribe(b加载页面);
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the request as a load-more so that rload appends the results.
        pageevent = 2;
        page.more().compose(bindToLifecycle()).subscribe(b加载页面);
    }

    @Override
    public void onItemClick(View view, int position) {

        // Shows the row model's toString in a toast.
        ToastUtil.with(getContext()).show(mQuickAdapter.getItem(position).toString());

    }

    public void rload(List<T> everythings) {
        switch (pageevent) {
            case 1://刷新
                mQuickAdapter.setNewData(everythings);
                break;
            case 2://加载更多
                // An empty extra page tells the adapter there is no more data, which ends
                // load-more; a non-empty page is appended and load-more stays on.
                if (everythings.size() == 0) {
                    mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mQuickAdapter.notifyDataChangedAfterLoadMore(everythings, true);
                }
                break;
        }
        // Runs after either case so that the spinner and refresh indicator always stop.
        loading.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
