/*
 * Shows a paged list of WalkList results whose request filters live in the inherited formParams
 * map, and opens ViewXCHDAct with the tapped row's bean. When the url argument contains "getlist",
 * the top search bar opens a drop-down dialog with a breadcrumb of up to four organization levels.
 * getOrglist fetches each level's children, caches them in org1List to org4List and advances
 * selectid, while item taps record orgid_value. The dialog's confirm button writes orgid and one
 * keyword entry into formParams, shows the breadcrumb text in tv_search and calls onRefresh.
 * showAddDialog and getHeadView offer a grid drill-down instead, where getOrg keeps the roots it
 * has visited in headlist so that it can insert a back entry.
 */
package com.valronex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.person.adapter.search.OrgidAdapter;
import com.alviren.person.adapter.search.PersonOrgAdapter;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.valronex.adapter.WalkListAdapter;
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.valronex.model.WalkList;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListWalkFragment extends BaseListFragment2<WalkList.ResultBean> {

    /**
     * These two arrays are parallel: sel_num picks both the label shown and the form key sent, so
     * they must keep the same length and order.
     */
    private final static String[] searchLabels = {"河道名", "河长"};
    private final static String[] searchParamKeys = {"rivername", "username"};
    /**
     * Read back from the arguments in initAdapter; it decides whether the organization filter UI
     * is built at all.
     */
    private String url;

    TextView tv_nopage;
    RecyclerView rv_list;
    OrgidAdapter orgAdapter;
    TextView base_dialog_data_1;
    TextView base_dialog_data_2;
    TextView base_dialog_data_3;
    TextView base_dialog_data_4;
    Dialog dialog_orgid;

    /**
     * The item picked at each breadcrumb level, with null meaning that level is not chosen. A
     * header click nulls its own level and every deeper one, and confirm appends each non-null
     * name to the search text.
     */
    PersonOrg.ResultBean org1;
    PersonOrg.ResultBean org2;
    PersonOrg.ResultBean org3;
    PersonOrg.ResultBean org4;

    /**
     * A stack of the roots visited by getOrg. It is one field, so the showAddDialog grid and the
     * getHeadView grid push to and pop from the same list.
     */
    public List<PersonOrg.ResultBean> headlist = new ArrayList<>();
    /**
     * Puts the url in the arguments bundle under "url", which Android restores when it re-creates
     * the fragment; initAdapter reads it back from there.
     */
    public static ListWalkFragment create(String url) {

        ListWalkFragment list = new ListWalkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        list.setArguments(bundle);
        return list;
    }

    @Override
    public void initAdapter() {
        // getArguments() and url are dereferenced without checks, so the fragment is expected to
        // come from create.
        url = getArguments().getString("url");
        // Each page request asks for 20 rows. The later edits to orgid, orgcheckall and the
        // keyword keys are made on this same map object that is handed to NewPageService3.
        formParams.put("count", "20");
        page =  new NewPageService3(url, formParams, WalkList.class);
        mQuickAdapter = new WalkListAdapter(getContext());
        // Only list URLs containing "getlist" get the filter: a default orgid, orgcheckall set to
        // 1, a visible search bar, and a dialog built once here so that showBottomDialog only
        // needs to place and show it.
        if(url.indexOf("getlist")>-1) {
            formParams.put("orgid", "4028979357ad44510157add5ed54000a");
            formParams.put("orgcheckall", "1");
            rl_top_search.setVisibility(View.VISIBLE);
            initBottomDialog();
            rl_top_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomDialog();
                }
            });
        }

        // On each result, a non-null result list is passed to rload, and a null response or list
        // is dropped without a message. Errors are printed and shown as a toast.
        b加载页面 = new Observer<WalkList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(WalkList dudao) {
                if(dudao!=null&&dudao.getResult() != null) {
                    rload(dudao.getResult());
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, int i) {
        // The cast holds because initAdapter always assigns a WalkListAdapter. Passing the bean to
        // putExtra requires it to be Serializable or Parcelable.
        WalkList.ResultBean bean = ((WalkListAdapter) mQuickAdapter).getItem(i);
        Intent intent = new Intent(getContext(), ViewXCHDAct.class);
        intent.putExtra("processid", bean);
        startActivity(intent);
    }
    /**
     * 在搜索栏下方显示机构选择对话框
     */
    private void showBottomDialog() {
        // Requires initBottomDialog to have built dialog_orgid. The window gravity is TOP, so y
        // counts from the top of the screen: with the bar at screen y 200, the dialog opens at y
        // 236 with x forced to 0.
        Window window1 = dialog_orgid.getWindow();
        // 位置
        int location[] = new int[2];
        rl_top_search.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        // 属性
        WindowManager.LayoutParams wl = window1.getAttributes();
        wl.x = 0;
        wl.y = y + 36;
        // 设置属性
        dialog_orgid.onWindowAttributesChanged(wl);
        dialog_orgid.show();
    }
    /**
     * orgid_value is the organization last picked in the dialog, and when it is blank confirm
     * sends orgids instead. orgnames is the fixed root name that starts both the breadcrumb text
     * and the level-1 header.
     */
    String orgid_value;
    String org_id;
    String orgnames;
    /**
     * The level-1 fetch starts before the views are found. Its result is delivered through the
     * main-thread scheduler, so onNext runs only after this method has assigned orgAdapter and the
     * header views.
     */
    private void initBottomDialog() {
        orgnames = "汉中";
        getOrglist(null,0);
        dialog_orgid = new Dialog(getContext(),R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_orgid, null);
        TextView tv_select  =view.findViewById(R.id.tv_base_select);
        EditText et_sel  =view.findViewById(R.id.et_base_sel);
        base_dialog_data_1 = view.findViewById(R.id.base_dialog_data_1);
        base_dialog_data_2 = view.findViewById(R.id.base_dialog_data_2);
        base_dialog_data_3 = view.findViewById(R.id.base_dialog_data_3);
        base_dialog_data_4 = view.findViewById(R.id.base_dialog_data_4);
        tv_nopage = view.findViewById(R.id.tv_nopage);
        rv_list = view.findViewById(R.id.rv_list);
        // Draws a 1-pixel grey divider between the organization rows.
        rv_list.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_grey)));

        orgAdapter = new OrgidAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(orgAdapter);
        // Stores the tapped item at the current level, clears the next level's cache, labels the
        // next header with the picked name and hides the deeper headers. It then fetches the
        // item's children with i equal to selectid. For example, at level 1, tapping A sets org1
        // to A; a non-empty result then moves selectid to 2 and fills org2List. If the result is
        // empty, selectid stays at 1, so the next tap replaces org1.
        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PersonOrg.ResultBean org = orgAdapter.getItem(i);
                if(selectid == 1) {
                    org1 = org;
                    org2List.clear();
                    base_dialog_data_2.setText(org1.getOrgname());
                    base_dialog_data_2.setVisibility(View.VISIBLE);
                    base_dialog_data_3.setVisibility(View.GONE);
                    base_dialog_data_4.setVisibility(View.GONE);
                } else if(selectid == 2){
                    org2 = org;
                    org3List.clear();
                    base_dialog_data_3.setText(org2.getOrgname());
                    base_dialog_data_3.setVisibility(View.VISIBLE);
                    base_dialog_data_4.setVisibility(View.GONE);
                } else if(selectid == 3){
                    org3 = org;
                    base_dialog_data_4.setText(org3.getOrgname());
                    base_dialog_data_4.setVisibility(View.VISIBLE);
                } else if(selectid == 4){
                    org4 = org;
                }
                getOrglist(org, selectid);
                // Set whether or not the child fetch succeeds, so confirm can filter on an
                // organization that has no children.
                orgid_value = org.getId();
            }
        });
        dialog_orgid.setContentView(view);
        Window window = dialog_orgid.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // A value of -1 is MATCH_PARENT. It is replaced just below by 40% of the display height
        // and the full display width, so a display 1920 pixels tall gives a height of 768.
        window.setLayout(-1, -1);
        WindowManager wm = this.getActivity().getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参值
        p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        window.setAttributes(p);
        // The field label starts from sel_num, which is shared with showAddDialog.
        tv_select.setText(searchLabels[sel_num]);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the field removes the old key from formParams and clears the text box,
                // so a keyword typed for one field is never sent under the other. sel_num changes
                // last because remove needs the old index.
                new MaterialDialog.Builder(getContext())
                        .items(searchLabels)
                        .cancelable(false)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                formParams.remove(searchParamKeys[sel_num]);
                                et_sel.setText("");
                                tv_select.setText(searchLabels[which]);
                                sel_num = which;
                            }
                        })
                        .show();
            }
        });
        // Returns to the root level: all picks are cleared and the cached level-1 list is shown,
        // or it is fetched again when the cache is empty.
        base_dialog_data_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectid = 1;
                org1 = null;
                org2 = null;
                org3 = null;
                org4 = null;
                base_dialog_data_2.setVisibility(View.GONE);
                base_dialog_data_3.setVisibility(View.GONE);
                base_dialog_data_4.setVisibility(View.GONE);
                if(org1List.size()>0){
                    orgAdapter.setNewData(org1List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    getOrglist(null,0);
                }
                orgid_value = org_id;
            }
        });
        // Goes back to level 2 while keeping org1. This header becomes visible only after an org1
        // pick, which is why org1 is dereferenced here. The cached children are used, or org1's
        // children are fetched again.
        base_dialog_data_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectid = 2;
                org2 = null;
                org3 = null;
                org4 = null;
                base_dialog_data_3.setVisibility(View.GONE);
                base_dialog_data_4.setVisibility(View.GONE);
                if(org2List.size()>0){
                    orgAdapter.setNewData(org2List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    getOrglist(org1,1);
                }
                orgid_value = org1.getId();
            }
        });
        // Level 3 works like level 2, reusing org3List or fetching org2's children; it relies on
        // org2 having been picked before this header was shown.
        base_dialog_data_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectid = 3;
                org3 = null;
                org4 = null;
                base_dialog_data_4.setVisibility(View.GONE);
                if(org3List.size()>0){
                    orgAdapter.setNewData(org3List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    getOrglist(org2,2);
                }
                orgid_value = org2.getId();
            }
        });
        // Unlike the other headers, this one does not reuse org4List. It fetches org3's children
        // whenever org3 is set, and otherwise shows a toast asking for the previous level first.
        base_dialog_data_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectid = 4;
                org4 = null;
                if(org3!=null){
                    getOrglist(org3,3);
                    orgid_value = org3.getId();
                } else {
                    ToastUtil.with(getContext()).show("请先选择上一级！");
                }
            }
        });

        // Writes the filters before onRefresh so the refresh uses them. For a root name R, picks A
        // and B and the keyword x, the search bar reads R/A/B - x after the prefix; a blank
        // keyword removes the current key from formParams.
        dialog_orgid.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtil.isBlank(orgid_value)){
                    formParams.put("orgid", orgid_value);
                }else {
                    formParams.put("orgid", orgids);
                }
               String orgname = orgnames;
                if(org1!=null)orgname=orgname+"/"+org1.getOrgname();
                if(org2!=null)orgname=orgname+"/"+org2.getOrgname();
                if(org3!=null)orgname=orgname+"/"+org3.getOrgname();
                if(org4!=null)orgname=orgname+"/"+org4.getOrgname();
                if(!StringUtil.isBlank(et_sel.getText().toString())){
                    orgname = orgname+ " - "+et_sel.getText().toString();
                }
                tv_search.setText("搜索  "+orgname);
                if(!StringUtil.isBlank(et_sel.getText().toString()))
                    formParams.put(searchParamKeys[sel_num], et_sel.getText().toString());
                else
                    formParams.remove(searchParamKeys[sel_num]);
                onRefresh();
                dialog_orgid.dismiss();
            }
        });
        // Removes the keyword key under the old sel_num before resetting it to 0. It then restores
        // the default orgids, clears every pick, shows level 1 and puts the default orgid back
        // before refreshing.
        dialog_orgid.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formParams.remove(searchParamKeys[sel_num]);
                sel_num = 0;
                et_sel.setText("");
                orgids="4028979357ad44510157add5ed54000a";
                orgid_value = null;
                selectid = 1;
                org1 = null;
                org2 = null;
                org3 = null;
                org4 = null;
                base_dialog_data_2.setVisibility(View.GONE);
                base_dialog_data_3.setVisibility(View.GONE);
                base_dialog_data_4.setVisibility(View.GONE);
                if(org1List.size()>0){
                    orgAdapter.setNewData(org1List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    getOrglist(null,0);
                }
                formParams.put("orgid", orgids);
                tv_search.setText("搜索  ");
                onRefresh();
                dialog_orgid.dismiss();
            }
        });
    }
    /**
     * Fetches the children of orgid, or of orgids when orgid is null. Here i is the parent's
     * level, with 0 meaning the root. A non-empty result fills the list, sets selectid to i + 1,
     * caches the result in that level's list and relabels its header; an empty or null result
     * shows tv_nopage instead, and an error is only logged.
     */
    public void getOrglist(PersonOrg.ResultBean orgid, final int i){
        String newOrgid =orgids;
        if(orgid!=null){

            newOrgid=orgid.getId();
        }
        ApiService.createWithRxAndJson().getOrgList(newOrgid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonOrg>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        KLog.d(System.currentTimeMillis() + " 提交失败 ");
                    }

                    @Override
                    public void onNext(PersonOrg data) {
                        KLog.d(System.currentTimeMillis() + String.valueOf(data != null ? data.getResult() : null));
                        if(data!= null &&data.getResult()!=null&&data.getResult().size()>0) {
                            for(int i = 0; i<data.getResult().size();i++){
                                orgAdapter.setNewData(data.getResult());
                                orgAdapter.notifyDataSetChanged();
                            }
                            // The loop's own i is scoped to the for statement, so from here on i
                            // is again the level argument. For example, i = 2 gives selectid 3,
                            // the level-3 header set to org2's name, and a replaced org3List.
                            selectid = i+1;
                            if(i==0){
                                base_dialog_data_1.setText(orgnames);
                                org1List.clear();
                                org1List.addAll(data.getResult());
                            }else if(i==1){
                                // Levels above 0 read the parent pick, which the caller has set
                                // before this request.
                                base_dialog_data_2.setText(org1.getOrgname());
                                org2List.clear();
                                org2List.addAll(data.getResult());
                            }else if(i==2){
                                base_dialog_data_3.setText(org2.getOrgname());
                                org3List.clear();
                                org3List.addAll(data.getResult());
                            }
                            else if(i==3){
                                base_dialog_data_4.setText(org3.getOrgname());
                                org4List.clear();
                                org4List.addAll(data.getResult());
                            }
                            tv_nopage.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        }else {
                            tv_nopage.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    }
                });
    }
    /**
     * sel_num is an index into searchLabels and searchParamKeys and is shared by both search
     * dialogs. orgids is the default root id: getOrglist falls back to it, confirm sends it when
     * nothing is picked, and clear and cancel reset it.
     */
    int sel_num = 0;
    String orgids ="4028979357ad44510157add5ed54000a";
    /**
     * A non-cancelable dialog with a field picker, a keyword box and a 4-column grid that drills
     * down from the orgids root. Each tap puts the tapped item's rid as orgid and, for a non-leaf
     * item, loads its children by id. Agree refreshes without closing the dialog.
     */
    protected void showAddDialog(final String n, final String addrUrl) {
        //这里自定义一个xml
        final View textEntryView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_context, null);
        final EditText et_base_sel  =textEntryView.findViewById(R.id.et_base_sel);
        final TextView tv_base_sel  =textEntryView.findViewById(R.id.tv_base_select);
        tv_base_sel.setText(searchLabels[sel_num]);
        Button btn_agree  =textEntryView.findViewById(R.id.btn_agree);
        Button btn_cancel  =textEntryView.findViewById(R.id.btn_cancel);
        tv_base_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .items(searchLabels)
                        .cancelable(false)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Removes the old key before sel_num changes, just as in the
                                // bottom dialog.
                                formParams.remove(searchParamKeys[sel_num]);
                                tv_base_sel.setText(searchLabels[which]);
                                sel_num = which;
                            }
                        })
                        .show();
            }
        });

        // This local hides the inherited mRecyclerView within the rest of the method.
        RecyclerView mRecyclerView = textEntryView.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final PersonOrgAdapter orgAdapter = new PersonOrgAdapter(getContext());
        mRecyclerView.setAdapter(orgAdapter);

        // getOrg reads only this entry's id and name. The name is not the back label, so the root
        // that the response reports is pushed onto headlist.
        final PersonOrg.ResultBean org = new PersonOrg.ResultBean(orgids
                , false, "汉中");
        getOrg(orgAdapter, org);
        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PersonOrg.ResultBean org = orgAdapter.getItem(i);
                formParams.put("orgid", org.getRid());
                if(!org.isLeaf()){
                    getOrg(orgAdapter, org);
                }
            }
        });
        //新建Adialog
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(textEntryView)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank keyword removes the current key, so a field that was switched leaves no
                // stale value behind.
                if(!StringUtil.isBlank(et_base_sel.getText().toString()))
                formParams.put(searchParamKeys[sel_num], et_base_sel.getText().toString());
                else
                formParams.remove(searchParamKeys[sel_num]);

                onRefresh();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts an empty string under the current key instead of removing it, and resets
                // orgids before closing.
                formParams.put(searchParamKeys[sel_num], "");
                orgids="4028979357ad44510157add5ed54000a";
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取头部View
     */
    public  View getHeadView() {
        // Builds a header whose grid drills down the same way as in showAddDialog, but each tap
        // refreshes the list immediately. The root id here is written out in place of orgids.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The inherited mRecyclerView is still in scope here because the local one is declared on
        // the next line; its parent only supplies layout params, since attachToRoot is false.
        View layout = inflater.inflate(R.layout.act_list_hdzl_head, (ViewGroup) mRecyclerView.getParent(), false);
        RecyclerView mRecyclerView = layout.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final PersonOrgAdapter orgAdapter = new PersonOrgAdapter(getContext());
        mRecyclerView.setAdapter(orgAdapter);

        final PersonOrg.ResultBean org = new PersonOrg.ResultBean("4028979357ad44510157add5ed54000a"
                , false, "汉中");
        getOrg(orgAdapter, org);
        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PersonOrg.ResultBean org = orgAdapter.getItem(i);
                formParams.put("orgid", org.getRid());
                onRefresh();
                if(!org.isLeaf()){
                    getOrg(orgAdapter, org);
                }
            }
        });


        return layout;
    }
    /**
     * Shows a non-cancelable spinner while Retrofit fetches org's children by id. A forward step
     * pushes the root id and name that the response reports onto headlist, and a tap on the back
     * entry pops one. For example, starting at R gives [R] with no back entry; tapping C gives [R,
     * C] with a back entry pointing at R; tapping back gives [R] again.
     */
    private void getOrg(final PersonOrgAdapter orgAdapter, final PersonOrg.ResultBean org) {
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(getContext())
                .content("提交中...")
                .progress(true, 0)
                .cancelable(false)
                .show();
        Call<PersonOrg> call = com.zenroro.interfaces.ApiService.createJson().queryPersonOrg(org.getId());
        call.enqueue(new Callback<PersonOrg>() {
            @Override
            public void onResponse(Call<PersonOrg> call, Response<PersonOrg> response) {
                if(response.body() == null) {
                    ToastUtil.with(getContext()).show("失败，请稍后");
                    loadingDialog.dismiss();
                    return;
                }
                // A null body returns before this point, so headlist changes only on a usable
                // response; a failed call also leaves it unchanged.
                if(!org.getOrgname().equals("返回上级"))
                    headlist.add(new PersonOrg.ResultBean(response.body().getRootid(), false, response.body().getRootname()));
                else
                    headlist.remove(headlist.size()-1);

                KLog.d(headlist);
                // The back entry takes the second-to-last id, which is the root one step up, and
                // is placed first in the grid. This assumes the response's result list is non-null
                // and accepts additions.
                if(headlist.size()>1) {
                    PersonOrg.ResultBean headOrg = headlist.get(headlist.size() - 2);
                    PersonOrg.ResultBean org = new PersonOrg.ResultBean(headOrg.getId()
                            , false, "返回上级");
                    response.body().getResult().add(0, org);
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
     * The 1-based breadcrumb level whose list is showing. Header clicks set it, and getOrglist
     * moves it to the next level after a non-empty fetch.
     */
    int selectid;
    /**
     * Copies the selected position into the field i, and does nothing when the selection is
     * cleared.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                   int arg2, long arg3) {
            i = arg2;
        }

        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    public int i = 0;

    /**
     * Per-level caches filled by getOrglist at level i + 1. Header clicks reuse them instead of
     * fetching again, and a pick at one level clears the next level's cache so that children of
     * the old pick are not shown.
     */
    ArrayList<PersonOrg.ResultBean> org1List = new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org2List = new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org3List = new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org4List = new ArrayList<>();
}
