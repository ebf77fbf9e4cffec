/*
 * Reads "processid" from the intent, builds a view builder over the base layout, then fetches the
 * page asynchronously and hands the parsed Data to that builder. Subclasses change the title,
 * builder, request and adding of Data through four protected hooks. onCreate calls them in the
 * order title, builder, then request through initView. The activity listens for String events from
 * creation until onDestroy.
 */
package com.zenroro.activity.live;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.FormUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.StringConverterFactory;
import com.zenroro.model.base.Data;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查看一条记录（"processid"）：取表单页，用 ProcessBuilder 只读显示。自行处理/上报的结果（ChuliService 的
 * String 事件）显示出来，"操作成功" 时关闭。
 */
public class ViewAct extends BaseAct {

    /**
     * Set in onCreate before initView, so request() overrides can use it; null when the intent
     * lacks the extra.
     */
    protected String processid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        initToolbar(getPageTitle());
        processid = getIntent().getStringExtra("processid");
        LinearLayout mLayout = findViewById(R.id.base);
        // Must come before initView, because the response callback adds its views through
        // viewBuilder.
        viewBuilder = createBuilder(mLayout);
        initView();
        EventUtil.register(this);
    }

    /**
     * Any String posted on the bus arrives here on the main thread and is shown as a toast; only
     * the exact text "操作成功" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        ToastUtil.with(this).show(data);
        if ("操作成功".equals(data)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventUtil.unregister(this);
        super.onDestroy();
    }

    protected String getPageTitle() {
        return "查看";
    }

    protected ViewBuilder createBuilder(LinearLayout mLayout) {
        return new ProcessBuilder(this, mLayout);
    }

    protected Call<String> request() {
        return ApiService.create(new StringConverterFactory()).viewFrom(processid);
    }

    protected void addViews(Data data) {
        viewBuilder.addViews(data);
    }

    private void initView() {
        request().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgressBar();
                // An empty body counts as a failed load and shows the same toast as onFailure.
                if (response.body() == null) {
                    ToastUtil.with(ViewAct.this).show("加载失败，请稍后");
                    return;
                }
                Data data = FormUtil.getData(response, 0);
                Log.d("data", "" + data);
                addViews(data);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgressBar();
                ToastUtil.with(ViewAct.this).show("加载失败，请稍后");
            }
        });
    }
}
