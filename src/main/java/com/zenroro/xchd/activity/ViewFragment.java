/*
 * Shows one problem record read-only. getInstance stores the bean in the arguments, and onCreate
 * reads it back. onCreateView builds a ViewProblemBuilder over the base layout and calls initView.
 * For an Xchd.ResultBean, initView fetches the form by processid; any other bean is rendered
 * directly from its own fields.
 */
package com.zenroro.xchd.activity;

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

import com.valronex.ViewProblemBuilder;
import com.valronex.model.ProblemList;
import com.zenroro.R;
import com.zenroro.base.utils.FormUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.StringConverterFactory;
import com.zenroro.xchd.model.Xchd;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bean is passed in the arguments, so a recreated fragment still has it.
 */
@SuppressLint("ValidFragment")
public class ViewFragment extends Fragment {


    @Bind(R.id.loading)
    ProgressBar loading;
    protected HashMap<String, String> formParams = new HashMap<String, String>();

    ViewProblemBuilder viewBuilder;
    ProblemList.ResultBean bean;

    /**
     * The way to create this fragment with a bean.
     */
    public static ViewFragment getInstance(ProblemList.ResultBean bean) {
        ViewFragment sf = new ViewFragment();
        Bundle bundle = new Bundle();
        // The "processid" key holds the whole bean, not an id; onCreate reads the same key, so the
        // two must change together.
        bundle.putParcelable("processid", bean);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance built without getInstance, so this line depends on
        // that factory.
        bean = getArguments().getParcelable("processid");
    }

    // 布局初始化
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_view_fragment, null);
        LinearLayout mLayout = v.findViewById(R.id.base);
        viewBuilder = new ViewProblemBuilder(getContext(), mLayout);
        // initView runs before ButterKnife.bind, so loading is not bound yet at this point;
        // initView does not touch it.
        initView(bean);
        ButterKnife.bind(this, v);
        return v;
    }

    private void initView(ProblemList.ResultBean bean) {
        if (bean instanceof Xchd.ResultBean) {
            // A patrol form row carries only its processid: the record itself is loaded by it.
            ApiService.create(new StringConverterFactory()).viewFrom(((Xchd.ResultBean) bean).getProcessid()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.body() == null) {
                        // A null body goes to the same failure toast by calling onFailure with a
                        // null throwable, which that handler never reads.
                        onFailure(call, null);
                        return;
                    }
                    viewBuilder.addViews(FormUtil.getData(response, 0));
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ToastUtil.with(getContext()).show("加载失败，请稍后");
                }
            });
            // The return keeps addView from also rendering the bean's own fields after the fetch
            // has started.
            return;
        }
        viewBuilder.addView(bean);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets loading back to null once the view is gone.
        ButterKnife.unbind(this);
    }
}
