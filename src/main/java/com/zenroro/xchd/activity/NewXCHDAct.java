/*
 * Opens a problem form for a river. It reads the form request parameters plus the river and
 * current location from the launching intent, then builds a CreateXCHDBuilder over the base
 * layout. It requests the form definition with those parameters and hands the parsed data to the
 * builder. While registered on the event bus, any String event is shown as a toast and closes the
 * screen.
 */
package com.zenroro.xchd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.valronex.model.MySection;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.FormUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.StringConverterFactory;
import com.zenroro.model.base.Data;
import com.zenroro.xchd.model.MyRiver2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class NewXCHDAct extends BaseAct {

    BDLocation location;
    MyRiver2.ResultBean river;
    private String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        ButterKnife.bind(this);
        initToolbar("问题");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String processid = intent.getStringExtra("processid");
        String directoryid = intent.getStringExtra("directoryid");
        String editmode = intent.getStringExtra("editmode");
        String sbsx = intent.getStringExtra("sbsx");
        String sx = intent.getStringExtra("sx");
        // river and culocation must be Parcelable extras of these types; a missing extra passes
        // null on to the builder.
        river = getIntent().getParcelableExtra("river");
        location = getIntent().getParcelableExtra("culocation");
        final LinearLayout mLayout = findViewById(R.id.base);

        // The builder must exist before initView starts the request, because the response callback
        // calls viewBuilder.addViews.
        viewBuilder = new CreateXCHDBuilder(this, mLayout, river, location);
        initView(processid, directoryid, editmode, sbsx, sx);
        // Registration happens after the request is queued; its reply can arrive only on the main
        // thread after onCreate returns, so the order does not lose events sent back from the
        // form.
        EventUtil.register(this);
    }

    private void initView(String processid, String directoryid, String editmode, String sbsx, String sx) {
        Call<String> call = ApiService.create(new StringConverterFactory()).createFrom(directoryid, editmode, processid, sbsx, sx);
        call.enqueue(new retrofit2.Callback<String>() {
                         @Override
                         public void onResponse(Call<String> call, Response<String> response) {
                             // Row 0 of the parsed response holds the form definition that the
                             // builder lays out.
                             Data formData = FormUtil.getData(response, 0);
                             Log.d("data1", formData + "");
                             viewBuilder.addViews(formData);//加载界面
                             hideProgressBar();
                         }

                         @Override
                         public void onFailure(Call<String> call, Throwable t) {
                             hideProgressBar();
                             // A failed request hides the spinner and shows a toast, but the
                             // activity stays open with an empty form.
                             ToastUtil.with(NewXCHDAct.this).show("登陆失败，请稍后");
                         }
                     }

        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops String events from reaching a destroyed
        // activity.
        EventUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        ToastUtil.with(this).show(data);
        finish();
    }

    private void showData(List<MySection> mySectionlist) {
        MaterialDialog dialog = new MaterialDialog.Builder(getBaseContext())
                .customView(R.layout.fragment_listpage2, true)
                .build();

        dialog.getCustomView();
        dialog.show();
    }
}
