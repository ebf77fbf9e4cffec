/*
 * Shows a paged problem list loaded from one of two server actions. In the all-problems mode it
 * also adds a top dialog that narrows the list by an organisation path of up to four levels plus
 * one text filter. The factory methods pick the URL and mode. initAdapter wires the page service,
 * adapter and result observer, and builds the dialog only for that mode. Dialog taps walk down the
 * hierarchy through getOrglist, which caches each level's children so returning to a level reuses
 * them. Confirming writes orgid and the filter into formParams, updates the search label and
 * reloads the list.
 */
package com.valronex;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.person.adapter.search.OrgidAdapter;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.valronex.adapter.ProblemListAdapter;
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.valronex.model.ProblemList;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.xchd.activity.ViewXCHDActBak;

import java.util.ArrayList;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListProblemFragment extends BaseListFragment2<ProblemList.ResultBean> {
	/**
	 * Both paths are relative and are handed to NewPageService3; GETLIST serves both the plain
	 * list and the all-problems mode.
	 */
	public static final String GETLIST = "/ext/Problem?action=getlist";
	public static final String MYLIST = "/ext/Problem?action=mylist";

	String url = GETLIST;
	
	/**
	 * Only the value "listall" turns on the organisation dialog in initAdapter; the default "list"
	 * leaves it hidden.
	 */
	String listtype = "list";
	
	/**
	 * The caller's map becomes formParams itself, so the entries initAdapter adds later, such as
	 * count, land in that same map.
	 */
	public static ListProblemFragment list(Map<String, String> formParams) {
		ListProblemFragment list = new ListProblemFragment();
		list.url = GETLIST;
		list.formParams = formParams;
		return list;
	}
	
	/**
	 * The URL lacks "getlist", so this list never gets the organisation dialog.
	 */
	public static ListProblemFragment mylist() {
		ListProblemFragment list = new ListProblemFragment();
		list.url = MYLIST;
		return list;
	}
	/**
	 * Only this factory sets listtype to listall, so only its list gets the dialog and starts with
	 * orgcheckall=1 and the default orgid.
	 */
	public static ListProblemFragment getlist() {
		ListProblemFragment list = new ListProblemFragment();
		list.url = GETLIST;
		list.listtype = "listall";
		return list;
	}
	

	@Override
	public void initAdapter() {
		// The page size of 20 rows is set before the map goes to NewPageService3.
		formParams.put("count", "20");
		page = new NewPageService3(url, formParams, ProblemList.class);
		mQuickAdapter = new ProblemListAdapter(getContext());
		// Both checks are substring tests, and only getlist() satisfies both; orgid starts as the
		// default root id held in orgids.
		if (url.indexOf("getlist")>-1&&listtype.indexOf("listall")>-1){
			formParams.put("orgid", orgids);
			formParams.put("orgcheckall", "1");
			rl_top_search.setVisibility(View.VISIBLE);
			// The dialog is built before the click listener is set because showBottomDialog uses
			// the dialog_orgid created here.
			initBottomDialog();
			rl_top_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showBottomDialog();
				}
			});
		}
		// Each loaded page goes through this observer; a null response or null result is dropped
		// without touching the list, and errors show a short toast.
		b加载页面 = new Observer<ProblemList>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				ToastUtil.with(getContext()).show("请稍后");
			}

			@Override
			public void onNext(ProblemList dudao) {
				if (dudao == null || dudao.getResult() == null) {
					return;
				}

				rload(dudao.getResult());
			}
		};
	}

	@Override
	public void onItemClick(View view, int i) {
		// The tapped row's bean itself goes under the "processid" extra, so putExtra only compiles
		// if ResultBean is Parcelable or Serializable.
		Intent intent = new Intent(getActivity(), ViewXCHDActBak.class);
		ProblemList.ResultBean bean = ((ProblemListAdapter) mQuickAdapter)
				.getItem(i);
		intent.putExtra("processid", bean);
		startActivity(intent);
	}

	TextView base_dialog_data_1;
	TextView base_dialog_data_2;
	TextView base_dialog_data_3;
	TextView base_dialog_data_4;
	TextView tv_nopage;
	RecyclerView rv_list;
	OrgidAdapter orgAdapter;
	/**
	 * Holds the hierarchy level whose children the dialog list shows; an item tap uses it to pick
	 * which org slot to fill.
	 */
	int selectid;

	Dialog dialog_orgid;
	String org_id;
	/**
	 * org1 to org4 hold the path chosen so far, top down; picking or reopening a level nulls every
	 * slot below it.
	 */
	PersonOrg.ResultBean org1;
	PersonOrg.ResultBean org2;
	PersonOrg.ResultBean org3;
	PersonOrg.ResultBean org4;
	/**
	 * filterLabels and filterKeys are parallel arrays indexed by sel_num, so the label shown and
	 * the key sent stay matched; for example, sel_num 1 sends the text under username.
	 */
	private static final String[] filterLabels = { "河道名", "河长" };
	private static final String[] filterKeys = {"rivername","username"};
	int sel_num = 0;

	/**
	 * This root id is used for the first fetch and whenever no org is picked, and the clear button
	 * restores it.
	 */
	String orgids = "4028979357ad44510157add5ed54000a";
	String orgnames;
	/**
	 * Id of the deepest org tapped; when it is blank, confirm falls back to orgids.
	 */
	String orgid_value;
	/**
	 * One cached child list per level, refilled by getOrglist, so re-tapping a breadcrumb can show
	 * it without a new request.
	 */
	ArrayList<PersonOrg.ResultBean> org1List = new ArrayList<>();
	ArrayList<PersonOrg.ResultBean> org2List = new ArrayList<>();
	ArrayList<PersonOrg.ResultBean> org3List = new ArrayList<>();
	ArrayList<PersonOrg.ResultBean> org4List = new ArrayList<>();



	/**
	 * Places the dialog just under rl_top_search by setting wl.y to the view's top screen y plus
	 * 36; a view at y=200 gives 236. x stays 0 because the dialog spans the full width.
	 */
	private void showBottomDialog() {
		Window window = dialog_orgid.getWindow();
		int[] location = new int[2];// 获取在整个屏幕内的绝对坐标
		rl_top_search.getLocationOnScreen(location); //获取 rl_top_search 控件左上角在屏幕上的坐标
		int x = location[0];
		int y = location[1];
		WindowManager.LayoutParams wl = window.getAttributes();
		// 根据y坐标设置窗口需要显示的位置
		wl.x = 0;
		wl.y = y + 36;
		dialog_orgid.onWindowAttributesChanged(wl);
		dialog_orgid.show();
	}

	/**
	 * Breadcrumbs base_dialog_data_1 to 4 show the chosen path, while the shared rv_list shows the
	 * children of the current level.
	 */
	private void initBottomDialog() {
		//设置默认
		orgnames = "汉中";
		// The level-0 fetch uses the default id; its reply fills org1List and sets selectid to 1.
		getOrglist(null, 0);
		dialog_orgid = new Dialog(getContext(), R.style.DialogTheme);
		final View view = View.inflate(getContext(), R.layout.dialog_orgid, null);

		final TextView tv_select = view.findViewById(R.id.tv_base_select);
		final EditText et_sel = view.findViewById(R.id.et_base_sel);
		base_dialog_data_1 = view.findViewById(R.id.base_dialog_data_1);
		base_dialog_data_2 = view.findViewById(R.id.base_dialog_data_2);
		base_dialog_data_3 = view.findViewById(R.id.base_dialog_data_3);
		base_dialog_data_4 = view.findViewById(R.id.base_dialog_data_4);
		tv_nopage = view.findViewById(R.id.tv_nopage);
		rv_list = view.findViewById(R.id.rv_list);
		rv_list.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_grey)));
		orgAdapter = new OrgidAdapter(getContext());
		rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
		rv_list.setAdapter(orgAdapter);
		orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int i) {
				PersonOrg.ResultBean org = orgAdapter.getItem(i);
				// The tap fills the slot of the level being shown, clears the next level's cache,
				// reveals the next breadcrumb and hides deeper ones, then fetches the tapped org's
				// children; at selectid 2, tapping org X sets org2=X, shows X on breadcrumb 3 and
				// fetches X's children.
				if (selectid==1){
					org1 = org;
					org2List.clear();
					base_dialog_data_2.setText(org1.getOrgname());
					base_dialog_data_2.setVisibility(View.VISIBLE);
					base_dialog_data_3.setVisibility(View.GONE);
					base_dialog_data_4.setVisibility(View.GONE);
				} else if (selectid==2){
					org2 = org;
					org3List.clear();
					base_dialog_data_3.setText(org2.getOrgname());
					base_dialog_data_3.setVisibility(View.VISIBLE);
					base_dialog_data_4.setVisibility(View.GONE);
				} else if (selectid==3){
					org3 = org;
					base_dialog_data_4.setText(org3.getOrgname());
					base_dialog_data_4.setVisibility(View.VISIBLE);
				}else if (selectid==4){
					org4 = org;
				}
				getOrglist(org, selectid);
				// orgid_value follows the last tapped org, so confirm filters by the deepest
				// selection.
				orgid_value = org.getId();
			}
		});

		dialog_orgid.setContentView(view);

		Window window = dialog_orgid.getWindow();
		window.setGravity(Gravity.TOP);
		window.setWindowAnimations(R.style.main_menu_animStyle); // 添加动画
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		WindowManager wm = getActivity().getWindowManager();
		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		// The dialog takes 40% of the display height and the full width; a 1920 px tall display
		// gives 768.
		p.height = (int) (d.getHeight() * 0.4);
		p.width = d.getWidth();
		window.setAttributes(p);

		// The dialog starts on the label at sel_num, which is the rivername filter by default.
		tv_select.setText(filterLabels[sel_num]);
		tv_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MaterialDialog.Builder(getContext())
						.items(filterLabels)
            .cancelable(false)
          .itemsCallback(new MaterialDialog.ListCallback() {
						@Override
						public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
							// The old key is removed before sel_num changes; otherwise text typed
							// for the previous filter would stay in formParams under its old key.
							formParams.remove(filterKeys[sel_num]);
							et_sel.setText("");
							tv_select.setText(filterLabels[which]);
							sel_num = which;
						}
					})
					.show();
			}
		});


		// Tapping a breadcrumb returns to that level: it clears the chosen slots from there down,
		// hides deeper breadcrumbs and shows the cached list. It fetches again only when that
		// cache is empty.
		base_dialog_data_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
					getOrglist(null, 0);
				}
				// At the root, orgid_value takes org_id; if that is blank, confirm uses orgids
				// instead.
				orgid_value=org_id;
			}
		});
		base_dialog_data_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
					getOrglist(org1, 1);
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
					getOrglist(org2, 2);
				}
				orgid_value=org2.getId();
			}
		});

		base_dialog_data_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectid = 4;
				org4=null;
				// Level 4 reloads from the chosen org3; without one it only shows a toast asking
				// for the upper level and leaves orgid_value unchanged.
				if (org3!=null){
					getOrglist(org3, 3);
					orgid_value=org3.getId();
				}else {
					ToastUtil.with(getContext()).show("请先选择上一级！");
				}

			}
		});



		// 获取
		dialog_orgid.findViewById(R.id.tv_take_photo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 获取orgid
						if (!StringUtil.isBlank(orgid_value)){
							formParams.put("orgid", orgid_value);
						}else {
							formParams.put("orgid", orgids);
						}
						// The label joins orgnames and each chosen level with "/", then adds " - "
						// and any filter text; root R, org1 A, org2 B and text foo give "R/A/B -
						// foo".
						String orgname = orgnames;
						if (org1!=null){
							orgname = orgname+"/"+org1.getOrgname();
						}
						if (org2!=null){
							orgname = orgname+"/"+org2.getOrgname();
						}
						if (org3!=null){
							orgname = orgname+"/"+org3.getOrgname();
						}
						if (org4!=null){
							orgname = orgname+"/"+org4.getOrgname();
						}
						if (!StringUtil.isBlank(et_sel.getText().toString())) {
							orgname = orgname + " - " + et_sel.getText().toString();
						}
						tv_search.setText("搜索  " + orgname);
						// The filter goes in under the selected key, or that key is removed when
						// the text is blank, so onRefresh reloads with exactly the current filter.
						if (!StringUtil.isBlank(et_sel.getText().toString())) {
							formParams.put(filterKeys[sel_num], et_sel.getText().toString());
						}
						else {
							formParams.remove(filterKeys[sel_num]);
						}

						onRefresh();
						dialog_orgid.dismiss();
					}
				});
		// 清空条件
		dialog_orgid.findViewById(R.id.tv_clear).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The key is removed before sel_num is zeroed so that the key actually in
						// use is the one dropped; the dialog then returns to the root level and
						// the default orgid.
						formParams.remove(filterKeys[sel_num]);
						sel_num = 0;
						et_sel.setText("");

						//重置orgids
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

							getOrglist(null, 0);
						}
						// orgid is written again because a confirm may have put a deeper id into
						// formParams.
						formParams.put("orgid", orgids);

						tv_search.setText("搜索  ");
						onRefresh();
						dialog_orgid.dismiss();
					}
				});
	}

	/**
	 * 根据机构id获取下级机构列表
	 * @param orgid
	 * @param selectid 当前层级，0 为初始加载
	 */
	public void getOrglist(final PersonOrg.ResultBean orgid, final int selectid){
		// 默认id
		String newOrgid = orgids;
		// A null org means the root, which is fetched with orgids.
		if (orgid!=null){
			newOrgid = orgid.getId();
		}
		// The request runs on the io scheduler and delivers on the main thread, which the view
		// updates in onNext require.
		ApiService
				.createWithRxAndJson()
				.getOrgList(newOrgid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<PersonOrg>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable error) {
						error.printStackTrace();
						KLog.d(System.currentTimeMillis() + " 提交失败 ");
					}

					@Override
					public void onNext(PersonOrg data) {
						KLog.d(System.currentTimeMillis() + (data != null ? String.valueOf(data.getResult()) : "null"));
						// An empty or missing result shows tv_nopage instead of the list and
						// leaves selectid and the caches unchanged.
						if (data!=null&&data.getResult()!=null&&data.getResult().size()>0){
							for (int i=0;i<data.getResult().size();i++){
								orgAdapter.setNewData(data.getResult());
								orgAdapter.notifyDataSetChanged();
							}
							// The field advances to the next level so the next item tap fills the
							// next slot; the parameter shadows it, hence the qualified name. A
							// level-1 fetch sets it to 2.
							ListProblemFragment.this.selectid = selectid+1;
							// The reply to a level-n fetch caches into list n+1 and labels
							// breadcrumb n+1 with the parent's name; level 0 uses orgnames
							// instead.
							if (selectid==0){
								base_dialog_data_1.setText(orgnames);
								org1List.clear();
								org1List.addAll(data.getResult());
							}else if(selectid==1){
								base_dialog_data_2.setText(org1.getOrgname());
								org2List.clear();
								org2List.addAll(data.getResult());
							}else if(selectid==2){
								base_dialog_data_3.setText(org2.getOrgname());
								org3List.clear();
								org3List.addAll(data.getResult());
							}else if(selectid==3){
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
}
