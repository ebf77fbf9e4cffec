/*
 * Shows the patrol lists of one patrol module in two tabs and starts a new patrol for a chosen
 * object. onCreate reads the module settings from the launching intent and fills a ViewPager with
 * "mine" and "all" walk fragments. The options menu swaps these for problem fragments and back,
 * and the popup from showCartPanel switches to another module. The start button calls getMyPatrol,
 * which fetches the module's objects and then opens a full list screen, goes straight to ZhxcAct,
 * or asks the user to pick. moduleid, namefield, apiurl and modulename are shared state that these
 * paths read and that the module popup rewrites.
 */
package com.zenroro.zhxc.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.alviren.patrolmodule.Patrolmodule;
import com.alviren.xcobject.activity.ListAct;
import com.alviren.xcobject.model.XcObject;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListZHXCAct extends BaseAct {
	@Bind(R.id.tabs)
	TabLayout tl2;
	@Bind(R.id.txt_selected_count)
	TextView txt_selected_count;
	@Bind(R.id.txt_xc_start)
	TextView txt_xc_start;
	@Bind(R.id.vp)
	ViewPager vp;
	Menu menu;
	Menu menu_xclx;
	private Dialog dialog;
	private View inflate;
	private TextView choosePhoto;
	private TextView takePhoto;
	private Button cancel;
	BottomSheetDialog sheetDialog;
	JSONArray jsonObjs;
	XcObject.ResultBean xcobject;
	private String moduleid;
	private String namefield;
	private String modulename;
	private String apiurl;
	private String modules;
	/**
	 * Replaced in onCreate by the map passed under the intent extra "moduleid". Its keys moduleid,
	 * namefield, modulename, apiurl and modulelist seed the fields above.
	 */
	private HashMap<String, String> objectmap = new HashMap<String, String>();
	private List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
	boolean iswalk = true;
	private Context mContext = this;
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	/**
	 * Replaced together with mFragments on each switch, two titles for the two fragments.
	 */
	String[] mTitles = {"我的", "全部"};
	/**
	 * Every patrol module the user can switch to, parsed from the modulelist JSON; showCartPanel
	 * uses list positions as popup item ids.
	 */
	List<Patrolmodule.ResultBean> patrolbeen;
	/**
	 * Held so onDestroy can cancel an object request that is still in flight.
	 */
	private Subscription patrolSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_work_xclist);
		ButterKnife.bind(this);
		tl2.setTabMode(TabLayout.MODE_FIXED);
		initToolbar("巡查记录");

		// The extra must be present and carry these keys; without it objectmap is null and the
		// next line throws.
		objectmap = (HashMap<String, String>) getIntent().getSerializableExtra("moduleid");
		moduleid = objectmap.get("moduleid");
		namefield = objectmap.get("namefield");
		modulename = objectmap.get("modulename");
		apiurl = objectmap.get("apiurl");
		txt_selected_count.setText(modulename);

		modules = objectmap.get("modulelist");
		Gson gson = new Gson();
		// modulelist is a JSON string; gson maps it onto Patrolmodule, and getResult gives the
		// module beans that showCartPanel offers.
		Patrolmodule patrolModule = gson.fromJson(modules, Patrolmodule.class);
		patrolbeen = patrolModule.getResult();

		tl2.addTab(tl2.newTab().setText("我的巡查"));
		// Both fragments share the module id and differ only in the endpoint: mylist for the
		// user's own patrols, getlist for all of them.
		mFragments.add(ListPatrolWalkFragment.create("/patrol.do?action=mylist",moduleid));
		tl2.addTab(tl2.newTab().setText("全部巡查"));
		mFragments.add(ListPatrolWalkFragment.create("/patrol.do?action=getlist",moduleid));
		vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
		// Links the tab strip to the pager, so selecting a tab pages the fragments and swiping
		// moves the selected tab.
		tl2.setupWithViewPager(vp);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.list_wenti, menu);
		this.menu = menu;
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_add:
				// Clearing first keeps exactly two fragments in the list. A fresh adapter is then
				// set so the pager drops the walk pages and shows the problem lists.
				mFragments.clear();
				initToolbar("巡查问题");
				mTitles = new String[]{"我的问题", "全部问题"};
				tl2.addTab(tl2.newTab().setText("我的问题"));
				mFragments.add(ListPatrolProblemFragment.mylist(moduleid));
				tl2.addTab(tl2.newTab().setText("全部问题"));
				mFragments.add(ListPatrolProblemFragment.getlist(moduleid));
				vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
				iswalk=false;
				break;
			case R.id.action_add2:
				initToolbar("巡查记录");
				mFragments.clear();
				mTitles = new String[]{"我的巡查", "全部巡查"};
				tl2.addTab(tl2.newTab().setText("我的巡查"));
				mFragments.add(ListPatrolWalkFragment.create("/patrol.do?action=mylist",moduleid));
				tl2.addTab(tl2.newTab().setText("全部巡查"));
				mFragments.add(ListPatrolWalkFragment.create("/patrol.do?action=getlist",moduleid));
				vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
				iswalk=true;
				break;
		}
		// Returns the base class result for every item, including the two handled above.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		//动态刷新menu方法
		KLog.d(menu);
		super.onPrepareOptionsMenu(menu);
		return true;
	}


	@Override
	public void onDestroy() {
		// Cancelling stops onNext from dismissing dialogs or starting activities after this
		// activity is gone.
		if (patrolSubscription != null && !patrolSubscription.isUnsubscribed()) {
			patrolSubscription.unsubscribe();
		}
		super.onDestroy();
	}

	@OnClick({R.id.layout_shopping_info, R.id.txt_xc_start})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.txt_xc_start:
				getMyPatrol();
				break;
			case R.id.layout_shopping_info:
				showCartPanel(view);
				break;
		}
	}

	private void showCartPanel(View view) {
		PopupMenu popupMenu = new PopupMenu(this, view);
		menu_xclx = popupMenu.getMenu();
		// With one module or none there is nothing to switch to, so only a toast is shown and no
		// popup opens.
		if (patrolbeen.size() < 2) {
			ToastUtil.with(this.getBaseContext()).show("暂无其他巡查模块！");
		} else {
			for (int i = 0; i < patrolbeen.size(); i++) {
				// The item id is the position in patrolbeen, which onMenuItemClick uses to read
				// back the chosen module; picking the third entry gives id 2 and
				// patrolbeen.get(2).
				menu_xclx.add(0, i, i, patrolbeen.get(i).getModulename());
				Log.d("212:", patrolbeen.get(i).getModulename());
			}
			popupMenu.getMenuInflater().inflate(R.menu.menu_xcmk, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Overwrites the shared module fields, so a later getMyPatrol fetches objects from
				// the newly chosen module's apiurl.
				moduleid = patrolbeen.get(item.getItemId()).getId();
				namefield = patrolbeen.get(item.getItemId()).getNamefield();
				apiurl = patrolbeen.get(item.getItemId()).getApiurl();
				modulename = patrolbeen.get(item.getItemId()).getModulename();
				txt_selected_count.setText(modulename);
				// Switching module always returns to the walk lists, with their titles.
				initToolbar("巡查记录");
				mTitles = new String[]{"我的巡查", "全部巡查"};
				mFragments.clear();
				mFragments.add(ListPatrolWalkFragment.create("/patrol.do?action=mylist",moduleid));
				mFragments.add(ListPatrolWalkFragment.create("/patrol.do?action=getlist",moduleid));
				vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
				iswalk=true;
				return false;
			}
		});

		popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
			@Override
			public void onDismiss(PopupMenu menu) {
			}
		});

		popupMenu.show();
		}
	}

	public void getMyPatrol() {
		// relative module urls are resolved against the server base address
		if (apiurl.indexOf("http") <= -1) {
			apiurl = "http://server.example:18089/" + apiurl;
		}
		// This non-cancelable progress dialog blocks the screen until onNext or onError dismisses
		// it.
		final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
				.content("加载中...")
				.progress(true, 0).cancelable(false).show();
		// The request runs on an IO thread and its callbacks on the main thread, so the observer
		// can touch views and start activities directly.
		patrolSubscription = ApiService.createWithRxString()
				.get(apiurl)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						loadingDialog.dismiss();
						ToastUtil.with(ListZHXCAct.this).show("提交失败，请重试");
					}

					@Override
					public void onNext(String data) {
						KLog.d(System.currentTimeMillis() + " 提交结果 " + data);
						loadingDialog.dismiss();

						List<XcObject.ResultBean> been = new ArrayList<>();
						try {
							if (data != null && data != "" && data.length() != 0) {
								// The response is expected to be an object with totalCount and a
								// result array. A missing key throws a JSONException, and the
								// catch below turns it into the failure toast.
								int totalCount = new JSONObject(data).getInt("totalCount");
								JSONArray jsonObjs = new JSONObject(data).getJSONArray("result");
								// More than 20 objects go to the paged ListAct instead of a
								// dialog. orgid is passed as "true" when the first record has an
								// orgid field and as null otherwise. For example, totalCount 35
								// opens ListAct, 5 builds the choice below, and 0 shows the
								// failure toast.
								if (totalCount > 20) {
									String orgid = null;
									if (((JSONObject) jsonObjs.get(0)).has("orgid")) {
										orgid = "true";
									}

									Intent jiluIntent2 = new Intent(ListZHXCAct.this, ListAct.class);
									jiluIntent2.putExtra("moduleid", moduleid);
									jiluIntent2.putExtra("namefield", namefield);
									jiluIntent2.putExtra("apiurl", apiurl);
									jiluIntent2.putExtra("orgid", orgid);
									startActivity(jiluIntent2);
								} else if (totalCount != 0) {
									// Both arrays are sized from the received result array, not
									// from totalCount, so ids.length below counts the records
									// actually returned.
									String[] titles = new String[jsonObjs.length()];
									String[] ids = new String[jsonObjs.length()];
									for (int i = 0; i < jsonObjs.length(); i++) {
										JSONObject jsonObj = (JSONObject) jsonObjs.get(i);
										titles[i] = jsonObj.getString(namefield);

										XcObject.ResultBean bean = new XcObject.ResultBean();
										if (jsonObj.has("orgname")) {
											if (!StringUtil.isBlank(jsonObj.getString("orgname"))) {
												// A non-blank orgname is appended to the display
												// title: name "Road A" with orgname "North" shows as
												// "Road A(North)".
												titles[i] = jsonObj.getString(namefield) + "(" + jsonObj.getString("orgname") + ")";
											}
											bean.setOrgname(jsonObj.getString("orgname"));
										}
										if (jsonObj.has("orgid")) {
											ids[i] = jsonObj.getString("orgid");
										}
										bean.setModuleid(moduleid);
										bean.setId(jsonObj.getString("id"));
										if (jsonObj.has("orgid")) {
											bean.setOrgid(jsonObj.getString("orgid"));
										}
										bean.setObjectname(jsonObj.getString(namefield));
										// The alias key is derived from the name field: "roadname"
										// loses "name" and gains "alias", giving "roadalias". The
										// alias is set only when that key holds a non-blank value.
										String b = namefield.replace("name", "");
										b += "alias";
										if (jsonObj.has(b) && !StringUtil.isBlank(jsonObj.getString(b))) {
											bean.setObjectalias(jsonObj.getString(b));
										}
										bean.setNamefield(namefield);
										been.add(bean);

									}
									// A single record is chosen without asking, and an empty
									// result explains that there are no objects. Otherwise the
									// user picks from the titles, whose positions match the
									// entries in been.
									if (ids != null && ids.length == 1) {
										xcobject = been.get(0);
										App.showToast(titles[0]);
										getPatrolId();
									} else if (ids.length == 0) {
										new MaterialDialog.Builder(ListZHXCAct.this)
												.title("提示")
												.cancelable(false)
												.onAny(new MaterialDialog.SingleButtonCallback() {
													@Override
													public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
													}
												})
												.positiveText("确定")
												.content("您没有巡查对象相关信息，请联系管理员。")
												.show();
									} else {
										new MaterialDialog.Builder(ListZHXCAct.this)
												.title("选择")
												.items(titles)
												.cancelable(true)
												.itemsCallback(new MaterialDialog.ListCallback() {
													@Override
													public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
														// which is the row index in titles, and been was
														// filled in the same loop order, so the bean matches
														// the tapped title.
														xcobject = been.get(which);
														getPatrolId();
													}
												}).show();
									}
								} else {
									ToastUtil.with(ListZHXCAct.this).show("提交失败，请重试");
								}
							} else {
								// Reached for a null or empty response body.
								ToastUtil.with(ListZHXCAct.this).show("该巡查模块下无对象");
							}
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtil.with(ListZHXCAct.this).show("提交失败，请重试");
						}
					}
				});
	}

	public void getPatrolId() {
		// xcobject must already be set by one of the selection paths in getMyPatrol; it travels to
		// ZhxcAct as the "objid" extra.
		Intent adoptionRegistrationIntent = new Intent(ListZHXCAct.this, ZhxcAct.class);
		adoptionRegistrationIntent.putExtra("objid", xcobject);
		startActivity(adoptionRegistrationIntent);
	}
}
