/*
 * Fragment that lists Gonggao records through the shared paged-list base class. create() fills in
 * the base fields: title, display columns, report id, empty form parameters and list id.
 * initAdapter later builds the adapter and a NewPageService from those fields. The fragment stays
 * on the event bus from onCreate to onDestroy, and on the main thread it passes PageEvents
 * addressed to its id into the base rload. Tapping a row opens ViewAct for that record.
 */
package com.zenroro.gg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.base.BaseListFragment;
import com.zenroro.activity.live.ViewAct;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.events.PageEvent;
import com.zenroro.gg.adapter.GonggaoAdapter;
import com.zenroro.gg.model.Gonggao;
import com.zenroro.interfaces.NewPageService;
import com.zenroro.interfaces.UserService;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GgListFragment extends BaseListFragment<Gonggao.ResultBean> {
    /**
     * List id: passed to NewPageService in initAdapter and compared with PageEvent.getWhich in
     * rload.
     */
    public static final int WHICH = 10004;
    MaterialDialog loadingDialog = null;


    public GgListFragment() {
    }


    /**
     * Use this instead of the empty constructor, because only this factory sets reportid, which
     * and the other base fields.
     */
    public static GgListFragment create() {
        GgListFragment list = new GgListFragment();
        list.title = App.getInstance().getResources().getString(R.string.hedaoziliaoTitle);
        list.showData = App.getInstance().getResources().getStringArray(R.array.hedaoziliaoShowData);
        list.reportid = "4029c48754f07c890155819d4f83414e";
        list.formParams = new HashMap<>();
        list.which = WHICH;
        return list;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events stop reaching the fragment
        // once it is destroyed.
        EventUtil.register(this);

    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(getActivity(), ViewAct.class);
        // The clicked row's processid goes into the intent under the extra key processid.
        intent.putExtra("processid", mQuickAdapter.getItem(position).getProcessid());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to this screen calls it again.
        UserService.getUnReadGG();
    }

    @Override
    public void initAdapter() {
        mQuickAdapter = new GonggaoAdapter(getContext());
        page = new NewPageService(formParams, reportid, Gonggao.class, which);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(PageEvent event) {
        if (event != null && event.getListRank() != null) {
            KLog.d(event);
            // Other lists post the same event type, so the payload is cast only once which matches.
            if (event.getWhich() == WHICH) {
                // Casts the payload to Gonggao and hands its result list to the base rload along
                // with the event's FIRST, MORE or NODATA type.
                List<Gonggao.ResultBean> resultBeen = ((Gonggao) event.getListRank()).getResult();
                rload(event.getType(), resultBeen);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d("pagelistF", "papgeListf移除监听");
        EventUtil.unregister(this);
        super.onDestroy();
    }

}
