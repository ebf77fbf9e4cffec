/*
 * Activity that uses page_act as its layout, binds its views, sets the toolbar title and shows one
 * ListMyFragment in fragment_container.
 */
package com.alviren.patrolmodule.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.valronex.ActivityUtils;
import com.valronex.BaseAct;
import com.zenroro.R;

/**
 * 综合巡查: the user's patrol modules (ListMyFragment) in page_act's container, the way ListJkAct
 * hosts the camera modules.
 */
public class ListAct extends BaseAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_act);
        ButterKnife.bind(this);
        initToolbar("综合巡查");
        // Reuses a fragment the fragment manager already holds, for example one restored after a
        // configuration change, so that recreating the activity does not add a second copy.
        ListMyFragment fragment = (ListMyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = ListMyFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_container);
        }
    }
}
