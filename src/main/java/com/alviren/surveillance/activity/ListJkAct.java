/*
 * Hosts the camera grid by placing a ListMyFragment in fragment_container, and keeps a static
 * reference to the live activity for other code to use.
 */
package com.alviren.surveillance.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.valronex.ActivityUtils;
import com.valronex.BaseAct;
import com.zenroro.R;

public class ListJkAct extends BaseAct {
    public static ListJkAct instance_patrol=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_act);
        ButterKnife.bind(this);
        // Each create overwrites this static reference, and onDestroy clears it if it still points here.
        instance_patrol = this;
        initToolbar("综合巡查");
        // After recreation the fragment manager restores the earlier fragment in the container. A
        // new one is added only when none is found, so two copies never stack.
        ListMyFragment fragment = (ListMyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            // Create the fragment
            fragment = ListMyFragment.newInstance();

            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.fragment_container);
        }


    }



    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the reference before this one is destroyed,
        // and clearing it then would drop the live activity.
        if (instance_patrol == this) {
            instance_patrol = null;
        }
        super.onDestroy();
    }
}
