/*
 * Lists the user's own patrol problem records as Xchd rows through NewPageService, tagged with
 * WHICH = 1. Each row has two buttons. Each one shows a blocking progress dialog and calls
 * ChuliService.chuli with "report" or "chuli" and the row's processid. A String event on the
 * EventBus closes that dialog, shows the message and reloads the list, while PageEvent posts
 * tagged with WHICH fill the list. Registration starts in onCreate and ends in onDestroy.
 */
package com.zenroro.xchd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.base.BaseListFragment;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.events.PageEvent;
import com.zenroro.interfaces.NewPageService;
import com.zenroro.xchd.adapter.XchdAdapter;
import com.zenroro.xchd.interfaces.ChuliService;
import com.zenroro.xchd.model.Xchd;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseListFragment<Xchd.ResultBean> {
    public static final int WHICH = 1;

    public static ListFragment create() {
        ListFragment list = new ListFragment();
        list.title = App.getInstance().getResources().getString(R.string.woxunchaTitle);
        list.showData = App.getInstance().getResources().getStringArray(R.array.woxunchaShowData);
        list.reportid = App.getInstance().getResources().getString(R.string.woxuncha);
        // Unlike the all-records list, formParams starts empty and no filter is added.
        list.formParams = new HashMap<>();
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
        Intent inten = new Intent(getActivity(), ViewXCHDActBak.class);
        // The adapter row is already an Xchd.ResultBean, so it goes to the detail screen as is,
        // under the processid key.
        inten.putExtra("processid", mQuickAdapter.getItem(position));
        startActivity(inten);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        mQuickAdapter = new XchdAdapter(getContext());

        mQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons act on the row at the clicked position. Clicks on any other child
                // view fall through the switch and do nothing.
                Xchd.ResultBean status = (Xchd.ResultBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.shangbao:
                        // The dialog cannot be cancelled, so it stays up until getchuli dismisses
                        // it when a String event arrives.
                        loadingDialog = new MaterialDialog.Builder(getContext()).content("提交中...").progress(true, 0).cancelable(false).show();
                        // The second argument selects the action: "report" for the report button
                        // here, "chuli" for the execute button below.
                        ChuliService.chuli(getContext(), "report", status.getProcessid());
                        break;
                    case R.id.zhixing:
                        loadingDialog = new MaterialDialog.Builder(getContext()).content("提交中...").progress(true, 0).cancelable(false).show();
                        ChuliService.chuli(getContext(), "chuli", status.getProcessid());
                        break;
                }

            }

        });

        // The page service is given which so that its results can be matched against WHICH in
        // rload.
        page = new NewPageService(formParams, reportid, Xchd.class, which);
    }

    /**
     * Holds the dialog from the most recent button click, for getchuli to dismiss.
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

        // ListAllFragment receives the same PageEvent type with its own WHICH, so this check
        // filters out its results.
        if (event.getWhich() == WHICH) {
            Xchd xchd = (Xchd) event.getListRank();
            List<Xchd.ResultBean> resultBeen = xchd.getResult();
            // Unlike ListAllFragment, this handler dismisses no dialog after loading rows.
            rload(event.getType(), resultBeen);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("pagelistF", "papgeListf移除监听");
        // Unregistering before super.onDestroy stops bus deliveries to a destroyed fragment.
        EventUtil.unregister(this);
        super.onDestroy();

    }

}
