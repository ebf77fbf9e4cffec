/*
 * Shows one patrol-walk record through data binding. getInstance stores the bean as a Parcelable
 * under "processid", onCreate reads it back, and onCreateView inflates act_patrolproblem and hands
 * the bean to the layout as its card variable.
 */
package com.zenroro.zhxc.activity;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenroro.R;
import com.zenroro.databinding.ActPatrolproblemBinding;
import com.zenroro.zhxc.model.PatrolWalkList;

/**
 * Create it with getInstance, which keeps the bean in the arguments.
 */
@SuppressLint("ValidFragment")
public class PatrolWalkInfoViewFragment extends Fragment {

    PatrolWalkList.ResultBean bean;

    public static PatrolWalkInfoViewFragment getInstance(PatrolWalkList.ResultBean bean) {
        PatrolWalkInfoViewFragment sf = new PatrolWalkInfoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("processid", bean);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the bean from the arguments lets a recreated fragment get it back.
        // getArguments() is null unless the fragment was built through getInstance.
        bean = getArguments().getParcelable("processid");
    }

    ActPatrolproblemBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.act_patrolproblem, container, false);
        View view = binding.getRoot();
        // onCreate always runs before onCreateView, so bean is already set when it is bound here.
        binding.setCard(bean);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
