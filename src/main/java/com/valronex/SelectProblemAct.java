/*
 * Hosts the problem picker: onCreate binds views, sets the toolbar title and puts a
 * SelectProblemFragment built from an empty parameter map into the vp container through a replace
 * transaction, then commits it.
 */
package com.valronex;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zenroro.R;

import java.util.HashMap;

public class SelectProblemAct extends BaseAct {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.page_wodexunhe);
    ButterKnife.bind(this);
    initToolbar("相关问题");

    // 加载默认页面
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.vp, SelectProblemFragment.create(new HashMap<String, String>()));
    transaction.commit();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
