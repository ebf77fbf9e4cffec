/*
 * Opens a blank form for a new record. onCreate reads the ids, the edit mode and the sbsx and sx
 * values from the launching Intent, attaches a CreateBuilder to the base layout and calls
 * initView. initView fetches the form and hands the parsed Data to the builder, whose own submit
 * button then sends the entry.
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
import com.zenroro.xchd.model.MyRiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewAct extends BaseAct {

    private String pageTag;
    MyRiver.ResultBean river;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        ButterKnife.bind(this);

        initToolbar("新增");

        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 从Intent中获取数据
        Intent intent = getIntent();
        String processid = intent.getStringExtra("processid");
        String directoryid = intent.getStringExtra("directoryid");
        String editmode = intent.getStringExtra("editmode");
        String sbsx = intent.getStringExtra("sbsx");
        String sx = intent.getStringExtra("sx");
        river=getIntent().getParcelableExtra("river");

        LinearLayout mLayout = findViewById(R.id.base);
        viewBuilder=new CreateBuilder(this,mLayout);

        initView(processid, directoryid,editmode,sbsx,sx);
    }


    private void initView(String processid, String directoryid,String editmode,String sbsx,String sx) {

        // Unlike the edit screen, all five Intent values reach createFrom and editmode comes from
        // the caller; any extra that was not supplied arrives as null, since getStringExtra
        // returns null for it.
        Call<String> call =  ApiService.create(new StringConverterFactory()).createFrom(directoryid,editmode, processid,sbsx,sx);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Data data1 = FormUtil.getData(response,0);
                Log.d("data1",""+data1);

                viewBuilder.addViews(data1);

                hideProgressBar();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure addViews is never called, so the screen shows only the toast over the
                // empty base layout.
                hideProgressBar();
                ToastUtil.with(NewAct.this).show("登陆失败，请稍后");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
