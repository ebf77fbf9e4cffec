/*
 * Builds a form for one river inside mLayout from server-described fields, then submits it with
 * attached photos. addViews walks the Formfield list: some fields become input views, some are
 * filled silently in formParams from the river, the location or the stored user, and some are
 * skipped. A submit button then calls workFormSubmit2. That method checks the inputs, posts
 * formParams and the photos to submiturl, and on success lets the user choose handling or
 * reporting through ChuliService, the same two actions BaseLayout offers. formParams, formfields,
 * views and uploadPhoto are inherited from ViewBuilder and shared by every step.
 */
package com.zenroro.xchd.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.live.ViewBuilder;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.base.view.AudioView2;
import com.zenroro.base.view.ButtonView;
import com.zenroro.base.view.SelectView;
import com.zenroro.base.view.TextAreaView;
import com.zenroro.base.view.ViewUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.OnLoadCompleteListener;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;
import com.zenroro.xchd.interfaces.ChuliService;
import com.zenroro.xchd.model.MyRiver2;

import java.util.HashMap;

import org.jsoup.helper.StringUtil;

/**
 * 新建数据类,用于构建View方法
 */

public class CreateXCHDBuilder extends ViewBuilder {
    LinearLayout mLayout;
    MyRiver2.ResultBean myRiver;
    BDLocation location;
    private HashMap<String,String> leixing;

    /**
     * location may be null; the coordinate field is then left as the server sent it.
     */
    public CreateXCHDBuilder(Context context, LinearLayout mLayout, MyRiver2.ResultBean myRiver, BDLocation location) {
        super(context);
        leixing = new HashMap<>();
        this.mLayout = mLayout;
        this.myRiver = myRiver;
        this.location = location;
        this.submiturl = "http://forms.example:18089/formdata.do?map=baidu";
        leixing.put("4029c4875455b1d001545b89b7b902bd","河长巡查");
        leixing.put("4029c4875455b1d001545b89d50e02be","责任部门巡查");

    }

    /**
     * 组装视图
     *
     * @param jsondata
     */
    @Override
    public void addViews(Data jsondata) {
        // Clearing first lets addViews run again without duplicating views. formParams and
        // formfields are replaced by the new Data rather than merged, unlike in addMoreViews.
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();

        View addView;
        for (final Formfield formfield : formfields) {
            switch (formfield.getId()) {
                //            河道名称
                case "ut_xchd_hdmc":
                    // The river name field receives the selected river's name and id.
                    addView = ViewUtil.addSpView(context, formfield,formParams,myRiver.getRivername(),myRiver.getId());
                    mLayout.addView(addView);
                    break;
//                区域
                case "ut_xchd_orgid":
                    // Fields without a view are written straight into formParams, so they are
                    // still submitted.
                    formParams.put(formfield.getId(), myRiver.getOrgid());
                    break;
//                坐标
                case "ut_xchd_zuobiao":
                    if(location != null) {
                        // Stored as longitude then latitude: 120.15 and 30.28 give "120.15,30.28".
                        formParams.put("ut_xchd_zuobiao",location.getLongitude()+","+location.getLatitude());
                    }
                    break;
                case "ut_xchd_didian":
                    formParams.put("ut_xchd_didian","");
                    break;
//                河道类型
                case "ut_xchd_leixing":
                    formParams.put(formfield.getId(),myRiver.getType());
                    break;
//                河道巡查人员
                case "ut_xchd_xcry":
                    formParams.put(formfield.getId(), Storage.getUserInfo().getName());
                    break;

//                    音频
                case "ut_xchd_yinpin":
                    addView = AudioView2.create(context,formfield,formParams);
                    mLayout.addView(addView);
                    break;

                // 这些字段不显示
                case "ut_xchd_riqi":
                case "ut_xchd_jiluren":
                case "ut_xchd_hmpfwqk":
                case "ut_xchd_hzzawqk":
                case "ut_xchd_hawjqk":
                case "ut_xchd_hdyjqk":
                case "ut_xchd_hdywqk":
                case "ut_xchd_styy":
                case "ut_xchd_pskwbs":
                case "ut_xchd_wtclqk":
                    // The ids listed above fall through to here and get neither a view nor a
                    // value, so they keep whatever the server placed in formParams.
                    break;
                case "ut_xchd_istrue":
                    // The label is overridden before the view is built, so the server's label name
                    // is not shown.
                    formfield.setLabelname("常见问题");
                    addView = SelectView.createWtView(context,formfield,formParams);
                    mLayout.addView(addView);
                    break;
//               河道问题
                case "ut_xchd_qtwt":
                    addView = TextAreaView.addTextAreaView(context, formfield, views,formParams);
                    mLayout.addView(addView);
                    break;


                default:
                    addView = ViewUtil.baseHtmlType(context, formfield, views, formParams, uploadPhoto);
                    mLayout.addView(addView);
            }
        }
        // Runs after the loop, so this fixed value replaces whatever the loop or the server left
        // under ut_xchd_istrue at build time.
        formParams.put("ut_xchd_istrue","4029c4875455b1d001545b8194c302b1");
        addView = ButtonView.addButtonView3(context);
        mLayout.addView(addView);
        Button button = addView.findViewById(R.id.base_submit_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              workFormSubmit2();
            }
        });
    }

    public void workFormSubmit2() {
        // formParamsBuild runs before the checks below, so they read formParams as it leaves them.
        formParamsBuild();
        // The five hidden problem fields and the free-text problem field are joined. Either some
        // of this text or an audio value is required before the photos are checked.
        String data = formParams.get("ut_xchd_hmpfwqk") + formParams.get("ut_xchd_hzzawqk") + formParams.get("ut_xchd_hawjqk") + formParams.get("ut_xchd_hdyjqk") + formParams.get("ut_xchd_hdywqk") + formParams.get("ut_xchd_qtwt");
        if(StringUtil.isBlank(data) && StringUtil.isBlank(formParams.get("ut_xchd_yinpin"))){
            ToastUtil.with(context).show("请输入必填内容");
        }else if (getUploadPhoto().get("ut_xchd_zhaopian").getImages().isEmpty()) {
            ToastUtil.with(context).show("请选择照片");
        }else {
            boolean isConnect = App.getInstance().isConnectNet(context);
            if (isConnect) {
                ApiService.submit2(submiturl, formParams, getUploadPhoto(), new OnLoadCompleteListener<String>() {
                    // The dialog is created and shown when this listener object is constructed,
                    // which is before submit2 starts, so it covers the whole upload.
                    final MaterialDialog loadingDialog = new MaterialDialog.Builder(context)
                            .content("提交中...")
                            .progress(true, 0)
                            .cancelable(false)
                            .show();
                    @Override
                    public void loadComplete(String result) {
                        KLog.d(result);
                        // Success is detected by the text processid in the result. The id is
                        // everything after its last "processid=", so "ok&processid=42" yields
                        // "42".
                        if(result.indexOf("processid") > -1){
                            final String processid = result.substring(result.lastIndexOf("processid=") + "processid=".length());
                            final MaterialDialog.Builder showBuilder = new MaterialDialog.Builder(context)
                                    .title("处理")
                                    .cancelable(false)
                                    .items(R.array.newFlowName)
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                            // Item 0 starts handling and item 1 reports, so the
                                            // order of R.array.newFlowName must match.
                                            if (which == 0) {
                                                ChuliService.chuli(context, "chuli", processid);
                                            }
                                            if (which == 1) {
                                                ChuliService.chuli(context, "report", processid);
                                            }
                                        }
                                    });

                            // Dialog work is posted to the main handler, so it runs on the UI
                            // thread whichever thread delivers loadComplete.
                            NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    showBuilder.show();
                                }
                            });

                        }else {
                            NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    ToastUtil.with(context).show("失败");
                                }
                            });
                        }

                    }
                });

            } else {
                ToastUtil.with(context).show("网络连接错误，请检查您的网络设置");
            }
        }

    }

    /**
     * Appends views for a further Data block to the given layout without clearing it. putAll
     * merges the new params over the existing ones, while formfields is replaced.
     */
    public void addMoreViews(Data jsondata, LinearLayout mLayout) {
        formParams.putAll(jsondata.getFormparams());
        formfields = jsondata.getFormfields();
        for (Formfield formfield : formfields) {
            View addView;
            // A formula containing the first id gets a village selection view, and one containing
            // the second gets a town view; other fields are chosen by field name.
            if(formfield.getFormula() != null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") >-1){
                addView = ViewUtil.addSelectVillageView(context,formfield,views,formParams);
                mLayout.addView(addView);
            }else if(formfield.getFormula() != null && formfield.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0") >-1){
                addView = ViewUtil.addTownView(context,formfield,formParams);
                mLayout.addView(addView);
            }else {
                // Fields named xiangzhen also get the town view; all others get the generic
                // HTML-type view.
                switch (formfield.getFieldname()) {
                    case "xiangzhen":
                        addView = ViewUtil.addTownView(context, formfield, formParams);
                        mLayout.addView(addView);
                        break;

                    default:
                        addView = ViewUtil.baseHtmlType(context, formfield, views, formParams, uploadPhoto);
                        mLayout.addView(addView);
                }
            }

        }
    }
}
