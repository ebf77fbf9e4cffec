/*
 * Opens an existing record for editing: onCreate reads processid and directoryid from the
 * launching Intent, attaches a CreateBuilder to the base layout and calls initView. initView
 * fetches the form, and the builder renders it and later submits it through its own button.
 */
package com.zenroro.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.base.utils.FormUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.StringConverterFactory;
import com.zenroro.model.base.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAct extends BaseAct {

    private String pageTag;

    String processid = "";
    String directoryid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        ButterKnife.bind(this);

        initToolbar("编辑");

        // 从Intent中获取数据
        Intent intent = getIntent();
        processid = intent.getStringExtra("processid");
        directoryid = intent.getStringExtra("directoryid");

        // 动态添加视图到布局
        LinearLayout mLayout = findViewById(R.id.base);
        viewBuilder=new CreateBuilder(this,mLayout);
        // Edit mode is fixed to "1" here, and the two trailing createFrom arguments are passed as
        // null.
        initView(processid, directoryid,"1");
    }

    private void initView(String processid, String directoryid,String editmode) {
        Call<String> call =  ApiService.create(new StringConverterFactory()).createFrom(directoryid,editmode, processid,null,null);

        // Retrofit delivers enqueue callbacks on the Android main thread, so addViews may touch
        // the layout directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // 解析响应数据
                Data data1 = FormUtil.getData(response,0);
                Log.d("data1",""+data1);
                viewBuilder.addViews(data1);
                // The progress bar is hidden in both callbacks, whether the form loaded or the
                // request failed.
                hideProgressBar();
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.with(EditAct.this).show("登陆失败，请稍后");
                hideProgressBar();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to BaseAct; this screen adds no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
