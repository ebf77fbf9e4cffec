package com.zenroro.activity.home;

import android.os.Bundle;

import com.alviren.todo.ui.ListMyFragment;
import com.valronex.ActivityUtils;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;

/**
 * The user's to-do list (the 待办 tab's list) on a screen of its own, opened from a patrol.
 */
public class TodoListAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rizhi_list);
        initToolbar("待办");
        // After recreation the fragment manager restores the list, so one is added only when none
        // is present.
        if (getSupportFragmentManager().findFragmentById(R.id.vp) == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), ListMyFragment.newInstance(), R.id.vp);
        }
    }
}
