/*
 * Builds a tabbed pager whose tabs come from a server list of notice types. onCreateView inflates
 * the layout, finds the pager and TabLayout, then calls InitViewPager, which requests the type
 * list on an IO thread and receives it on the main thread, bound to this fragment's lifecycle. For
 * each returned type it creates a ListFragment filtered by "tp" set to that type's id and adds a
 * tab with its name. It then installs the adapter and links the tabs to the pager. Errors are
 * silently dropped, and an empty list only logs.
 */
package com.zenroro.hzxy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.socks.library.KLog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.adapter.TabFragmentAdapter2;
import com.zenroro.base.view.CustomViewPager;
import com.zenroro.hzxy.model.HzxyType;
import com.zenroro.interfaces.ApiService;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HzxyListFragment extends RxFragment {
  public static final int  WHICH=10004;
  ListFragment  fragment1;
  ListFragment  fragment2;
  ListFragment  fragment3;

  /**
   * Keeps the caller's map as formParams in place of the default empty map; the no-argument create
   * keeps the empty one.
   */
  public static HzxyListFragment create(HashMap<String, String> form) {
    HzxyListFragment list_fragment = new HzxyListFragment();
    list_fragment.formParams = form;
    return list_fragment;
  }
  public static HzxyListFragment create() {
    return new HzxyListFragment();
  }


  private ArrayList<Fragment> fragmentsList = new ArrayList<>();
  /**
   * Default single title, replaced by the server names once the type list arrives.
   */
  String[] mTitles = {"通知公告"};
  ViewPager vp_hzxy;
  RadioGroup tabs_gg;
  TabLayout tabLayout;
  CustomViewPager mPager;
  private boolean isViewCreated;
  private boolean isUIVisible;
  HashMap<String, String> formParams = new HashMap<String, String>();
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  private Context mContext;
  View rootView;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.page_work_hzxy, null);
    isViewCreated = true;
    vp_hzxy=rootView.findViewById(R.id.vp_hzxy);
    tabLayout =rootView.findViewById(R.id.tabs);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    // Application context, stored for the pager adapter built in the async callback.
    mContext= App.getInstance();
    // Must run after vp_hzxy and tabLayout are assigned, because the response callback writes to
    // both.
    InitViewPager();
    return rootView;
  }
  private void InitViewPager() {
    final ArrayList<Fragment> mFragments = new ArrayList<>();
    final HashMap<String, String> formParam = new HashMap<>();
    ApiService.createWithRxAndJson().getGgTypeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<HzxyType>bindToLifecycle())
            .subscribe(new Subscriber<HzxyType>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onNext(HzxyType shipList) {
                // Only a non-empty list builds pages; with zero types the pager is left without an
                // adapter.
                if (shipList.getResult().size()>0){
                  ArrayList<String> strlist = new ArrayList<>();
                  for (int i = 0; i < shipList.getResult().size(); i++) {
                    // A fresh map per tab gives each ListFragment its own "tp" value; one shared
                    // map would leave every page filtered by the last id.
                    HashMap<String, String> formParam4 = new HashMap<>();
                    formParam4.put("tp",shipList.getResult().get(i).getId());
                    ListFragment listFragment = ListFragment.create(formParam4);
                    // setupWithViewPager below repopulates the tabs from the pager adapter, so
                    // these tabs matter only until then.
                    tabLayout.addTab(tabLayout.newTab().setText(shipList.getResult().get(i).getName()));
                    mFragments.add(listFragment);
                    strlist.add(shipList.getResult().get(i).getName());
                  }
                  // Names and fragments are added in lockstep, so the array length equals the page
                  // count, e.g. 3 types give 3 titles.
                  mTitles = strlist.toArray(new String[mFragments.size()]);
                  // A limit equal to the page count keeps every page alive when switching tabs;
                  // with 3 types the limit is 3.
                  vp_hzxy.setOffscreenPageLimit(mFragments.size());
                  // The child fragment manager is used because the pages are nested inside this
                  // fragment.
                  vp_hzxy.setAdapter(new TabFragmentAdapter2(getChildFragmentManager(), mFragments, mTitles, mContext));
                  tabLayout.setupWithViewPager(vp_hzxy);
                }else {
                  KLog.d( System.currentTimeMillis() + " 提交失败，请重试 " );
                }
              }
            });

  }



  @Override
  public void onDestroy() {
    Log.d("pagelistF", "papgeListf移除监听");
    super.onDestroy();
  }

  /**
   * Rebuilds the pager only while isUIVisible is true, then clears the flag so one visibility
   * change triggers one load.
   */
  private void lazyLoad() {
    if (isUIVisible) {
      InitViewPager();
      isUIVisible = false;
    }
  }





}
