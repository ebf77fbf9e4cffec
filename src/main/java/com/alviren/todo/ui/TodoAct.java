package com.alviren.todo.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.alviren.todo.model.Todo;
import com.valronex.ActivityUtils;
import com.valronex.BaseAct;
import com.zenroro.R;

public class TodoAct extends BaseAct {

    TodoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rizhi_list);
        ButterKnife.bind(this);
        initToolbar("待办");
        Todo.ResultBean bean = getIntent().getParcelableExtra("processid");
        fragment =
                (TodoFragment) getSupportFragmentManager().findFragmentById(R.id.vp);
        // After recreation the fragment manager has already restored the fragment in R.id.vp, so a
        // new one is added only on first creation.
        if (fragment == null) {
            fragment = TodoFragment.getInstance(bean);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.vp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.fragment.onActivityResult(requestCode, resultCode, data);
    }
}
