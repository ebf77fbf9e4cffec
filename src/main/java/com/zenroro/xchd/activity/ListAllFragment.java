/*
 * Lists all patrol records as Xchd2 rows, paged by NewPageService2 with a fixed leixing filter and
 * the "all" report id. Results arrive as PageEvent posts on the EventBus. The fragment registers
 * in onCreate, unregisters in onDestroy, and acts only on events tagged with WHICH. A String event
 * shows a toast and restarts paging. Tapping a row opens ViewXCHDActBak with the row converted to
 * an Xchd.ResultBean.
 */
package com.zenroro.xchd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.base.BaseListFragment;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.events.PageEvent;
import com.zenroro.interfaces.NewPageService2;
import com.zenroro.xchd.adapter.Xchd2Adapter;
import com.zenroro.xchd.model.Xchd;
import com.zenroro.xchd.model.Xchd2;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListAllFragment extends BaseListFragment<Xchd2.ResultBean> {

    /**
     * 唯一标示
     */
    public static final int WHICH = 33332;

    /**
     * 创建本Fragment
     */
    public static ListAllFragment create() {
        // initAdapter reads formParams, reportid and which to build the pager, so create sets them
        // directly on the new instance.
        ListAllFragment list = new ListAllFragment();
        list.title = App.getInstance().getResources().getString(R.string.woxunchaTitle);
        list.showData = App.getInstance().getResources().getStringArray(R.array.woxunchaShowData);
        list.reportid = App.getInstance().getResources().getString(R.string.woxunchaAllPid);
        list.formParams = new HashMap<>();
        // The count filter is one fixed identifier and is the only parameter put into formParams
        // here.
        list.formParams.put("conut_xchd_leixing_value", "4029c4875455b1d001545b89b7b902bd");
        list.which = WHICH;
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 注册监听
         */
        EventUtil.register(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The detail screen reads "processid" as a problem row, which an Xchd.ResultBean is, so the
        // Xchd2 row is copied into one.
        Intent inten = new Intent(getActivity(), ViewXCHDActBak.class);
        Xchd.ResultBean xchd = new Xchd.ResultBean();
        Xchd2.ResultBean xchd2 = ((Xchd2Adapter) mQuickAdapter).getItem(position);
        xchd.setProcessid(xchd2.getId());
        // A null promode becomes a single space before it is copied, and this also changes the
        // adapter's own row object.
        if (xchd2.getPromode() == null) {
            xchd2.setPromode(" ");
        }
        xchd.setPromode(xchd2.getPromode());
        inten.putExtra("processid", xchd);
        startActivity(inten);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        mQuickAdapter = new Xchd2Adapter(getContext());
        // The page service is given which so that its results can be matched against WHICH in
        // rload.
        page = new NewPageService2(formParams, reportid, Xchd2.class, which);
    }

    /**
     * Both event handlers dismiss this dialog, and the null checks cover the case where none was
     * shown.
     */
    MaterialDialog loadingDialog = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getchuli(String data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtil.with(getContext()).show(data);
        page.init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(PageEvent event) {

        // ListFragment subscribes to the same PageEvent type with its own WHICH, so this check
        // keeps its results out of this list.
        if (event.getWhich() == WHICH) {
            Xchd2 xchd = (Xchd2) event.getListRank();
            List<Xchd2.ResultBean> resultBeen = xchd.getResult();
            // The event type is passed on unchanged so the base class decides how to apply the
            // rows.
            rload(event.getType(), resultBeen);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        KLog.d("listall", "papgeListf移除监听");
        // Unregistering before super.onDestroy stops bus deliveries to a destroyed fragment.
        EventUtil.unregister(this);
        super.onDestroy();
    }
}
