/*
 * Renders a workflow form into one LinearLayout and submits it to the workflow operate address.
 * addViews clears the layout and builds the full form: a view per field, a comments block when the
 * payload has comments, and one submit button calling workFormSubmit. addViews2 appends without
 * clearing, hides some bookkeeping fields, offers a preset choice for the result field and ends
 * with a two-button bar: one submits, the other reports the record through ChuliService. Both
 * methods replace the inherited formParams and formfields with the payload's.
 */
package com.zenroro.activity.live;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.base.view.ButtonView;
import com.zenroro.base.view.TextAreaView;
import com.zenroro.base.view.ViewUtil;
import com.zenroro.model.base.BaseComment;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;
import com.zenroro.xchd.interfaces.ChuliService;

import java.util.List;

public class CreateWorkflowBuilder extends ViewBuilder {
    LinearLayout mLayout;
    public CreateWorkflowBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout = mLayout;
        this.submiturl="http://forms.example:18089/workflow.do?action=operate";
    }

    @Override
    public void addViews(Data jsondata) {
        mLayout.removeAllViews();
        // 构建表单参数和字段列表
         formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();
        // 动态生成每个表单字段的视图
        View addView=null;
        for (Formfield formfield : formfields) {
            // Order matters: the two formula markers are checked before the person test and the
            // field-name switch, and the first match wins.
            if (formfield.getFormula()!=null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8")>-1){
                addView=ViewUtil.addSelectVillageView(context, formfield, views, formParams);
                mLayout.addView(addView);
            } else if (formfield.getFormula()!=null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0")>-1) {
                addView=ViewUtil.addTownView(context, formfield, formParams);
                mLayout.addView(addView);
            }  else if (formfield.getDisplaymode()!=null && !formfield.getDisplaymode().equals("1") && formfield.getDisplaytype()==6 && formfield.getDatatype().equals(String.valueOf(2))) {
                addView=ViewUtil.addSelectPersonView(context, formfield, views);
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
        List<BaseComment> comments = jsondata.getComments();
        // Comments are optional; a null list adds no block, and the block sits after all fields
        // and before the button.
        if (comments!=null) {
            addView= ViewUtil.addComment(context, comments);
            mLayout.addView(addView);
        }
        addView= ButtonView.addButtonView(context);
        mLayout.addView(addView);
        // 为最后添加的视图中的提交按钮绑定提交事件
        Button btn = addView.findViewById(R.id.base_submit_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workFormSubmit();
            }
        });
    }

    public void addViews2(Data jsondata) {
        // The layout is not cleared here, so calling this after addViews stacks a second form
        // below the first.
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();
        // 动态生成每个表单字段的视图
        View addView;
        for (Formfield formfield : formfields) {
            if (formfield.getFormula()!=null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8")>-1){
                addView=ViewUtil.addSelectVillageView(context, formfield, views, formParams);
                mLayout.addView(addView);
            } else if (formfield.getFormula()!=null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0")>-1) {
                addView=ViewUtil.addTownView(context, formfield, formParams);
                mLayout.addView(addView);
            }  else if (formfield.getDisplaymode()!=null && !formfield.getDisplaymode().equals("1") && formfield.getDisplaytype()==6 && formfield.getDatatype().equals(String.valueOf(2))) {
                addView=ViewUtil.addSelectPersonView(context, formfield, views);
                mLayout.addView(addView);
            } else
                switch (formfield.getFieldname()) {
                    case "xiangzhen" :
                        addView=ViewUtil.addTownView(context, formfield, formParams);
                        mLayout.addView(addView);
                        break;
                    // These three fields get no view at all on this screen.
                    case "chuliren" :
                        break;
                    case "riqi" :
                        break;
                    case "fromid" :
                        break;
                    // The processing result is shown as a text area whose preset choice is the
                    // single option 已处理.
                    case "cljg" :
                        String[] data={"已处理"};
                        addView=TextAreaView.addTextAreaViewWithSelect(context,formfield,formParams,data);
                        mLayout.addView(addView);
                        break;
                    default:
                        addView=ViewUtil.baseHtmlType(context, formfield, views, formParams, uploadPhoto);
                        mLayout.addView(addView);
                        break;
                }
        }
        List<BaseComment> comments = jsondata.getComments();
        if (comments!=null) {
            addView= ViewUtil.addComment(context, comments);
            mLayout.addView(addView);
        }

        // addButtonView2 supplies a bar holding both base_submit_btn2 and base_submit_btn, and
        // each is looked up inside that view.
        addView= ButtonView.addButtonView2(context);
        mLayout.addView(addView);
        Button btn = addView.findViewById(R.id.base_submit_btn2);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workFormSubmit();
            }
        });
        // This button reports the record instead of submitting the form.
        Button btn1 = addView.findViewById(R.id.base_submit_btn);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the form id plus "_fromid"; for example formid "abc" reads param
                // "abc_fromid". The map is read at click time, so changes made to the payload's
                // params before the click are seen.
                String fromid=jsondata.getFormid()+"_fromid";

                KLog.d("data1.getFormparams().get(fromid)"+jsondata.getFormparams().get(fromid));
                ChuliService.chuli(context,"report",jsondata.getFormparams().get(fromid));
            }
        });
    }
}
