/*
 * Shows a patrol record's basic info by binding it to the act_problem layout. getInstance stores
 * the record in the arguments, and onCreate reads it back. onCreateView runs after onCreate and
 * hands the record to the binding.
 */
package com.valronex;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valronex.model.WalkList;
import com.zenroro.R;
import com.zenroro.databinding.ActProblemBinding;

/**
 * 巡河记录基本信息
 */
@SuppressLint("ValidFragment")
public class WalkInfoViewFragment extends Fragment {

    WalkList.ResultBean bean;

    ActProblemBinding binding;
    /**
     * The bean is kept in the arguments, so a fragment the framework recreates still has it.
     */
    public static WalkInfoViewFragment getInstance(WalkList.ResultBean bean){
        WalkInfoViewFragment sf = new WalkInfoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("processid", bean);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for an instance not made through getInstance.
        bean = getArguments().getParcelable("processid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.act_problem, container, false);
        View view  = binding.getRoot();
        binding.setCard(bean);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
