/*
 * Shows a paged list of Hzxy.ResultBean items from a fixed edata.do list query, filtered by the
 * formParams map, with a header grid of orgs that narrows the list. initAdapter and onRefresh both
 * build a NewPageService3 over the same formParams, so the orgid and orgcheckall values written by
 * header clicks apply on the next refresh. getOrg fills the header grid and keeps headlist as a
 * stack of visited org levels, adding a 返回上级 cell that points one level up. Tapping a list item
 * either fetches its details with getDetail or opens ViewHzxyAct.
 */
package com.zenroro.hzxy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.person.adapter.search.PersonOrgAdapter;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.webview.WebViewWxAct;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.hzxy.adapter.HzxyRecommendListAdapter;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.interfaces.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendListFragment extends BaseListFragment2<Hzxy.ResultBean> {
    Context mContext;

    /**
     * Stack of org levels built from each getOrg response root; the last entry is the level on
     * screen and the one before it is where 返回上级 leads.
     */
    public List<PersonOrg.ResultBean> headlist = new ArrayList<>();

    /**
     * The caller's map becomes formParams by reference, so header clicks later write orgid and
     * orgcheckall into that same map.
     */
    public static RecommendListFragment create(Context context, HashMap<String, String> map) {
        RecommendListFragment recommend = new RecommendListFragment();
        recommend.title = "sss";
        recommend.formParams = map;
        recommend.mContext = App.getInstance();
        return recommend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Items with a non-blank URL are fetched again by id through getDetail, which chooses between
     * the web view and ViewHzxyAct using the fetched copy; other items go straight to ViewHzxyAct
     * as the Parcelable extra processid.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (!StringUtil.isBlank(mQuickAdapter.getItem(position).getUrl())){
            getDetail(mQuickAdapter.getItem(position).getId());
        }else {
            Intent intent = new Intent(getContext(), ViewHzxyAct.class);
            intent.putExtra("processid", mQuickAdapter.getItem(position));
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the header as a four-column grid that starts with the children of a fixed root org. A
     * click filters the list by that org and, when the org is not a leaf, also loads its children,
     * so a leaf click only filters.
     */
    public View getHeadView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.act_list_hdzl_head, (ViewGroup) mRecyclerView.getParent(), false);
        // This local shadows the list's mRecyclerView; the inflate call above still used the field
        // to find the list's parent.
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        final PersonOrgAdapter orgAdapter = new PersonOrgAdapter(getContext());
        mRecyclerView.setAdapter(orgAdapter);
        PersonOrg.ResultBean org=new PersonOrg.ResultBean("4028979357ad44510157add5ed54000a",false,"汉中");
        getOrg(orgAdapter, org);
        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                PersonOrg.ResultBean org = orgAdapter.getItem(position);
                // The list filter uses the org's rid, while getOrg looks up children by its id.
                formParams.put("orgid", org.getRid());
                formParams.put("orgcheckall","1");
                onRefresh();
                if (!org.isLeaf()) {
                    getOrg(orgAdapter, org);
                }
            }
        });
        return view;
    }

    /**
     * A new page service is built on each refresh, so the query starts from formParams as they are
     * now.
     */
    @Override
    public void onRefresh() {
        page = new NewPageService3("edata.do?action=getlist&ed=ef83c1b67072a8b901707509753a2a43", formParams, Hzxy.class);
        super.onRefresh();
    }

    /**
     * The b加载页面 observer passes each non-null result list to rload; a null response or null result
     * is ignored, and an error shows a toast.
     */
    @Override
    public void initAdapter() {
        page = new NewPageService3("edata.do?action=getlist&ed=ef83c1b67072a8b901707509753a2a43", formParams, Hzxy.class);
        mQuickAdapter = new HzxyRecommendListAdapter(getContext());
        b加载页面 = new Observer<Hzxy>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(Hzxy hdzl) {
                if (hdzl != null && hdzl.getResult() != null) {
                    rload(hdzl.getResult());
                }
            }
        };
    }


    /**
     * Reloads every time the fragment resumes, including on return from a detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Shows a spinner the user cannot cancel, then loads the children of org.getId()
     * asynchronously; the null-body, response and failure paths each dismiss it. Entering an org
     * pushes the response root, and a 返回上级 click pops the top. Example: at the root headlist is
     * [root] and no back cell is added; entering A gives [root, A], so a back cell with root's id
     * is prepended; clicking it pops back to [root].
     */
    private void getOrg(PersonOrgAdapter orgAdapter, PersonOrg.ResultBean org) {
        MaterialDialog loadingDialog = new MaterialDialog.Builder(getContext())
                .content("提交中...")
                .progress(true, 0)
                .cancelable(false)
                .show();
        Call<PersonOrg> call = ApiService.createJson().queryPersonOrg(org.getId());
        call.enqueue(new Callback<PersonOrg>() {
            @Override
            public void onResponse(Call<PersonOrg> call, Response<PersonOrg> response) {
                if (response.body() == null) {
                    ToastUtil.with(getContext()).show("失败，请稍后");
                    loadingDialog.dismiss();
                    return;
                }
                if (!org.getOrgname().equals("返回上级")){
                    PersonOrg.ResultBean resultBean = new PersonOrg.ResultBean(response.body().getRootid(), false, response.body().getRootname());
                    headlist.add(resultBean);
                }else {
                    // A 返回上级 cell exists only while headlist holds two or more levels, so there is
                    // a level to pop here.
                    headlist.remove(headlist.size()-1);
                }
                KLog.d(headlist);
                if (headlist.size()>1){
                    PersonOrg.ResultBean headOrg= headlist.get(headlist.size()-2);
                    PersonOrg.ResultBean headResultBean = new PersonOrg.ResultBean(headOrg.getId(), false, "返回上级");
                    // Index 0 makes the back cell the first grid cell; it goes into the response
                    // list itself before that list reaches the adapter.
                    response.body().getResult().add(0,headResultBean);
                }
                orgAdapter.setNewData(response.body().getResult());
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PersonOrg> call, Throwable t) {
                ToastUtil.with(getContext()).show("失败，请稍后");
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Loads the item by id on the io scheduler, delivers on the main thread and stops when the
     * fragment is destroyed. Only the first result is used: a non-blank URL opens WebViewWxAct
     * with the URL as objid and the cleaned title as objname, otherwise ViewHzxyAct gets the bean.
     * A null or empty result list opens nothing.
     */
    public void getDetail(String applyid) {
        ApiService.createWithRxAndJson().getHzxyList(applyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Hzxy>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<Hzxy>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.with(getContext()).show("请稍后");
                    }

                    @Override
                    public void onNext(final Hzxy section) {
                        if (section.getResult() != null && section.getResult().size() > 0) {
                            if (!StringUtil.isBlank(section.getResult().get(0).getUrl())){
                                Intent jiluIntent6 = new Intent(getActivity(), WebViewWxAct.class);
                                jiluIntent6.putExtra("objid", section.getResult().get(0).getUrl());
                                jiluIntent6.putExtra("objname", PicUtil.StringText(section.getResult().get(0).getTitle()));
                                startActivity(jiluIntent6);
                            }else { Intent intent = new Intent(getContext(), ViewHzxyAct.class);
                                intent.putExtra("processid", section.getResult().get(0));
                                startActivity(intent);
                            }

                        }
                    }
                });
    }
}
