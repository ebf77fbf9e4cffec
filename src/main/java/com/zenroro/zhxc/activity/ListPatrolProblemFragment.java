/*
 * Shows a paged list of patrol problems loaded from one of two server actions and opens a detail
 * screen for a tapped row. In the "listall" mode it also adds a search dialog that filters by an
 * organization chosen level by level, plus a keyword on one of two fields. The factory methods set
 * url, moduleid and listtype, and initAdapter then uses them to build the page service and decide
 * whether the dialog exists. In the dialog, selectid, org1 to org4, the cached org lists and
 * orgid_value are shared by the item click, header and button handlers and by getOrglist. Filters
 * reach formParams only when the confirm or clear button calls onRefresh.
 */
package com.zenroro.zhxc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.zhxc.adapter.PatrolProblemListAdapter;
import com.zenroro.zhxc.model.PatrolProblemList;

import java.util.ArrayList;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListPatrolProblemFragment extends BaseListFragment2<PatrolProblemList.ResultBean> {

    public static final String MYLIST = "/patrolproblem.do?action=mylist";// 我的
    public static final String GETLIST = "/patrolproblem.do?action=getlist";// 列表查看

    /**
     * Read by initAdapter when NewPageService3 is built, so a factory must set it before the
     * adapter is initialized.
     */
    String url = GETLIST;
    /**
     * Only getlist changes this to "listall"; together with GETLIST that value turns on the org
     * search dialog in initAdapter.
     */
    String listtype = "list";


    /**
     * Parallel to searchKeys: index sel_num picks both the label shown and the formParams key the
     * keyword is sent under, so the two arrays must keep the same length and order.
     */
    private static final String[] searchLabels = new String[]{"河道名", "河长"};
    private static final String[] searchKeys = new String[]{"objname", "username"};

    /**
     * Index into searchLabels and searchKeys; for example, 1 shows 河长 and sends the keyword as
     * "username".
     */
    int sel_num = 0;

    String moduleid;
    RecyclerView rv_list;
    OrgidAdapter orgAdapter;
    TextView base_dialog_data_1;
    TextView base_dialog_data_2;
    TextView base_dialog_data_3;
    TextView base_dialog_data_4;
    TextView tv_nopage;
    /**
     * Org picked at each level of the dialog; the header for level n+1 shows the name of the org
     * picked at level n.
     */
    PersonOrg.ResultBean org1, org2, org3, org4;
    /**
     * orgids is the root id used by getOrglist when no parent org is given, and it is the orgid
     * fallback on confirm; orgid_value is the id the confirm button applies.
     */
    String orgids = "4028979357ad44510157add5ed54000a",
            orgid_value, org_id;

    /**
     * Root label shown on the first header and used as the first part of the search caption.
     */
    String orgnames;
    /**
     * Level whose orgs the dialog list shows now; the item click handler uses it to decide which
     * of org1 to org4 to set, and getOrglist advances it after each successful load.
     */
    int selectid;
    Dialog dialog_orgid;
    ArrayList<PersonOrg.ResultBean> org1List = new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org2List = new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org3List = new ArrayList<>();
    ArrayList<PersonOrg.ResultBean> org4List = new ArrayList<>();


    /**
     * The caller's map object becomes formParams itself, so the entries initAdapter and the dialog
     * put there land in the caller's map.
     */
    public static ListPatrolProblemFragment list(Map<String, String> formParams, String moduleid) {
        ListPatrolProblemFragment list = new ListPatrolProblemFragment();
        list.url = GETLIST;
        list.moduleid = moduleid;
        list.formParams = formParams;
        return list;
    }

    /**
     * Leaves listtype as "list", so this list never gets the org search dialog.
     */
    public static ListPatrolProblemFragment mylist(String id) {
        ListPatrolProblemFragment list = new ListPatrolProblemFragment();
        list.url = MYLIST;
        list.moduleid = id;
        return list;
    }

    /**
     * The only factory that sets "listall", which is what enables the org filter dialog.
     */
    public static ListPatrolProblemFragment getlist(String id) {
        ListPatrolProblemFragment list = new ListPatrolProblemFragment();
        list.url = GETLIST;
        list.moduleid = id;
        list.listtype = "listall";

        return list;
    }


    /**
     * Android needs a public no-argument constructor to recreate fragments; the fields set by the
     * factories are plain fields, so a recreated instance starts from their defaults.
     */
    public ListPatrolProblemFragment() {
    }


    @Override
    public void initAdapter() {
        // These entries go into formParams before NewPageService3 is constructed with that map.
        formParams.put("moduleid", moduleid);
        formParams.put("map", App.getInstance().getMaps());
        page = new NewPageService3(url, formParams, PatrolProblemList.class);
        mQuickAdapter = new PatrolProblemListAdapter(getContext());

        // indexOf > -1 is a substring test; it holds only for the GETLIST url combined with
        // listtype "listall", which means only the getlist factory. The first request is then
        // filtered to the same root org id as the default in orgids.
        if (url.indexOf("getlist") > -1 && listtype.indexOf("listall") > -1) {
            rl_top_search.setVisibility(View.VISIBLE);
            formParams.put("orgcheckall", "1");
            formParams.put("orgid", "4028979357ad44510157add5ed54000a");
            initBottomDialog();
            rl_top_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomDialog();
                }
            });
        }

        // Receives each loaded page. An error shows the toast "请稍后", and a response or result that
        // is null is skipped without calling rload.
        b加载页面 = new Observer<PatrolProblemList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(PatrolProblemList dudao) {
                if (dudao != null && dudao.getResult() != null)
                    rload(dudao.getResult());
            }
        };
    }

    @Override
    public void onItemClick(View view, int position) {
        // The whole row bean goes under the extra "processid", so putExtra only compiles if
        // ResultBean is Serializable or Parcelable.
        Intent intent = new Intent(getActivity(), ViewZHWTAct.class);
        PatrolProblemList.ResultBean bean = ((PatrolProblemListAdapter) mQuickAdapter).getItem(position);
        intent.putExtra("processid", bean);
        startActivity(intent);

    }


    /**
     * Places the dialog under the search bar. With gravity TOP, lp.y is an offset in pixels from
     * the top, so a bar at y = 200 puts the window at 236. The horizontal screen position in x is
     * read but never used, since lp.x is 0.
     */
    private void showBottomDialog() {
        //获取窗口对象及参数对象
        Window dialogWindow = dialog_orgid.getWindow();
        int location[] = new int[2];
        rl_top_search.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //将属性设置给窗体
        lp.x = 0;//对齐搜索区域
        lp.y = y + 36;
        dialog_orgid.onWindowAttributesChanged(lp);
        dialog_orgid.show();
    }

    /*
  底部Dialog 搜索框内容选择
   */
    private void initBottomDialog() {
        // getOrglist starts loading the root orgs here. Results come back on the main thread, so
        // if this runs on the main thread, the callback that touches orgAdapter and the header
        // views can only run after they are created below.
        orgnames = "汉中";
        getOrglist(null, 0);

        dialog_orgid = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_orgid, null);
        TextView tv_select = view.findViewById(R.id.tv_base_select);
        EditText et_sel = view.findViewById(R.id.et_base_sel);
        base_dialog_data_1 = view.findViewById(R.id.base_dialog_data_1);
        base_dialog_data_2 = view.findViewById(R.id.base_dialog_data_2);
        base_dialog_data_3 = view.findViewById(R.id.base_dialog_data_3);
        base_dialog_data_4 = view.findViewById(R.id.base_dialog_data_4);
        tv_nopage = view.findViewById(R.id.tv_nopage);
        rv_list = view.findViewById(R.id.rv_list);
        rv_list.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1
                , getResources().getColor(R.color.bg_grey)));// 添加分割线

        orgAdapter = new OrgidAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(orgAdapter);
        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Taking an org at level selectid stores it, shows its name on the next header,
                // hides deeper headers and drops cached deeper lists, then loads its children. For
                // example, at level 1, tapping org A sets org1 = A and shows A on header 2;
                // getOrglist(A, 1) then sets selectid to 2 and fills org2List. At level 4 only
                // org4 is set, and getOrglist(org, 4) matches no level branch.
                PersonOrg.ResultBean org = orgAdapter.getItem(i);
                if (selectid == 1) {
                    org1 = org;
                    org2List.clear();
                    org3List.clear();
                    base_dialog_data_2.setText(org1.getOrgname());
                    base_dialog_data_2.setVisibility(View.VISIBLE);
                    base_dialog_data_3.setVisibility(View.GONE);
                    base_dialog_data_4.setVisibility(View.GONE);
                } else if (selectid == 2) {
                    org2 = org;
                    org3List.clear();
                    base_dialog_data_3.setText(org2.getOrgname());
                    base_dialog_data_3.setVisibility(View.VISIBLE);
                    base_dialog_data_4.setVisibility(View.GONE);
                } else if (selectid == 3) {
                    org3 = org;
                    base_dialog_data_4.setText(org3.getOrgname());
                    base_dialog_data_4.setVisibility(View.VISIBLE);
                } else if (selectid == 4) {
                    org4 = org;
                }
                getOrglist(org, selectid);
                // The confirm button filters by the org tapped last, which is the deepest one
                // chosen.
                orgid_value = org.getId();
            }
        });
        dialog_orgid.setContentView(view);

        //获取窗口对象及参数对象
        Window dialogWindow = dialog_orgid.getWindow();
        //设置对象显示在顶部
        dialogWindow.setGravity(Gravity.TOP);
        //设置窗口动画
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //设置窗口宽高
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .MATCH_PARENT);

        //获取屏幕对象
        WindowManager winManager = getActivity().getWindowManager();
        Display d = winManager.getDefaultDisplay();
        //获取对话框当前的参值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Sizes the dialog to 40 percent of the display height and the full width; for example, a
        // display 1920 pixels tall gives 768.
        p.height = (int) (d.getHeight() * 0.4);
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        tv_select.setText(searchLabels[sel_num]);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .items(searchLabels).cancelable(false)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The keyword stored under the old field's key is removed before
                                // switching, so the dialog only ever leaves one of objname and
                                // username in formParams.
                                formParams.remove(searchKeys[sel_num]);
                                et_sel.setText("");
                                tv_select.setText(searchLabels[which]);
                                sel_num = which;
                            }
                        }).show();
            }
        });
        // Header 1 goes back to the root level: it clears all picks and deeper headers, then
        // reuses the cached root list or loads it again.
        base_dialog_data_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectid = 1;
                org1 = null;
                org2 = null;
                org3 = null;
                org4 = null;
                base_dialog_data_2.setVisibility(View.GONE);
                base_dialog_data_3.setVisibility(View.GONE);
                base_dialog_data_4.setVisibility(View.GONE);
                if (org1List.size() > 0) {
                    orgAdapter.setNewData(org1List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else
                    getOrglist(null, 0);
                // org_id is never assigned in this class, so this leaves orgid_value null and a
                // confirm then sends the root id in orgids.
                orgid_value = org_id;
            }
        });
        // Header 2 is made visible only after a level-1 pick sets org1. It shows the cached
        // children of org1 or loads them again.
        base_dialog_data_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectid = 2;
                org2 = null;
                org3 = null;
                org4 = null;
                base_dialog_data_3.setVisibility(View.GONE);
                base_dialog_data_4.setVisibility(View.GONE);
                if (org2List.size() > 0) {
                    orgAdapter.setNewData(org2List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else
                    getOrglist(org1, 1);
                orgid_value = org1.getId();
            }
        });
        base_dialog_data_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectid = 3;
                org3 = null;
                org4 = null;
                base_dialog_data_4.setVisibility(View.GONE);
                if (org3List.size() > 0) {
                    orgAdapter.setNewData(org3List);
                    orgAdapter.notifyDataSetChanged();
                    tv_nopage.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else
                    getOrglist(org2, 2);
                orgid_value = org2.getId();
            }
        });
        // Unlike the other headers, this one always loads org3's children again instead of using a
        // cached list.
        base_dialog_data_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectid = 4;
                org4 = null;
                if (org3 != null) {
                    getOrglist(org3, 3);
                    orgid_value = org3.getId();
                } else
                    ToastUtil.with(getContext()).show("请先选择上一级！");
            }
        });
        // Applies the filters. For example, with orgnames "汉中", picks A and B and keyword "x", the
        // caption becomes "搜索  汉中/A/B - x", orgid is B's id and the keyword goes under
        // searchKeys[sel_num]. onRefresh then reloads the list before the dialog closes.
        dialog_orgid.findViewById(R.id.tv_take_photo)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isBlank(orgid_value))
                            formParams.put("orgid",orgid_value);
                        else
                            formParams.put("orgid", orgids);
                        String orgname = orgnames;
                        if (org1 != null)
                            orgname += "/" + org1.getOrgname();
                        if (org2 != null)
                            orgname += "/" + org2.getOrgname();
                        if (org3 != null)
                            orgname += "/" + org3.getOrgname();
                        if (org4 != null)
                            orgname += "/" + org4.getOrgname();
                        if (!StringUtil.isBlank(et_sel.getText().toString()))
                            orgname += " - " + et_sel.getText().toString();
                        tv_search.setText("搜索  " + orgname);
                        if (!StringUtil.isBlank(et_sel.getText().toString())) {
                            formParams.put(searchKeys[sel_num], et_sel.getText().toString());
                        } else
                            formParams.remove(searchKeys[sel_num]);
                        onRefresh();
                        dialog_orgid.dismiss();
                    }
                });
        dialog_orgid.findViewById(R.id.tv_clear)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key must be removed before sel_num is reset to 0; otherwise a
                        // keyword stored under "username" would stay in formParams.
                        formParams.remove(searchKeys[sel_num]);
                        sel_num = 0;
                        et_sel.setText("");
                        orgids = "4028979357ad44510157add5ed54000a";
                        orgid_value = null;
                        selectid = 1;
                        org1 = null;
                        org2 = null;
                        org3 = null;
                        org4 = null;
                        base_dialog_data_2.setVisibility(View.GONE);
                        base_dialog_data_3.setVisibility(View.GONE);
                        base_dialog_data_4.setVisibility(View.GONE);
                        if (org1List.size() > 0) {
                            orgAdapter.setNewData(org1List);
                            orgAdapter.notifyDataSetChanged();
                            tv_nopage.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        } else
                            getOrglist(null, 0);
                        // Clearing always filters by the root org again and blanks the caption
                        // before reloading.
                        formParams.put("orgid",orgids);
                        tv_search.setText("搜索  ");
                        onRefresh();
                        dialog_orgid.dismiss();
                    }
                });
    }

    /*
    搜索机构
     */
    public void getOrglist(PersonOrg.ResultBean orgid, int i) {
        // Loads the child orgs of the given org, or of the root id in orgids when it is null; i is
        // that parent's level, with 0 for the root. A non-empty result replaces the dialog list,
        // sets selectid to i + 1, labels header i + 1 and caches the list for that level. An empty
        // result or an error shows tv_nopage instead and leaves selectid unchanged.
        String orgid0 = orgids;
        if (orgid != null)
            orgid0 = orgid.getId();
        ApiService.createWithRxAndJson()
                .getOrgList(orgid0)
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
                        tv_nopage.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(PersonOrg data) {
                        KLog.d(System.currentTimeMillis() + "" + (data != null ? data.getResult() : null));
                        if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                            // The loop declares its own i, scoped to the loop; after it, i again
                            // means getOrglist's parameter, so selectid and the level branches use
                            // the parent level passed in.
                            for (int i = 0; i < data.getResult().size(); i++) {
                                orgAdapter.setNewData(data.getResult());
                                orgAdapter.notifyDataSetChanged();
                            }
                            selectid = i + 1;
                            if (i == 0) {
                                base_dialog_data_1.setText(orgnames);
                                org1List.clear();
                                org1List.addAll(data.getResult());
                            } else if (i == 1) {
                                base_dialog_data_2.setText(org1.getOrgname());
                                org2List.clear();
                                org2List.addAll(data.getResult());
                            } else if (i == 2) {
                                base_dialog_data_3.setText(org2.getOrgname());
                                org3List.clear();
                                org3List.addAll(data.getResult());
                            } else if (i == 3) {
                                base_dialog_data_4.setText(org3.getOrgname());
                                org4List.clear();
                                org4List.addAll(data.getResult());
                            }
                            tv_nopage.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        } else {
                            tv_nopage.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
