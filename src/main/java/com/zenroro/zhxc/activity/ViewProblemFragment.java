/*
 * Shows one patrol problem as detail rows. getInstance stores the bean under "processid" and
 * onCreate reads it back. onCreateView inflates base_view_fragment, hands its R.id.base layout to
 * a ViewProblemBuilder and fills it from the bean, then binds the loading bar with ButterKnife.
 * onDestroyView undoes that binding.
 */
package com.zenroro.zhxc.activity;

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

import com.zenroro.R;
import com.zenroro.zhxc.model.PatrolProblemList;

import java.util.HashMap;

/**
 * Shows one patrol problem. The bean arrives through getInstance, which keeps it in the arguments.
 */
@SuppressLint("ValidFragment")
public class ViewProblemFragment extends Fragment {
    protected HashMap<String, String> formParams = new HashMap<>();
    @Bind(R.id.loading)
    ProgressBar loading;
    /**
     * Created anew on each onCreateView around the freshly inflated layout.
     */
    ViewProblemBuilder viewBuilder;
    PatrolProblemList.ResultBean bean;

    public static ViewProblemFragment getInstance(PatrolProblemList.ResultBean bean) {
        ViewProblemFragment sf = new ViewProblemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("processid", bean);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment was built through getInstance, or getArguments() is null
        // here.
        bean = getArguments().getParcelable("processid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.base_view_fragment, null);

        LinearLayout mLayout = v.findViewById(R.id.base);

        viewBuilder = new ViewProblemBuilder(getContext(), mLayout);

        // Rows are built before ButterKnife.bind; the builder needs only mLayout, not the loading
        // field.
        initView(bean);

        ButterKnife.bind(this, v);
        return v;
    }

    private void initView(PatrolProblemList.ResultBean bean) {

        viewBuilder.addView(bean);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears loading so the field no longer points into the destroyed view.
        ButterKnife.unbind(this);
    }

}
