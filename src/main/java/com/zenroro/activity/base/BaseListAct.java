/*
 * Base activity for paged lists: it reads the report id, columns, title, directory id and form
 * parameters from the launching Intent, lets a subclass create the adapter, and fills it through
 * PageService. Every onResume clears the adapter and requests the first page; pulling for more
 * asks PageService for the next page. Both calls hand results to onLoadListener, which appends
 * them to the adapter on the main thread and ends the pull animation, so refresh relies on the
 * earlier clear to avoid mixing old and new rows.
 */
package com.zenroro.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zenroro.R;
import com.zenroro.interfaces.OnLoadCompleteListener;
import com.zenroro.interfaces.PageService;
import com.zenroro.model.base.ListItem;

import java.util.HashMap;
import java.util.List;

public class BaseListAct extends BaseAct {

    /**
     * One listener serves both pull-to-refresh and onResume, so both reload the same way.
     */
    PullLoadMoreListener loadMoreListener = new PullLoadMoreListener();

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Cleared first because loadComplete appends with addMoreDatas; without this a refresh
            // would add the first page after the old rows.
            mRecyclerViewAdapter.clear();
            PageService.init(formParams, reportid, showData, onLoadListener);
        }

        @Override
        public void onLoadMore() {
            PageService.more(formParams, reportid, showData, onLoadListener);
        }
    }

    /**
     * 列表加载完回调
     */
    public OnLoadCompleteListener<List<ListItem>> onLoadListener = new OnLoadCompleteListener<List<ListItem>>() {
        @Override
        public void loadComplete(final List<ListItem> listItems) {
            // Posted to the main looper so adapter and view changes run on the UI thread whichever
            // thread PageService completes on.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerViewAdapter.addMoreDatas(listItems);
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });

        }
    };

    /**
     * 子类需重写的虚函数，初始化adapter
     */
    public void initAdapter(){

    }

    private static final String tag = PageListAct.class.getSimpleName();
    /**
     * 列表的适配器
     */
    protected BGARecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * 需要显示的数据库列
     */
    protected String[] showData = {"shijian", "riqi", "shangbaoren", "suozhucun", "processid"};
    /**
     * 表单和视图的id
     */
    String reportid = "4029c4874d6b679b014d9d3ae97c1383";
    /**
     * 列表名称
     */
    String title = "";
    /**
     * 目录id
     */
    String directoryid = "4029c4874d6b679b014d702c3dc4088d";
    /**
     * 主线程负责UI
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 表单的附加参数
     */
    protected HashMap<String, String> formParams = new HashMap<String, String>();

    /**
     * 初始化数据adapter
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_page);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // These extras replace the field defaults; a missing string extra leaves the field null,
        // and a missing FORMPARAMS leaves formParams null.
        reportid = intent.getStringExtra("reportid");
        showData = intent.getStringArrayExtra("showData");
        title = intent.getStringExtra("title");
        directoryid = intent.getStringExtra("directoryid");
        formParams = (HashMap<String, String>) intent.getExtras().getSerializable("FORMPARAMS");
        Log.d(tag, this.formParams + "!");
        // 初始化标题栏
        initToolbar(title);
        // The refresh indicator stays on until loadComplete calls setPullLoadMoreCompleted.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        // 线性布局
        mPullLoadMoreRecyclerView.setLinearLayout();
        // 加载更多监听
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(loadMoreListener);
        // A subclass must assign mRecyclerViewAdapter here; otherwise a null adapter is set and
        // onRefresh fails on clear.
        initAdapter();
        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);

    }


    /**
     * 初始化数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, including after returning from another
        // screen.
        loadMoreListener.onRefresh();
    }

    /**
     * mPullLoadMoreRecyclerView
     */
    @Bind(R.id.pullLoadMoreRecyclerView)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
}
