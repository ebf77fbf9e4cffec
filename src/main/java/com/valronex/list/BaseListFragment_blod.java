/*
 * Paged list screen built on a swipe-to-refresh RecyclerView. Pull-to-refresh and onStart request
 * the first page with page.init(), and the adapter's load-more callback requests the next page
 * with page.more(); both results go to the observer b加载页面, bound to the fragment lifecycle.
 * Subclasses must supply the adapter in initAdapter and assign page and b加载页面 before the fragment
 * starts. pageevent records which request ran last, so rload knows whether to replace or append.
 */
package com.valronex.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.hdzl.adapter.HdzlAdapter;
import com.zenroro.xchd.activity.MyRiverViewAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 分页加载
 */
@SuppressLint("ValidFragment")
public class BaseListFragment_blod<T> extends RxFragment implements
		BaseQuickAdapter.RequestLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.OnRecyclerViewItemClickListener {

	protected NewPageService3 page = null;
	/**
	 * 1 after a refresh and 2 after a load-more request; rload reads it to choose between
	 * replacing and appending.
	 */
	private int pageevent = 1;
	protected RecyclerView mRecyclerView;
	protected SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * ButterKnife.bind sets this at the end of onCreateView and unbind clears it in onDestroyView,
	 * so it can only be used between those points.
	 */
	@Bind(R.id.loading)
	ProgressBar loading;
	protected TextView page_nodata;
	protected BaseQuickAdapter<T> mQuickAdapter;
	protected Observer b加载页面;
	protected String title = "";
	private String mTitle;
	protected RelativeLayout rl_top_search;
	protected TextView tv_search;
	protected Spinner spinner;
	protected ArrayAdapter<String> searchadapter;
	protected FlexboxLayout shs;
	protected SearchView sh;
	protected Map<String, String> formParams = new HashMap<String, String>();
	protected String orgName = "";

	public BaseListFragment_blod() {
	}

	public BaseListFragment_blod(String title, HashMap<String, String> formParams) {
		this.title = title;
		this.formParams = formParams;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_listpage2, null);
		rl_top_search = v.findViewById(R.id.rl_top_search);
		tv_search = v.findViewById(R.id.tv_search);
		page_nodata = v.findViewById(R.id.page_nodata);
		shs = v.findViewById(R.id.shs);
		sh = v.findViewById(R.id.sh);// 查询框
		spinner = v.findViewById(R.id.xuanzhe);// 选择框

		mRecyclerView = (RecyclerView) v
				.findViewById(R.id.rv_list);
		mRecyclerView.addItemDecoration(new RecycleViewDivider(
				getContext(), LinearLayoutManager.HORIZONTAL, 32,
				getResources().getColor(R.color.bg_grey)));
		mSwipeRefreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.swipeLayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// 设置适配器
		initAdapter();
		mRecyclerView.setAdapter(mQuickAdapter);
		mQuickAdapter.setOnLoadMoreListener(this);
		mQuickAdapter.setOnRecyclerViewItemClickListener(this);
		// Turns on the adapter's load-more callback with NewPageService3.pageSize (20) as the page
		// size, matching the service's page length.
		mQuickAdapter.openLoadMore(NewPageService3.pageSize, true);
		mQuickAdapter
				.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
					@Override
					public void onItemChildClick(BaseQuickAdapter baseQuickAdapter,
							View view, int position) {
						switch (view.getId()) {
							case R.id.shu_img:{
								Intent jiluIntent6 = new Intent(getContext(), MyRiverViewAct.class);
								// The cast assumes the adapter from initAdapter is an HdzlAdapter;
								// the clicked row's id is passed to the river view as "rid".
								jiluIntent6.putExtra("rid",((HdzlAdapter)mQuickAdapter).getItem(position).getId());
								startActivity(jiluIntent6);
								break;
							}

					}
					}
				});
		ButterKnife.bind(this, v);
		return v;
	}

	public void onStart() {
		super.onStart();
		// Reloads from the first page every time the fragment starts, including when returning to
		// it.
		onRefresh();
	}

	public void initAdapter() {

	}
	public void onRVItemClick(ViewGroup viewGroup, View view, int i) {

	}

	@Override
	public void onRefresh() {
		// Set before subscribing, so a later rload call treats the result as a fresh first page.
		pageevent = 1;
		page.init().compose(this.<List<T>>bindToLifecycle())
				.subscribe(b加载页面);
	}

	@Override
	public void onLoadMoreRequested() {
		// Marks the next rload result as an appended page; page.more() advances the service's page
		// index before the request.
		pageevent = 2;
		page.more().compose(this.<List<T>>bindToLifecycle())
				.subscribe(b加载页面);
	}

	@Override
	public void onItemClick(View view, int position) {
		ToastUtil.with(getContext()).show(mQuickAdapter.getItem(position).toString());
	}

	/**
	 * For example, a refresh that returns an empty list clears the adapter and shows page_nodata.
	 * A load-more that returns an empty list tells the adapter no more data is coming, so it stops
	 * asking for pages.
	 */
	public void rload(List<T> list) {
		switch (pageevent) {
		case 1: {
			mQuickAdapter.setNewData(list);
			if (list.size() > 0){
				page_nodata.setVisibility(View.GONE);
			}
			else{
				page_nodata.setVisibility(View.VISIBLE);
			}
			break;
		}
		case 2: {
			if (list.size() == 0) {
				mQuickAdapter.notifyDataChangedAfterLoadMore(false);
			} else {
				mQuickAdapter.notifyDataChangedAfterLoadMore(list, true);
			}
			break;
		}
		default:
			break;
		}
		// Runs for every branch, so the loading bar and the pull-to-refresh indicator both stop
		// whichever request just finished.
		loading.setVisibility(View.GONE);
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
