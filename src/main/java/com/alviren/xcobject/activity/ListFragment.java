/*
 * Shows inspection objects through XcBaseListFragment and opens ZhxcAct for a tapped item. create
 * keeps ListAct's filter map and config map by reference; initAdapter and every onRefresh build a
 * NewXcPageService from apiurl and both maps, and the observer hands each result to rload. An
 * optional header grid of organisations lets the user drill down, and headlist keeps the path so a
 * 返回上级 (back) cell can return one level.
 */
package com.alviren.xcobject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.person.adapter.search.PersonOrgAdapter;
import com.alviren.person.viewmodel.PersonOrg;
import com.alviren.xcobject.adapter.XcObjectAdapter;
import com.alviren.xcobject.list.NewXcPageService;
import com.alviren.xcobject.list.XcBaseListFragment;
import com.alviren.xcobject.model.XcObject;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.zhxc.activity.ZhxcAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;

public class ListFragment extends XcBaseListFragment<XcObject.ResultBean> {

    /**
     * Path of loaded levels: each successful non-back load appends its root, each back load
     * removes the last entry.
     */
    public List<PersonOrg.ResultBean> headlist = new ArrayList<>();

    /**
     * Both maps are stored, not copied, so ListAct's later writes reach this fragment; form must
     * not be null because the log line calls toString on it.
     */
    public static ListFragment create(HashMap<String,String> form,HashMap<String,String> xcform){
        ListFragment list = new ListFragment();
        list.title = "sss";
        list.formParams=form;
        list.xcformParams=xcform;
        Log.d("formParams123:", form.toString());
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onItemClick(View view, int position) {

        Intent adoptionRegistrationIntent = new Intent(getContext(), ZhxcAct.class);
        adoptionRegistrationIntent.putExtra("objid",mQuickAdapter.getItem(position) );
        startActivity(adoptionRegistrationIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    public View getHeadView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Here mRecyclerView is the fragment's list, used as parent only for layout params; the
        // local declared below is the header's own grid.
        View layout = inflater.inflate(R.layout.act_list_hdzl_head, (ViewGroup) mRecyclerView.getParent(), false);

        final RecyclerView mRecyclerView = layout.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final PersonOrgAdapter orgAdapter = new PersonOrgAdapter(getContext());
        mRecyclerView.setAdapter(orgAdapter);

        // Seeds the header with a fixed starting organisation whose children getOrg loads.
        PersonOrg.ResultBean org = new PersonOrg.ResultBean("4028979357ad44510157add5ed54000a", false, "汉中");
        getOrg(orgAdapter,org);

        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                PersonOrg.ResultBean org = orgAdapter.getItem(position);

                // formParams is ListAct's map, so these filters hold until the next search submit
                // clears it; onRefresh then rebuilds the page service with them.
                formParams.put("orgid", org.getRid());
                formParams.put("orgcheckall", "1");

                onRefresh();

                // Leaves only filter the list; other cells also reload the grid with their
                // children.
                if (!org.isLeaf()) {
                    getOrg(orgAdapter,org);
                }

            }
        });

        return layout;
    }

    @Override
    public void onRefresh() {
        // A fresh service is built each time so the current formParams are used before the base
        // class reloads.
        page = new NewXcPageService(xcformParams.get("apiurl"), formParams, XcObject.class,xcformParams);
        super.onRefresh();
    }

    @Override
    public void initAdapter() {
        page = new NewXcPageService(xcformParams.get("apiurl"), formParams, XcObject.class,xcformParams);
        mQuickAdapter = new XcObjectAdapter(getContext());
        // The org header appears only when the orgid extra contains "true"; a missing one shows none.
        if(xcformParams.get("orgid")!=null && xcformParams.get("orgid").indexOf("true")>-1) {
            mQuickAdapter.addHeaderView(getHeadView());
        }
        b加载页面 = new Observer<XcObject>() {
            public void onCompleted() {
            }
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }

            public void onNext(XcObject xcObject) {
                // A null body or result is ignored, leaving the list as it was.
                if (null == xcObject || null == xcObject.getResult()) {
                    return;
                } else {
                    rload(xcObject.getResult());
                }
            }
        };
    }



    private void getOrg(final PersonOrgAdapter orgAdapter, final PersonOrg.ResultBean org) {
        // The dialog cannot be cancelled, so each callback path below dismisses it.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(getContext())
                .content("提交中...")
                .progress(true, 0)
                .cancelable(false)
                .show();

        // Children are fetched by getId, while the list filter above uses getRid.
        Call<PersonOrg> call = ApiService.createJson().queryPersonOrg(org.getId());

        call.enqueue(new Callback<PersonOrg>() {
            @Override
            public void onResponse(final Call<PersonOrg> call, Response<PersonOrg> response) {
                // On an unsuccessful or empty response, headlist and the grid stay unchanged.
                if (!response.isSuccessful() || response.body() == null) {
                    ToastUtil.with(getContext()).show("失败，请稍后");
                    loadingDialog.dismiss();
                    return;
                }

                // Trace: the root load gives [R] and no back cell; tapping child C gives [R, C]
                // and a back cell pointing to R; tapping back pops to [R].
                if (!org.getOrgname().equals("返回上级")) {
                    headlist.add(new PersonOrg.ResultBean(response.body().getRootid(), false, response.body().getRootname()));
                } else {
                    // A back cell is only added when the path holds two or more entries, so this
                    // pop leaves at least one.
                    headlist.remove(headlist.size() - 1);
                }
                KLog.d(headlist);

                if (headlist.size() > 1) {
                    PersonOrg.ResultBean headOrg = headlist.get(headlist.size() - 2);
                    PersonOrg.ResultBean back = new PersonOrg.ResultBean(headOrg.getId(), false, "返回上级");
                    // Inserted at index 0 so the back cell comes first in the grid.
                    response.body().getResult().add(0, back);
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
