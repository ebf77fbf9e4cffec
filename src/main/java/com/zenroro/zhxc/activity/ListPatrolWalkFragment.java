/*
 * Shows a paged list of patrol records, and on list URLs adds an organization filter dialog.
 * NewPageService3 fetches pages using the shared formParams map, and the Observer in initAdapter
 * passes each result to rload. When the URL contains "getlist", a top-anchored dialog lets the
 * user drill down through up to four levels of organizations, with each level fetched by
 * getOrglist. It also lets the user type a keyword under one of two search fields. Confirming
 * writes "orgid" and the keyword into formParams and calls onRefresh. The dialog's click handlers
 * share selectid, org1..org4, orgid_value, sel_num and the per-level caches, so they depend on
 * each other's state.
 */
package com.zenroro.zhxc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.person.adapter.search.OrgidAdapter;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.zhxc.adapter.PatrolWalkListAdapter;
import com.zenroro.zhxc.model.PatrolWalkList;

import java.util.ArrayList;

import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Items are PatrolWalkList.ResultBean. Paging, rl_top_search, tv_search, formParams and onRefresh
 * come from BaseListFragment2.
 */
public class ListPatrolWalkFragment extends BaseListFragment2<PatrolWalkList.ResultBean> {

    private String url;
    private String moduleid;

    /**
     * Breadcrumb labels: base_dialog_data_1 shows the root name, and data_2, data_3 and data_4
     * show the organization picked at levels 1, 2 and 3.
     */
    TextView base_dialog_data_1,base_dialog_data_2,base_dialog_data_3,base_dialog_data_4;
    Dialog dialog_orgid;
    /**
     * The organization picked at each level. Tapping a shallower breadcrumb nulls these from that
     * level down, and the confirm button joins the non-null ones into the search title.
     */
    PersonOrg.ResultBean org1,org2,org3,org4;
    OrgidAdapter orgAdapter;
    /**
     * The level whose list is on screen. getOrglist sets it to its level argument plus one after a
     * successful load, and the item click handler reads it to decide which org field to fill.
     */
    int selectid;
    TextView tv_nopage;
    RecyclerView rv_list;
    String org_id;

    /**
     * The id sent as "orgid" on confirm. When it is blank, the default orgids is sent instead.
     */
    String orgid_value;
    /**
     * The url and moduleid are kept in the arguments; initAdapter reads both, so build this
     * fragment through here.
     */
    public static ListPatrolWalkFragment create(String url,String moduleid) {
        ListPatrolWalkFragment list = new ListPatrolWalkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("moduleid", moduleid);
        list.setArguments(bundle);
        return list;
    }

    /**
     * Per-level caches of fetched child lists. A breadcrumb tap shows the cached list when it is
     * non-empty and only refetches when it is empty.
     */
    ArrayList<PersonOrg.ResultBean> org1List=new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org2List=new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org3List=new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org4List=new ArrayList<>();
    @Override
    public void initAdapter() {
        // The arguments are read without a null check, so the fragment must be built through
        // create.
        url = getArguments().getString("url");
        moduleid = getArguments().getString("moduleid");
        formParams.put("moduleid", moduleid);
        // The page service sends formParams with each request, so entries added to the map later,
        // such as the org filter, take effect on the next refresh.
        page = new NewPageService3<>(url, formParams, PatrolWalkList.class);

        mQuickAdapter = new PatrolWalkListAdapter(getContext());
        // Only list endpoints get the default org filter with orgcheckall set to 1, the visible
        // search bar and the dialog. Other URLs show a plain list.
        if (url.indexOf("getlist")>-1) {
            formParams.put("orgid",orgids);
            formParams.put("orgcheckall","1");

            rl_top_search.setVisibility(View.VISIBLE);
            initBottomDialog();
            rl_top_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("1111111","1111");
                    showBottomDialog();
                }
            });
        }
        // Receives each loaded page. A non-null result goes to rload; otherwise a total count of
        // zero shows the "no data" toast.
        b加载页面 = new Observer<PatrolWalkList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(PatrolWalkList dudao) {

                if (dudao != null && dudao.getResult() != null) {
                    rload(dudao.getResult());
                } else if (dudao.getTotalCount() == 0) {
                    ToastUtil.with(getContext())
                            .show("无巡查数据！");
                }

            }
        };
    }


    @Override
    public void onItemClick(View view, int position) {

        // The adapter position maps directly to the tapped bean, which is passed whole to
        // ViewZHXCAct under the "processid" key.
        PatrolWalkList.ResultBean bean = ((PatrolWalkListAdapter) mQuickAdapter)
                .getItem(position);
        Intent intent = new Intent(getContext(), ViewZHXCAct.class);
        intent.putExtra("processid",bean);
        startActivity(intent);
    }
    /**
     * dropdownLabels and searchParamKeys are parallel arrays, both indexed by sel_num. Label 0
     * maps to form key "objname", and label 1 maps to "username".
     */
    private static final String[] dropdownLabels = new String[]{"河道名", "河长",};
    private static final String[] searchParamKeys = new String[]{"objname", "username",};
    int sel_num = 0;
    private void showBottomDialog() {
        Window window = dialog_orgid.getWindow();
        int[] location = new int[2];
        // Places the dialog just below the search bar. With the bar's top at screen y = 200, the
        // dialog window's y offset becomes 236.
        rl_top_search.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = y+36 ;
        dialog_orgid.onWindowAttributesChanged(wl);
        dialog_orgid.show();
    }

    String orgnames;
    private void initBottomDialog() {
        // Loads the root level up front, so the first list is usually ready before the dialog
        // opens. A successful load fills org1List and sets selectid to 1.
        orgnames="汉中";
        getOrglist(null,0);

        dialog_orgid = new Dialog(getContext(),  R.style.DialogTheme);
        View inflate = View.inflate(getContext(), R.layout.dialog_orgid, null);
        TextView tv_select = inflate.findViewById(R.id.tv_base_select);
        EditText et_sel = inflate.findViewById(R.id.et_base_sel);
        base_dialog_data_1=inflate.findViewById(R.id.base_dialog_data_1);
        base_dialog_data_2=inflate.findViewById(R.id.base_dialog_data_2);
        base_dialog_data_3=inflate.findViewById(R.id.base_dialog_data_3);
        base_dialog_data_4=inflate.findViewById(R.id.base_dialog_data_4);
        tv_nopage=inflate.findViewById(R.id.tv_nopage);
        rv_list=inflate.findViewById(R.id.rv_list);

        //设置分割线
        rv_list.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_grey)));

        orgAdapter=new OrgidAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(orgAdapter);

        //赋予点击事件
        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Tapping an item at level k records it as org k, clears the deeper caches and
                // shows its name as the next breadcrumb. It then loads its children as level k+1.
                // For example, with selectid 1, tapping org X sets org1 to X, fetches X's children
                // and, on success, sets selectid to 2 and fills org2List.
                PersonOrg.ResultBean org = orgAdapter.getItem(i);
                if (selectid==1){
                    org1=org;
                    org2List.clear();
                    org3List.clear();
                    base_dialog_data_2.setText(org1.getOrgname());
                    base_dialog_data_2.setVisibility(View.VISIBLE);
                    base_dialog_data_3.setVisibility(View.GONE);
                    base_dialog_data_4.setVisibility(View.GONE);
                }else if (selectid==2){
                    org2=org;
                    org3List.clear();
                    base_dialog_data_3.setText(org2.getOrgname());
                    base_dialog_data_3.setVisibility(View.VISIBLE);
                    base_dialog_data_4.setVisibility(View.GONE);
                }else if (selectid==3){
                    org3=org;
                    base_dialog_data_4.setText(org3.getOrgname());
                    base_dialog_data_4.setVisibility(View.VISIBLE);
                }else if (selectid==4){
                    org4=org;
                }
                getOrglist(org,selectid);
                // Set as soon as the item is tapped, whether or not the child request succeeds.
                // Confirming therefore filters by the last tapped organization.
                orgid_value=org.getId();
            }
        });

        dialog_orgid.setContentView(inflate);
        Window window = dialog_orgid.getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // setLayout first asks for full size, then the attributes below override it. The dialog
        // ends up full width and 40% of the display height, so a 1920 px tall display gives 768
        // px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager wm = getActivity().getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.4);
        p.width = d.getWidth();
        window.setAttributes(p);

        tv_select.setText(dropdownLabels[sel_num]);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .items(dropdownLabels)
                        .cancelable(false)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Switching the search field drops the old field's key from
                                // formParams and empties the text box, so a keyword cannot be sent
                                // under the wrong key.
                                formParams.remove(searchParamKeys[sel_num]);
                                et_sel.setText("");

                                tv_select.setText(dropdownLabels[which]);
                                sel_num = which;

                            }
                        })
                        .show();
            }
        });

        base_dialog_data_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the root level and forgets all four picks. The root list is shown
                // from org1List, or fetched again when that cache is empty.
                selectid=1;
                org1=null;
                org2=null;
                org3=null;
                org4=null;

                base_dialog_data_2.setVisibility(View.GONE);
                base_dialog_data_3.setVisibility(View.GONE);
                base_dialog_data_4.setVisibility(View.GONE);

                if (org1List.size()>0){
                    orgAdapter.setNewData(org1List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else {
                    getOrglist(null,0);
                }
                // org_id is not assigned in this class, so this value depends on what else sets
                // it.
                orgid_value=org_id;
            }
        });
        base_dialog_data_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to level 2, keeping org1 and dropping the deeper picks. The list comes
                // from org2List or is refetched as org1's children, and the filter id becomes
                // org1's id.
                selectid=2;
                org2=null;
                org3=null;
                org4=null;
                base_dialog_data_3.setVisibility(View.GONE);
                base_dialog_data_4.setVisibility(View.GONE);
                if (org2List.size()>0){
                    orgAdapter.setNewData(org2List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else {
                    getOrglist(org1,1);
                }
                orgid_value=org1.getId();
            }
        });
        base_dialog_data_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectid=3;
                org3=null;
                org4=null;
                base_dialog_data_4.setVisibility(View.GONE);
                if (org3List.size()>0){
                    orgAdapter.setNewData(org3List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else {
                    getOrglist(org2,2);
                }
                orgid_value=org2.getId();
            }
        });
        base_dialog_data_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 4 is never served from cache and always needs org3. Without org3 it shows
                // a toast and leaves orgid_value unchanged.
                selectid=4;
                org4=null;
                if (org3!=null){
                    getOrglist(org3,3);
                    orgid_value=org3.getId();
                }else {
                    ToastUtil.with(getContext()).show("请先选择上一级！");
                }
            }
        });

        dialog_orgid.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the default orgids when no organization was picked.
                if (!StringUtil.isBlank(orgid_value)){
                    formParams.put("orgid", orgid_value);
                }else {
                    formParams.put("orgid",orgids);
                }
                // Builds the title from the root name plus each picked level. For example, root R
                // with picks A and B and keyword "k" gives "R/A/B - k".
                String orgname=orgnames;
                if (org1!=null){
                    orgname=orgname+"/"+org1.getOrgname();
                }
                if (org2!=null){
                    orgname=orgname+"/"+org2.getOrgname();
                }
                if (org3!=null){
                    orgname=orgname+"/"+org3.getOrgname();
                }
                if (org4!=null){
                    orgname=orgname+"/"+org4.getOrgname();
                }
                if (!StringUtil.isBlank(et_sel.getText().toString())){
                    orgname=orgname+" - "+et_sel.getText().toString();
                }
                tv_search.setText("搜索  "+orgname);
                // A blank keyword removes the field's key, so an earlier keyword is not sent
                // again.
                if (!StringUtil.isBlank(et_sel.getText().toString())){
                    formParams.put(searchParamKeys[sel_num], et_sel.getText().toString());
                }else {
                    formParams.remove(searchParamKeys[sel_num]);
                }
                // Refreshes with the updated formParams before closing the dialog.
                onRefresh();
                dialog_orgid.dismiss();
            }
        });

        dialog_orgid.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the keyword, all picks and the org id to their starting values. It
                // restores the root list from cache or refetches it, then refreshes the list
                // without an org pick.
                formParams.remove(searchParamKeys[sel_num]);
                sel_num=0;
                et_sel.setText("");
                // Restores the default root id that this class starts with.
                orgids="4028979357ad44510157add5ed54000a";
                orgid_value=null;
                selectid=1;
                org1=null;
                org2=null;
                org3=null;
                org4=null;

                base_dialog_data_2.setVisibility(View.GONE);
                base_dialog_data_3.setVisibility(View.GONE);
                base_dialog_data_4.setVisibility(View.GONE);

                if (org1List.size()>0){
                    orgAdapter.setNewData(org1List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else {
                    getOrglist(null,0);
                }

                formParams.put("orgid",orgids);
                tv_search.setText("搜索  ");
                onRefresh();
                dialog_orgid.dismiss();
            }
        });
    }
    String orgids="4028979357ad44510157add5ed54000a";
    public void getOrglist(PersonOrg.ResultBean orgid,int i) {

        // A null org requests the root list under orgids; otherwise it requests the children of
        // that org's id. The level argument i says which cache and breadcrumb the response belongs
        // to.
        String new_orgid = this.orgids;
        if (orgid != null) {
            new_orgid = orgid.getId();
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // views can be updated directly.
        ApiService.createWithRxAndJson().getOrgList(new_orgid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonOrg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the caches and selectid stay as they were; the list is hidden.
                        e.printStackTrace();
                        KLog.d(System.currentTimeMillis() + " 提交失败 ");
                        tv_nopage.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(PersonOrg data) {
                        KLog.d(System.currentTimeMillis() + "" + (data != null ? data.getResult() : null));
                        // Only a non-empty result replaces the adapter data. After that, selectid
                        // becomes i + 1, the breadcrumb for that level is labelled and the
                        // matching cache is refilled. With i = 3, org4List is filled and selectid
                        // becomes 4.
                        if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                            for(int i = 0;i<data.getResult().size();i++){
                                orgAdapter.setNewData(data.getResult());
                                orgAdapter.notifyDataSetChanged();
                            }
                            //选择本级
                            selectid=(i)+1;
                            if (i==0){
                                base_dialog_data_1.setText(orgnames);
                                org1List.clear();
                                org1List.addAll(data.getResult());
                            }else if (i==1){
                                base_dialog_data_2.setText(org1.getOrgname());
                                org2List.clear();
                                org2List.addAll(data.getResult());
                            }else if (i==2){
                                base_dialog_data_3.setText(org2.getOrgname());
                                org3List.clear();
                                org3List.addAll(data.getResult());
                            }else if (i==3){
                                base_dialog_data_4.setText(org3.getOrgname());
                                org4List.clear();
                                org4List.addAll(data.getResult());
                            }

                            tv_nopage.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        }else {
                            // An empty or missing result hides the list and shows the placeholder,
                            // but it leaves selectid and the caches unchanged.
                            tv_nopage.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }

                    }
                });
    }

}
