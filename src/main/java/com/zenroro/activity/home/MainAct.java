/*
 * Main screen after login: a tabbed pager whose tab set depends on the logged-in user's
 * organisation, plus an options menu, a press-back-twice exit guard, and a badge on one tab driven
 * by PageEvents from the event bus. onCreate exposes the title-bar views and the activity through
 * public static fields, builds the tab entities and fragments in matching order, and keeps the tab
 * layout and the pager in step through two listeners. getMsg then shows any pending server message
 * held in the stored user. onDestroy undoes the event-bus registration made in onCreate.
 */
package com.zenroro.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.alviren.surveillance.activity.JkListAct;
import com.alviren.todo.ui.ListMyFragment;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.activity.live.ViewAct;
import com.zenroro.activity.webview.StatisticsFragment;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.view.NoScrollViewPager;
import com.zenroro.events.PageEvent;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.User;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class MainAct extends BaseAct {

	private static final String TAG = MainAct.class.getSimpleName();

	private long firstTime = 0;

	/**
	 * Set in onCreate to 1 when there are three tabs and to 2 when there are four. In both cases
	 * it is the index of the 待办 tab: with three tabs it is the second one, and with four it is the
	 * third.
	 */
	public static int dbnumber = 2;
	private ArrayList<Fragment> mFragments = new ArrayList<>();

	/**
	 * Tab titles, indexed like the two icon arrays and mFragments. onCreate may replace all three
	 * arrays together, and both listeners read mTitles by page position.
	 */
	private String[] mTitles = {"综合", "巡河", "待办", "我的"};

	@Bind(R.id.vp)
	NoScrollViewPager vp;
	@Bind(R.id.tl_2)
	public CommonTabLayout tl2;
	@Bind(R.id.rl_tab_back)
	RelativeLayout rl_tab_back;

	@Bind(R.id.center_tv_title)
	TextView centerTvTitle;

	@Bind(R.id.rl_tab_qw)
	RelativeLayout rl_tab_qw;

	private Menu mMenu;

	private int[] mIconSelectIds = {R.drawable.icon_zhzs,
			R.drawable.icon_home, R.drawable.icon_dbsy, R.drawable.icon_user};
	private int[] mIconUnselectIds = {R.drawable.icon_zhzs1,
			R.drawable.icon_home1, R.drawable.icon_dbsy1, R.drawable.icon_user1};
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

	/**
	 * These point at the views and instance of the most recently created MainAct, assigned in
	 * onCreate.
	 */
	public static RelativeLayout rl_black;
	public static TextView tv_title;
	public static Activity mainAct;
	MaterialSearchView searchView;
	public final static int SDK_PERMISSION_REQUEST = 127;
	/**
	 * PageEvents carrying this value in which are treated as tab-badge updates; rload ignores all
	 * others.
	 */
	public static final int WHICH = 119;

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_SONIC_WITH_OFFLINE_CACHE = 2;
	public static String permissionInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		ButterKnife.bind(this);
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
            rl_tab_qw.setVisibility(View.GONE);
            rl_black = rl_tab_back;
            tv_title = centerTvTitle;
            mainAct = this;
			// The stored orgidinfo is wrapped in a JSON-like string and searched for a fixed org
			// id. A match drops the first tab, so titles, both icon arrays and dbnumber are
			// replaced together. Otherwise the statistics web fragment is added first so it sits
			// at index 0, ahead of the three fragments added below.
			if(("{\"result\":"+ Storage.getUserInfo().getOrgidinfo()+"}").indexOf("4029c4874d4accfe014d4b0f2b8e00d8")>-1){
			mTitles = new String[]{"巡河", "待办", "我的"};
			mIconSelectIds = new int[]{R.drawable.icon_home, R.drawable.icon_dbsy, R.drawable.icon_user};
			mIconUnselectIds = new int[]{R.drawable.icon_home1, R.drawable.icon_dbsy1, R.drawable.icon_user1};
			dbnumber = 1;
		}else {
			mFragments.add(StatisticsFragment.getInstance(centerTvTitle,rl_tab_back,"http://app.example:18089/wx/echart/problem.jsp?orgid=4028979357ad44510157add5ed54000a"));
			dbnumber = 2;
		}
		// Tab entities come from the same arrays, so tab i, title i and fragment i line up. With
		// four tabs the fragments are statistics, HomeFragment5, ListMyFragment and
		// UserInfoFragment; with three tabs the statistics fragment is absent.
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));

		}
		mFragments.add(HomeFragment5.create());
		mFragments.add(ListMyFragment.newInstance());
		mFragments.add(UserInfoFragment.create());
		tl2.setTabData(mTabEntities);
		vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
		// A tab tap moves the pager and sets the centre title. Moving to any position but 0 hides
		// the back bar, and this listener only ever hides it.
		tl2.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {

				vp.setCurrentItem(position);
				centerTvTitle.setText(mTitles[position]);
				if (position != 0) {
					rl_tab_back.setVisibility(View.GONE);
				}
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		// Pager changes update the selected tab and the title, so both stay in step whichever side
		// started the change.
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {
				tl2.setCurrentTab(position);
				centerTvTitle.setText(mTitles[position]);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Registering here lets rload receive badge events; onDestroy unregisters.
		EventUtil.register(this);
		getMsg();
	}

	/**
	 * Shows a dialog only when the stored user has a non-blank message, and the user cannot cancel
	 * it. On OK, a non-blank messageid opens ViewAct with it as processid. Otherwise a non-blank
	 * jumpurl is opened through ACTION_VIEW. The dialog closes in every case.
	 */
	public void getMsg(){
		final User user = Storage.getUserInfo();
		if(!StringUtil.isBlank(user.getMessage())){
			new MaterialDialog.Builder(this)
				.content(user.getMessage())
				.cancelable(false)
				.positiveText("确定")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						if(user.getMessageid()!=null&&!StringUtil.isBlank(user.getMessageid())) {
							Intent intent = new Intent(MainAct.this, ViewAct.class);
							intent.putExtra("processid", user.getMessageid());
							startActivity(intent);
						}else if(!StringUtil.isBlank(user.getJumpurl())){
							Intent i =new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(user.getJumpurl()));
							startActivity(i);
						}
						dialog.dismiss();
					}
				}).show();
		}
	}
	@OnClick({R.id.tab_tv_left})
	public void onClick(View view) {
		Intent ysxIntent;
		switch (view.getId()) {
			case R.id.tab_tv_left:
				// The left tab text opens JkListAct.
				ysxIntent = new Intent(this, JkListAct.class);
				startActivity(ysxIntent);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mMenu = menu;
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_about, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		Intent intentout;
		Intent intentabout;
		switch (item.getItemId()) {
		case R.id.action_about:
			intentabout = new Intent(this, AboutAct.class);
			startActivity(intentabout);
			break;
		case R.id.action_password:
			intent = new Intent(this, PasswordAct.class);
			startActivity(intent);
			break;

		// Logout clears the stored user info and starts LoginAct as the root of a new task; the
		// clear-task flag removes this activity from the back stack.
		case R.id.action_logout:
			Storage.clearUserInfo();
			intentout = new Intent(this, LoginAct.class);
			intentout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentout);
			break;
		default:
			break;
		}
		// The superclass is called for every item, handled or not.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted only when the framework fragment back stack is empty; otherwise the
		// normal handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && getFragmentManager().getBackStackEntryCount() == 0) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Two back presses within 2000 ms end the process. firstTime starts at 0, so the first press
	 * shows the toast and records its time. A second press 1500 ms later gives a difference of
	 * 1500, which is not over 2000, so System.exit runs; one 2500 ms later shows the toast again
	 * and restarts the window.
	 */
	private void exit() {
		long secondTime = System.currentTimeMillis();
		if (secondTime - firstTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			firstTime = secondTime;
		} else {
			System.exit(0);
		}
	}

	/**
	 * Runs on the main thread because it changes tab badges. For WHICH events it records the count
	 * in Formfield.DB_COUNT, then shows a badge with that count on tab event.getType() with a left
	 * offset of -20, or hides the badge when the count is zero or below. Exceptions are caught and
	 * printed, so a bad tab index does not crash the screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void rload(PageEvent event) {
		KLog.d(event);
		try {
			if (event.getWhich() == WHICH) {
				Formfield.DB_COUNT = event.getCount();
				if (event.getCount() > 0) {
					tl2.showMsg(event.getType(), event.getCount());
					tl2.setMsgMargin(event.getType(), -20, 0);
				} else {
					tl2.hideMsg(event.getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		Log.d("main","main移除监听");
		EventUtil.unregister(this);
		super.onDestroy();
	}


	public void startNetwork() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	}
}
