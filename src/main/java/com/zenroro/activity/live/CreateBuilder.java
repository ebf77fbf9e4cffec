/*
 * Builds an editable form inside one LinearLayout from a Data payload, with the form-data address
 * set as the inherited submiturl. addViews rebuilds the whole layout: it clears it, takes the
 * payload's params and fields, picks a view factory per field and ends with the built-in submit
 * button wired to workFormSubmit. addMoreViews appends a further batch to a given layout and
 * merges its params into the same inherited formParams map, so it comes after addViews.
 */
package com.zenroro.activity.live;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenroro.R;
import com.zenroro.base.view.ButtonView;
import com.zenroro.base.view.ViewUtil;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;

public class CreateBuilder extends ViewBuilder {
    LinearLayout mLayout;
    public CreateBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout = mLayout;
        this.submiturl = "http://forms.example:18089/formdata.do?map=baidu";
    }

    @Override
    public void addViews(Data jsondata) {
        mLayout.removeAllViews();
        // 构建表单参数和字段列表
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();
        // 动态生成每个表单字段的视图
        View addView;
        // Checks run in order and the first match wins: the id test, then the two formula markers,
        // then the field name. So a field named xiangzhen whose formula holds the marker that
        // leads to addSelectVillageView gets that selector, not the town view.
        for (Formfield formfield : formfields) {
            if (formfield.getId().equals("ut_daiban_shoulibumen")){
                addView=ViewUtil.addSelectPost(context, formfield, views, formParams);
                mLayout.addView(addView);
            } else if (formfield.getFormula()!=null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8")>-1){
                addView=ViewUtil.addSelectVillageView(context, formfield, views, formParams);
                mLayout.addView(addView);
            } else if (formfield.getFormula()!=null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0")>-1) {
                addView=ViewUtil.addTownView(context, formfield, formParams);
                mLayout.addView(addView);
            } else
            switch (formfield.getFieldname()) {
                case "xiangzhen" :
                    addView=ViewUtil.addTownView(context, formfield, formParams);
                    mLayout.addView(addView);
                    break;
                default:
                    addView=ViewUtil.baseHtmlType(context, formfield, views, formParams, uploadPhoto);
                    mLayout.addView(addView);
                    break;
            }
        }
        // 添加提交按钮视图 并动态添加到布局中 提交按钮客户端内置
        addView= ButtonView.addButtonView(context);
        mLayout.addView(addView);
        Button button = addView.findViewById(R.id.base_submit_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workFormSubmit();
            }
        });
    }

    public void addMoreViews(Data jsondata,LinearLayout mLayout) {
        // 构建表单参数和字段列表
        formParams.putAll(jsondata.getFormparams());
        formfields = jsondata.getFormfields();
        // 动态生成每个表单字段的视图
        View addView;
        // Same dispatch as addViews without the id-based post selector; nothing is cleared and no
        // submit button is added, so the new views follow what the layout already holds.
        for (Formfield formfield : formfields) {
            if (formfield.getFormula()!=null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8")>-1){
                addView=ViewUtil.addSelectVillageView(context, formfield, views, formParams);
                mLayout.addView(addView);
            } else if (formfield.getFormula()!=null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0")>-1) {
                addView=ViewUtil.addTownView(context, formfield, formParams);
                mLayout.addView(addView);
            } else
                switch (formfield.getFieldname()) {
                    case "xiangzhen" :
                        addView=ViewUtil.addTownView(context, formfield, formParams);
                        mLayout.addView(addView);
                        break;
                    default:
                        addView=ViewUtil.baseHtmlType(context, formfield, views, formParams, uploadPhoto);
                        mLayout.addView(addView);
                        break;
                }
        }
    }
}
