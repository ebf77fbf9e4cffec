/*
 * Shows a paged list of complaints and opens the detail screen for a tapped row. A static factory
 * sets the request path, the objid and, optionally, the form parameters. initAdapter, called later
 * by the base class, adds objid and the app's map to formParams, builds a NewPageService3 for the
 * path, and attaches an observer that hands each page's results to rload. Tapping a row passes its
 * bean to ViewComplaintAct.
 */
package com.alviren.tousu.activity;

import android.content.Intent;
import android.view.View;

import com.alviren.tousu.adapter.ComplaintListAdapter;
import com.alviren.tousu.model.Complaint;
import com.valronex.list.BaseListFragment_blod;
import com.valronex.list.NewPageService3;
import com.zenroro.App;
import com.zenroro.base.utils.ToastUtil;

import java.util.Map;

import rx.Observer;

public class ListComplaintFragment extends BaseListFragment_blod<Complaint.ResultBean> {


    public static final String GETLIST = "/ext/Complain?action=getlist";
    public static final String MYLIST = "/ext/Complain?action=getlist";
    String objid;
    String url = GETLIST;

    /**
     * The caller's map is stored as is, so initAdapter later writes objid and map into that same
     * map object.
     */
    public static ListComplaintFragment list(Map<String, String> formParams, String moduleid) {
        ListComplaintFragment list = new ListComplaintFragment();
        list.url = ListComplaintFragment.GETLIST;
        list.objid = moduleid;
        list.formParams = formParams;
        return list;
    }


    public static ListComplaintFragment mylist(String id) {
        ListComplaintFragment list = new ListComplaintFragment();
        list.url = ListComplaintFragment.MYLIST;
        list.objid = id;
        return list;
    }

    public static ListComplaintFragment getlist(String id) {
        ListComplaintFragment list = new ListComplaintFragment();
        list.url = ListComplaintFragment.GETLIST;
        list.objid = id;
        return list;
    }

    @Override
    public void initAdapter() {
        // These entries must be in place before the NewPageService3 is built, because that service
        // is given formParams with them.
        formParams.put("objid", objid);
        formParams.put("map", App.getInstance().getMaps());

        page = new NewPageService3(url, formParams, Complaint.class);
        mQuickAdapter = new ComplaintListAdapter(getContext());
        b加载页面 = new Observer<Complaint>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(Complaint dudao) {
                // A null response or a null result list only shows a toast, and rload is not
                // called.
                if (dudao == null || dudao.getResult() == null) {
                    ToastUtil.with(getContext()).show("暂无数据！");
                } else {
                    rload(dudao.getResult());
                }
            }
        };
    }


    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(getActivity(), ViewComplaintAct.class);
        // The bean goes under the key processid, which is the key ViewComplaintAct reads back as a
        // Parcelable.
        Complaint.ResultBean bean = ((ComplaintListAdapter) mQuickAdapter).getItem(i);
        intent.putExtra("processid", bean);
        startActivity(intent);
    }


}
