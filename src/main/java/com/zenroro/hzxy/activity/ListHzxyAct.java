/*
 * Search screen that hosts a RecommendListFragment in fragment_container. A spinner picks the
 * search field, and submitting the SearchView rebuilds the filter map from that field and the
 * query, then replaces the hosted fragment with a new one built from the map. onCreate makes the
 * first load with an empty map.
 */
package com.zenroro.hzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.valronex.BaseAct;
import com.zenroro.R;

import java.util.HashMap;

public class ListHzxyAct extends BaseAct {
  /**
   * Parallel to searchKeys: spinner position i labels searchKeys[i], e.g. position 1 "河长" searches
   * "ownername".
   */
  private static final String[] searchLabels = {
      "河道名", "河长"
  };
  private static final String[] searchKeys = {
          "rivername", "ownername"
  };
  @Bind(R.id.sh) SearchView sh;
  @Bind(R.id.shs) FlexboxLayout shs;
  private ArrayAdapter<String> adapter;
  private Spinner spinner;
  /**
   * Starts at 0, so a search before any spinner selection uses "rivername".
   */
  public int i = 0;
  RecommendListFragment listFragment;
  HashMap<String, String> map = new HashMap<String, String>();
  private String list_type;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_list_hdzl);
    ButterKnife.bind(this);
    initToolbar("公告新闻");
    list_type = getIntent().getStringExtra("processid");
    shs.setVisibility(View.GONE);
    spinner = findViewById(R.id.xuanzhe);
    adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, searchLabels);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
    sh.setIconifiedByDefault(false);
    sh.setQueryHint("河道名称");
    sh.setSubmitButtonEnabled(true);
    sh.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Cleared first so only one search key applies. For example, i=1 with query "张" gives
        // {ownername=张}, while an empty query leaves the map empty and removes the filter.
        map.clear();
        map.put(searchKeys[i],query);
        if (TextUtils.isEmpty(query)) {
          map.clear();
        }
        initlist();
        // Returning true marks the submission as handled by this listener.
        return true;
      }
      @Override
      public boolean onQueryTextChange(String newText) {
        return false;
      }
    });
    // Repeats the setup above; the hint "搜索" here replaces "河道名称".
    sh.setSubmitButtonEnabled(true);
    sh.setQueryHint("搜索");
    initlist();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void initlist(){
    // Each search builds a new fragment, and replace drops the previous one from the container.
    listFragment=RecommendListFragment.create(this,map);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.replace(R.id.fragment_container,listFragment);
    transaction.commit();
  }

  class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
    @Override public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
      // Only records the chosen field; the list is reloaded on the next submit.
      i = arg2;
    }
    @Override public void onNothingSelected(AdapterView<?> arg0) {}
  }
}
