/*
 * Base grid list fragment that shows items in a two-column RecyclerView with swipe-to-refresh and
 * paged load-more, plus a modal loading dialog with a countdown timer. onRefresh and
 * onLoadMoreRequested subscribe the shared observer b加载页面 to page.init() or page.more() and record
 * the request kind in pageevent, so that rload knows whether to replace or append the list it
 * receives. The base class only declares mQuickAdapter, page and b加载页面, so initAdapter must assign
 * the adapter before onCreateView uses it, and page and the observer must be set before onStart
 * first calls onRefresh.
 */
package com.alviren.surveillance.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.listenservice.utils.TimeCount;
import com.alviren.surveillance.viewmodel.GridViewDivider;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.valronex.list.NewPageService3;
import com.zenroro.R;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.hdzl.adapter.HdzlAdapter;
import com.zenroro.xchd.activity.MyRiverViewAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@SuppressLint("ValidFragment")
public class VideoListFragment<T>
		extends RxFragment
		implements BaseQuickAdapter.RequestLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.OnRecyclerViewItemClickListener {

	protected Observer b加载页面;
	@Bind(R.id.loading)
	ProgressBar loading;

	protected RecyclerView mRecyclerView;
	protected BaseQuickAdapter<T> mQuickAdapter;
	protected SwipeRefreshLayout mSwipeRefreshLayout;
	private String mTitle;
	protected NewPageService3 page = null;
	// 1 = refresh, 2 = load more
	private int pageevent = 1;
	protected String title = "";
	protected Map<String, String> formParams = new HashMap<>();
	protected String orgName = "";

	public VideoListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * When the system re-creates the fragment it uses the no-arg constructor, so title and
	 * formParams fall back to their defaults (empty string and an empty map).
	 */
	public VideoListFragment(String title, HashMap<String, String> formParams) {
		this.title = title;
		this.formParams = formParams;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_listpage2, null);

		mRecyclerView = v.findViewById(R.id.rv_list);
		mRecyclerView.addItemDecoration(new GridViewDivider(getContext(), 10, 2, getResources().getColor(R.color.bg_grey)));
		mSwipeRefreshLayout = v.findViewById(R.id.swipeLayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		// initAdapter must leave mQuickAdapter non-null here, because the following lines call
		// methods on it straight away.
		initAdapter();

		mRecyclerView.setAdapter(mQuickAdapter);

		mQuickAdapter.setOnLoadMoreListener(this);
		mQuickAdapter.setOnRecyclerViewItemClickListener(this);
		// Enables load-more with the shared page size, so the adapter calls onLoadMoreRequested
		// when the user scrolls to the end of the list.
		mQuickAdapter.openLoadMore(NewPageService3.pageSize, true);
		mQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				switch (view.getId()) {
					case R.id.shu_img:
					{
						Intent jiluIntent6 = new Intent(getContext(), MyRiverViewAct.class);
						// This assumes mQuickAdapter is an HdzlAdapter. Tapping shu_img opens
						// MyRiverViewAct and passes the tapped item's id under the extra "rid".
						jiluIntent6.putExtra("rid",((HdzlAdapter)mQuickAdapter).getItem(i).getId());
						startActivity(jiluIntent6);
					}
					break;
				}

			}
		});

		// The loading field is bound only at this point, and rload uses it later to hide the
		// progress bar.
		ButterKnife.bind(this, v);
		return v;
	}


	@Override
	public void onStart() {
		super.onStart();
		// Reloads the first page each time the fragment becomes visible again, not only when it is
		// first created.
		onRefresh();
	}

	public void initAdapter() {

	}

	public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
	}

	@Override
	public void onRefresh() {
		pageevent = 1;
		// pageevent is set before subscribing so that rload, reached through b加载页面, treats the
		// result as a replacement; bindToLifecycle ends the subscription together with the
		// fragment.
		page.init().compose(bindToLifecycle()).subscribe(b加载页面);
	}

	@Override
	public void onLoadMoreRequested() {
		pageevent = 2;
		page.more().compose(bindToLifecycle()).subscribe(b加载页面);
	}

	@Override
	public void onItemClick(View view, int i) {
		ToastUtil.with(getContext()).show(mQuickAdapter.getItem(i).toString());
	}

	/**
	 * Example: with pageevent 2 and an empty list, the adapter is told that no more data follows,
	 * which ends paging; with three items they are appended and load-more stays on. Whatever
	 * pageevent holds, the loading bar is hidden and the refresh spinner is stopped.
	 */
	public void rload(List<T> list) {

		switch (pageevent) {
			case 1: // refresh
				mQuickAdapter.setNewData(list);
				break;
			case 2: // load more
				if (list.size() == 0) {
					mQuickAdapter.notifyDataChangedAfterLoadMore(false);
				} else {
					mQuickAdapter.notifyDataChangedAfterLoadMore(list, true);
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
	TimeCount timer;
	protected final void showLoading(@StringRes int textResId, String content) {
		// Resolves the string resource and delegates to the String overload.
		showLoading(getString(textResId),content);
	}

	private MaterialDialog mLoading;
	protected final void showLoading(String text, String content) {
		// A single dialog is reused. Its builder content is only a default, because setContent
		// just below replaces it with text on every call.
		cancelLoading();
		if (mLoading == null) {
			mLoading = new MaterialDialog.Builder(getContext())
					.cancelable(false).progress(true,0).content("请稍后，上传轨迹中...").build();
		}
		mLoading.setContent(text);
		mLoading.show();
		// Cancels any running countdown before starting a new one, so each dialog shown has one
		// timer that is tied to it and to content.
		if (timer!=null){
			timer.cancel();
			timer = null;
		}
		timer = new TimeCount(45000, 30000,mLoading ,getContext(),content);
		timer.start();
	}

	/**
	 * Only dismisses the dialog. A timer started by showLoading keeps running.
	 */
	protected final void cancelLoading() {
		if (mLoading != null && mLoading.isShowing()) {
			mLoading.dismiss();
		}
	}
}
