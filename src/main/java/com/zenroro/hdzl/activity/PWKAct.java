/*
 * Shows the detail view for an outfall record by hosting ViewPWKTrackFragment in container
 * R.id.vp. The fragment gets the processid string extra and the Outfall.ResultBean from the objid
 * extra. It is only created when the container is empty, so after recreation the restored fragment
 * is kept.
 */
package com.zenroro.hdzl.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.valronex.ActivityUtils;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.hdzl.model.Outfall;

public class PWKAct extends BaseAct {
    private String TAG = "TrackAct";
    Outfall.ResultBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwk_list);
        ButterKnife.bind(this);
        initToolbar("详细内容");
        Intent intent=getIntent();
        String processid=intent.getStringExtra("processid");
        bean=intent.getParcelableExtra("objid");
        ViewPWKTrackFragment fragment =
                (ViewPWKTrackFragment)getSupportFragmentManager().findFragmentById(R.id.vp);
        if (fragment == null) {
            // Create the fragment
            fragment = ViewPWKTrackFragment.newInstance(processid,bean);
            ActivityUtils.addFragmentToActivity (
                    getSupportFragmentManager (), fragment, R.id.vp);
        }

    }
}
