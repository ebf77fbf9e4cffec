/*
 * Shows one record fetched from the server inside a fragment. The fragment takes a result bean
 * from its arguments and requests the list for that bean's id on an IO thread. On the main thread,
 * it hands the first returned entry to a ViewHzxyBuilder, which adds views into the layout's base
 * container. onCreate sets the bean before onCreateView starts the request. onDestroyView cancels
 * the request and unbinds the views.
 */
package com.zenroro.hzxy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenroro.R;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.interfaces.ApiService;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The bean is kept in the arguments, so a recreated fragment still has it.
 */
@SuppressLint("ValidFragment")
public class ViewHzxyFragment extends Fragment {
    @Bind(R.id.loading)
    ProgressBar loading;

    protected HashMap<String, String> formParams = new HashMap<>();
    ViewHzxyBuilder viewBuilder;
    Hzxy.ResultBean bean;
    /**
     * Kept so onDestroyView can cancel a request that is still running.
     */
    Subscription subscription;

    /**
     * Stores the bean under the key "processid", the same key onCreate reads. The bean must not be
     * null, because initView calls getId on it.
     */
    public static ViewHzxyFragment getInstance(Hzxy.ResultBean bean) {
        ViewHzxyFragment sf = new ViewHzxyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("processid", bean);
        sf.setArguments(bundle);
        return sf;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only works for fragments made by getInstance. A fragment created without arguments
        // has a null getArguments and fails here.
        bean = getArguments().getParcelable("processid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_view_fragment, null);
        LinearLayout mLayout = v.findViewById(R.id.base);
        // The builder must exist before initView, because onNext adds the fetched entry through
        // it.
        viewBuilder = new ViewHzxyBuilder(getContext(), mLayout);
        initView(bean);
        ButterKnife.bind(this, v);
        return v;
    }

    private void initView(Hzxy.ResultBean bean) {
        subscription = ApiService.createWithRxAndJson()
                .getHzxyList(bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Hzxy>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(Hzxy section) {
                Log.d("成功", "|");
                // Only the first entry of the result list is shown. A null or empty list shows an
                // error toast instead.
                if (section.getResult() != null && section.getResult().size() > 0) {
                    viewBuilder.addView(section.getResult().get(0));
                } else {
                    ToastUtil.with(getContext()).show("获取数据失败，请联系管理员");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is null if onCreateView never ran, so the check avoids a NullPointerException.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }
}
