/*
 * Generic paged list fragment. A subclass supplies the adapter in initAdapter, the page source in
 * page and the observer b加载页面. The base class wires pull-to-refresh and load-more to page.init()
 * and page.more(). Both record in pageevent which kind of load is running, and rload uses it to
 * replace or append the list and then stop the spinners. A refresh runs each time the fragment
 * starts, so page and b加载页面 must be set by then.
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

@SuppressLint("ValidFragment")
public class BaseListFragment2<T> extends RxFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    /**
     * Must be assigned by the subclass before onStart, which calls onRefresh and dereferences it.
     */
    protected NewPageService3 page = null;

    protected BaseQuickAdapter<T> mQuickAdapter;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    private int pageevent=1;//1刷新，2加载更多
    @Bind(R.id.loading)
    ProgressBar loading;
    protected String title="";    //页头描述
    protected TextView page_nodata;
    protected RelativeLayout rl_top_search;
    protected TextView tv_search;
    protected ArrayAdapter<String> searchadapter;
    protected Spinner spinner;
    protected FlexboxLayout shs;
    protected SearchView sh;
    private String mTitle;
    protected Map<String,String> formParams=new HashMap<>();
    protected String orgName="";

    /**
     * The framework recreates fragments through this constructor, so a recreated instance has an
     * empty title and an empty formParams map.
     */
    public BaseListFragment2() {

    }

    public BaseListFragment2(String title, HashMap<String,String> formParams) {
        this.title=title;
        // Keeps the caller's map itself rather than a copy.
        this.formParams=formParams;

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listpage2,null);

        rl_top_search=v.findViewById(R.id.rl_top_search);
        tv_search=v.findViewById(R.id.tv_search);
        page_nodata=v.findViewById(R.id.page_nodata);

        shs=v.findViewById(R.id.shs);
        sh=v.findViewById(R.id.sh);
        spinner=v.findViewById(R.id.xuanzhe);



        mRecyclerView = v.findViewById(R.id.rv_list);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.bg_grey)));


        mSwipeRefreshLayout = v.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Subclasses must assign mQuickAdapter here; the calls that follow dereference it.
        initAdapter();


        mRecyclerView.setAdapter(mQuickAdapter);

        mQuickAdapter.setOnLoadMoreListener(this);
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);

        mQuickAdapter.openLoadMore(NewPageService3.pageSize,true);

        mQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.shu_img:
                        Intent jiluIntent6=new Intent(getContext(), MyRiverViewAct.class);
                        // Casts to HdzlAdapter, so a shu_img child click only works when the
                        // subclass's adapter is an HdzlAdapter.
                        jiluIntent6.putExtra("rid", ((HdzlAdapter)mQuickAdapter).getItem(i).getId());
                        startActivity(jiluIntent6);
                        break;
                    default:
                        break;
                }
            }
        });
        // Binding runs after the views above are set up, and it binds loading, which rload hides.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the first page each time the fragment starts, not only on first display.
        onRefresh();
    }

    public void initAdapter(){

    }

    public void onRVItemClick(ViewGroup vg, View v, int position){
    }


    @Override
    public void onRefresh() {
        pageevent=1;

        // bindToLifecycle ends the subscription with the fragment's lifecycle, so a late result
        // does not reach a destroyed view.
        page.init()
                .compose(bindToLifecycle())
                .subscribe(b加载页面);

    }

    protected Observer b加载页面;


    @Override
    public void onLoadMoreRequested() {
        pageevent=2;

        page.more()
                .compose(bindToLifecycle())
                .subscribe(b加载页面);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The default click only toasts the item's toString.
        ToastUtil.with(getContext()).show(mQuickAdapter.getItem(position).toString());
    }

    /**
     * list must not be null. Case 1 replaces the data and shows page_nodata only for an empty
     * result. Case 2 with an empty list tells the adapter there are no more pages; otherwise it
     * appends and keeps load-more on. Any other pageevent changes no data but still hides the
     * spinners.
     */
    public void rload(List<T> list) {
        switch (pageevent){
            case 1:
                mQuickAdapter.setNewData(list);
                if(list.size()>0){
                    page_nodata.setVisibility(View.GONE);
                }else{
                    page_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if(list.size()==0){
                    mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                }else{
                    mQuickAdapter.notifyDataChangedAfterLoadMore(list,true);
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
