/*
 * Shows a paged list of river records fetched from the ext/River getlist endpoint, filtered by the
 * values held in formParams. onRefresh rebuilds the page service from formParams before each
 * reload. A top dialog lets the user drill down up to four organisation levels through getOrglist,
 * pick a search field and enter text. Its confirm button writes orgid and the search key into
 * formParams and refreshes. getHeadView offers a separate grid of organisations loaded by getOrg,
 * where headlist records the path so a back entry can be prepended. Tapping a row opens
 * ViewZiLiaoAct with that record.
 */
package com.zenroro.hdzl.activity;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.person.adapter.search.OrgidAdapter;
import com.alviren.person.adapter.search.PersonOrgAdapter;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.hdzl.adapter.HdzlAdapter;
import com.zenroro.hdzl.model.Hdzl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListFragment extends BaseListFragment2<Hdzl.ResultBean> {
	/**
	 * Parallel to searchParamKeys and indexed by sel_num: the label at an index is shown in the
	 * dialog, and the key at the same index is the form parameter that carries the typed text.
	 */
	private static final String[] searchLabels = new String[]{"河道名", "河长"};
	private static final String[] searchParamKeys = new String[]{"rivername", "ownername"};

	/**
	 * Path of organisations walked in the header grid: getOrg pushes the response root on a
	 * forward step and pops the last entry when the back entry is opened.
	 */
	public List<PersonOrg.ResultBean> headlist = new ArrayList<>();
	int sel_num = 0;

	/**
	 * Default organisation id, used as the initial orgid filter, as the parent when getOrglist
	 * gets null, and when orgid_value is blank on confirm.
	 */
	String orgids = "4028979357ad44510157add5ed54000a";
	String org_id;
	Dialog dialog_orgid;
	OrgidAdapter orgAdapter;
	TextView base_dialog_data_1, base_dialog_data_2, base_dialog_data_3, base_dialog_data_4;
	TextView tv_nopage;
	RecyclerView rv_list;
	/**
	 * Dialog level (1 to 4) that item clicks fill in; set by the tab listeners and by getOrglist
	 * after a successful load.
	 */
	int selectid;
	/**
	 * Organisation picked at each dialog level; confirm joins the names of the non-null ones into
	 * the search bar text.
	 */
	PersonOrg.ResultBean org1, org2, org3, org4;
	String orgnames;
	/**
	 * Children loaded for each level, kept so tapping a tab again shows them without a new
	 * request.
	 */
	ArrayList<PersonOrg.ResultBean> org1List = new ArrayList<>();
	ArrayList<PersonOrg.ResultBean> org2List = new ArrayList<>();
	ArrayList<PersonOrg.ResultBean> org3List = new ArrayList<>();
	ArrayList<PersonOrg.ResultBean> org4List = new ArrayList<>();
	/**
	 * Organisation id sent as orgid on confirm; tracks the deepest pick made in the dialog.
	 */
	String orgid_value;

	public static ListFragment create(HashMap<String, String> form) {
		ListFragment list = new ListFragment();
		list.title = "sss";
		list.formParams = form;
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(View view, int i) {
		Intent intent = new Intent(getContext(), ViewZiLiaoAct.class);
		// The whole tapped record goes under the key processid.
		intent.putExtra("processid", mQuickAdapter.getItem(i));
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public View getHeadView() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The field mRecyclerView's parent only supplies layout params here (attach is false); the
		// local of the same name below refers to the header's own grid.
		View layout = inflater.inflate(R.layout.act_list_hdzl_head, (ViewGroup) mRecyclerView.getParent(), false);
		RecyclerView mRecyclerView = layout.findViewById(R.id.recycler_view);
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));//横向宫格
		final PersonOrgAdapter orgAdapter = new PersonOrgAdapter(getContext());//宫格列表
		mRecyclerView.setAdapter(orgAdapter);
		PersonOrg.ResultBean org = new PersonOrg.ResultBean(orgids, false, "汉中");
		// Loads the default root's children into the grid and pushes the root onto headlist.
		getOrg(orgAdapter, org);
		orgAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
			PersonOrg.ResultBean org1 = orgAdapter.getItem(i);
			// A tap filters the list by that organisation at once; only non-leaf entries also load
			// their children into the grid.
			formParams.put("orgid", org1.getRid());
			onRefresh();
			if (!org1.isLeaf()) {
				getOrg(orgAdapter, org1);
			}
		});
		return layout;
	}

	@Override
	public void onRefresh() {
		// A new page service is built on each refresh so the current formParams are the ones sent.
		page = new NewPageService3("ext/River?action=getlist&showall=2", formParams, Hdzl.class);
		super.onRefresh();
	}

	@Override
	public void initAdapter() {
		// Default filter is the root organisation with orgcheckall set to 1.
		formParams.put("orgcheckall", "1");
		formParams.put("orgid", orgids);
		formParams.put("orgcheckall", "1");

		page = new NewPageService3("ext/River?action=getlist&showall=2", formParams, Hdzl.class);
		mQuickAdapter = new HdzlAdapter(getContext());
		rl_top_search.setVisibility(View.VISIBLE);
		// Must run before the click listener can fire, since showBottomDialog uses dialog_orgid
		// built here.
		initBottomDialog();
		rl_top_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showBottomDialog();
			}
		});

		// Each page result with a non-null list is handed to rload; errors only log and show a
		// toast.
		b加载页面 = new Observer<Hdzl>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				ToastUtil.with(getContext()).show("请稍后");

			}

			@Override
			public void onNext(Hdzl petition) {
				if (petition != null && petition.getResult() != null) {
					rload(petition.getResult());
				}
			}
		};
	}


	private void showBottomDialog() {
		Window window = dialog_orgid.getWindow();
		int[] location = new int[2];
		rl_top_search.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// With the window gravity set to TOP in initBottomDialog, y is measured from the top, so
		// the dialog opens 16 pixels below the search bar's top edge; a bar at screen y 200 gives
		// wl.y 216.
		wl.y = y + 16;
		dialog_orgid.onWindowAttributesChanged(wl);
		dialog_orgid.show();
	}

	//创建弹窗
	private void initBottomDialog() {
		// orgnames starts every breadcrumb; the call loads the root's children asynchronously as
		// level 1.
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
		rv_list.addItemDecoration(new RecycleViewDivider(getContext(), 0, 1, getResources().getColor(R.color.bg_grey)));
		orgAdapter = new OrgidAdapter(getContext());
		rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
		rv_list.setAdapter(orgAdapter);

		orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {//一直向下加载列表
			@Override
			public void onItemClick(View view, int i) {
				PersonOrg.ResultBean org = orgAdapter.getItem(i);

				// Store the pick at the current level, clear the next level's cached list, show
				// the next tab with this name and hide deeper tabs; a level 4 pick is only stored.
				if (selectid == 1) {
					org1 = org;
					org2List.clear();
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
				// On success getOrglist raises selectid by one, so the next tap fills the level
				// below this pick.
				getOrglist(org, selectid);
				orgid_value = org.getId();
			}
		});

		dialog_orgid.setContentView(view);
		Window window = dialog_orgid.getWindow();
		window.setGravity(Gravity.TOP);
		window.setWindowAnimations(R.style.main_menu_animStyle);
		window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		// Dialog is half the display height and full width.
		p.height = (int) (d.getHeight() * 0.5);
		p.width = d.getWidth();
		window.setAttributes(p);

		tv_select.setText(searchLabels[sel_num]);
		tv_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				new MaterialDialog.Builder(getContext())
						.items(searchLabels)
						.cancelable(false).itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
						// The old key is removed so text typed for the previous field does not
						// stay in the filter under that field's key.
						formParams.remove(searchParamKeys[sel_num]);
						et_sel.setText("");
						tv_select.setText(searchLabels[which]);
						sel_num = which;
					}
				}).show();

			}
		});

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
				} else {
					getOrglist(null, 0);
				}
				orgid_value = org_id;
			}
		});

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
				} else {
					getOrglist(org1, 1);

				}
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
				} else {
					getOrglist(org2, 2);
				}
				orgid_value = org2.getId();
			}
		});
		base_dialog_data_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectid = 4;

				org4 = null;
				// Level 4 children can only be loaded once a level 3 organisation is picked;
				// otherwise a toast asks for the upper level first.
				if (org3 != null) {
					orgid_value = org3.getId();
					getOrglist(org3, 3);
				} else {
					ToastUtil.with(getContext()).show("请先选择上一级！");
				}

			}
		});

		dialog_orgid.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Confirm: filter by the deepest pick or the default root, build the breadcrumb,
				// set or clear the search text parameter, then refresh and close.
				if (!StringUtil.isBlank(orgid_value)) {
					formParams.put("orgid", orgid_value);
				} else {
					formParams.put("orgid", orgids);
				}

				String orgname = orgnames;

				// Breadcrumb example: orgnames "A", org1 "B", org2 "C" and typed text "x" give
				// "A/B/C - x".
				if (org1 != null) {
					orgname = orgname + "/" + org1.getOrgname();
				}
				if (org2 != null) {
					orgname = orgname + "/" + org2.getOrgname();
				}
				if (org3 != null) {
					orgname = orgname + "/" + org3.getOrgname();
				}
				if (org4 != null) {
					orgname = orgname + "/" + org4.getOrgname();
				}
				if (!StringUtil.isBlank(et_sel.getText().toString())) {
					orgname = orgname + " - " + et_sel.getText().toString();
				}

				tv_search.setText("搜索  " + orgname);

				if (!StringUtil.isBlank(et_sel.getText().toString())) {
					formParams.put(searchParamKeys[sel_num], et_sel.getText().toString());
				} else {
					formParams.remove(searchParamKeys[sel_num]);
				}

				onRefresh();
				dialog_orgid.dismiss();
			}
		});

	}

	/**
	 * Fetches the children of orgid, or of the default root when it is null, on an IO thread and
	 * handles the result on the main thread. i is the parent's level (0 for the root). A non-empty
	 * result is shown, selectid becomes i + 1, and the list is cached for level i + 1 with that
	 * tab labelled by the parent's name. An empty or failed result shows tv_nopage instead of the
	 * list. Example: getOrglist(org1, 1) fills org2List, labels tab 2 with org1's name and sets
	 * selectid to 2.
	 */
	public void getOrglist(PersonOrg.ResultBean orgid, int i) {
		String newOrgid = orgids;
		if (orgid != null) {
			newOrgid = orgid.getId();
		}
		ApiService.createWithRxAndJson()
				.getOrgList(newOrgid)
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
						ToastUtil.with(getContext()).show("失败，请稍后");
						tv_nopage.setVisibility(View.VISIBLE);
						rv_list.setVisibility(View.GONE);
					}

					@Override
					public void onNext(PersonOrg data) {

						KLog.d(System.currentTimeMillis() + String.valueOf(data != null ? data.getResult() : null));

						if (data != null && data.getResult() != null && data.getResult().size() > 0) {
							for (int i = 0; i < data.getResult().size(); i++) {
								orgAdapter.setNewData(data.getResult());
								orgAdapter.notifyDataSetChanged();
							}
							// Here i is getOrglist's level argument again, because the loop
							// counter's scope ended with the loop.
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

	/**
	 * Shows a non-cancelable progress dialog, then asynchronously fetches the children of org
	 * through the other ApiService and puts them into the given grid adapter; both a null body and
	 * a failure show a toast and dismiss the dialog.
	 */
	private void getOrg(PersonOrgAdapter orgAdapter, PersonOrg.ResultBean org) {
		final MaterialDialog loadingDialog = new MaterialDialog.Builder(getContext())
				.content("提交中...")
				.progress(true, 0)
				.cancelable(false).show();

		Call<PersonOrg> call = com.zenroro.interfaces.ApiService.createJson().queryPersonOrg(org.getId());

		call.enqueue(new Callback<PersonOrg>() {
			@Override
			public void onResponse(Call<PersonOrg> call, Response<PersonOrg> response) {
				if (response.body() == null) {
					ToastUtil.with(getContext()).show("失败，请稍后");
					loadingDialog.dismiss();
					return;
				}
				// A forward step pushes the returned root, while opening the back entry pops it.
				// Example: with headlist [root, A], a back entry carrying root's id is put first;
				// opening it pops back to [root], and no back entry is added.
				if (!org.getOrgname().equals("返回上级")) {
					headlist.add(new PersonOrg.ResultBean(response.body().getRootid(), false, response.body().getRootname()));

				} else {
					headlist.remove(headlist.size() - 1);
				}
				KLog.d(headlist);
				if (headlist.size() > 1) {
					PersonOrg.ResultBean headOrg = headlist.get(headlist.size() - 2);
					PersonOrg.ResultBean back = new PersonOrg.ResultBean(headOrg.getId(), false, "返回上级");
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
