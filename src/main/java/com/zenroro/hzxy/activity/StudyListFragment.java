/*
 * Lists Hzxy.ResultBean items from the same edata.do query as the recommend list, filtered by
 * formParams, with the same org-picker header; here every tapped item opens ViewHzxyAct directly.
 * Header clicks write orgid and orgcheckall into formParams and call onRefresh, which rebuilds the
 * NewPageService3 over that map. getOrg keeps headlist as the stack of org levels behind the 返回上级
 * cell.
 */
package com.zenroro.hzxy.activity;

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
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.zenroro.R;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.hzxy.adapter.HzxyAdapter;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.interfaces.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;

public class StudyListFragment extends BaseListFragment2<Hzxy.ResultBean> {

    /**
     * The last entry is the org level shown in the header; a back cell leads to the entry before
     * it.
     */
    public List<PersonOrg.ResultBean> headlist = new ArrayList<>();

    /**
     * The map is kept by reference as formParams, so header filters are written into the caller's
     * map.
     */
    public static StudyListFragment create(HashMap<String,String> map) {
        StudyListFragment  fragment=   new StudyListFragment ();
        fragment.title="sss";
        fragment.formParams=map;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The tapped bean travels as the Parcelable extra processid, the key ViewHzxyAct reads.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), ViewHzxyAct.class);
        intent.putExtra("processid", mQuickAdapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Starts the grid at a fixed root org; an org click sets the list filter from its rid and, for
     * a non-leaf org, replaces the grid with its children.
     */
    public View getHeadView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.act_list_hdzl_head, (ViewGroup) mRecyclerView.getParent(), false);
        // Shadows the mRecyclerView field, which the inflate call above used for the list's
        // parent.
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
     * Refreshing on each resume keeps the list in step with the current filter after returning
     * from ViewHzxyAct.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Rebuilds the page service so the next load sends formParams as they are now.
     */
    @Override
    public void onRefresh() {
        page = new NewPageService3("edata.do?action=getlist&ed=ef83c1b67072a8b901707509753a2a43", formParams, Hzxy.class);
        super.onRefresh();
    }

    /**
     * Results reach rload only when both the response and its result list are non-null; an error
     * prints the trace and shows a toast.
     */
    @Override
    public void initAdapter() {
        page = new NewPageService3("edata.do?action=getlist&ed=ef83c1b67072a8b901707509753a2a43", formParams, Hzxy.class);
        mQuickAdapter = new HzxyAdapter(getContext());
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
     * A spinner the user cannot cancel covers the request and is dismissed on the null-body,
     * response and failure paths. If A's children are shown and the user enters its child B,
     * headlist goes from [root, A] to [root, A, B] and the back cell carries A's id; pressing it
     * pops B and shows A's children with a back cell to root.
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
                    // Only a 返回上级 cell reaches here, and it exists only while headlist has at
                    // least two levels.
                    headlist.remove(headlist.size()-1);
                }
                KLog.d(headlist);
                if (headlist.size()>1){
                    PersonOrg.ResultBean headOrg= headlist.get(headlist.size()-2);
                    PersonOrg.ResultBean headResultBean = new PersonOrg.ResultBean(headOrg.getId(), false, "返回上级");
                    // The back cell becomes the first grid cell.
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
}
