/*
 * Shows a RecyclerView list for one form and loads either its process list or its report list from
 * ApiService, depending on the type text. create stores type and formid both in fields and in the
 * argument bundle. onCreate restores them from the bundle. onCreateView then picks the adapter and
 * starts the matching request, and the Retrofit callbacks fill that adapter.
 */
package com.zenroro.xchd.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.xchd.adapter.ChuliAdapter;
import com.zenroro.xchd.adapter.RePortAdapter;
import com.zenroro.xchd.model.Chuli;
import com.zenroro.xchd.model.RePort;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class ChuliFragment extends Fragment {
    String formid;
    RecyclerView mRecyclerView;
    protected HashMap<String, String> formParams;
    public String type;

    BaseQuickAdapter listPageAdapter;



    /**
     * Keeping the values in the arguments lets them survive recreation by the system, which
     * rebuilds the fragment through the no-arg constructor and so loses the fields.
     */
    public static ChuliFragment create(String type, String formid) {
        ChuliFragment sf = new ChuliFragment();
        sf.type = type;
        sf.formid = formid;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("formid", formid);
        sf.setArguments(args);
        return sf;
    }

    {
        formParams = new HashMap<>();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            formid = getArguments().getString("formid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frame_pages_um, null);
        ButterKnife.bind(this, v);
        mRecyclerView = v.findViewById(R.id.township_dynamics_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // initAdapter must run before setAdapter, because listPageAdapter is null until then.
        initAdapter();
        inflater.inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setAdapter(listPageAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_grey)));

        KLog.d("type........................" + type);
        // type must be non-null here. A type containing "自行" loads the Chuli list, one containing
        // "上报" loads the report list, and any other type leaves the list empty.
        if (type.indexOf("自行") > -1) {
            getData();
        }else if (type.indexOf("上报") > -1){
            getData2();
        }
        return v;
    }

    /**
     * The adapter class must match the loader chosen in onCreateView: ChuliAdapter receives Chuli
     * results and RePortAdapter receives RePort results. The fallback ChuliAdapter is never
     * filled, because no request runs for other types.
     */
    public void initAdapter() {
        if (type.indexOf("自行") > -1) {
            listPageAdapter = new ChuliAdapter(getContext());
        }else if (type.indexOf("上报") > -1){
            listPageAdapter = new RePortAdapter(getContext());
        }else{
            listPageAdapter = new ChuliAdapter(getContext());
        }
    }

    private void getData() {
        Call<Chuli> call = ApiService.createJson().getChuliList(formid);
        call.enqueue(new Callback<Chuli>() {
            @Override
            public void onResponse(Call<Chuli> call, Response<Chuli> response) {
                // Retrofit delivers HTTP error responses here with a null body, and they are
                // ignored without notice; only transport failures reach onFailure.
                if (response.body() == null) {
                    return;
                }
                KLog.d(response.body().getResult());
                // addData appends, so a repeated call adds the rows again; getData2 uses
                // setNewData, which replaces them instead.
                listPageAdapter.addData(response.body().getResult());
            }

            @Override
            public void onFailure(Call<Chuli> call, Throwable t) {
                ToastUtil.with(getContext()).show("登陆失败，请稍后");

            }
        });
    }

    private void getData2(){
        Call<RePort> call = ApiService.createJson().getReportlist(formid);
        call.enqueue(new Callback<RePort>() {
            @Override
            public void onResponse(Call<RePort> call, Response<RePort> response) {
                KLog.d(response);
                if (response.body() == null) {
                    return;
                }
                listPageAdapter.setNewData(response.body().getResult());
            }

            @Override
            public void onFailure(Call<RePort> call, Throwable t) {
                ToastUtil.with(getContext()).show("登陆失败，请稍后");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView, since the fragment can outlive its
        // view.
        ButterKnife.unbind(this);
    }
}
