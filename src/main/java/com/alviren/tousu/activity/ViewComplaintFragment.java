/*
 * Fragment that shows one complaint as read-only rows. onCreate reads the bean back from the
 * arguments. onCreateView inflates the base layout, creates a ViewComplaintBuilder on its base
 * LinearLayout, and fills it from the bean before binding the loading bar.
 */
package com.alviren.tousu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alviren.tousu.model.Complaint;
import com.zenroro.R;

import java.util.HashMap;

/**
 * Instances are created through getInstance, which keeps the bean in the arguments.
 */
@SuppressLint("ValidFragment")
public class ViewComplaintFragment extends Fragment {

    @Bind(R.id.loading)
    ProgressBar loading;
    ViewComplaintBuilder viewBuilder;

    protected HashMap<String, String> formParams = new HashMap<>();

    Complaint.ResultBean bean;




    public static ViewComplaintFragment getInstance(Complaint.ResultBean bean) {
        ViewComplaintFragment sf = new ViewComplaintFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("processid", bean);
        sf.setArguments(bundle);
        return sf;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the bean from the arguments means it is still available when the system
        // recreates the fragment, since arguments are saved with the fragment.
        bean = getArguments().getParcelable("processid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not applied against the
        // container.
        View v = inflater.inflate(R.layout.base_view_fragment, null);
        LinearLayout mLayout = v.findViewById(R.id.base);
        viewBuilder = new ViewComplaintBuilder(getContext(), mLayout);
        // Rows are built directly from the bean in the arguments. A null bean reaches
        // ViewComplaintBuilder.addView unchanged.
        initView(bean);

        ButterKnife.bind(this, v);
        return v;
    }



    private void initView(Complaint.ResultBean bean) {
        viewBuilder.addView(bean);
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clears the loading field once the view is gone.
        ButterKnife.unbind(this);
    }


}
