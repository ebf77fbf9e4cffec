/*
 * Reuses ViewAct's read-only display with its own title and fetches the page through wfprocess
 * with only the processid, the other two arguments null.
 */
package com.zenroro.activity.live;

import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.StringConverterFactory;

import retrofit2.Call;

/**
 * 查看一条审批流程（"processid"）：取流程页，只读显示。
 */
public class SpViewAct extends ViewAct {

    @Override
    protected String getPageTitle() {
        return "审批详情";
    }

    @Override
    protected Call<String> request() {
        return ApiService.create(new StringConverterFactory()).wfprocess(processid, null, null);
    }
}
