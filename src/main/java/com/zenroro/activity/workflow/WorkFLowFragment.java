/*
 * Shows a pull-to-refresh list loaded from a URL given as a fragment argument, and opens
 * WfprocessAct for a tapped row. onCreate reads url and type from the arguments, and onCreateView
 * builds the list and a PageViewAdapter. onStart and every pull-to-refresh clear the adapter, then
 * pass formParams, showData, the load listener and url to PageService.init. Results come back
 * through onLoadListener, which posts them to the main thread, appends them and ends the refresh
 * indicator. Load-more is switched off, so only full reloads happen.
 */
package com.zenroro.activity.workflow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zenroro.R;
import com.zenroro.activity.live.WfprocessAct;
import com.zenroro.adapter.PageViewAdapter;
import com.zenroro.interfaces.OnLoadCompleteListener;
import com.zenroro.interfaces.PageService;
import com.zenroro.model.base.ListItem;

import java.util.HashMap;
import java.util.List;

/**
 * url and type come through the constructor, which keeps them in the arguments, so a recreated
 * fragment has them too.
 */
@SuppressLint("ValidFragment")
public class WorkFLowFragment extends Fragment implements BGAOnRVItemClickListener {
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    protected BGARecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * This handler runs on the main looper and moves loadComplete results onto the UI thread,
     * whatever thread the callback arrives on.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    PullLoadMoreListener loadMoreListener = new PullLoadMoreListener();
    /**
     * Empty here and sent with every load; it is protected, so subclasses can fill it.
     */
    protected HashMap<String, String> formParams = new HashMap<>();
    /**
     * The same field keys are passed to PageService on every load.
     */
    private static final String[] showData = {"title", "creator", "nodeid", "createdate", "processid"};
    private OnLoadCompleteListener<List<ListItem>> onLoadListener = new OnLoadCompleteListener<List<ListItem>>() {

        @Override
        public void loadComplete(final List<ListItem> listItems) {
            // 回到主线程刷新列表
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Appending is correct only because onStart or onRefresh cleared the adapter
                    // before the load began; otherwise each item would appear twice.
                    mRecyclerViewAdapter.addMoreDatas(listItems);
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    // Ends the spinner started by setRefreshing(true) in onCreateView or by a user
                    // pull.
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });

        }
    };
    private int type;

    public WorkFLowFragment() {
    }

    public WorkFLowFragment(String url, int type) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    public static WorkFLowFragment getInstance(String url, int type) {
        return new WorkFLowFragment(url, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The url field's "" initializer runs at construction, so this read replaces it;
        // getArguments() must be non-null here.
        url = getArguments().getString("url");
        type = getArguments().getInt("type");
    }

    private String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.pages, null);
        mPullLoadMoreRecyclerView =
                v.findViewById(R.id.pullLoadMoreRecyclerView);
        // The indicator is shown at once because onStart starts a load before any result exists.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(loadMoreListener);
        initAdapter();
        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
        // With load-more off, only a pull triggers loading, and onLoadMore just closes the
        // indicator.
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        return v;
    }

    public void initAdapter() {

        // onRVItemClick casts the adapter to PageViewAdapter, so any override of initAdapter must
        // still create one.
        mRecyclerViewAdapter = new PageViewAdapter(mPullLoadMoreRecyclerView.getRecyclerView());
        mRecyclerViewAdapter.setOnRVItemClickListener(this);
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {

        String processid = ((PageViewAdapter) mRecyclerViewAdapter).getItem(i).getProcessid();
        Intent intent = new Intent(getContext(), WfprocessAct.class);
        intent.putExtra("processid", processid);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, including on return from WfprocessAct, so the list is fully
        // reloaded each time.
        mRecyclerViewAdapter.getDatas().clear();
        PageService.init(formParams, showData, onLoadListener, url);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            mRecyclerViewAdapter.getDatas().clear();
            PageService.init(formParams, showData, onLoadListener, url);
        }

        @Override
        public void onLoadMore() {

            // There is no paging, so the indicator is closed without fetching anything.
            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }
}
