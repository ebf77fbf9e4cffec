/*
 * Holds the state of a data-entry form (views by id, text values in formParams, attached files in
 * uploadFile and field definitions in formfields) and submits it. A subclass fills these in
 * addViews. workFormSubmit then runs checkdate, and post runs only when no required field is
 * empty. post sends formParams and every uploadFile value in one request to submiturl.
 */
package com.valronex;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.socks.library.KLog;
import com.valronex.model.FormData;
import com.valronex.model.SelectFile;
import com.zenroro.App;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.model.base.Formfield;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base for form screens: subclasses fill views, formParams and formfields in addViews, and
 * workFormSubmit posts formParams plus the uploadFile entries to submiturl.
 */
public abstract class ViewBuilder {

    /**
     * Views keyed by field id, read back through getViewById.
     */
    protected Map<String, View> views;
    /**
     * Files to attach, keyed by field id; only the values are sent, and the keys are dropped in
     * post.
     */
    protected Map<String, SelectFile> uploadFile;
    protected Map<String, String> formParams;
    /**
     * Field definitions that checkdate walks to find required fields.
     */
    protected List<Formfield> formfields;
    protected String submiturl= "http://forms.example:18089/formdata.do?map=baidu";
    protected Context context;

    /**
     * All four collections start empty, so the getters return non-null maps until a setter passes
     * something else.
     */
    public ViewBuilder(Context context){

        this.context = context;
        views = new ArrayMap<>();
        formParams = new ArrayMap<>();
        uploadFile = new ArrayMap<>();
        formfields = new ArrayList<>();
    }

    public View getViewById(String id){
        return views.get(id);
    }

    public SelectFile getUploadPhotoById(String id){
        return uploadFile.get(id);
    }

    public Map<String, SelectFile> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(Map<String, SelectFile> uploadFile) {
        this.uploadFile = uploadFile;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public void setFormParams(Map<String, String> formParams) {
        this.formParams = formParams;
    }

    /**
     * checkdate returns true when a field failed, so the negation lets the post go ahead only when
     * every check passed.
     */
    public void workFormSubmit(){
        if(!checkdate()){
            post();
        }
    }

    private void post(){
        App.getInstance();
        boolean isConnect = App.isConnectNet(context);
        // With no network, the user gets a toast and nothing is sent or shown as loading.
        if (isConnect) {
            // The dialog cannot be cancelled, so it stays up until onCompleted or onError
            // dismisses it.
            final MaterialDialog loadingDialog = new MaterialDialog.Builder(context)
                    .content("提交中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .show();

            List<SelectFile> files = new ArrayList<>();

            for (Map.Entry<String, SelectFile> photo :uploadFile.entrySet()){
                files.add(photo.getValue());
            }

            // The request runs on the IO scheduler, but the callbacks are observed on the main
            // thread, so dismissing the dialog and showing the toast touch the UI from the correct
            // thread.
            ApiService.createWithRxString().post(submiturl,ApiService.getRequestBody(formParams,files))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    KLog.d(System.currentTimeMillis() + " 提交成功 ");
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    KLog.d(System.currentTimeMillis() + " 提交失败 ");
                    loadingDialog.dismiss();
                    ToastUtil.with(context).show("提交失败，请稍后重试");
                }

                @Override
                public void onNext(String data) {
                    KLog.d(System.currentTimeMillis() + " 提交结果 " + data.length());
                }
            });
        } else {
            ToastUtil.with(context).show("网络连接错误，请检查您的网络设置");
        }
    }

    /**
     * Returns true at the first field with display mode "3" whose value is present in formParams
     * but has length 0, after a toast names that field's label. A required field missing from
     * formParams entirely is not flagged. For example, a required "name" field mapped to "" stops
     * the submit, while no "name" key at all lets it pass.
     */
    public boolean checkdate(){
        for (Formfield formfield : formfields) {
            if (formfield.getDisplaymode()!=null && formfield.getDisplaymode().equals("3")) {
                if (formParams.containsKey(formfield.getId()) && formParams.get(formfield.getId()).length() == 0){
                    ToastUtil.with(context).show("请输入*必填内容" + formfield.getLabelname());
                    return true;
                }
            }
        }
        return false;
    }

    public abstract void addViews(FormData formData);
}
