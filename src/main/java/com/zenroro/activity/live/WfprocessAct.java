/*
 * Swaps ViewAct's builder for a CreateWorkflowBuilder so the fetched workflow page becomes an
 * editable form, and requests it through wfprocess with only the processid.
 */
package com.zenroro.activity.live;

import android.widget.LinearLayout;

import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.StringConverterFactory;
import com.zenroro.model.base.Data;

import retrofit2.Call;

/**
 * 办理一条待办流程（"processid"）：取流程页，用 CreateWorkflowBuilder 生成可填写的表单与提交/上报按钮。
 */
public class WfprocessAct extends ViewAct {

    @Override
    protected String getPageTitle() {
        return "流程办理";
    }

    @Override
    protected ViewBuilder createBuilder(LinearLayout mLayout) {
        return new CreateWorkflowBuilder(this, mLayout);
    }

    @Override
    protected Call<String> request() {
        return ApiService.create(new StringConverterFactory()).wfprocess(processid, null, null);
    }

    @Override
    protected void addViews(Data data) {
        // Data without form fields counts as a failed load; otherwise the cast holds because
        // createBuilder returned a CreateWorkflowBuilder.
        if (data.getFormfields() == null) {
            ToastUtil.with(this).show("加载失败，请稍后");
            return;
        }
        ((CreateWorkflowBuilder) viewBuilder).addViews2(data);
    }
}
