/*
 * Shows a paged list of modules and, on a tap, fetches that module's organisation list from its
 * api url, then opens ZhxcAct for one chosen organisation. onItemClick stores the tapped row, its
 * name key and its resolved url in fields, which getMyPatrol and getPatrolId then read, so both
 * must run after a click. A single organisation is opened directly, several are offered in a
 * picker, and an empty list gives a notice dialog. Network work runs on the io scheduler and UI
 * updates on the main thread.
 */
package com.alviren.patrolmodule;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alviren.patrolmodule.adapter.PatrolListAdapter;
import com.alviren.xcobject.model.XcObject;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.zenroro.App;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.zhxc.activity.ZhxcAct;
import com.zenroro.zhxc.model.MyPatrol;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListPatrolFragment extends BaseListFragment2<Patrolmodule.ResultBean> {

    /**
     * Set only by create; initAdapter hands it to the page service, so a fragment built with the
     * bare constructor pages with a null url.
     */
    private String url;
    /**
     * Tapped module's api url, made absolute in onItemClick before getMyPatrol requests it.
     */
    private String burl;
    private Map<String, Object> xcmap;
    private List<Map<String, Object>> mylist;
    private MyPatrol.ResultBean mypatrol;
    /**
     * JSON key, taken from the tapped module, that names the display field in each row of its api
     * response.
     */
    private String namefield;
    /**
     * Last tapped module; getPatrolId reads its id as the module id.
     */
    private Patrolmodule.ResultBean ghxc;


    public static ListPatrolFragment create(String url) {
        ListPatrolFragment list = new ListPatrolFragment();
        list.url = url;
        return list;
    }

    /**
     * Builds the page service from url, the inherited formParams and the Patrolmodule response
     * type, plus the adapter and the b加载页面 observer. Each page result goes to rload; a failure
     * only prints the trace and shows a toast.
     */
    @Override
    public void initAdapter() {
        page = new NewPageService3<>(url, formParams, Patrolmodule.class);
        mQuickAdapter = new PatrolListAdapter(getContext());
        b加载页面 = new Observer<Patrolmodule>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(Patrolmodule patrolmodule) {
                // A null response or null result list is ignored with no message to the user.
                if (patrolmodule == null || patrolmodule.getResult() == null) {
                    return;
                }
                rload(patrolmodule.getResult());
            }
        };
    }

    /**
     * apiurl must be non-null, since indexOf is called on it. The three fields set here are read
     * by the request that follows.
     */
    @Override
    public void onItemClick(View view, int i) {
        ghxc = ((PatrolListAdapter) mQuickAdapter).getItem(i);
        namefield = ghxc.getNamefield();
        burl = ghxc.getApiurl();
        // 相对地址时补全服务器前缀
        if (burl.indexOf("http") > -1) {
        } else {
            burl = "http://patrol.example:18089/"+burl;
        }
        getMyPatrol();
    }

    /**
     * Blocks the screen with a non-cancelable progress dialog while the GET runs; onNext and
     * onError each dismiss it and onCompleted does nothing, so the dialog closes on either
     * outcome.
     */
    public void getMyPatrol() {
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(getContext()).content("提交中...").progress(true, 0).cancelable(false).show();
        ApiService.createWithRxString().get(burl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtil.with(getContext()).show("提交失败，请重试");
                    }

                    @Override
                    public void onNext(String s) {
                        KLog.d(System.currentTimeMillis() + " 提交结果 " + s);
                        loadingDialog.dismiss();
                        try {
                            // The body is parsed twice. A missing key or bad JSON lands in the
                            // catch, which shows the failure toast. So does a totalCount of 0.
                            int totalCount = new JSONObject(s).getInt("totalCount");
                            if (totalCount != 0) {
                                JSONArray jsonObjs = new JSONObject(s).getJSONArray("result");
                                final String[] titles = new String[jsonObjs.length()];
                                final String[] ids = new String[jsonObjs.length()];
                                // Fills titles and ids in step, so index i of one matches index i
                                // of the other. A row named "Depot" with orgname "North" gets the
                                // title "Depot(North)"; a blank orgname leaves just the name. A
                                // row lacking namefield, orgname or orgid throws into the catch
                                // below.
                                for (int i = 0; i < jsonObjs.length(); i++) {
                                    JSONObject jsonObj = (JSONObject) jsonObjs.get(i);
                                    titles[i] = jsonObj.getString(namefield);
                                    if (!StringUtil.isBlank(jsonObj.getString("orgname"))){
                                        titles[i] = jsonObj.getString(namefield)+ "(" + jsonObj.getString("orgname") + ")";
                                    }
                                    ids[i] = jsonObj.getString("orgid");
                                }
                                // One organisation skips the picker: its title is toasted and it
                                // is opened at once.
                                if (ids != null && ids.length == 1) {
                                    App.showToast(titles[0]);
                                    getPatrolId(ids[0], titles[0]);
                                } else if (ids.length == 0) {
                                    // A non-zero totalCount with an empty result array ends here;
                                    // the dialog's callback does nothing, so the flow stops.
                                    new MaterialDialog.Builder(getContext())
                                            .title("提示")
                                            .cancelable(false)
                                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                }
                                            })
                                            .positiveText("确定")
                                            .content( "您没有相关信息，请联系管理员。")
                                            .show();
                                }
                                else {
                                    // The picker cannot be cancelled; the chosen position indexes
                                    // both arrays, tying the shown title to its orgid.
                                    new MaterialDialog.Builder(getContext())
                                            .title("选择")
                                            .items(titles)
                                            .cancelable(false)
                                            .itemsCallback(new MaterialDialog.ListCallback() {
                                                @Override
                                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                    getPatrolId(ids[which], titles[which]);
                                                }
                                            }).show();
                                }
                            } else {
                                ToastUtil.with(getContext()).show("提交失败，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.with(getContext()).show("提交失败，请重试");
                        }
                    }
                });
    }
    /**
     * ids holds a single orgid. The activity receives it as the id of the "objid" object, along
     * with objname and moduleid.
     */
    public void getPatrolId(String ids, String name) {
        // ghxc comes from the last click, so this must follow onItemClick; the name and module id
        // are also sent as separate extras beside the bean.
        String moduleid = ghxc.getId();
        Intent intent = new Intent(getContext(), ZhxcAct.class);
        XcObject.ResultBean bean = new XcObject.ResultBean();
        bean.setId(ids);
        bean.setObjectname(name);
        bean.setModuleid(moduleid);
        intent.putExtra("objid", bean);
        intent.putExtra("objname", name);
        intent.putExtra("moduleid", moduleid);
        startActivity(intent);
    }

}
